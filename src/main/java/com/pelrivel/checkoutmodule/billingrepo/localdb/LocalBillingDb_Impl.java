/*
 * Concrete database class in which each DAO getter creates its implementation on the first call
 * and then returns that same object. A getter first reads its volatile field without locking. Only
 * when the field is null does it take the instance lock, check the field again and construct the
 * DAO around this database. This way concurrent first calls share one DAO.
 */
package com.pelrivel.checkoutmodule.billingrepo.localdb;

import java.util.List;

import app.checkout.module.billing.localdb.BillingDao;
import app.checkout.module.billing.localdb.BillingDaoImpl;
import app.checkout.module.billing.localdb.HistoryDao;
import app.checkout.module.billing.localdb.HistoryDaoImpl;
import billing.localdb.LocalBillingEntity;
import billing.localdb.PurchaseDao;

public final class LocalBillingDb_Impl extends LocalBillingDb
{
    public volatile BillingDao billingDao;
    public volatile LocalBillingEntity purchaseDao;
    public volatile HistoryDao historyDao;

    /**
     * Static accessor that returns the callback list held by the given database instance.
     */
    public static List getCallbacks(LocalBillingDb_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public BillingDao billingDao() {
        // A non-null read here returns without locking; the volatile field guarantees the DAO it
        // refers to is fully constructed.
        if (billingDao != null) {
            return billingDao;
        } else {
            synchronized(this) {
                if(billingDao == null) {
                    billingDao = new BillingDaoImpl(this);
                }
                return billingDao;
            }
        }
    }

    @Override
    public LocalBillingEntity purchaseDao() {
        if (purchaseDao != null) {
            return purchaseDao;
        } else {
            synchronized(this) {
                if(purchaseDao == null) {
                    // Returns a PurchaseDao under the LocalBillingEntity type declared by
                    // LocalBillingDb.
                    purchaseDao = new PurchaseDao(this);
                }
                return purchaseDao;
            }
        }
    }

    @Override
    public HistoryDao historyDao() {
        if (historyDao != null) {
            return historyDao;
        } else {
            synchronized(this) {
                if(historyDao == null) {
                    historyDao = new HistoryDaoImpl(this);
                }
                return historyDao;
            }
        }
    }
}
