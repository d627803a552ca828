/*
 * Reports the outcome of a password-reset email request with a short toast, showing either the
 * sent or the failed message. It then closes the activity's progress dialog.
 */
package app.shopper.handlers;

import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.PasswordForgottenActivity;
import com.welrotor.diamondcoming.shopperslist.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class PasswordResetListener implements  OnCompleteListener<Void> {
    public final PasswordForgottenActivity activity;

    @Override
    public void onComplete(final Task<Void> task) {
        if (task.isSuccessful()) {
            Toast.makeText(this.activity, this.activity.getString(R.string.password_forgot_sent),
                          Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.password_forgot_sent_failed),
                          Toast.LENGTH_SHORT).show();
        }
        // Runs after either branch, so the dialog closes whether the request succeeded or failed.
        this.activity.progressDialog.dismiss();

    }

    public PasswordResetListener(final PasswordForgottenActivity activity) {
        this.activity = activity;

    }
}
