/*
 * Request object for purchase verification. It keeps the serialized order list and the user id.
 * Its two map-returning overrides supply a form-encoded Content-Type entry and the jsonPayload and
 * userId parameters. The constructor hands only the method, requestUrl and the two listeners to
 * the base class.
 */
package app.licensing;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.licensing.verify.LicenseStatusCallback;
import k.b.c.p_2;
import k.b.c.v.h;

public final class VerifyPurchaseRequest extends h {
    public final String payload;
    public final String userId;
    
    public VerifyPurchaseRequest(final LicenseChecker.Companion companion, final String payload, final String userId, final String url, final LicenseStatusCallback licenseStatusCallback, final int method, final String requestUrl, final p_2.b listener, final p_2.a errorListener) {
        super(method, requestUrl, listener, errorListener);
        this.payload = payload;
        this.userId = userId;
    }
    
    @Override
    public Map<String, String> n() {
        final HashMap hashMap = new HashMap();
        hashMap.put("Content-Type", "application/x-www-form-urlencoded");
        return (Map<String, String>)hashMap;
    }
    
    @Override
    public Map<String, String> o() {
        // Each call builds a fresh map and logs the whole payload at debug level before adding it
        // under jsonPayload.
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        final StringBuilder sb = new StringBuilder();
        sb.append("Sending ");
        sb.append(this.payload);
        Log.d("IsmLicencing", sb.toString());
        hashMap.put("jsonPayload", this.payload);
        hashMap.put("userId", this.userId);
        return hashMap;
    }
}
