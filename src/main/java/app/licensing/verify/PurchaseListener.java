/*
 * Reports purchase outcomes: an error message or the server's orders array.
 */
package app.licensing.verify;

import org.json.JSONArray;

public interface PurchaseListener {
    void onError(String str);

    void onOrders(JSONArray orders);
}
