/*
 * When a preceding task completes, signs the user out of the activity's auth instance and then out
 * of its sign-in client, ignoring the second sign-out's result.
 */
package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.SignInToContinueActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SignOutCallback implements OnCompleteListener<Void> {
    public final SignInToContinueActivity activity;

    @Override
    public void onComplete(final Task<Void> task) {
        this.activity.auth.signOut();
        // The listener is bound to the activity, so the no-op callback is dropped if the activity
        // stops first.
        this.activity.signInClient.signOut().addOnCompleteListener(this.activity, new NoOpVoidListener(this.activity));

    }

    public SignOutCallback(final SignInToContinueActivity activity) {
        this.activity = activity;

    }
}
