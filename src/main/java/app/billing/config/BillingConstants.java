package app.billing.config;

/** Shared holder the subscription listeners read before naming their product. */
public final class BillingConstants {
    public static final BillingConstants instance = new BillingConstants();

    private BillingConstants() {
    }
}
