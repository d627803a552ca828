/*
 * Runs when a license status arrives for an order looked up in OrderNotFoundDialog. It hides the
 * dialog's progress bar and stores a premium license, the order number and the check time in the
 * dialog's preferences. It then tells the dialog's listener that the lookup succeeded. The
 * constructor captures the dialog and order id that the callback uses later.
 */
package app.checkout.order;

import android.content.SharedPreferences;
import android.widget.ProgressBar;

import com.pelrivel.checkoutmodule.dialog.OrderNotFoundDialog;

import java.util.Calendar;

import app.shop.checkout.PreferencesHelper;
import app.licensing.verify.LicenseStatusCallback;

import p.m.b.d;

public final class OrderNotFoundListener implements LicenseStatusCallback {
    public final OrderNotFoundDialog dialog;
    public final String orderId;

    @Override
    public void onLicenseStatus(String res) {
        d.d(res, "res");
        ProgressBar progressBar = this.dialog.progressBar;
        if (progressBar != null) {
            // 8 is View.GONE, so the bar also stops taking layout space.
            progressBar.setVisibility(8);
        }
        PreferencesHelper helper = this.dialog.lookupHelper;
        // Each write reads lookupHelper again and is skipped quietly when it is null; the four
        // values go through four separate apply() calls, not one edit.
        if (helper != null) {
            SharedPreferences.Editor edit = helper.prefs.edit();
            edit.putString("pref_licence", "premium");
            edit.apply();
        }
        PreferencesHelper helper2 = this.dialog.lookupHelper;
        if (helper2 != null) {
            SharedPreferences.Editor edit = helper2.prefs.edit();
            edit.putInt("pref_license_class", 1);
            edit.apply();
        }
        PreferencesHelper helper3 = this.dialog.lookupHelper;
        if (helper3 != null) {
            String orderNumber = this.orderId;
            d.d("pref_order_number", "name");
            d.d(orderNumber, "value");
            SharedPreferences.Editor edit = helper3.prefs.edit();
            edit.putString("pref_order_number", orderNumber);
            edit.apply();
        }
        PreferencesHelper helper4 = this.dialog.lookupHelper;
        if (helper4 != null) {
            Calendar calendar = Calendar.getInstance();
            long timeInMillis = calendar.getTimeInMillis();
            SharedPreferences.Editor edit = helper4.prefs.edit();
            edit.putLong("pref_last_checked_date", timeInMillis);
            edit.apply();
        }
        // Called last, after the edits are applied, so the listener can already read the new
        // license values from the preferences.
        OrderNotFoundDialog.OrderLookupListener listener = this.dialog.listener;
        if (listener != null) {
            listener.onSuccess(this.orderId);
        }
    }

    public OrderNotFoundListener(OrderNotFoundDialog orderNotFoundDialog, String orderNumber) {
        this.dialog = orderNotFoundDialog;
        this.orderId = orderNumber;
    }
}
