// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteDatabase (obfuscated name m.y.a.f.a):
// a SupportSQLiteDatabase over the platform SQLiteDatabase held in field g.
package m.y.a.f;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class a implements m.y.a.b {
    public final SQLiteDatabase g;

    public a(SQLiteDatabase database) {
        this.g = database;
    }

    @Override
    public void execSQL(String sql) {
        g.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        g.execSQL(sql, bindArgs);
    }

    @Override
    public Cursor query(String sql) {
        return query(sql, new Object[0]);
    }

    @Override
    public Cursor query(String sql, Object[] bindArgs) {
        // Every argument is bound as text here, unlike the library, which binds each by its type.
        String[] args = new String[bindArgs == null ? 0 : bindArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = bindArgs[i] == null ? null : String.valueOf(bindArgs[i]);
        }
        return g.rawQuery(sql, args);
    }

    @Override
    public void close() {
        g.close();
    }
}
