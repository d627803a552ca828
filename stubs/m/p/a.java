// Stand-in for androidx.lifecycle.AndroidViewModel under its obfuscated name m.p.a: a view model
// made with the Application; a() is onCleared.
package m.p;

import android.app.Application;

public class a {

    public a(Application application) {
    }

    /** onCleared: called when the model is no longer used. */
    public void a() {
    }
}
