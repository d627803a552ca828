package app.checkout.ui;

import android.util.Log;
import android.widget.TextView;

import com.pelrivel.checkoutmodule.fragments.Fr_subscription;

import java.util.List;

import billing.localdb.SkuDetails;

import m.p.p_2;

import p.m.b.d;

public final class SubscriptionListObserver<T> implements p_2 {
    public final Fr_subscription fragment;

    public SubscriptionListObserver(Fr_subscription subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public void a(Object o) {
        List list = (List) o;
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
                if (d.a(sku, "com.goshopper.monthly")) {
                    priceView = this.fragment.getThreeMonthPrice();
                } else if (d.a(sku, "com.goshopper.6months")) {
                    priceView = this.fragment.getSixMonthPrice();
                } else {
                    if (!d.a(sku, "com.goshopper.12months")) {
                        continue;
                    }
                    priceView = this.fragment.getTwelveMonthPrice();
                }
                d.b(priceView);
                priceView.setText(skuDetails.price);
            }
        }
    }
}
