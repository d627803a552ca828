/*
 * Shared error listener for the order-check request: it only logs the error's message at debug
 * level and calls back nothing.
 */
package app.licensing;

import android.util.Log;

import k.b.c.p_2;
import k.b.c.t;

public final class CheckOrderErrorListener implements p_2.a {
    public static final CheckOrderErrorListener INSTANCE = new CheckOrderErrorListener();

    public CheckOrderErrorListener() {
    }

    @Override
    public final void a(t error) {
        Log.d("IsmLicencing", "error " + error.getMessage());
    }
}
