package app.shop.checkout.billing.localdb;

import billing.localdb.Entitlement;

/** The current subscription, the row of table gold_status. */
public final class SubscriptionEntitlement extends Entitlement {
    public boolean entitled;
}
