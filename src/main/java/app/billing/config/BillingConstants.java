package app.billing.config;

/** Shared holder of billing values (it holds none). */
public final class BillingConstants {
    public static final BillingConstants instance = new BillingConstants();

    private BillingConstants() {
    }
}
