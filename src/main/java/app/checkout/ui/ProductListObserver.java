/*
 * Observes the purchase list for the purchase fragment. It stores the list on the fragment, logs
 * it, and sets the found flag when a purchase matches a known SKU and has non-empty details. Once
 * found is set and the fragment's purchaseFlag is still clear, it sets purchaseFlag and asks the
 * fragment's context, cast to PremiumPageListener, to show page 1. The BooleanRef is shared with
 * whoever built the observer, so a match stays recorded across updates.
 */
package app.checkout.ui;

import android.content.Context;
import android.util.Log;

import com.pelrivel.checkoutmodule.fragments.Fr_Purchase;

import java.util.Iterator;
import java.util.List;

import app.drawable.KnownSkus;
import billing.localdb.Purchase;
import app.checkout.callback.PremiumPageListener;

import m.p.p_2;

import p.m.b.d;
import kotlin.jvm.internal.Ref;

public final class ProductListObserver<T> implements p_2 {
    public final Ref.BooleanRef $found;
    public final Fr_Purchase fragment;

    public ProductListObserver(Fr_Purchase purchaseFragment, Ref.BooleanRef found) {
        this.fragment = purchaseFragment;
        this.$found = found;
    }

    @Override
    public void a(Object o) {
        List list = (List) o;
        Fr_Purchase purchaseFragment = this.fragment;
        d.c(list, "it");
        purchaseFragment.skuDetails = list;
        StringBuilder sb = app.util.AppUtils.begin("Number Purchases: ");
        sb.append(this.fragment.skuDetails.size());
        Log.v("LIST_PRODUCT", sb.toString());
        for (Purchase purchase : this.fragment.skuDetails) {
            Iterator<String> iterator = KnownSkus.skus.iterator();
            while (iterator.hasNext()) {
                // A purchase counts only if its SKU is in KnownSkus.skus and details.a() is
                // neither null nor empty; for example, a known SKU whose a() is "" is skipped.
                if (d.a(iterator.next(), purchase.sku) && purchase.details.a() != null && !d.a(purchase.details.a(), "")) {
                    this.$found.element = true;
                    StringBuilder sb2 = app.util.AppUtils.begin("Number Purchases: ");
                    sb2.append(purchase.sku);
                    sb2.append(' ');
                    sb2.append(purchase.details.a());
                    sb2.append(' ');
                    sb2.append(purchase.details.c());
                    Log.v("LIST_PURCHASES", sb2.toString());
                }
            }
        }
        // found is never reset here, so once true every later update reaches the page check.
        if (!this.$found.element) {
            return;
        }
        // purchaseFlag keeps later updates from showing the premium page again.
        if (!this.fragment.purchaseFlag) {
            this.fragment.purchaseFlag = true;
            Log.v("LIST_PRODUCT", "Show premium page ");
            Context context = this.fragment.mContext;
            if (context != null) {
                ((PremiumPageListener) context).showPage(1);
                return;
            }
            d.g("mContext");
            throw null;
        }
    }
}
