// Stand-in for androidx.room.SQLiteCopyOpenHelper (an open helper that copies a pre-packaged
// database first). Nothing here copies databases, so none is ever built; the type is for instanceof.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class SQLiteCopyOpenHelper implements SupportSQLiteOpenHelper {
    public DatabaseConfiguration mDatabaseConfiguration;
}
