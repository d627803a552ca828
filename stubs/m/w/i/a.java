// Stand-in for androidx.room.RoomOpenHelper.Delegate (obfuscated name m.w.i.a): the generated part
// of a database that creates its tables (a) and checks an existing schema (b).
package m.w.i;

public abstract class a {
    public final int version;

    public a(int version) {
        this.version = version;
    }

    /** Creates every table of the schema. */
    public abstract void a(m.y.a.b db);

    /** Compares the tables found in db with the expected ones. */
    public abstract b b(m.y.a.b db);
}
