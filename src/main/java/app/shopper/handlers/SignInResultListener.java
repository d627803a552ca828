/*
 * Finishes a credential sign-in. It clears the activity's sign-in state, takes the current user on
 * success or shows a failure toast otherwise, then passes the outcome to onCredentialResolved.
 */
package app.shopper.handlers;

import android.util.Log;
import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.SignInToContinueActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.AuthResult;

public class SignInResultListener implements OnCompleteListener<AuthResult> {
    public final SignInToContinueActivity activity;

    @Override
    public void onComplete(final Task<AuthResult> task) {
        FirebaseUser resolvedUser = null;
        final boolean signInResult = task.isSuccessful();
        // The reset happens before the branch, so the state is cleared whether sign-in succeeded
        // or failed.
        SignInToContinueActivity.resetSignInState();
        if (signInResult) {
            Log.d("SignInToContinue", "signInWithCredential:success");
            resolvedUser = this.activity.auth.getCurrentUser();


        } else {
            Log.w("SignInToContinue", "signInWithCredential:failure", task.getException());
            Toast.makeText(this.activity, this.activity.getString(R.string.sign_in_auth_failed),
                          Toast.LENGTH_SHORT).show();

        }
        // Called on both paths. On failure resolvedUser is still null, which is how the activity
        // learns that no user was produced.
        SignInToContinueActivity.onCredentialResolved(this.activity, resolvedUser);

    }

    public SignInResultListener(final SignInToContinueActivity activity) {
        this.activity = activity;

    }
}
