/*
 * Handles four buttons of a Fr_Purchase. Id 0 offers a discount dialog on up to three clicks,
 * tracked by a counter in the fragment's preferences, and otherwise finishes the activity. Id 1
 * starts the billing flow for the fragment's selected product. Id 2 calls
 * Fr_Purchase.showOrderNotFound, and id 3 asks the host context, as a PremiumPageListener, to show
 * page 3. The fragment's viewModel, prefs, activity and context must be set for the branches that
 * use them, because Intrinsics.checkNotNull throws NullPointerException on null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import analytics.InterfaceKt;
import com.pelrivel.checkoutmodule.AppPrefs;
import billing.localdb.SkuDetails;
import app.billing.viewmodel.BillingViewModel;
import app.checkout.callback.PremiumPageListener;
import app.checkout.ui.BoxOtoDialogListener;
import com.pelrivel.checkoutmodule.dialog.BoxOTODialog;
import com.pelrivel.checkoutmodule.fragments.Fr_Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves four buttons of a Fr_Purchase, selected by id.
 * Ids other than 0 to 3 throw NullPointerException.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final int id;
    public final Fr_Purchase fragment;

    @Override
    public final void onClick(View view) {
        if (id != 0) {
            if (id == 1) {
                // With no product selected, the billing flow is skipped, but the click is still
                // logged.
                if (this.fragment.selectedProduct != null) {
                    BillingViewModel viewModel = this.fragment.viewModel;
                    Intrinsics.checkNotNull(viewModel);
                    FragmentActivity activity = this.fragment.getActivity();
                    Intrinsics.checkNotNull(activity);
                    Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                    SkuDetails selectedProduct = this.fragment.selectedProduct;
                    Intrinsics.checkNotNull(selectedProduct);
                    viewModel.launchBillingFlow(activity, selectedProduct);
                }
                InterfaceKt.logEvent("click_upgrade_button", 79, this.fragment.getContext());
            } else if (id != 2) {
                if (id != 3) {
                    throw null;
                }
                // mContext is cast to PremiumPageListener, so a host context that does not
                // implement it throws ClassCastException. A null mContext throws through
                // Intrinsics.throwUninitializedPropertyAccessException.
                Context context = this.fragment.mContext;
                if (context != null) {
                    ((PremiumPageListener) context).showPage(3);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            } else {
                Log.d("CheckLicence", "checkLicence trigger");
                Fr_Purchase.showOrderNotFound(this.fragment);
            }
        } else {
            AppPrefs prefs = this.fragment.prefs;
            Intrinsics.checkNotNull(prefs);
            Intrinsics.checkNotNullParameter("number_time_oto_show", "name");
            // A missing counter reads as 0, so the offer path runs for counts 0, 1 and 2. Every
            // later click goes straight to finishing the activity.
            int shownCount = prefs.preferences.getInt("number_time_oto_show", 0);
            if (shownCount < 3) {
                // The counter rises before the products are looked up, so a click where either
                // product is missing still uses one of the three turns.
                SharedPreferences.Editor editor = prefs.preferences.edit();
                editor.putInt("number_time_oto_show", shownCount + 1);
                editor.apply();
                SkuDetails premiumProduct = this.fragment.findProduct("go.shopper.premium");
                SkuDetails discountProduct = this.fragment.findProduct("go.shopper.discount");
                // The dialog needs both prices. The premium price goes under "original" and the
                // discount price under "discount".
                if (premiumProduct != null && discountProduct != null) {
                    String originalPrice = premiumProduct.price;
                    String discountPrice = discountProduct.price;
                    Bundle bundle = new Bundle();
                    bundle.putString("original", originalPrice);
                    bundle.putString("discount", discountPrice);
                    Context context = this.fragment.getContext();
                    Intrinsics.checkNotNull(context);
                    Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    Intrinsics.checkNotNullParameter(bundle, "args");
                    Intrinsics.checkNotNullParameter(context, "context");
                    BoxOTODialog offerDialog = new BoxOTODialog(context, bundle);
                    offerDialog.setArguments(bundle);
                    // The listener built on the fragment is stored directly in the dialog's
                    // mOnAcceptDiscount field before the dialog is shown.
                    BoxOtoDialogListener discountListener = new BoxOtoDialogListener(this.fragment);
                    Intrinsics.checkNotNullParameter(discountListener, "listener");
                    offerDialog.mOnAcceptDiscount = discountListener;
                    offerDialog.show(this.fragment.getFragmentManager(), "RedeemOptionsDialog");
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.fragment.getContext());
                    Bundle eventParams = new Bundle();
                    eventParams.putInt("item_id", 93);
                    analytics.logEvent("scrn_show_offers_box", eventParams);
                } else {
                    // Without both products no offer can be built, so the activity finishes
                    // instead.
                    Activity activity = this.fragment.getActivity();
                    Intrinsics.checkNotNull(activity);
                    activity.finish();
                }
                // This is logged on every offer-path click, whether or not the dialog appeared.
                InterfaceKt.logAction("exiting_upgrade", 78, this.fragment.getContext());
            } else {
                Activity activity = this.fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                activity.finish();
                InterfaceKt.logAction("exiting_upgrade", 78, this.fragment.getContext());
            }
        }
    }

    public PurchaseClickListener(int id, Fr_Purchase fragment) {
        this.id = id;
        this.fragment = fragment;
    }
}
