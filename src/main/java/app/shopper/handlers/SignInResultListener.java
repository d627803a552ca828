package app.shopper.handlers;

import android.util.Log;
import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.SignInToContinueActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import k.f.b.o.q_2;

public class SignInResultListener implements OnCompleteListener<k.f.b.o.d> {
    public final SignInToContinueActivity activity;

    @Override
    public void onComplete(final Task<k.f.b.o.d> task) {
        q_2 resolvedUser = null;
        final boolean signInResult = task.isSuccessful();
        SignInToContinueActivity.resetSignInState();
        if (signInResult) {
            Log.d("SignInToContinue", "signInWithCredential:success");
            resolvedUser = this.activity.auth.f;


        } else {
            Log.w("SignInToContinue", "signInWithCredential:failure", task.getException());
            Toast.makeText(this.activity, this.activity.getString(R.string.sign_in_auth_failed),
                          Toast.LENGTH_SHORT).show();

        }
        SignInToContinueActivity.onCredentialResolved(this.activity, resolvedUser);

    }

    public SignInResultListener(final SignInToContinueActivity activity) {
        this.activity = activity;

    }
}
