/*
 * Closes the product-name dialog without saving when clicked, through dismissInternal with both
 * flags false.
 */
package app.dialog;

import android.view.View;

import com.welrotor.diamondcoming.shopperslist.Dialog.AskForProductName;

public class ProductNameCancelListener implements View.OnClickListener {

    public final AskForProductName askDialog;

    public ProductNameCancelListener(AskForProductName dialog) {

        askDialog = dialog;
    }

    @Override
    public void onClick(View v) {

        askDialog.dismissInternal(false, false);

    }
}
