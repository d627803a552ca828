package app.checkout.module.billing.localdb;

import app.shop.checkout.billing.localdb.SubscriptionEntitlement;
import billing.localdb.PremiumCar;

/** The entitlements the user holds (null when the table has no row). */
public interface HistoryDao {
    SubscriptionEntitlement getSubscriptionEntitlement();

    PremiumCar getPremiumCar();
}
