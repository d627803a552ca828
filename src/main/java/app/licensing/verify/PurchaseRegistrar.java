/*
 * Sends locally stored purchases for server verification when billing reports an update. It reads
 * all cached purchases into the shared session and keeps those whose sku appears in KnownSkus.
 * Each kept purchase with a non-empty order id becomes a JSON order. If the user id preference is
 * set, a VerifyPurchaseRequest is queued, and its reply reaches LicenseResponseHandler through
 * VerifyPurchaseResponseListener. With nothing to send, finishRegistration is called instead; a
 * missing user id reports Not logged in and skips finishRegistration.
 */
package app.licensing.verify;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.drawable.KnownSkus;
import app.core.purchase.billing.PurchaseUpdateListener;
import billing.localdb.Purchase;
import billing.localdb.PurchaseDao;
import app.licensing.LicenseChecker;
import app.licensing.VerifyPurchaseErrorListener;
import app.licensing.VerifyPurchaseRequest;
import app.licensing.VerifyPurchaseResponseListener;
import k.b.c.o_2;
import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PurchaseRegistrar implements PurchaseUpdateListener {
    public final PurchaseSession session;

    public PurchaseRegistrar(PurchaseSession purchaseSession) {
        this.session = purchaseSession;
    }

    @Override
    public void registerPurchases() {
        try {
            // Replaces the session's purchase list with a fresh read of the local cache, so other
            // session code sees the same list logged here.
            this.session.purchases = ((PurchaseDao) this.session.repository.localCacheBillingClient.purchaseDao()).getAllPurchases();
            StringBuilder sb = new StringBuilder();
            sb.append("Number Purchases: ");
            sb.append(this.session.purchases.size());
            Log.v(this.session.tag, sb.toString());
            if (this.session.purchases.isEmpty()) {
                this.session.finishRegistration();
                return;
            }
            ArrayList<Purchase> knownPurchases = new ArrayList<>();
            for (Purchase purchase : this.session.purchases) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Number Purchases: ");
                sb2.append(purchase.sku);
                sb2.append(' ');
                sb2.append(purchase.details.getOrderId());
                Log.v(this.session.tag, sb2.toString());
                // The inner loop does not stop on a match, so a sku listed twice in KnownSkus adds
                // the same purchase twice.
                Iterator<String> it = KnownSkus.skus.iterator();
                while (it.hasNext()) {
                    if (Objects.equals(it.next(), purchase.sku)) {
                        knownPurchases.add(purchase);
                    }
                }
            }
            StringBuilder sb3 = new StringBuilder();
            sb3.append("Register purchase ");
            sb3.append(knownPurchases.size());
            Log.v(this.session.tag, sb3.toString());
            if (knownPurchases.size() > 0) {
                JSONArray payload = new JSONArray();
                for (Purchase purchase : knownPurchases) {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("Adding in list ");
                    sb4.append(purchase.details);
                    Log.v(this.session.tag, sb4.toString());
                    // Orders with a null or empty order id are left out, so payload can be empty
                    // even when knownPurchases is not: two known purchases without order ids give
                    // length 0 and fall through to finishRegistration.
                    if (!(purchase.details.getOrderId() == null || Objects.equals(purchase.details.getOrderId(), ""))) {
                        JSONObject order = new JSONObject();
                        order.put("sku", purchase.sku);
                        order.put("purchaseToken", purchase.token);
                        // optLong gives 0 when purchaseTime is missing, and acknowledged defaults
                        // to true when absent.
                        order.put("purchaseTime", purchase.details.json.optLong("purchaseTime"));
                        order.put("orderId", purchase.details.getOrderId());
                        order.put("isAcknowledged", purchase.details.json.optBoolean("acknowledged", true));
                        // Parsing originalJson again embeds it as an object rather than a string;
                        // malformed text throws JSONException, which leaves registerPurchases
                        // through rethrow.
                        order.put("originalJson", new JSONObject(purchase.details.originalJson));
                        payload.put(order);
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append("Add in list ");
                        sb5.append(order.toString());
                        Log.v(this.session.tag, sb5.toString());
                    }
                }
                if (payload.length() > 0) {
                    String userId = this.session.preferenceStore.getString("pref_user_uid", "");
                    // The empty-string default counts as not logged in.
                    if (userId != null && userId.length() != 0) {
                        Log.v(this.session.tag, "IsmLicencing.registerPurchase");
                        LicenseChecker.Companion companion = LicenseChecker.Companion;
                        Context context = this.session.context;
                        String payloadText = payload.toString();
                        // The handler receives the reply and keeps the payload so it can echo it
                        // to the message callback.
                        LicenseResponseHandler handler = new LicenseResponseHandler(this.session, payload, knownPurchases);
                        o_2 queue = AppUtils.getRequestQueue(context);
                        Log.v("IsmLicencing", "Request: " + "https://api.example/verifyPurchaseAndroid");
                        queue.a(new VerifyPurchaseRequest(companion, payloadText, userId,
                                "https://api.example/verifyPurchaseAndroid", handler,
                                1, "https://api.example/verifyPurchaseAndroid",
                                new VerifyPurchaseResponseListener<>(handler), VerifyPurchaseErrorListener.INSTANCE));
                        // Returning here skips finishRegistration; the reply is handled later by
                        // LicenseResponseHandler.
                        return;
                    }
                    PurchaseListener purchaseListener = this.session.purchaseListener;
                    if (purchaseListener != null) {
                        purchaseListener.onError("Not logged in");
                    }
                    Log.v(this.session.tag, "Not logged in");
                    return;
                }
            }
            this.session.finishRegistration();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (JSONException) unchanged, as the overridden method declares none
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
