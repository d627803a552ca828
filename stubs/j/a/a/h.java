// Stand-in for kotlinx.coroutines' LockFreeLinkedListNode (obfuscated j.a.a.h): a node of a
// circular doubly linked list. A node is removed by swapping its next link for a Removed marker
// (m_2) through the updater g; d() then unlinks removed nodes from the list.
package j.a.a;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class h {

    /** Updater of _next. */
    public static final AtomicReferenceFieldUpdater<h, Object> g =
            AtomicReferenceFieldUpdater.newUpdater(h.class, Object.class, "_next");
    /** Updater of _removedRef. */
    public static final AtomicReferenceFieldUpdater<h, Object> i_2 =
            AtomicReferenceFieldUpdater.newUpdater(h.class, Object.class, "_removedRef");
    static final AtomicReferenceFieldUpdater<h, Object> PREV =
            AtomicReferenceFieldUpdater.newUpdater(h.class, Object.class, "_prev");

    /** The next node, or a Removed marker once this node is removed. */
    public volatile Object _next = this;
    public volatile Object _prev = this;
    /** The Removed marker that points at this node, made once. */
    public volatile Object _removedRef;

    /** The raw next link. */
    public final Object f() {
        return _next;
    }

    public final boolean isRemoved() {
        return _next instanceof m_2;
    }

    /** The next node, skipping over the Removed marker of this node. */
    public final h nextNode() {
        Object next = _next;
        h node = next instanceof m_2 ? ((m_2) next).a : (h) next;
        while (node.isRemoved()) node = ((m_2) node._next).a;
        return node;
    }

    /** Adds node before this node, that is, at the end of the list this node heads. */
    public final void addLast(h node) {
        while (true) {
            h tail = d(null);
            node._prev = tail;
            node._next = this;
            if (g.compareAndSet(tail, this, node)) {
                PREV.compareAndSet(this, tail, node);
                return;
            }
        }
    }

    /**
     * correctPrev: unlinks the removed nodes in front of this node and returns the live node
     * before it.
     */
    public final h d(Object op) {
        while (true) {
            h prev = (h) _prev;
            while (prev.isRemoved()) prev = (h) prev._prev;
            Object next = prev._next;
            while (true) {
                if (next == this) {
                    PREV.set(this, prev);
                    return prev;
                }
                if (next instanceof m_2) break;
                h node = (h) next;
                if (node.isRemoved()) {
                    if (!g.compareAndSet(prev, node, ((m_2) node._next).a)) break;
                    next = prev._next;
                } else {
                    prev = node;
                    next = prev._next;
                }
            }
        }
    }
}
