/*
 * Receives a remote barcode lookup result and passes it to the main activity's active fragment as
 * an action bundle with code 500. The text it receives goes under the key barcode.
 */
package app.shopper.handlers;

import android.os.Bundle;

import com.welrotor.diamondcoming.shopperslist.MainActivity;

import k.d.a.a.licensing.LookupTarget;

public class BarcodeResultListener implements LookupTarget {

    public final MainActivity mainActivity;

    public BarcodeResultListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onResult(String itemName) {
        Bundle simpleBundle = new Bundle();
        simpleBundle.putInt("action", 500);
        simpleBundle.putString("barcode", itemName);
        mainActivity.activeFragment.handleAction(simpleBundle);
    }
}
