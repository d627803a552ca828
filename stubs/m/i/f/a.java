// Stand-in for androidx.core.content.ContextCompat under its obfuscated name m.i.f.a
// (c = getColor); androidx.core.content.ContextCompat extends it.
package m.i.f;

import android.content.Context;

public class a {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    /** getColor. */
    public static int c(Context context, int id) {
        return getColor(context, id);
    }
}
