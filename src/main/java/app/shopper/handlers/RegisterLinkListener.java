/*
 * Completes the step that links a credential to the current Firebase user from the register
 * screen. It first dismisses the progress dialog, then logs the outcome. It reports through
 * RegisterActivity.handleAuthStateChanged either way, passing the linked user on success and null
 * on failure.
 */
package app.shopper.handlers;

import android.app.ProgressDialog;
import android.util.Log;

import com.welrotor.diamondcoming.shopperslist.RegisterActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public class RegisterLinkListener implements OnCompleteListener<AuthResult> {

    public final RegisterActivity activity;
    public final ProgressDialog dialog;

    public RegisterLinkListener(RegisterActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        // Dismissed before the result is checked, so the dialog closes on both outcomes.
        dialog.dismiss();
        if (task.isSuccessful()) {
            Log.d("RegisterActivity", "linkWithCredential:success");
            // getResult throws on a failed task, so it is read only in this branch.
            FirebaseUser user = task.getResult().getUser();
            RegisterActivity.handleAuthStateChanged(activity, user);
        } else {
            Log.w("RegisterActivity", "linkWithCredential:failure", task.getException());
            RegisterActivity.handleAuthStateChanged(activity, null);
        }
    }
}
