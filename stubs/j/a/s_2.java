// Stand-in for kotlinx.coroutines' CoroutineDispatcher (obfuscated j.a.s_2): a context element
// under its own key.
package j.a;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public abstract class s_2 extends AbstractCoroutineContextElement {

    public static final CoroutineContext.Key<s_2> KEY = new CoroutineContext.Key<s_2>() {
    };

    protected s_2() {
        super(KEY);
    }
}
