/*
 * Receives purchase lookup results: errors are logged under the "GoShopperApp" tag, the order
 * array is ignored, and the application passed in is not kept.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.util.Log;

import app.licensing.verify.PurchaseListener;

import org.json.JSONArray;

public class OrderLookupListener implements PurchaseListener {

    public OrderLookupListener(GoShopperApplication parent){
    }
    @Override
    public void onError(String msg) {
       Log.v("GoShopperApp","Error looking order "+   msg);
    }

    @Override
    public void onOrders( JSONArray inOrders) {

    }
}
