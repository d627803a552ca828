// Stand-in for kotlinx.coroutines' CoroutineDispatcher (obfuscated j.a.s_2): a context element that
// runs blocks of work somewhere.
package j.a;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public abstract class s_2 extends AbstractCoroutineContextElement {

    public static final CoroutineContext.Key<s_2> KEY = new CoroutineContext.Key<s_2>() {
    };

    protected s_2() {
        super(KEY);
    }

    /** Runs block on this dispatcher's thread or loop. */
    public abstract void dispatch(CoroutineContext context, Runnable block);
}
