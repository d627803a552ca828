// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory: builds open helpers
// on the platform android.database.sqlite.SQLiteOpenHelper, each database wrapped as m.y.a.f.a.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class FrameworkSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    public FrameworkSQLiteOpenHelperFactory() {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new Helper(configuration);
    }

    static final class Helper implements SupportSQLiteOpenHelper {
        final SupportSQLiteOpenHelper.Configuration configuration;
        final SQLiteOpenHelper delegate;
        m.y.a.f.a wrapped;

        Helper(SupportSQLiteOpenHelper.Configuration configuration) {
            this.configuration = configuration;
            final Callback callback = configuration.callback;
            // No corruption handler is given, so the platform default applies, unlike the library,
            // which passes corruption to the callback's onCorruption.
            this.delegate = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
                @Override
                public void onConfigure(SQLiteDatabase db) {
                    callback.onConfigure(wrap(db));
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                    callback.onCreate(wrap(db));
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    callback.onUpgrade(wrap(db), oldVersion, newVersion);
                }

                @Override
                public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    callback.onDowngrade(wrap(db), oldVersion, newVersion);
                }

                @Override
                public void onOpen(SQLiteDatabase db) {
                    callback.onOpen(wrap(db));
                }
            };
        }

        synchronized m.y.a.f.a wrap(SQLiteDatabase db) {
            if (wrapped == null || wrapped.g != db) {
                wrapped = new m.y.a.f.a(db);
            }
            return wrapped;
        }

        @Override
        public void setWriteAheadLoggingEnabled(boolean enabled) {
            delegate.setWriteAheadLoggingEnabled(enabled);
        }

        @Override
        public m.y.a.b getWritableDatabase() {
            return wrap(delegate.getWritableDatabase());
        }

        @Override
        public void close() {
            // Unlike the library, close keeps the cached wrapper; wrap replaces it only when given
            // a different SQLiteDatabase.
            delegate.close();
        }
    }
}
