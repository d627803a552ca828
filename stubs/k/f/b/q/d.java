// Stands in for FirebaseCrashlytics (obfuscated d): a() the instance, b(message) logs a line
// (to the Android log; nothing is sent).
package k.f.b.q;

import android.util.Log;

public class d {
    private static final d instance = new d();

    public static d a() {
        return instance;
    }

    public void b(String message) {
        Log.i("Crashlytics", message);
    }
}
