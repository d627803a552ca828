package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.SignInToContinueActivity;

import k.f.a.b.l.d;
import k.f.a.b.l.i;

public class SignOutCallback implements d<Void> {
    public final SignInToContinueActivity activity;

    @Override
    public void a(final i<Void> task) {
        this.activity.auth.e();
        this.activity.signInClient.d().c(this.activity, new NoOpVoidListener(this.activity));

    }

    public SignOutCallback(final SignInToContinueActivity activity) {
        this.activity = activity;

    }
}
