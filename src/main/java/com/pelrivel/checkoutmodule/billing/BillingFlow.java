package com.pelrivel.checkoutmodule.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.List;

import app.billing.viewmodel.BillingViewModel;
import billing.localdb.Purchase;
import billing.localdb.SkuDetails;

/**
 * Starts the store's purchase flow for one of the view model's in-app offers.
 */
public final class BillingFlow {
    public final BillingViewModel viewModel;

    public BillingFlow(Context context, BillingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void initPurchaseFlow(Activity activity, String sku, List<Purchase> purchases) {
        SkuDetails product = find(viewModel.skuDetails.getValue(), sku);
        if (product == null) {
            Log.v("BillingFlow", "no offer for " + sku);
            return;
        }
        viewModel.launchBillingFlow(activity, product);
    }

    private static SkuDetails find(List<SkuDetails> offers, String sku) {
        if (offers != null) {
            for (SkuDetails offer : offers) {
                if (sku.equals(offer.sku)) {
                    return offer;
                }
            }
        }
        return null;
    }
}
