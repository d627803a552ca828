// Stand-in for kotlinx.coroutines' JobSupport / JobImpl (obfuscated j.a.v0): a job whose state is
// w0.g while it runs with no completion nodes, one node (o_2, in practice a JobNode), or a node list (z0); cancel (w) ends
// it and tells every node still attached.
package j.a;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.AbstractCoroutineContextElement;

public class v0 extends AbstractCoroutineContextElement implements q0 {

    public static final AtomicReferenceFieldUpdater<v0, Object> g =
            AtomicReferenceFieldUpdater.newUpdater(v0.class, Object.class, "_state");

    public volatile Object _state = w0.g;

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
    public final void invokeOnCompletion(o_2 node) {
        while (true) {
            Object state = _state;
            if (state == w0.g) {
                if (g.compareAndSet(this, state, node)) return;
            } else if (state instanceof o_2) {
                // A second node: the single node moves into a list
                z0 list = new z0();
                list.addLast((o_2) state);
                if (g.compareAndSet(this, state, list)) {
                    list.addLast(node);
                    return;
                }
            } else if (state instanceof z0) {
                ((z0) state).addLast(node);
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
            if (!(state instanceof m0)) return;
            if (g.compareAndSet(this, state, new Finished(reason))) {
                if (state instanceof o_2) {
                    ((o_2) state).invoke(reason);
                } else if (state instanceof z0) {
                    z0 list = (z0) state;
                    for (j.a.a.h node = list.nextNode(); node != list; node = node.nextNode()) {
                        ((o_2) node).invoke(reason);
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
