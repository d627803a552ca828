/*
 * Click handler on the purchase fragment that opens a PromoCodeDialog. When the dialog reports an
 * applied promo, the named product becomes the fragment's selection and the price display is
 * refreshed.
 */
package app.checkout.ui;

import android.os.Bundle;
import android.view.View;

import com.pelrivel.checkoutmodule.dialog.PromoCodeDialog;
import com.pelrivel.checkoutmodule.fragments.Fr_Purchase;

import kotlin.jvm.internal.Intrinsics;

public final class PromoCodeClickListener implements View.OnClickListener {
    public final Fr_Purchase fragment;

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        PromoCodeDialog promoCodeDialog = new PromoCodeDialog();
        // The bundle is empty, so the dialog starts with no arguments of its own.
        promoCodeDialog.setArguments(bundle);
        // Set before show so an applied code reaches this fragment; the anonymous class reaches
        // the fragment through the outer listener.
        promoCodeDialog.promoAppliedListener = new PromoCodeDialog.PromoAppliedListener() {
            @Override
            public void onPromoApplied(String product) {
                Intrinsics.checkNotNullParameter(product, "product");
                Fr_Purchase.onProductSelected(PromoCodeClickListener.this.fragment, product);
                PromoCodeClickListener.this.fragment.updatePriceUi();
            }
        };
        // Shown with the fragment's FragmentManager under the tag "PromoCode".
        promoCodeDialog.show(this.fragment.getFragmentManager(), "PromoCode");
    }

    public PromoCodeClickListener(Fr_Purchase purchaseFragment) {
        this.fragment = purchaseFragment;
    }
}
