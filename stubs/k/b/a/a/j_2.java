// Stand-in for com.android.billingclient.api.Purchase (obfuscated name k.b.a.a.j_2): a purchase
// as its JSON text (field a) and signature (field b), with the JSON fields read from it.
package k.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class j_2 {
    public final String a;
    public final String b;
    public final String originalJson;
    public final JSONObject json;

    public j_2(String originalJson, String signature) {
        this.a = originalJson;
        this.b = signature;
        this.originalJson = originalJson;
        try {
            this.json = new JSONObject(originalJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Purchase data is not JSON: " + e.getMessage(), e);
        }
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    /** order id */
    public String a() {
        return getOrderId();
    }

    /** purchase token */
    public String c() {
        return getPurchaseToken();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
