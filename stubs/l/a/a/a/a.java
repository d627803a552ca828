// Stand-in for androidx.room.util.CursorUtil under its obfuscated name l.a.a.a.a:
// V = getColumnIndexOrThrow.
package l.a.a.a;

import android.database.Cursor;

public final class a {
    private a() {
    }

    public static int V(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
