// Stand-in for com.android.billingclient.api.SkuDetails (obfuscated name k.b.a.a.l_2): a product
// offer read from its JSON text.
package k.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class l_2 {
    public final String originalJson;
    public final JSONObject json;

    public l_2(String originalJson) {
        this.originalJson = originalJson;
        // Bad JSON gives IllegalArgumentException in this stub, unlike Billing's SkuDetails, whose
        // constructor throws the checked JSONException.
        try {
            this.json = new JSONObject(originalJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException("SkuDetails is not JSON: " + e.getMessage(), e);
        }
    }

    /** sku */
    public String a() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }
}
