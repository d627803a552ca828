// Stand-in for androidx.core.view.ViewCompat under its obfuscated name m.i.m.n_2
// (A = getTranslationX).
package m.i.m;

import android.view.View;

public class n_2 {

    public static float A(View view) {
        return view.getTranslationX();
    }
}
