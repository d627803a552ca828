// Stand-in for kotlin.text.StringsKt (indexOf) under its obfuscated name p.q.f: each member hands
// on to kotlin-stdlib (b = indexOf(String, start, ignoreCase), d / e = the $default forms with a
// mask of the arguments left out: 2 start, 4 ignoreCase).
package p.q;

import kotlin.text.StringsKt;

public final class f {

    private f() {
    }

    public static int b(CharSequence text, String other, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static int d(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, c, startIndex, ignoreCase);
    }

    public static int e(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }
}
