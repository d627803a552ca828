// Stand-in for kotlinx.coroutines' JobSupport / JobImpl (obfuscated j.a.v0): a job whose state is
// JobSupportKt.EMPTY_ACTIVE while it runs with no completion nodes, one node
// (CompletionHandlerBase, in practice a JobNode), or a node list (NodeList); cancel (w) ends it and
// tells every node still attached.
package j.a;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.AbstractCoroutineContextElement;

public class v0 extends AbstractCoroutineContextElement implements q0 {

    public static final AtomicReferenceFieldUpdater<v0, Object> g =
            AtomicReferenceFieldUpdater.newUpdater(v0.class, Object.class, "_state");

    public volatile Object _state = JobSupportKt.EMPTY_ACTIVE;

    public v0() {
        super(q0.f_3);
    }

    /** The current state. */
    public final Object t() {
        return _state;
    }

    /**
     * Attaches node (a JobNode, which is also the handle that detaches it) so that it is told when
     * this job ends. A job that has already ended tells it at once.
     */
    public final void invokeOnCompletion(CompletionHandlerBase node) {
        while (true) {
            Object state = _state;
            if (state == JobSupportKt.EMPTY_ACTIVE) {
                if (g.compareAndSet(this, state, node)) return;
            } else if (state instanceof CompletionHandlerBase) {
                // A second node: the single node moves into a list
                NodeList list = new NodeList();
                list.addLast((CompletionHandlerBase) state);
                if (g.compareAndSet(this, state, list)) {
                    list.addLast(node);
                    return;
                }
            } else if (state instanceof NodeList) {
                ((NodeList) state).addLast(node);
                return;
            } else {
                node.invoke(((Finished) state).cause);
                return;
            }
        }
    }

    @Override
    public void w(Object cause) {
        Throwable reason = cause instanceof Throwable
                ? (Throwable) cause : new CancellationException("Job was cancelled");
        while (true) {
            Object state = _state;
            if (!(state instanceof Incomplete)) return;
            if (g.compareAndSet(this, state, new Finished(reason))) {
                if (state instanceof CompletionHandlerBase) {
                    ((CompletionHandlerBase) state).invoke(reason);
                } else if (state instanceof NodeList) {
                    NodeList list = (NodeList) state;
                    for (j.a.a.LockFreeLinkedListNode node = list.nextNode(); node != list; node = node.nextNode()) {
                        ((CompletionHandlerBase) node).invoke(reason);
                    }
                }
                return;
            }
        }
    }

    /** The state of a job that has ended. */
    static final class Finished {
        final Throwable cause;

        Finished(Throwable cause) {
            this.cause = cause;
        }
    }
}
