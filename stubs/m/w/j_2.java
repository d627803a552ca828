// Stand-in for androidx.room.RoomSQLiteQuery (obfuscated name m.w.j_2): SQL text plus its bound
// arguments; m() releases it.
package m.w;

public class j_2 {
    public final String sql;
    public Object[] args;

    private j_2(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static j_2 acquire(String sql, int argCount) {
        return new j_2(sql, argCount);
    }

    /** release */
    public void m() {
        args = new Object[args.length];
    }
}
