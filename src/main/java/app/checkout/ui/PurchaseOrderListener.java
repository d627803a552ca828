/*
 * Handles the outcome of an order lookup for the purchase fragment. Success shows a licence-active
 * alert whose OK button finishes the activity. Failure code 1 shows the given message with an OK
 * button that does nothing more. Code 3 opens a chooser to send a support email and logs an
 * analytics event. Any other code does nothing.
 */
package app.checkout.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelrivel.checkoutmodule.dialog.OrderNotFoundDialog;
import com.pelrivel.checkoutmodule.fragments.Fr_Purchase;

import m.b.k.j_2;

import app.drawable.StringRes;

import p.m.b.d;

public final class PurchaseOrderListener implements OrderNotFoundDialog.OrderLookupListener {
    public final Fr_Purchase fragment;

    @Override
    public void onSuccess(String orderId) {
        d.d(orderId, "orderId");
        j_2.a builder = new j_2.a(this.fragment.q0());
        builder.a.h = this.fragment.x(StringRes.licence_active);
        // The activity is finished only from the OK button, so the confirmation stays visible
        // until the user taps it.
        builder.c(this.fragment.x(StringRes.select_two_ok), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                Activity activity = PurchaseOrderListener.this.fragment.j();
                d.b(activity);
                activity.finish();
            }
        });
        builder.a().show();
    }

    @Override
    public void onFailure(int code, String message) {
        d.d(message, "message");
        if (code == 1) {
            j_2.a builder = new j_2.a(this.fragment.q0());
            builder.a.h = message;
            // The OK button has no action of its own and the fragment stays open.
            builder.c(this.fragment.x(StringRes.select_two_ok), NoOpClickListener.INSTANCE);
            builder.a().show();
        } else if (code == 3) {
            Intent intent = new Intent("android.intent.action.SEND");
            // Type, recipient and translated subject fill in the email; createChooser lets the
            // user pick which app sends it.
            intent.setType("plain/text");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@checkout.example"});
            intent.putExtra("android.intent.extra.SUBJECT", this.fragment.x(StringRes.order_not_found_request));
            this.fragment.D0(Intent.createChooser(intent, this.fragment.x(StringRes.order_not_found)));
            analytics.InterfaceKt.logEvent("request_order_issue", 141, this.fragment.q0());
        }
    }

    public PurchaseOrderListener(Fr_Purchase purchaseFragment) {
        this.fragment = purchaseFragment;
    }
}
