/*
 * Stores and reads cached product offers in the AugmentedSkuDetails table through raw SQL on the
 * given Room database. insert writes one offer, and getSkuDetails rebuilds every row of one type
 * as a new SkuDetails.
 */
package app.checkout.module.billing.localdb;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import billing.localdb.SkuDetails;

public final class BillingDaoImpl implements BillingDao {
    public final RoomDatabase database;

    public BillingDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public void insert(SkuDetails s) {
        // OR REPLACE makes a row that clashes with an existing key overwrite it instead of
        // failing; canPurchase is stored as 1 or 0.
        database.execSQL("INSERT OR REPLACE INTO AugmentedSkuDetails (canPurchase, sku, type, price, title,"
                        + " description, originalJson) VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{s.canPurchase ? 1 : 0, s.sku, s.type, s.price, s.title, s.description, s.originalJson});
    }

    @Override
    public List<SkuDetails> getSkuDetails(String type) {
        List<SkuDetails> result = new ArrayList<>();
        // The cursor closes even if a column lookup throws; no matching row yields an empty list,
        // never null.
        try (Cursor c = database.query("SELECT * FROM AugmentedSkuDetails WHERE type = ?", new Object[]{type})) {
            while (c.moveToNext()) {
                result.add(new SkuDetails(c.getInt(c.getColumnIndexOrThrow("canPurchase")) != 0,
                        c.getString(c.getColumnIndexOrThrow("sku")), c.getString(c.getColumnIndexOrThrow("type")),
                        c.getString(c.getColumnIndexOrThrow("price")), c.getString(c.getColumnIndexOrThrow("title")),
                        c.getString(c.getColumnIndexOrThrow("description")),
                        c.getString(c.getColumnIndexOrThrow("originalJson"))));
            }
        }
        return result;
    }
}
