package app.shopper.handlers;

import android.util.Log;

/**
 * It holds no state, so one shared INSTANCE serves every failure; it only logs a warning.
 */
public final class DeeplinkViewFailureListener implements k.f.a.b.l.e {
    public static final DeeplinkViewFailureListener INSTANCE;

    @Override
    public final void d(Exception e) {
        Log.w("MainActivity", "getDynamicLink:onFailure", e);
    }

    static {
        INSTANCE = new DeeplinkViewFailureListener();
    }
}
