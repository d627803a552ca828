package com.pelrivel.checkoutmodule;

import android.os.Bundle;

import com.pelrivel.checkoutmodule.fragments.Fr_subscription;

import androidx.fragment.app.BackStackRecord;

import app.checkout.module.Layouts;
import app.checkout.module.base.BaseCheckoutActivity;
import app.drawable.ViewIds;

/**
 * Opened by the purchase page's subscribe button: shows the subscription page; its back button
 * (showPage(2)) closes this host, back to the purchase page underneath.
 */
public final class SuccessPayment extends BaseCheckoutActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_main_checkout);
        selectFragment(3);
    }

    @Override
    public void selectFragment(int position) {
        if (position != 3) {
            finish();
            return;
        }
        BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
        transaction.replace(ViewIds.frame_container, new Fr_subscription());
        transaction.commit();
    }
}
