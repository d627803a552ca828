// Stands in for a third-party SDK's start-up call (obfuscated k.e.q_2.p(Context)): nothing to
// start here.
package k.e;

import android.content.Context;

public class q_2 {
    public static void p(Context context) {
    }
}
