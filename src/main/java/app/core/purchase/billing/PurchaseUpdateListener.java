package app.core.purchase.billing;

/**
 * Sends the cached purchases to the server for verification.
 */
public interface PurchaseUpdateListener {
    void registerPurchases();
}
