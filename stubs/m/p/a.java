// Stand-in for androidx.lifecycle.AndroidViewModel under its obfuscated name m.p.a: a view model
// holding the Application; a() is onCleared.
package m.p;

import android.app.Application;

public class a {

    private final Application application;

    public a(Application application) {
        this.application = application;
    }

    public <T extends Application> T getApplication() {
        @SuppressWarnings("unchecked")
        T app = (T) application;
        return app;
    }

    /** onCleared: called when the model is no longer used. */
    public void a() {
    }
}
