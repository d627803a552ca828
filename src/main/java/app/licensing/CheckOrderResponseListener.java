/*
 * Receives the raw reply of the order-check request and logs it. It forwards the reply unchanged
 * to the stored LicenseStatusCallback only when the reply parses as a JSON object with a status
 * key. Other replies and parse failures are only logged.
 */
package app.licensing;

import android.util.Log;

import app.licensing.verify.LicenseStatusCallback;
import k.b.c.p_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckOrderResponseListener<T> implements p_2.b {
    public final LicenseStatusCallback dispatchLicenseStatus;

    public CheckOrderResponseListener(LicenseStatusCallback licenseStatusCallback) {
        this.dispatchLicenseStatus = licenseStatusCallback;
    }

    @Override
    public void a(Object o) {
        String response = (String) o;
        StringBuilder sb = new StringBuilder();
        sb.append("checkOrderRemote: ");
        sb.append(response);
        Log.v("IsmLicencing", sb.toString());
        try {
            // The parsed object is thrown away, so the callback gets the original string and has
            // to parse it again.
            if (new JSONObject(response).has("status")) {
                LicenseStatusCallback licenseStatusCallback = this.dispatchLicenseStatus;
                licenseStatusCallback.onLicenseStatus(response);
            }
        } catch (JSONException e) {
            Log.e("IsmLicencing", "Exception: " + e.getMessage());
        }
    }
}
