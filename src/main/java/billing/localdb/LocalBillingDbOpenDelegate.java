/*
 * Creates the billing tables on a new database and later checks that each existing table still has
 * the expected columns. Method a runs CREATE TABLE IF NOT EXISTS statements for six tables and a
 * bookkeeping table, then writes a fixed hash row. Method b builds, table by table, a description
 * of the columns that a's statements declare. It reads the live description of the same table from
 * db and compares the two with equals. The first mismatch returns a failing result holding both
 * descriptions, so a and b must be changed together.
 */
package billing.localdb;

import com.pelrivel.checkoutmodule.billingrepo.localdb.LocalBillingDb_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class LocalBillingDbOpenDelegate extends m.w.i.a {

    public final LocalBillingDb_Impl database;

    public LocalBillingDbOpenDelegate(LocalBillingDb_Impl database, int version) {
        // The version number goes only to the superclass constructor; this class does not keep it.
        super(version);
        this.database = database;
    }

    @Override
    public void a(m.y.a.b db) {
        // The cast reaches the g field that runs the raw SQL; any other implementation of m.y.a.b
        // passed in throws ClassCastException.
        m.y.a.f.a frameworkDb = (m.y.a.f.a) db;
        // IF NOT EXISTS leaves an existing table untouched even when its columns differ, and only
        // b notices such a difference. sku is the primary key, so a second row with the same sku
        // conflicts with the first.
        frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
        // AUTOINCREMENT has SQLite assign id, so rows can be inserted without one; data may not be
        // null.
        frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
        // gas_tank, gold_status, premium_car and ism_premium share one shape: an INTEGER value
        // column plus an integer id that is the primary key.
        frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `gas_tank` (`level` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `gold_status` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `premium_car` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `ism_premium` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row keyed by id 42 and overwrites its hash instead of
        // failing when that row already exists.
        frameworkDb.g.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe7cb23184cf9be75a22ab1490e66f56')");
    }


    @Override
    public m.w.i.b b(m.y.a.b db) {
        // The capacity of 7 equals the column count. The boolean argument is true exactly for the
        // columns that a declares NOT NULL, and the fourth argument is 1 only for sku, the PRIMARY
        // KEY column; every table below follows the same pattern.
        final HashMap<String, m.w.p.c.a> _columnsAugmentedSkuDetails = new HashMap<String, m.w.p.c.a>(7);
        _columnsAugmentedSkuDetails.put("canPurchase", new m.w.p.c.a("canPurchase", "INTEGER", true, 0, null, 1));
        _columnsAugmentedSkuDetails.put("sku", new m.w.p.c.a("sku", "TEXT", true, 1, null, 1));
        _columnsAugmentedSkuDetails.put("type", new m.w.p.c.a("type", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("price", new m.w.p.c.a("price", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("title", new m.w.p.c.a("title", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("description", new m.w.p.c.a("description", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("originalJson", new m.w.p.c.a("originalJson", "TEXT", false, 0, null, 1));
        // Both sets stay empty, matching a's statements, which declare no foreign keys or indices.
        final HashSet<m.w.p.c.b> _foreignKeysAugmentedSkuDetails = new HashSet<m.w.p.c.b>(0);
        final HashSet<m.w.p.c.d> _indicesAugmentedSkuDetails = new HashSet<m.w.p.c.d>(0);
        final m.w.p.c _infoAugmentedSkuDetails = new m.w.p.c("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails);
        // This is the description of the table as it exists in db, not of what a would create.
        final m.w.p.c _existingAugmentedSkuDetails = m.w.p.c.a(db, "AugmentedSkuDetails");
        // A difference ends validation here, so the message covers only the first mismatched
        // table, in the order this method checks them, and later tables are not examined.
        if (!_infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
            return new m.w.i.b(false, "AugmentedSkuDetails(com.pelrivel.checkoutmodule.billingrepo.localdb.AugmentedSkuDetails).\n"
                    + " Expected:\n" + _infoAugmentedSkuDetails + "\n"
                    + " Found:\n" + _existingAugmentedSkuDetails);
        }
        final HashMap<String, m.w.p.c.a> _columnsPurchaseTable = new HashMap<String, m.w.p.c.a>(2);
        _columnsPurchaseTable.put("id", new m.w.p.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsPurchaseTable.put("data", new m.w.p.c.a("data", "TEXT", true, 0, null, 1));
        final HashSet<m.w.p.c.b> _foreignKeysPurchaseTable = new HashSet<m.w.p.c.b>(0);
        final HashSet<m.w.p.c.d> _indicesPurchaseTable = new HashSet<m.w.p.c.d>(0);
        final m.w.p.c _infoPurchaseTable = new m.w.p.c("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
        final m.w.p.c _existingPurchaseTable = m.w.p.c.a(db, "purchase_table");
        if (!_infoPurchaseTable.equals(_existingPurchaseTable)) {
            return new m.w.i.b(false, "purchase_table(com.pelrivel.checkoutmodule.billingrepo.localdb.CachedPurchase).\n"
                    + " Expected:\n" + _infoPurchaseTable + "\n"
                    + " Found:\n" + _existingPurchaseTable);
        }
        final HashMap<String, m.w.p.c.a> _columnsGasTank = new HashMap<String, m.w.p.c.a>(2);
        // level is declared NOT NULL in a, so its boolean is true even though it is not the key.
        _columnsGasTank.put("level", new m.w.p.c.a("level", "INTEGER", true, 0, null, 1));
        _columnsGasTank.put("id", new m.w.p.c.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<m.w.p.c.b> _foreignKeysGasTank = new HashSet<m.w.p.c.b>(0);
        final HashSet<m.w.p.c.d> _indicesGasTank = new HashSet<m.w.p.c.d>(0);
        final m.w.p.c _infoGasTank = new m.w.p.c("gas_tank", _columnsGasTank, _foreignKeysGasTank, _indicesGasTank);
        final m.w.p.c _existingGasTank = m.w.p.c.a(db, "gas_tank");
        if (!_infoGasTank.equals(_existingGasTank)) {
            return new m.w.i.b(false, "gas_tank(com.pelrivel.checkoutmodule.billingrepo.localdb.GasTank).\n"
                    + " Expected:\n" + _infoGasTank + "\n"
                    + " Found:\n" + _existingGasTank);
        }
        // gold_status, premium_car and ism_premium repeat the gas_tank check with entitled in
        // place of level.
        final HashMap<String, m.w.p.c.a> _columnsGoldStatus = new HashMap<String, m.w.p.c.a>(2);
        _columnsGoldStatus.put("entitled", new m.w.p.c.a("entitled", "INTEGER", true, 0, null, 1));
        _columnsGoldStatus.put("id", new m.w.p.c.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<m.w.p.c.b> _foreignKeysGoldStatus = new HashSet<m.w.p.c.b>(0);
        final HashSet<m.w.p.c.d> _indicesGoldStatus = new HashSet<m.w.p.c.d>(0);
        final m.w.p.c _infoGoldStatus = new m.w.p.c("gold_status", _columnsGoldStatus, _foreignKeysGoldStatus, _indicesGoldStatus);
        final m.w.p.c _existingGoldStatus = m.w.p.c.a(db, "gold_status");
        if (!_infoGoldStatus.equals(_existingGoldStatus)) {
            return new m.w.i.b(false, "gold_status(com.pelrivel.checkoutmodule.billingrepo.localdb.GoldStatus).\n"
                    + " Expected:\n" + _infoGoldStatus + "\n"
                    + " Found:\n" + _existingGoldStatus);
        }
        final HashMap<String, m.w.p.c.a> _columnsPremiumCar = new HashMap<String, m.w.p.c.a>(2);
        _columnsPremiumCar.put("entitled", new m.w.p.c.a("entitled", "INTEGER", true, 0, null, 1));
        _columnsPremiumCar.put("id", new m.w.p.c.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<m.w.p.c.b> _foreignKeysPremiumCar = new HashSet<m.w.p.c.b>(0);
        final HashSet<m.w.p.c.d> _indicesPremiumCar = new HashSet<m.w.p.c.d>(0);
        final m.w.p.c _infoPremiumCar = new m.w.p.c("premium_car", _columnsPremiumCar, _foreignKeysPremiumCar, _indicesPremiumCar);
        final m.w.p.c _existingPremiumCar = m.w.p.c.a(db, "premium_car");
        if (!_infoPremiumCar.equals(_existingPremiumCar)) {
            return new m.w.i.b(false, "premium_car(com.pelrivel.checkoutmodule.billingrepo.localdb.PremiumCar).\n"
                    + " Expected:\n" + _infoPremiumCar + "\n"
                    + " Found:\n" + _existingPremiumCar);
        }
        final HashMap<String, m.w.p.c.a> _columnsIsmPremium = new HashMap<String, m.w.p.c.a>(2);
        _columnsIsmPremium.put("entitled", new m.w.p.c.a("entitled", "INTEGER", true, 0, null, 1));
        _columnsIsmPremium.put("id", new m.w.p.c.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<m.w.p.c.b> _foreignKeysIsmPremium = new HashSet<m.w.p.c.b>(0);
        final HashSet<m.w.p.c.d> _indicesIsmPremium = new HashSet<m.w.p.c.d>(0);
        final m.w.p.c _infoIsmPremium = new m.w.p.c("ism_premium", _columnsIsmPremium, _foreignKeysIsmPremium, _indicesIsmPremium);
        final m.w.p.c _existingIsmPremium = m.w.p.c.a(db, "ism_premium");
        if (!_infoIsmPremium.equals(_existingIsmPremium)) {
            return new m.w.i.b(false, "ism_premium(com.pelrivel.checkoutmodule.billingrepo.localdb.IsmPremium).\n"
                    + " Expected:\n" + _infoIsmPremium + "\n"
                    + " Found:\n" + _existingIsmPremium);
        }
        // Reached only when all six tables match their expected descriptions; room_master_table
        // from a is never compared.
        return new m.w.i.b(true, null);
    }
}
