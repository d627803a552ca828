// Stands in for a Firebase Auth backend request (obfuscated ri): d(app) the app, f(callback) the
// callback that takes the signed-in user; vf.b runs it.
package k.f.a.b.h.h;

import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.FirebaseApp;

public abstract class ri {
    protected FirebaseApp app;
    protected k.f.b.o.x0 callback;

    public ri d(FirebaseApp app) {
        this.app = app;
        return this;
    }

    public ri f(k.f.b.o.x0 callback) {
        this.callback = callback;
        return this;
    }

    protected String appName() {
        return app == null ? FirebaseApp.DEFAULT_APP_NAME : app.name;
    }

    /** Signs the user in through the callback and gives the task's result. */
    protected Object signedIn(vf.Account account, boolean isNew) {
        k.f.b.o.g0.j0 user = vf.user(account, appName(), isNew);
        if (callback != null) {
            callback.signedIn(user);
        }
        return new k.f.b.o.g0.e0(user);
    }

    abstract Object run(vf api) throws FirebaseAuthException;
}
