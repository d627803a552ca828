// Stands in for Volley's Volley.newRequestQueue (obfuscated m.a(Context)).
package k.b.c.v;

import android.content.Context;

public class m {
    public static k.b.c.o_2 a(Context context) {
        return new k.b.c.o_2();
    }
}
