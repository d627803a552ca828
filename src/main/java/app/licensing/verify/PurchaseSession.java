package app.licensing.verify;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import app.shop.checkout.PreferencesHelper;
import app.shop.checkout.billing.BillingRepository;
import billing.localdb.Purchase;

/**
 * One verification run: caches the store's purchases in the local billing database, then has
 * PurchaseRegistrar send the known ones to the server. The database work runs off the main thread.
 */
public final class PurchaseSession {
    public final String tag = "PurchaseSession";
    public final Context context;
    public final BillingRepository repository;
    public final PreferencesHelper preferenceStore;
    public PurchaseListener purchaseListener;
    public MessageCallback messageCallback;
    public String dateFormat = "MM/dd/yyyy";
    public List<Purchase> purchases = new ArrayList<>();

    public PurchaseSession(Application application, Context context) {
        this.context = context;
        this.repository = BillingRepository.getInstance(application);
        this.preferenceStore = new PreferencesHelper(context);
    }

    public void setListener(PurchaseListener listener) {
        this.purchaseListener = listener;
    }

    public void start() {
        repository.startDataSourceConnections();
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            repository.cachePlayPurchases();
            new PurchaseRegistrar(this).registerPurchases();
        });
    }

    /** Called when there is nothing to send. */
    public void finishRegistration() {
        Log.v(tag, "Nothing to register");
    }
}
