package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.SignInToContinueActivity;

import k.f.a.b.l.d;
import k.f.a.b.l.i;

public class NoOpVoidListener implements d<Void> {


    @Override
    public void a(final i<Void> task) {

    }

    public NoOpVoidListener(final SignInToContinueActivity activity) {

    }
}
