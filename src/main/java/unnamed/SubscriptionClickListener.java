/*
 * Starts a purchase on a Fr_subscription for the product chosen by id: 0 is the 12-month SKU, 1
 * the 6-month SKU and 2 the monthly SKU. Any other id throws NullPointerException on click.
 */
package unnamed;

import android.view.View;

import com.pelrivel.checkoutmodule.fragments.Fr_subscription;

/**
 * The id fixed at construction selects the subscription product passed to the fragment's purchase.
 */
public final class SubscriptionClickListener implements View.OnClickListener {
    public final int id;
    public final Fr_subscription fragment;

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                this.fragment.purchase("com.goshopper.12months");
                return;
            case 1:
                this.fragment.purchase("com.goshopper.6months");
                return;
            case 2:
                this.fragment.purchase("com.goshopper.monthly");
                return;
            default:
                throw null;
        }
    }

    public SubscriptionClickListener(int id, Fr_subscription fragment) {
        this.id = id;
        this.fragment = fragment;
    }
}
