/*
 * Reads the single-row entitlement state from the gold_status and premium_car tables, each with
 * entitled and id columns, into new objects, returning null when the table is empty.
 */
package app.checkout.module.billing.localdb;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.shop.checkout.billing.localdb.SubscriptionEntitlement;
import billing.localdb.PremiumCar;

public final class HistoryDaoImpl implements HistoryDao {
    public final RoomDatabase database;

    public HistoryDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public SubscriptionEntitlement getSubscriptionEntitlement() {
        try (Cursor c = database.query("SELECT entitled, id FROM gold_status LIMIT 1", new Object[0])) {
            if (!c.moveToFirst()) {
                return null;
            }
            SubscriptionEntitlement entitlement = new SubscriptionEntitlement();
            // Columns are read by position, 0 for entitled and 1 for id as in the SELECT, and any
            // nonzero integer counts as entitled.
            entitlement.entitled = c.getInt(0) != 0;
            entitlement.id = c.getInt(1);
            return entitlement;
        }
    }

    @Override
    public PremiumCar getPremiumCar() {
        try (Cursor c = database.query("SELECT entitled, id FROM premium_car LIMIT 1", new Object[0])) {
            if (!c.moveToFirst()) {
                return null;
            }
            PremiumCar entitlement = new PremiumCar();
            entitlement.entitled = c.getInt(0) != 0;
            entitlement.id = c.getInt(1);
            return entitlement;
        }
    }
}
