// Stand-in for kotlin.coroutines.CoroutineContext.Element.DefaultImpls under its obfuscated name
// p.k.f.a.a_2 (d = plus): hands on to kotlin-stdlib's CoroutineContext.plus.
package p.k.f.a;

import kotlin.coroutines.CoroutineContext;

public final class a_2 {

    private a_2() {
    }

    public static CoroutineContext d(CoroutineContext element, CoroutineContext context) {
        return element.plus(context);
    }
}
