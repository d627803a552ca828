/*
 * Shared error listener for the purchase-verification request: it logs the error's message at
 * debug level under the licensing tag and calls back nothing.
 */
package app.licensing;

import android.util.Log;

import k.b.c.p_2;
import k.b.c.t;

public final class VerifyPurchaseErrorListener implements p_2.a
{
    public static final VerifyPurchaseErrorListener INSTANCE = new VerifyPurchaseErrorListener();
    
    @Override
    public final void a(final t t) {
        final StringBuilder sb = new StringBuilder();
        sb.append("error ");
        sb.append(t.getMessage());
        Log.d("IsmLicencing", sb.toString());
    }
}
