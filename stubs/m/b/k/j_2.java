// Stand-in for androidx.appcompat.app.AlertDialog under its obfuscated name m.b.k.j_2, with its
// Builder j_2.a; both are the real-name classes (androidx.appcompat.app.AlertDialog) they extend.
package m.b.k;

import android.content.Context;

public class j_2 extends androidx.appcompat.app.AlertDialog {

    public j_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class a extends androidx.appcompat.app.AlertDialog.Builder {

        public a(Context context) {
            super(context);
        }

        public a(Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
