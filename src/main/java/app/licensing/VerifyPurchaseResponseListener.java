/*
 * Success listener for purchase verification: it logs the raw reply, then hands the original
 * string to the wrapped callback only when it parses as a JSON object containing a status key.
 * Replies that are not JSON objects, or that lack status, never reach the callback, and a parse
 * failure is only logged at error level.
 */
package app.licensing;

import android.util.Log;

import app.licensing.verify.LicenseStatusCallback;
import k.b.c.p_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class VerifyPurchaseResponseListener<T> implements p_2.b {

    public final LicenseStatusCallback callback;

    public VerifyPurchaseResponseListener(final LicenseStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(final Object o) {
        final String res = (String) o;
        final StringBuilder sb = new StringBuilder();
        sb.append("Order: ");
        sb.append(res);
        Log.v("IsmLicencing", sb.toString());
        try {
            if (new JSONObject(res).has("status")) {
                final LicenseStatusCallback callback = this.callback;
                callback.onLicenseStatus(res);
            }
        } catch (JSONException ex) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append("Exception: ");
            sb2.append(ex.getMessage());
            Log.e("IsmLicencing", sb2.toString());
        }
    }
}
