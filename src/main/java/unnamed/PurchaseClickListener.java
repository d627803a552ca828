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
 * One listener class serves four buttons, selected by id, and the receiver must be a Fr_Purchase.
 * Ids other than 0 to 3 throw NullPointerException.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final int id;
    public final Object receiver;

    @Override
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                // Billing starts only when a product is selected, but the click event is logged
                // either way.
                if (((Fr_Purchase) this.receiver).selectedProduct != null) {
                    BillingViewModel viewModel = ((Fr_Purchase) this.receiver).viewModel;
                    Intrinsics.checkNotNull(viewModel);
                    FragmentActivity activity = ((Fr_Purchase) this.receiver).getActivity();
                    Intrinsics.checkNotNull(activity);
                    Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                    SkuDetails selectedProduct = ((Fr_Purchase) this.receiver).selectedProduct;
                    Intrinsics.checkNotNull(selectedProduct);
                    viewModel.launchBillingFlow(activity, selectedProduct);
                }
                InterfaceKt.logEvent("click_upgrade_button", 79, ((Fr_Purchase) this.receiver).getContext());
            } else if (i != 2) {
                if (i != 3) {
                    throw null;
                }
                // mContext must implement PremiumPageListener. An unset mContext raises an
                // uninitialized-property exception.
                Context context = ((Fr_Purchase) this.receiver).mContext;
                if (context != null) {
                    ((PremiumPageListener) context).showPage(3);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            } else {
                Log.d("CheckLicence", "checkLicence trigger");
                Fr_Purchase.showOrderNotFound((Fr_Purchase) this.receiver);
            }
        } else {
            AppPrefs prefs = ((Fr_Purchase) this.receiver).prefs;
            Intrinsics.checkNotNull(prefs);
            Intrinsics.checkNotNullParameter("number_time_oto_show", "name");
            // The offer dialog is shown at most three times. A stored count of 2 is raised to 3
            // and the dialog shows; a count of 3 or more finishes the activity directly.
            int shownCount = prefs.preferences.getInt("number_time_oto_show", 0);
            if (shownCount < 3) {
                AppPrefs prefs2 = ((Fr_Purchase) this.receiver).prefs;
                Intrinsics.checkNotNull(prefs2);
                Intrinsics.checkNotNullParameter("number_time_oto_show", "name");
                // The count is raised before the products are looked up, so a failed lookup still
                // uses one of the three showings.
                SharedPreferences.Editor editor = prefs2.preferences.edit();
                editor.putInt("number_time_oto_show", shownCount + 1);
                editor.apply();
                SkuDetails premiumProduct = ((Fr_Purchase) this.receiver).findProduct("go.shopper.premium");
                SkuDetails discountProduct = ((Fr_Purchase) this.receiver).findProduct("go.shopper.discount");
                // Both products must be loaded to show the original and discounted prices.
                // Otherwise the activity is finished instead.
                if (premiumProduct != null && discountProduct != null) {
                    String originalPrice = premiumProduct.price;
                    String discountPrice = discountProduct.price;
                    Bundle bundle = new Bundle();
                    bundle.putString("original", originalPrice);
                    bundle.putString("discount", discountPrice);
                    Context context = ((Fr_Purchase) this.receiver).getContext();
                    Intrinsics.checkNotNull(context);
                    Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    Intrinsics.checkNotNullParameter(bundle, "args");
                    Intrinsics.checkNotNullParameter(context, "context");
                    BoxOTODialog yoyo = new BoxOTODialog(context, bundle);
                    yoyo.setArguments(bundle);
                    BoxOtoDialogListener discountListener = new BoxOtoDialogListener((Fr_Purchase) this.receiver);
                    Intrinsics.checkNotNullParameter(discountListener, "listener");
                    yoyo.mOnAcceptDiscount = discountListener;
                    yoyo.show(((Fr_Purchase) this.receiver).getFragmentManager(), "RedeemOptionsDialog");
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(((Fr_Purchase) this.receiver).getContext());
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("item_id", 93);
                    instance.logEvent("scrn_show_offers_box", bundle2);
                } else {
                    Activity activity = ((Fr_Purchase) this.receiver).getActivity();
                    Intrinsics.checkNotNull(activity);
                    activity.finish();
                }
                // This is logged on both outcomes of this branch, after the dialog is shown or the
                // activity finished.
                InterfaceKt.logAction("exiting_upgrade", 78, ((Fr_Purchase) this.receiver).getContext());
            } else {
                Activity activity = ((Fr_Purchase) this.receiver).getActivity();
                Intrinsics.checkNotNull(activity);
                activity.finish();
                InterfaceKt.logAction("exiting_upgrade", 78, ((Fr_Purchase) this.receiver).getContext());
            }
        }
    }

    public PurchaseClickListener(int i, Object obj) {
        this.id = i;
        this.receiver = obj;
    }
}
