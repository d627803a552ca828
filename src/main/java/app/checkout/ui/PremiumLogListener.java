/*
 * Message callback for the premium fragment that writes each message it receives to the verbose
 * log under the Fr_Premium tag, prefixed with ": ".
 */
package app.checkout.ui;

import android.util.Log;

import com.pelrivel.checkoutmodule.fragments.Fr_Premium;

import app.licensing.verify.MessageCallback;

import p.m.b.d;

public final class PremiumLogListener implements MessageCallback {
    public final Fr_Premium fragment;

    @Override
    public void onMessage(String message) {
        d.d(message, "message");
        Log.v("Fr_Premium", ": " + message);
    }

    public PremiumLogListener(Fr_Premium premiumFragment) {
        this.fragment = premiumFragment;
    }
}
