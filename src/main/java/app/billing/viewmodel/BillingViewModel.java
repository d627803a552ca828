/*
 * Connects the UI to one BillingRepository shared by the whole process. The constructor gets or
 * creates that repository, starts its data source connections and exposes its purchase and
 * SKU-details LiveData as fields. launchBillingFlow reconnects the repository, wraps the chosen
 * SKU's stored JSON and starts the billing flow on the repository's client. It then records in
 * preferences that an order was registered and when. The overridden a(), logged as onCleared, ends
 * the client connection and then cancels the q0 element of scope's context, so scope and the
 * client are shared teardown state.
 */
package app.billing.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.LiveData;

import j.a.c0;
import j.a.q0;
import j.a.u;
import j.a.v0;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.shop.checkout.PreferencesHelper;
import app.shop.checkout.billing.BillingRepository;
import billing.localdb.Purchase;
import billing.localdb.SkuDetails;
import app.shop.checkout.billing.localdb.SubscriptionEntitlement;

import k.b.a.a.l_2;
import k.f.a.b.h.l.b;
import k.f.b.r.u.h;

import p.m.b.d;

public final class BillingViewModel extends m.p.a {

    public final String tag = "BillingViewModel";
    /**
     * All purchases, taken from the repository's purchasesLiveData and assigned only in the
     * constructor.
     */
    public final LiveData<List<Purchase>> purchases;
    /**
     * Subscription SKU details; skuDetails below holds the in-app ones.
     */
    public final LiveData<List<SkuDetails>> subscriptions;
    public final LiveData<List<SkuDetails>> skuDetails;
    /**
     * Built once per view model; a() reads this scope's context again and calls w(null) on its q0
     * element when there is one.
     */
    public final u scope = h.c(p.k.f.a.a_2.d((v0) h.d(null, 1, null), c0.a()));

    /**
     * Built from the application context, so it can outlive any activity that launches a purchase.
     */
    public PreferencesHelper preferences;
    public final BillingRepository repository;

    public BillingViewModel(Application application) {

        super(application);

        Context context = application.getApplicationContext();
        d.c(context, "application.applicationContext");
        this.preferences = new PreferencesHelper(context);

        // Shared repository instance, created once under the companion lock
        BillingRepository.Companion companion = BillingRepository.Companion;
        BillingRepository instance = BillingRepository.INSTANCE;
        // The unlocked read skips the lock once the instance exists; the second read inside the
        // lock stops two view models created at the same time from each building a repository.
        if (instance == null) {
            synchronized (companion) {
                instance = BillingRepository.INSTANCE;
                if (instance == null) {
                    instance = new BillingRepository(application);
                    BillingRepository.INSTANCE = instance;
                }
            }
        }
        this.repository = instance;

        BillingRepository repository = this.repository;
        // Runs on every construction, even when the repository already existed; a() ends the
        // connections again.
        repository.startDataSourceConnections();
        LiveData inAppPurchasesLiveData = (LiveData) repository.inAppPurchasesLiveData.getValue();
        LiveData subscriptionPurchasesLiveData = (LiveData) repository.subscriptionPurchasesLiveData.getValue();
        // Each field takes the value held by the shared repository, so view models built on it
        // observe the repository's streams rather than their own copies.
        this.purchases = (LiveData) repository.purchasesLiveData.getValue();
        this.subscriptions = (LiveData) repository.subscriptionSkuDetailsLiveData.getValue();
        this.skuDetails = (LiveData) repository.inAppSkuDetailsLiveData.getValue();
    }

    @Override
    public void a() {
        Log.d(tag, "onCleared");
        k.b.a.a.c billingClient = this.repository.playStoreBillingClient;
        // A null client ends teardown with an exception instead of a silent return.
        if (billingClient == null) {
            d.g("playStoreBillingClient");
            throw null;
        }
        // Closes the Play Store billing connection
        k.b.a.a.d clientImpl = (k.b.a.a.d) billingClient;
        // Any exception from the shutdown steps is logged and not rethrown, so the state write and
        // the job cancellation below still run.
        try {
            clientImpl.d_4.a();
            // Both fields are written while holding connection.a, so other code that locks the
            // same object sees them change together.
            if (clientImpl.g_3 != null) {
                k.b.a.a.d.a connection = clientImpl.g_3;
                synchronized (connection.a) {
                    connection.c = null;
                    connection.b_3 = true;
                }
            }
            // Unbinding needs both g_3 and f set; g_3 is nulled afterwards, so a second teardown
            // skips the unbind.
            if (clientImpl.g_3 != null && clientImpl.f != null) {
                b.e("BillingClient", "Unbinding from service.");
                clientImpl.e.unbindService(clientImpl.g_3);
                clientImpl.g_3 = null;
            }
            clientImpl.f = null;
            if (clientImpl.q != null) {
                // shutdownNow stops the executor's running tasks and drops queued ones; the field
                // is cleared so it is not used again.
                clientImpl.q.shutdownNow();
                clientImpl.q = null;
            }
        } catch (Exception ex) {
            String error = String.valueOf(ex);
            // 48 is the length of the fixed prefix, so a 20-character exception string gives a
            // capacity of 68 and the builder never grows.
            int capacity = error.length() + 48;
            b.h("BillingClient",
                    new StringBuilder(capacity).append("There was an exception while ending connection: ").append(error).toString());
        } finally {
            // In finally, so the client gets state 3 whether or not a shutdown step threw.
            clientImpl.a_5 = 3;
        }
        Log.d("BillingRepository", "endDataSourceConnections");
        // Runs only after the client is closed; a scope whose context has no q0 element is left
        // alone.
        q0 job = this.scope.b().get(q0.f_3);
        if (job != null) {
            job.w(null);
        }
    }

    /**
     * Starts a purchase for one SKU from its stored JSON, which must not be null, then records the
     * attempt in preferences. The SKU id read back from the wrapped JSON decides whether an
     * existing subscription is looked up.
     */
    public final void launchBillingFlow(Activity activity, SkuDetails augmentedSkuDetails) {
        d.d(activity, "activity");
        d.d(augmentedSkuDetails, "augmentedSkuDetails");
        BillingRepository repository = this.repository;
        // A page closed since may have ended the shared client: connect() makes a new one then.
        repository.connect();
        String originalJson = augmentedSkuDetails.originalJson;
        d.b(originalJson);
        l_2 playSkuDetails = new l_2(originalJson);
        String sku = playSkuDetails.a();
        String oldSku;
        // Only subscription SKUs with a current entitlement get an oldSku. Buying the monthly SKU
        // while entitled gives the six-month SKU, and any other subscription gives the monthly
        // one. In-app SKUs, and a value equal to LiveData.j, leave it null.
        if (BillingRepository.ProductSkus.SUBSCRIPTION_SKUS.contains(sku)) {
            Object current = ((LiveData) repository.subscriptionPurchasesLiveData.getValue()).d;
            if ((SubscriptionEntitlement) (current == LiveData.j ? null : current) != null) {
                oldSku = "com.goshopper.monthly";
                if (d.a(sku, "com.goshopper.monthly")) {
                    oldSku = "com.goshopper.6months";
                }
            } else {
                oldSku = null;
            }
        } else {
            oldSku = null;
        }
        k.b.a.a.f flowParams;
        k.b.a.a.c billingClient;
        if (oldSku != null) {
            // The flow parameters carry a one-element list holding only the selected SKU.
            k.b.a.a.f.a builder = new k.b.a.a.f.a(null);
            ArrayList<l_2> skuList = new ArrayList<>();
            skuList.add(playSkuDetails);
            builder.b = skuList;
            flowParams = builder.a();
            billingClient = repository.playStoreBillingClient;
            if (billingClient == null) {
                d.g("playStoreBillingClient");
                throw null;
            }
        } else {
            k.b.a.a.f.a builder = new k.b.a.a.f.a(null);
            ArrayList<l_2> skuList = new ArrayList<>();
            skuList.add(playSkuDetails);
            builder.b = skuList;
            flowParams = builder.a();
            billingClient = repository.playStoreBillingClient;
            if (billingClient == null) {
                d.g("playStoreBillingClient");
                throw null;
            }
        }
        // The result of b is not checked, so the preference writes below happen on every launch
        // attempt.
        billingClient.b(activity, flowParams);
        preferences.putBoolean("pref_order_registered", true);
        PreferencesHelper helper = this.preferences;
        Calendar calendar = Calendar.getInstance();
        // Stores the current time in epoch milliseconds as the last-checked date; apply() queues
        // the disk write and does not block.
        long timeInMillis = calendar.getTimeInMillis();
        SharedPreferences.Editor editor = helper.prefs.edit();
        editor.putLong("pref_last_checked_date", timeInMillis);
        editor.apply();
    }
}
