// Stand-in for the Play Billing library's internal logger (obfuscated name k.f.a.b.h.l.b).
package k.f.a.b.h.l;

import android.util.Log;

public final class b {
    private b() {
    }

    /** verbose */
    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    /** warning */
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
