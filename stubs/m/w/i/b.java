// Stand-in for androidx.room.RoomOpenHelper.ValidationResult (obfuscated name m.w.i.b).
package m.w.i;

public class b {
    public final boolean valid;
    public final String message;

    public b(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
    }
}
