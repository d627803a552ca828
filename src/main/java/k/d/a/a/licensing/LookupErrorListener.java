/*
 * Error callback that only logs: a(t) writes the error's message to the debug log under the
 * IsmLicencing tag.
 */
package k.d.a.a.licensing;

import android.util.Log;

import k.b.c.p_2;
import k.b.c.t;

public final class LookupErrorListener implements p_2.a {

    public static final LookupErrorListener INSTANCE = new LookupErrorListener();

    public LookupErrorListener() { }

    @Override
    public final void a(t error) {
        Log.d("IsmLicencing", "error "+error.getMessage());
    }
}
