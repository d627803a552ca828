/*
 * Finishes an email sign-in started from the register screen. The progress dialog is always
 * dismissed. Only a failed task adds anything more: a short toast with the authentication_failed
 * text and a warning log with the exception. A successful result leaves nothing else to do in this
 * listener.
 */
package app.shopper.handlers;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.RegisterActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class RegisterSignInListener implements OnCompleteListener<AuthResult> {

    public final RegisterActivity activity;
    public final ProgressDialog dialog;

    public RegisterSignInListener(RegisterActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        // Dismissed before the result is checked, so the dialog closes on both outcomes.
        dialog.dismiss();
        if (!task.isSuccessful()) {
            Toast.makeText(activity, activity.getString(R.string.authentication_failed),
                    Toast.LENGTH_SHORT).show();
            Log.w("RegisterActivity", "signInWithEmail:failure", task.getException());
        }
    }
}
