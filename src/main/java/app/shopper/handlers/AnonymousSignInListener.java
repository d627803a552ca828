/*
 * Handles the result of an anonymous Firebase sign-in for the first sign-up screen. On success it
 * logs and takes the current user from the activity's auth instance. On failure it logs the
 * exception and shows a short toast. Both outcomes end in the activity's static onGuestSignedIn,
 * which receives a null user after a failure.
 */
package app.shopper.handlers;

import android.util.Log;
import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.FirstSignUpActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public class AnonymousSignInListener implements OnCompleteListener<AuthResult> {

    public final FirstSignUpActivity activity;
    public AnonymousSignInListener(FirstSignUpActivity firstSignUpActivity) {
        this.activity = firstSignUpActivity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        boolean successful = task.isSuccessful();
        FirstSignUpActivity.getScreenName();
        FirebaseUser user = null;
        if (successful) {
            Log.d("FirstSignUpActivity", "signInAnonymously:success");
            // The user is read from the activity's auth object rather than from the task result.
            user = activity.auth.getCurrentUser();
        } else {
            Log.w("FirstSignUpActivity", "signInAnonymously:failure", task.getException());
            Toast.makeText(activity, "Authentication failed.", Toast.LENGTH_SHORT).show();
        }
        FirstSignUpActivity.onGuestSignedIn(activity, user);
    }

}
