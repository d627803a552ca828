package app.shopper.handlers;

import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.PasswordForgottenActivity;
import com.welrotor.diamondcoming.shopperslist.R;

import k.f.a.b.l.d;
import k.f.a.b.l.i;

public class PasswordResetListener implements  d<Void> {
    public final PasswordForgottenActivity activity;

    @Override
    public void a(final i<Void> task) {
        if (task.q()) {
            Toast.makeText(this.activity, this.activity.getString(R.string.password_forgot_sent),
                          Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.password_forgot_sent_failed),
                          Toast.LENGTH_SHORT).show();
        }
        this.activity.progressDialog.dismiss();

    }

    public PasswordResetListener(final PasswordForgottenActivity activity) {
        this.activity = activity;

    }
}
