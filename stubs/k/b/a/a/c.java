// Stand-in for com.android.billingclient.api.BillingClient (obfuscated name k.b.a.a.c).
package k.b.a.a;

import android.app.Activity;

import java.util.List;

public abstract class c {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_DISCONNECTED = -1;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<j_2> purchases);
    }

    public interface SkuDetailsListener {
        void onSkuDetails(int responseCode, List<l_2> skuDetails);
    }

    public abstract boolean isReady();

    public abstract void startConnection(Runnable onSetupFinished);

    /** The purchases the user owns of one type ("inapp" or "subs"). */
    public abstract List<j_2> queryPurchases(String skuType);

    public abstract void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsListener listener);

    /** launchBillingFlow: the result reaches the PurchasesUpdatedListener. */
    public abstract int b(Activity activity, f params);
}
