/*
 * Purchase callback for the premium fragment. A list of orders is passed to
 * Fr_Premium.appendPurchases. Any error finishes the fragment's activity instead of showing the
 * screen without orders.
 */
package app.checkout.ui;

import android.app.Activity;

import com.pelrivel.checkoutmodule.fragments.Fr_Premium;

import org.json.JSONArray;

import app.licensing.verify.PurchaseListener;

import p.m.b.d;

public final class PremiumOrderListener implements PurchaseListener {
    public final Fr_Premium fragment;

    @Override
    public void onError(String reason) {
        d.d(reason, "reason");
        Activity activity = this.fragment.j();
        d.b(activity);
        activity.finish();
    }

    @Override
    public void onOrders(JSONArray orders) {
        d.d(orders, "orders");
        Fr_Premium.appendPurchases(this.fragment, orders);
    }

    public PremiumOrderListener(Fr_Premium premiumFragment) {
        this.fragment = premiumFragment;
    }
}
