package app.shopper.handlers;

import android.util.Log;

/**
 * It holds no state, so one shared INSTANCE serves every failure; it only logs a warning.
 */
public final class DynamicLinkFailureListener2 implements k.f.a.b.l.e {
    public static final DynamicLinkFailureListener2 INSTANCE;

    @Override
    public final void d(Exception e) {
        Log.w("MainActivity", "getDynamicLink:onFailure", e);
    }

    static {
        INSTANCE = new DynamicLinkFailureListener2();
    }
}
