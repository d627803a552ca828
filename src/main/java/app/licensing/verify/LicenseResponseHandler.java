/*
 * Applies a verification reply to a PurchaseSession. It stores the status flag as the premium
 * preference and passes any orders array to the session's purchase listener. When status is absent
 * it reports an error instead. It then echoes the sent payload, serialized, to the message
 * callback. That echo also happens when the reply cannot be parsed, so the message callback, if
 * set, fires in both the parsed and the failed case.
 */
package app.licensing.verify;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LicenseResponseHandler implements LicenseStatusCallback {
    public final PurchaseSession session;
    public final JSONArray payload;

    public LicenseResponseHandler(PurchaseSession purchaseSession, JSONArray payload, ArrayList purchases) {
        this.session = purchaseSession;
        this.payload = payload;
    }

    @Override
    public void onLicenseStatus(String res) {
        try {
            JSONObject response = new JSONObject(res);
            if (response.has("status")) {
                // A status that is neither a boolean nor the string true or false makes getBoolean
                // throw, which skips this write and lands in the catch block.
                this.session.preferenceStore.setBoolean("pref_user_premium", response.getBoolean("status"));
                if (this.session.purchaseListener != null && response.has("orders")) {
                    PurchaseListener purchaseListener = this.session.purchaseListener;
                    if (purchaseListener != null) {
                        JSONArray orders = response.getJSONArray("orders");
                        purchaseListener.onOrders(orders);
                    }
                }
            } else if (this.session.purchaseListener != null) {
                PurchaseListener purchaseListener2 = this.session.purchaseListener;
                if (purchaseListener2 != null) {
                    // An empty message marks a reply that had no status key.
                    purchaseListener2.onError("");
                }
            }
            if (this.session.messageCallback != null) {
                MessageCallback messageCallback = this.session.messageCallback;
                String payloadText = this.payload.toString();
                messageCallback.onMessage(payloadText);
            }
        } catch (JSONException e) {
            PurchaseSession purchaseSession = this.session;
            StringBuilder sb = new StringBuilder();
            sb.append("JSONException ");
            sb.append(e.getMessage());
            Log.e(purchaseSession.tag, sb.toString());
            MessageCallback messageCallback2 = this.session.messageCallback;
            if (messageCallback2 != null) {
                String payloadText = this.payload.toString();
                messageCallback2.onMessage(payloadText);
            }
        }
    }
}
