package unnamed;

import android.view.View;

import com.pelrivel.checkoutmodule.fragments.Fr_subscription;

import app.billing.config.BillingConstants;

/**
 * The id fixed at construction selects the subscription product passed to purchase. The receiver
 * must be a Fr_subscription.
 */
public final class SubscriptionClickListener implements View.OnClickListener {
    public final int id;
    public final Object receiver;

    @Override
    public final void onClick(View view) {
        // Id 0 buys the 12-month product, 1 the 6-month one and 2 the monthly one. Any other id
        // throws NullPointerException.
        switch (this.id) {
            case 0:
                Fr_subscription fr_subscription = (Fr_subscription) this.receiver;
                BillingConstants companion = BillingConstants.instance;
                fr_subscription.purchase("com.goshopper.12months");
                return;
            case 1:
                Fr_subscription fr_subscription2 = (Fr_subscription) this.receiver;
                BillingConstants companion2 = BillingConstants.instance;
                fr_subscription2.purchase("com.goshopper.6months");
                return;
            case 2:
                Fr_subscription fr_subscription3 = (Fr_subscription) this.receiver;
                BillingConstants companion3 = BillingConstants.instance;
                fr_subscription3.purchase("com.goshopper.monthly");
                return;
            default:
                throw null;
        }
    }

    public SubscriptionClickListener(int i, Object obj) {
        this.id = i;
        this.receiver = obj;
    }
}
