/*
 * Watches purchase lists through a(Object). The first time a purchase has a sku in KnownSkus and a
 * non-empty order id, it sets the shared shown flag and asks the fragment's host to show page 1.
 * Because the BooleanRef is shared with the creator, later lists return at once.
 */
package app.checkout.ui;

import android.util.Log;

import com.pelrivel.checkoutmodule.fragments.Fr_subscription;

import java.util.List;
import java.util.Objects;

import app.checkout.callback.PremiumPageListener;
import app.drawable.KnownSkus;
import billing.localdb.Purchase;
import kotlin.jvm.internal.Ref;
import m.p.p_2;

/**
 * Subscription-page twin of ProductListObserver: once a known product with an order id is owned,
 * the host shows the premium page (once).
 */
public final class PurchaseStateObserver implements p_2 {
    public final Fr_subscription fragment;
    public final Ref.BooleanRef shown;

    public PurchaseStateObserver(Fr_subscription fragment, Ref.BooleanRef shown) {
        this.fragment = fragment;
        this.shown = shown;
    }

    @Override
    public void a(Object o) {
        // Unchecked cast: callers must pass a List of Purchase, and a null list is ignored.
        List<Purchase> list = (List<Purchase>) o;
        if (list == null || shown.element) {
            return;
        }
        for (Purchase purchase : list) {
            for (String sku : KnownSkus.skus) {
                String orderId = purchase.details.getOrderId();
                if (Objects.equals(sku, purchase.sku) && orderId != null && !orderId.isEmpty()) {
                    // Set before the call so the page opens once; the host context must implement
                    // PremiumPageListener or the cast throws.
                    shown.element = true;
                    Log.v("LIST_PRODUCT_SUB", "Show premium page");
                    ((PremiumPageListener) fragment.getHostContext()).showPage(1);
                    return;
                }
            }
        }
    }
}
