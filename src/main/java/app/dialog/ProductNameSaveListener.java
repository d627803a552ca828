/*
 * Saves a user-entered product name for a scanned barcode and hands the name to the shopping list
 * screen. Input shorter than two characters gets a required error instead. A valid name becomes a
 * barcode record owned by the current user. The record is stored under a newly pushed key in the
 * barcodes path with an insert time in seconds, and is kept synced. The name is then sent as
 * action 18 to the listener's fragment before the dialog closes.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import com.welrotor.diamondcoming.shopperslist.Dialog.AskForProductName;
import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

import app.data.repo.BarCodeRepo;
import app.util.AppUtils;
import shopping.model.BareCode;

import java.util.HashMap;
import java.util.Map;

public class ProductNameSaveListener implements View.OnClickListener {

    public final AskForProductName askDialog;

    public ProductNameSaveListener(AskForProductName dialog) {

        askDialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Needs at least two characters, so a single letter is rejected.
        if(askDialog.productNameInput.getText().toString().length() > 1) {
            askDialog.productNameInput.setError(null);
            BarCodeRepo barCodeRepo = new BarCodeRepo(askDialog.repository);

            BareCode barcodeRecord = new BareCode();

            String barCode = AppUtils.normalizeBarcode(askDialog.barcode);

            barcodeRecord.user_gid = askDialog.userPrefs.getUserUid();
            // The key combines the normalized barcode with the user's language string, while
            // setNumber stores the barcode as entered.
            barcodeRecord.number_lang = barCode + "_" + askDialog.getString(R.string.user_lang);
            barcodeRecord.setNumber(askDialog.barcode);
            barcodeRecord.setItem_name(askDialog.productNameInput.getText().toString());
            barcodeRecord.setActive(1);

            // push().getKey() makes a new unique key on the client, so each save creates a new
            // record instead of overwriting one.
            barcodeRecord.gid = barCodeRepo.dbRef.child(BarCodeRepo.barCodesPath).push().getKey();

            Map<String, Object> postValues = barcodeRecord.toMap();
            // Milliseconds divided by 1000 with integer division, so 5,500 ms becomes 5 seconds.
            postValues.put("insert_date", System.currentTimeMillis()/1000);
            Map<String, Object> childUpdates = new HashMap<>();

            // A one-entry multi-path map; updateChildren writes only this path and leaves sibling
            // records alone.
            childUpdates.put("/" + BarCodeRepo.barCodesPath + "/" + barcodeRecord.gid, postValues);

            barCodeRepo.dbRef.updateChildren(childUpdates);

            barCodeRepo.dbRef.child("/" + BarCodeRepo.barCodesPath + "/" + barcodeRecord.gid).keepSynced(true);

            Bundle arguments = new Bundle();
            arguments.putInt("action", 18);
            arguments.putString("itemname", askDialog.productNameInput.getText().toString());

            // The cast requires the listener to be a ShoppingListFragment.ProductNameListener; any
            // other listener type throws ClassCastException here.
            if(askDialog.listener != null) {

                ((ShoppingListFragment.ProductNameListener) askDialog.listener).shoppingListFragment.onInitArguments(arguments);
            }

            // Dismiss the dialog
            askDialog.dismissInternal(false, false);
        } else {
            askDialog.productNameInput.setError(askDialog.getString(R.string.required));
        }
    }
}
