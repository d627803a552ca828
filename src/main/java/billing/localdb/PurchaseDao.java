package billing.localdb;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Reads and writes table purchase_table; each purchase is stored through PurchaseConverter.
 */
public final class PurchaseDao implements LocalBillingEntity {
    public final RoomDatabase database;
    public final PurchaseConverter converter = new PurchaseConverter();

    public PurchaseDao(RoomDatabase database) {
        this.database = database;
    }

    public List<Purchase> getAllPurchases() {
        return (List<Purchase>) new PurchaseQueryCallable(this, m.w.j_2.acquire("SELECT * FROM purchase_table", 0)).call();
    }

    public void insert(Purchase purchase) {
        database.execSQL("INSERT OR REPLACE INTO purchase_table (id, data) VALUES (nullif(?, 0), ?)",
                new Object[]{purchase.id, converter.serialize(purchase.details)});
    }
}
