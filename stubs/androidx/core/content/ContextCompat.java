// Stand-in for androidx.core.content.ContextCompat under its real name: the framework Context
// calls; m.i.f.a (its obfuscated name) is its superclass.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat extends m.i.f.a {

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int getColor(Context context, int id) {
        return m.i.f.a.getColor(context, id);
    }
}
