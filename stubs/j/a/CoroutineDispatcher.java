// Stand-in for kotlinx.coroutines' CoroutineDispatcher: a context element under its own key.
package j.a;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineDispatcher extends AbstractCoroutineContextElement {

    public static final CoroutineContext.Key<CoroutineDispatcher> KEY = new CoroutineContext.Key<CoroutineDispatcher>() {
    };

    protected CoroutineDispatcher() {
        super(KEY);
    }
}
