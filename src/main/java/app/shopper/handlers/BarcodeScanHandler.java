/*
 * Handles the local barcode matches for one scanned code. When at least one match exists, the
 * first match's item name goes to the active fragment as action 18 under itemname. Otherwise a
 * lookup request for the code is queued on the app's request queue, with a BarcodeResultListener
 * whose onResult forwards text as action 500.
 */
package app.shopper.handlers;

import android.os.Bundle;
import android.util.Log;

import app.util.AppUtils;
import k.d.a.a.callbacks.BarCodeListListener;
import shopping.model.BareCode;
import k.d.a.a.licensing.LookupErrorListener;
import k.d.a.a.licensing.LookupRequest;
import k.d.a.a.licensing.LookupResponseListener;
import com.welrotor.diamondcoming.shopperslist.MainActivity;

import java.util.ArrayList;

public class BarcodeScanHandler implements BarCodeListListener {

    public final MainActivity mainActivity;
    public final String code;

    public BarcodeScanHandler(MainActivity mainActivity, String code) {
        this.mainActivity = mainActivity;
        this.code = code;
    }

    @Override
    public void handleScanResult(ArrayList<BareCode> results) {
        // When several local matches come back, only the first one is used.
        if(results.size() > 0) {
            BareCode match = results.get(0);
            Bundle simpleBundle = new Bundle();
            simpleBundle.putInt("action", 18);
            simpleBundle.putString("itemname", match.getItem_name());
            mainActivity.activeFragment.handleAction(simpleBundle);
        } else {
            // No local match: look the code up remotely
            Log.v("BarCode", code);
            // The same listener is given to the request and to its response listener, which is
            // also built with the scanned code.
            BarcodeResultListener listener = new BarcodeResultListener(mainActivity);
            k.b.c.o_2 queue = AppUtils.getRequestQueue(mainActivity);
            Log.v("lookup", "url: " + "https://functions.example/lookupcode");
            queue.a(new LookupRequest(code, "https://functions.example/lookupcode", listener, 1,
                    "https://functions.example/lookupcode", new LookupResponseListener<>(listener, code),
                    LookupErrorListener.INSTANCE));
        }
    }
}
