/*
 * Handles the answer to an asynchronous email-existence check during registration. It closes the
 * waiting dialog, then either marks a taken address on the field or continues sign-up.
 */
package app.shopper.handlers;

import android.app.ProgressDialog;

import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.RegisterActivity;

import k.d.a.a.callbacks.UserExistsListener;

public class EmailCheckListener implements UserExistsListener {
    public final RegisterActivity activity;
    public final ProgressDialog progressDialog;

    @Override
    public void onEmailCheckResult(final Boolean exists) {
        this.progressDialog.dismiss();
        if (exists) {
            // Re-enables the field so the user can type another address, and shows the email_used
            // string as the field's error.
            this.activity.emailField.setEnabled(true);
            this.activity.emailField.setError(this.activity.getString(R.string.email_used));
        } else {
            RegisterActivity.signUpWithEmail(this.activity);
        }

    }

    public EmailCheckListener(final RegisterActivity activity, final ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
}
