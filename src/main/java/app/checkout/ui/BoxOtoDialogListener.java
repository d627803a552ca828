/*
 * Handles the discount offer dialog. Declining closes the hosting activity; accepting selects the
 * discount product on the purchase fragment and refreshes its price display.
 */
package app.checkout.ui;

import android.app.Activity;

import com.pelrivel.checkoutmodule.dialog.BoxOTODialog;
import com.pelrivel.checkoutmodule.fragments.Fr_Purchase;

import kotlin.jvm.internal.Intrinsics;

public final class BoxOtoDialogListener implements BoxOTODialog.DiscountListener {
    public final Fr_Purchase fragment;

    @Override
    public void onDecline() {
        Activity activity = this.fragment.getActivity();
        // The fragment must still be attached; a null activity fails this check and throws.
        Intrinsics.checkNotNull(activity);
        activity.finish();
    }

    @Override
    public void onAccept() {
        this.fragment.selectProduct("go.shopper.discount");
        this.fragment.updatePriceUi();
    }

    public BoxOtoDialogListener(Fr_Purchase purchaseFragment) {
        this.fragment = purchaseFragment;
    }
}
