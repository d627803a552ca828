/*
 * Queues the order check for one user. It fetches the request queue from AppUtils and logs the
 * target URL. It then passes queue.a a request built with method 1, the URL, a
 * CheckOrderResponseListener wrapping the caller's callback, and the shared
 * CheckOrderErrorListener. The two overrides on that request supply a form-encoded Content-Type
 * entry and the userId parameter, so the result reaches the caller only through the callback.
 */
package app.licensing;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.licensing.verify.LicenseStatusCallback;
import k.b.c.o_2;
import k.b.c.v.h;
import app.util.AppUtils;

public final class LicenseChecker {
    public static final Companion Companion = new Companion();

    /**
     * Static shortcut that delegates to the single Companion instance.
     */
    public static void checkLicense(String userId, Context context, LicenseStatusCallback callback) {
        Companion.checkLicense(userId, context, callback);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void checkLicense(final String userId, Context context, final LicenseStatusCallback dispatchLicenseStatus) {
            o_2 queue = AppUtils.getRequestQueue(context);
            StringBuilder sb = new StringBuilder();
            sb.append("Request: ");
            final String url = "https://api.example/androidCheckUserOrder";
            sb.append(url);
            Log.v("IsmLicencing", sb.toString());
            queue.a(new h(1, url, new CheckOrderResponseListener<>(dispatchLicenseStatus), CheckOrderErrorListener.INSTANCE) {
                @Override
                public Map<String, String> n() {
                    HashMap hashMap = new HashMap();
                    hashMap.put("Content-Type", "application/x-www-form-urlencoded");
                    return hashMap;
                }

                @Override
                public Map<String, String> o() {
                    // userId is captured from checkLicense's final parameter, so each request
                    // carries the id it was created with; a null id is stored as a null map value.
                    HashMap hashMap = new HashMap();
                    hashMap.put("userId", userId);
                    return hashMap;
                }
            });
        }
    }
}
