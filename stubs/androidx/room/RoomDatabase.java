// Stand-in for androidx.room.RoomDatabase: holds the open helper and runs queries on it,
// refusing the main thread unless main-thread queries are allowed.
package androidx.room;

import android.database.Cursor;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class RoomDatabase {
    public volatile SupportSQLiteOpenHelper mOpenHelper;
    public List mCallbacks;
    public Executor mQueryExecutor;
    public Executor mTransactionExecutor;
    public boolean mAllowMainThreadQueries;
    public boolean mWriteAheadLoggingEnabled;
    public InvalidationTracker mInvalidationTracker;

    /**
     * The constructor sets nothing, so mInvalidationTracker stays null until assigned, unlike
     * Room, whose constructor creates the invalidation tracker.
     */
    public RoomDatabase() {
    }

    public void assertNotMainThread() {
        if (!mAllowMainThreadQueries && Looper.getMainLooper() != null
                && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may"
                    + " potentially lock the UI for a long period of time.");
        }
    }

    public Cursor query(String sql, Object[] args) {
        assertNotMainThread();
        return mOpenHelper.getWritableDatabase().query(sql, args);
    }

    public void execSQL(String sql, Object[] args) {
        assertNotMainThread();
        mOpenHelper.getWritableDatabase().execSQL(sql, args);
    }

    public void close() {
        mOpenHelper.close();
    }

    public static class MigrationContainer {
        public MigrationContainer() {
        }
    }

    public enum JournalMode {
        TRUNCATE, WRITE_AHEAD_LOGGING
    }
}
