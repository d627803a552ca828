/*
 * Observes subscription SKU details for the subscription fragment. A non-null list replaces the
 * fragment's skus and each entry is logged. The price of each of the three recognised SKUs is
 * written into its own price TextView. SKUs other than those three are logged but not displayed.
 */
package app.checkout.ui;

import android.util.Log;
import android.widget.TextView;

import com.pelrivel.checkoutmodule.fragments.Fr_subscription;

import java.util.List;

import billing.localdb.SkuDetails;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionListObserver<T> implements Observer {
    public final Fr_subscription fragment;

    public SubscriptionListObserver(Fr_subscription subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        // A null update changes nothing, so the prices already shown stay.
        if (list != null) {
            this.fragment.skus = list;
            StringBuilder sb = app.util.AppUtils.begin("Number of Sub: ");
            sb.append(this.fragment.skus.size());
            Log.v("LIST_PRODUCT_SUB", sb.toString());
            for (SkuDetails skuDetails : this.fragment.skus) {
                StringBuilder line = app.util.AppUtils.begin("Product ");
                line.append(skuDetails.sku);
                line.append(" ");
                line.append(skuDetails.price);
                line.append(" ");
                line.append(skuDetails.originalJson);
                Log.v("LIST_PRODUCT_SUB", line.toString());
                // Pick the price label that belongs to this subscription SKU
                String sku = skuDetails.sku;
                TextView priceView;
                if (Intrinsics.areEqual(sku, "com.goshopper.monthly")) {
                    priceView = this.fragment.getThreeMonthPrice();
                } else if (Intrinsics.areEqual(sku, "com.goshopper.6months")) {
                    priceView = this.fragment.getSixMonthPrice();
                } else {
                    // Any other SKU skips the label update; it has already been logged above.
                    if (!Intrinsics.areEqual(sku, "com.goshopper.12months")) {
                        continue;
                    }
                    priceView = this.fragment.getTwelveMonthPrice();
                }
                // The chosen label must exist; a null view throws here instead of being skipped.
                Intrinsics.checkNotNull(priceView);
                priceView.setText(skuDetails.price);
            }
        }
    }
}
