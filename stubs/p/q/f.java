// Stand-in for kotlin.text.StringsKt (indexOf) under its obfuscated name p.q.f, kept for the stored
// purchases' converter (PurchaseConverter): b = indexOf(String, start, ignoreCase), handed on to
// kotlin-stdlib.
package p.q;

import kotlin.text.StringsKt;

public final class f {

    private f() {
    }

    public static int b(CharSequence text, String other, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }
}
