/*
 * Tests LocalBillingDb, the local purchase database, with every call made through onIo. Purchases
 * written through PurchaseDao and by raw SQL must read back after the database is closed and
 * opened again. A file whose purchase_table allows a null data column must be refused with
 * "invalid schema". A file with the right tables but no room_master_table must be accepted with
 * its rows kept. tearDown closes the shared INSTANCE so the next test opens the file again.
 */
package billing.localdb;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.pelrivel.checkoutmodule.billingrepo.localdb.LocalBillingDb;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalBillingDbTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // Closing goes through onIo like every other database call here.
        onIo(() -> {
            if (LocalBillingDb.INSTANCE != null) {
                LocalBillingDb.INSTANCE.close();
            }
            return null;
        });
        resetSingletons();
    }

    @Test
    public void purchasesAreStoredAndReadBackAcrossReopen() throws Exception {
        String json = "{\"orderId\":\"GPA.1234-5678\",\"productId\":\"go.shopper.premium\",\"purchaseToken\":\"tok\"}";
        onIo(() -> {
            PurchaseDao dao = (PurchaseDao) LocalBillingDb.Companion.getDatabase(app).purchaseDao();
            // The signature "sig|x" is stored along with the json; only "sig" comes back in
            // details.b.
            dao.insert(new Purchase(new k.b.a.a.j_2(json, "sig|x")));
            // a row written without the '|' separator still reads back (no signature)
            LocalBillingDb.INSTANCE.execSQL("INSERT INTO purchase_table (data) VALUES (?)",
                    new Object[]{"{\"orderId\":\"GPA.1\",\"productId\":\"com.goshopper.monthly\"}"});
            // Closing and clearing INSTANCE makes the next getDatabase open the file anew, so the
            // read proves the rows were on disk.
            LocalBillingDb.INSTANCE.close();
            LocalBillingDb.INSTANCE = null;
            return null;
        });

        List<Purchase> purchases = onIo(() ->
                ((PurchaseDao) LocalBillingDb.Companion.getDatabase(app).purchaseDao()).getAllPurchases());

        assertEquals(2, purchases.size());
        Purchase first = purchases.get(0);
        assertEquals("go.shopper.premium", first.sku);
        assertEquals("tok", first.token);
        assertEquals("GPA.1234-5678", first.details.getOrderId());
        assertEquals("sig", first.details.b);
        assertEquals("com.goshopper.monthly", purchases.get(1).sku);
        assertEquals("", purchases.get(1).details.b);
        // ids rise in insert order, and the list comes back in that same order.
        assertTrue(purchases.get(1).id > first.id);
    }

    @Test
    public void aDatabaseOfAnotherSchemaIsRefused() throws Exception {
        // same table names, but purchase_table.data may be null, and no Room identity stored
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("purchase_db"), null);
        db.execSQL("CREATE TABLE `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT)");
        db.setVersion(1);
        db.close();

        try {
            onIo(() -> ((PurchaseDao) LocalBillingDb.Companion.getDatabase(app).purchaseDao()).getAllPurchases());
            // Reached only if getDatabase opened the file.
            fail("opened a database of another schema");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("invalid schema"));
        }
    }

    @Test
    public void aDatabaseWithTheSameSchemaButNoIdentityIsValidatedAndKept() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("purchase_db"), null);
        // Creates the tables as the open delegate does, room_master_table included, which the next
        // line drops.
        new LocalBillingDbOpenDelegate(null, 1).a(new m.y.a.f.a(db));
        db.execSQL("DROP TABLE room_master_table");
        // A row of json, a '|' and the signature s, to check the row survives validation.
        db.execSQL("INSERT INTO purchase_table (data) VALUES ('{\"productId\":\"go.shopper.discount\"}|s')");
        db.setVersion(1);
        db.close();

        List<Purchase> purchases = onIo(() ->
                ((PurchaseDao) LocalBillingDb.Companion.getDatabase(app).purchaseDao()).getAllPurchases());

        assertEquals(1, purchases.size());
        assertEquals("go.shopper.discount", purchases.get(0).sku);
    }
}
