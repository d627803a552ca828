/*
 * Provides one process-wide Room database file, "purchase_db", that hands out billing, history and
 * purchase DAOs. getDatabase creates the shared instance lazily with double-checked locking on the
 * companion and passes the application context to buildDatabase. buildDatabase assembles a
 * DatabaseConfiguration, loads the generated LocalBillingDb_Impl class by reflection, and gives it
 * an open helper, executors and flags before returning it. INSTANCE is the only shared state.
 * Calling buildDatabase directly bypasses it and yields a second database object for the same
 * file.
 */
package com.pelrivel.checkoutmodule.billingrepo.localdb;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.SQLiteCopyOpenHelper;
import androidx.room.TransactionExecutor;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.concurrent.Executor;

import app.checkout.module.billing.localdb.BillingDao;
import app.checkout.module.billing.localdb.HistoryDao;
import billing.localdb.LocalBillingDbOpenDelegate;
import billing.localdb.LocalBillingEntity;
import app.util.AppUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LocalBillingDb extends RoomDatabase {

    /**
     * Volatile so that a thread reading it outside the lock in getDatabase sees a fully built
     * database once the field is non-null.
     */
    public static volatile LocalBillingDb INSTANCE;

    public static final LocalBillingDb.Companion Companion = new LocalBillingDb.Companion(null);

    public abstract BillingDao billingDao();

    public abstract HistoryDao historyDao();

    /**
     * LocalBillingDb_Impl supplies a PurchaseDao through this LocalBillingEntity-typed getter.
     */
    public abstract LocalBillingEntity purchaseDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        // builds the "purchase_db" Room database and initialises it from its configuration
        public final LocalBillingDb buildDatabase(Context context) {
            // The container is left empty, so no migrations are registered.
            RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
            RoomDatabase.JournalMode writeAheadLogging = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
            FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
            ActivityManager activityManager;
            // Write-ahead logging is chosen when an ActivityManager is available and the device is
            // not low-RAM; isLowRamDevice is only asked on API 19 and above, and older devices
            // count as not low-RAM. Otherwise TRUNCATE is used. The IO thread executor serves as
            // both the query and the transaction executor.
            DatabaseConfiguration configuration = new DatabaseConfiguration(context, "purchase_db", openHelperFactory,
                    migrationContainer, null, false,
                    (activityManager = (ActivityManager) context.getSystemService("activity")) != null
                    && (Build.VERSION.SDK_INT >= 19 ? !activityManager.isLowRamDevice() : true)
                    ? writeAheadLogging : RoomDatabase.JournalMode.TRUNCATE, ioExecutor,
                    ioExecutor, false, false, true, null, null, null);
            String packageName = LocalBillingDb.class.getPackage().getName();
            String canonicalName = LocalBillingDb.class.getCanonicalName();
            boolean empty = packageName.isEmpty();
            boolean writeAheadLoggingEnabled = true;
            // Strips the package prefix, turns nested-class dots into underscores and appends
            // _Impl. For com.pelrivel.checkoutmodule.billingrepo.localdb.LocalBillingDb this
            // yields LocalBillingDb_Impl, which is then loaded with the package prefix put back.
            String implName = (!empty ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                    .replace('.', '_') + "_Impl";
            Object instance;
            try {
                // newInstance runs the no-argument constructor. Each reflective failure is
                // rethrown as an unchecked RuntimeException that names the class.
                instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(AppUtils.begin("cannot find implementation for ")
                        .append(LocalBillingDb.class.getCanonicalName()).append(". ").append(implName)
                        .append(" does not exist").toString());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(AppUtils.begin("Cannot access the constructor")
                        .append(LocalBillingDb.class.getCanonicalName()).toString());
            } catch (InstantiationException e) {
                throw new RuntimeException(AppUtils.begin("Failed to create an instance of ")
                        .append(LocalBillingDb.class.getCanonicalName()).toString());
            }
            RoomDatabase database = (RoomDatabase) instance;
            if (database == null) {
                throw null;
            }
            // The cast ties this builder to LocalBillingDb_Impl, which the open delegate receives.
            LocalBillingDb_Impl impl = (LocalBillingDb_Impl) database;
            RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new LocalBillingDbOpenDelegate(impl, 1),
                    "fe7cb23184cf9be75a22ab1490e66f56", "4a381eafdd5934ff3f98271dc5f65bf7");
            Context configContext = configuration.context;
            String configName = configuration.name;
            if (configContext == null) {
                throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
            }
            SupportSQLiteOpenHelper.Configuration sqliteConfiguration =
                    new SupportSQLiteOpenHelper.Configuration(configContext, configName, openHelperCallback);
            // The framework factory builds the SQLite helper from the context, the file name and
            // the Room callback. Storing it in mOpenHelper is what lets later queries open the
            // file through it.
            SupportSQLiteOpenHelper openHelper = configuration.sqliteOpenHelperFactory.create(sqliteConfiguration);
            database.mOpenHelper = openHelper;
            if (openHelper instanceof SQLiteCopyOpenHelper) {
                ((SQLiteCopyOpenHelper) openHelper).mDatabaseConfiguration = configuration;
            }
            // The helper's WAL setting and the database's own flag both follow the journal mode
            // resolved above, so a TRUNCATE choice turns both off.
            if (configuration.journalMode != writeAheadLogging) {
                writeAheadLoggingEnabled = false;
            }
            database.mOpenHelper.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled);
            database.mCallbacks = configuration.callbacks;
            database.mQueryExecutor = configuration.queryExecutor;
            // Wrapping the IO executor in a TransactionExecutor runs transaction tasks one after
            // another instead of in parallel.
            database.mTransactionExecutor = new TransactionExecutor(configuration.transactionExecutor);
            database.mAllowMainThreadQueries = configuration.allowMainThreadQueries;
            database.mWriteAheadLoggingEnabled = writeAheadLoggingEnabled;
            // Only when the configuration enables multi-instance invalidation is a client created
            // to share table invalidations between instances that use the same database name.
            if (configuration.multiInstanceInvalidation) {
                InvalidationTracker invalidationTracker = database.mInvalidationTracker;
                Context trackerContext = configuration.context;
                String trackerName = configuration.name;
                new MultiInstanceInvalidationClient(trackerContext, trackerName, invalidationTracker,
                        invalidationTracker.mDatabase.mQueryExecutor);
            }
            Intrinsics.checkExpressionValueIsNotNull(database, "Room.databaseBuilder(app\u2026                 .build()");
            return (LocalBillingDb) database;
        }

        public final LocalBillingDb getDatabase(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            LocalBillingDb instance = LocalBillingDb.INSTANCE;
            // The unlocked read skips locking once the database exists. The second read inside the
            // lock stops two threads that both saw null from building two databases.
            if (instance == null) {
                synchronized (this) {
                    instance = LocalBillingDb.INSTANCE;
                    if (instance == null) {
                        LocalBillingDb.Companion companion = LocalBillingDb.Companion;
                        // Passing the application context keeps the long-lived singleton from
                        // holding a reference to an activity.
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                        instance = LocalBillingDb.INSTANCE = companion.buildDatabase(applicationContext);
                    }
                }
            }

            return instance;
        }

    }

}
