// Stand-in for kotlinx.coroutines' Job (obfuscated j.a.q0): the context key f_3 and cancel (w).
package j.a;

import kotlin.coroutines.CoroutineContext;

public interface q0 extends CoroutineContext.Element {

    /** The key under which a job sits in a coroutine context. */
    CoroutineContext.Key<q0> f_3 = new CoroutineContext.Key<q0>() {
    };

    /** Cancels the job; cause may be null. */
    void w(Object cause);
}
