package app.shopper.handlers;

import android.util.Log;
import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.SignInToContinueActivity;

import k.f.a.b.l.d;
import k.f.a.b.l.i;
import k.f.b.o.q_2;

public class SignInResultListener implements d<k.f.b.o.d> {
    public final SignInToContinueActivity activity;

    @Override
    public void a(final i<k.f.b.o.d> task) {
        q_2 resolvedUser = null;
        final boolean signInResult = task.q();
        SignInToContinueActivity.resetSignInState();
        if (signInResult) {
            Log.d("SignInToContinue", "signInWithCredential:success");
            resolvedUser = this.activity.auth.f;


        } else {
            Log.w("SignInToContinue", "signInWithCredential:failure", task.l());
            Toast.makeText(this.activity, this.activity.getString(R.string.sign_in_auth_failed),
                          Toast.LENGTH_SHORT).show();

        }
        SignInToContinueActivity.onCredentialResolved(this.activity, resolvedUser);

    }

    public SignInResultListener(final SignInToContinueActivity activity) {
        this.activity = activity;

    }
}
