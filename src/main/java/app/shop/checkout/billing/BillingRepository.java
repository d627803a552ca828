/*
 * Keeps store billing data in a local database and publishes it through LiveData.
 * startDataSourceConnections opens the database, connects the client and schedules a first
 * refresh; once setup finishes, offers of both types are queried and owned purchases are cached.
 * Each store answer is written to the database on the IO executor and followed by refresh, which
 * posts the five LiveData values from database reads. refresh and the store callbacks read
 * localCacheBillingClient, so startDataSourceConnections must run before connect or refresh is
 * called directly.
 */
package app.shop.checkout.billing;

import android.app.Application;
import android.util.Log;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelrivel.checkoutmodule.billingrepo.localdb.LocalBillingDb;

import java.util.Arrays;
import java.util.List;

import app.shop.checkout.billing.localdb.SubscriptionEntitlement;
import billing.localdb.Purchase;
import billing.localdb.PurchaseDao;
import billing.localdb.PremiumCar;
import billing.localdb.SkuDetails;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * One per process (INSTANCE). Joins the Play store client and the local billing database: offers
 * and purchases the store reports are cached in the database, and the LiveData below show what
 * the database holds.
 */
public final class BillingRepository {
    private static final String TAG = "BillingRepository";

    public static volatile BillingRepository INSTANCE;
    /**
     * Serves only as the lock object for getInstance.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public static final class ProductSkus {
        /**
         * The product ids sent in the two offer queries after setup; an id not listed here is
         * never queried or cached.
         */
        public static final List<String> INAPP_SKUS = Arrays.asList("go.shopper.premium", "go.shopper.discount");
        public static final List<String> SUBSCRIPTION_SKUS = Arrays.asList("com.goshopper.monthly",
                "com.goshopper.6months", "com.goshopper.12months");

        private ProductSkus() {
        }
    }

    public final Application application;
    public k.b.a.a.c playStoreBillingClient;
    /**
     * Set by startDataSourceConnections and null until then.
     */
    public LocalBillingDb localCacheBillingClient;

    private final MutableLiveData<PremiumCar> premium = new MutableLiveData<>();
    private final MutableLiveData<SubscriptionEntitlement> subscription = new MutableLiveData<>();
    private final MutableLiveData<List<SkuDetails>> inAppSkus = new MutableLiveData<>();
    private final MutableLiveData<List<SkuDetails>> subscriptionSkus = new MutableLiveData<>();
    private final MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();

    /**
     * lazyOf wraps a value that already exists, so each of these returns its MutableLiveData typed
     * as read-only LiveData.
     */
    public final Lazy<LiveData<PremiumCar>> inAppPurchasesLiveData = LazyKt.lazyOf(premium);
    public final Lazy<LiveData<SubscriptionEntitlement>> subscriptionPurchasesLiveData = LazyKt.lazyOf(subscription);
    public final Lazy<LiveData<List<SkuDetails>>> inAppSkuDetailsLiveData = LazyKt.lazyOf(inAppSkus);
    public final Lazy<LiveData<List<SkuDetails>>> subscriptionSkuDetailsLiveData = LazyKt.lazyOf(subscriptionSkus);
    public final Lazy<LiveData<List<Purchase>>> purchasesLiveData = LazyKt.lazyOf(purchases);

    public BillingRepository(Application application) {
        this.application = application;
    }

    /** The shared repository, made on first use. */
    public static BillingRepository getInstance(Application application) {
        // The volatile read lets callers skip the lock once INSTANCE is set, and the second read
        // inside the lock stops two threads from each building one. The application passed after
        // the first call is not used.
        BillingRepository instance = INSTANCE;
        if (instance == null) {
            synchronized (Companion) {
                instance = INSTANCE;
                if (instance == null) {
                    instance = INSTANCE = new BillingRepository(application);
                }
            }
        }
        return instance;
    }

    public void startDataSourceConnections() {
        Log.d(TAG, "startDataSourceConnections");
        localCacheBillingClient = LocalBillingDb.Companion.getDatabase(application);
        connect();
        // Runs on the IO executor so the database reads in refresh stay off the main thread, which
        // publishes cached rows before the store answers.
        ArchTaskExecutor.getIOThreadExecutor().execute(this::refresh);
    }

    /** Connects to the store, with a new client when the last one was closed. */
    public void connect() {
        // A new client is built when none exists or when the current one's a_5 equals 3; otherwise
        // the existing one is reused.
        if (playStoreBillingClient == null || ((k.b.a.a.d) playStoreBillingClient).a_5 == 3) {
            playStoreBillingClient = new k.b.a.a.d(application, this::onPurchasesUpdated);
        }
        // A client that is already ready skips setup, so onBillingSetupFinished does not run
        // again.
        if (!playStoreBillingClient.isReady()) {
            playStoreBillingClient.startConnection(this::onBillingSetupFinished);
        }
    }

    private void onBillingSetupFinished() {
        playStoreBillingClient.querySkuDetailsAsync("inapp", ProductSkus.INAPP_SKUS, this::onSkuDetails);
        playStoreBillingClient.querySkuDetailsAsync("subs", ProductSkus.SUBSCRIPTION_SKUS, this::onSkuDetails);
        // cachePlayPurchases and refresh block on store and database calls, so they run on the IO
        // executor. refresh comes second so that the purchases just cached are published.
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            cachePlayPurchases();
            refresh();
        });
    }

    private void onSkuDetails(int responseCode, List<k.b.a.a.l_2> offers) {
        // A failed, null or empty answer is logged and writes nothing, and no retry follows.
        if (responseCode != k.b.a.a.c.OK || offers == null || offers.isEmpty()) {
            Log.d(TAG, "no product offers (" + responseCode + ")");
            return;
        }
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            for (k.b.a.a.l_2 offer : offers) {
                localCacheBillingClient.billingDao().insert(new SkuDetails(true, offer.a(), offer.getType(),
                        offer.getPrice(), offer.getTitle(), offer.getDescription(), offer.originalJson));
            }
            // There is one refresh per answer, because the inapp and subs queries each trigger
            // their own.
            refresh();
        });
    }

    private void onPurchasesUpdated(int responseCode, List<k.b.a.a.j_2> result) {
        if (responseCode == k.b.a.a.c.OK && result != null) {
            ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
                for (k.b.a.a.j_2 purchase : result) {
                    ((PurchaseDao) localCacheBillingClient.purchaseDao()).insert(new Purchase(purchase));
                }
                refresh();
            });
        } else if (responseCode == k.b.a.a.c.USER_CANCELED) {
            Log.d(TAG, "purchase flow cancelled");
        } else {
            Log.w(TAG, "purchase flow failed: " + responseCode);
        }
    }

    /** Caches the purchases the store reports as owned; call off the main thread. */
    public void cachePlayPurchases() {
        if (playStoreBillingClient == null || !playStoreBillingClient.isReady()) {
            return;
        }
        PurchaseDao dao = (PurchaseDao) localCacheBillingClient.purchaseDao();
        for (String type : new String[]{"inapp", "subs"}) {
            for (k.b.a.a.j_2 purchase : playStoreBillingClient.queryPurchases(type)) {
                dao.insert(new Purchase(purchase));
            }
        }
    }

    /** Publishes what the database holds; call off the main thread. */
    public void refresh() {
        LocalBillingDb db = localCacheBillingClient;
        inAppSkus.postValue(db.billingDao().getSkuDetails("inapp"));
        subscriptionSkus.postValue(db.billingDao().getSkuDetails("subs"));
        // postValue hands each value to the main thread; if posts come faster than the main thread
        // runs, observers see only the latest.
        purchases.postValue(((PurchaseDao) db.purchaseDao()).getAllPurchases());
        premium.postValue(db.historyDao().getPremiumCar());
        subscription.postValue(db.historyDao().getSubscriptionEntitlement());
    }
}
