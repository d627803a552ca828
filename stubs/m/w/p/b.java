// Stand-in for androidx.room.util.DBUtil (obfuscated name m.w.p.b).
package m.w.p;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

public final class b {
    private b() {
    }

    /** Runs the query on the database. */
    public static Cursor a(RoomDatabase database, m.w.j_2 query, boolean maybeCopy, CancellationSignal signal) {
        return database.query(query.sql, query.args);
    }
}
