/*
 * Stateless failure handler for dynamic-link retrieval that only logs a warning with the
 * exception; the static initializer creates the one shared INSTANCE.
 */
package app.shopper.handlers;

import com.google.android.gms.tasks.OnFailureListener;
import android.util.Log;

public final class DeeplinkViewFailureListener implements OnFailureListener {
    public static final DeeplinkViewFailureListener INSTANCE;

    @Override
    public final void onFailure(Exception e) {
        Log.w("MainActivity", "getDynamicLink:onFailure", e);
    }

    static {
        INSTANCE = new DeeplinkViewFailureListener();
    }
}
