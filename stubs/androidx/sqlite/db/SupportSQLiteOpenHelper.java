// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper: opens a database file and hands it to a
// Callback (create, upgrade, open) as an m.y.a.b.
package androidx.sqlite.db;

import android.content.Context;

/**
 * Only the writable database can be got here; the library interface also offers
 * getReadableDatabase and getDatabaseName.
 */
public interface SupportSQLiteOpenHelper extends java.io.Closeable {

    void setWriteAheadLoggingEnabled(boolean enabled);

    m.y.a.b getWritableDatabase();

    @Override
    void close();

    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public void onConfigure(m.y.a.b db) {
        }

        public abstract void onCreate(m.y.a.b db);

        public abstract void onUpgrade(m.y.a.b db, int oldVersion, int newVersion);

        public void onDowngrade(m.y.a.b db, int oldVersion, int newVersion) {
            throw new android.database.sqlite.SQLiteException(
                    "Can't downgrade database from version " + oldVersion + " to " + newVersion);
        }

        public void onOpen(m.y.a.b db) {
        }
    }

    final class Configuration {
        public final Context context;
        public final String name;
        public final Callback callback;

        public Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }
}
