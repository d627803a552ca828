// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (obfuscated name m.y.a.b): the database
// handle that Room's open-helper callbacks and schema checks receive.
package m.y.a;

import android.database.Cursor;

public interface b extends java.io.Closeable {
    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    Cursor query(String sql);

    Cursor query(String sql, Object[] bindArgs);
}
