/*
 * Hosts the checkout pages in a single container and swaps one page fragment for another. onCreate
 * picks the first page from the boolean "premium" intent extra, and selectFragment maps a position
 * to a page. Both go through replaceFragment, which swaps whatever sits in frame_container for the
 * new fragment.
 */
package com.pelrivel.checkoutmodule;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.checkout.module.Layouts;
import app.drawable.ViewIds;
import app.checkout.module.base.BaseCheckoutActivity;

import com.pelrivel.checkoutmodule.fragments.Fr_Premium;
import com.pelrivel.checkoutmodule.fragments.Fr_Purchase;
import com.pelrivel.checkoutmodule.fragments.Fr_subscription;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockFeaturesActivity extends BaseCheckoutActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_main_checkout);

        // The extra defaults to false, so an intent without it opens Fr_Purchase.
        if (getIntent() != null && getIntent().getBooleanExtra("premium", false)) {
            replaceFragment(new Fr_Premium());
        } else {
            replaceFragment(new Fr_Purchase());
        }
    }

    /**
     * Position 3 opens Fr_subscription and 1 opens Fr_Premium; any other value, such as 0, 2 or
     * -1, falls back to Fr_Purchase.
     */
    @Override
    public void selectFragment(int position) {
        Fragment fragment = null;
        if (position == 3) {
            fragment = new Fr_subscription();
        } else if (position == 1) {
            fragment = new Fr_Premium();
        } else
            fragment = new Fr_Purchase();
        replaceFragment(fragment);
    }

    public final void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");

        // The transaction is never added to the back stack, so a Back press does not bring back
        // the previous page.
        FragmentTransaction transaction = new BackStackRecord(fragmentManager);
        Intrinsics.checkExpressionValueIsNotNull(transaction, "fragmentManager.beginTransaction()");
        transaction.replace(ViewIds.frame_container, fragment);
        // commit schedules the replacement to run later on the main thread rather than applying it
        // immediately.
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
