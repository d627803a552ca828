// Stand-in for kotlinx.coroutines' LockFreeLinkedListNode: a node of a circular doubly linked list.
// A node is removed by swapping its next link for a Removed marker through the updater g; d() then
// unlinks removed nodes from the list.
package j.a.a;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeLinkedListNode {

    /** Updater of _next. */
    public static final AtomicReferenceFieldUpdater<LockFreeLinkedListNode, Object> g =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "_next");
    /** Updater of _removedRef. */
    public static final AtomicReferenceFieldUpdater<LockFreeLinkedListNode, Object> i_2 =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "_removedRef");
    static final AtomicReferenceFieldUpdater<LockFreeLinkedListNode, Object> PREV =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "_prev");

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
        return _next instanceof Removed;
    }

    /** The next node, skipping over the Removed marker of this node. */
    public final LockFreeLinkedListNode nextNode() {
        Object next = _next;
        LockFreeLinkedListNode node = next instanceof Removed ? ((Removed) next).a : (LockFreeLinkedListNode) next;
        while (node.isRemoved()) node = ((Removed) node._next).a;
        return node;
    }

    /** Adds node before this node, that is, at the end of the list this node heads. */
    public final void addLast(LockFreeLinkedListNode node) {
        while (true) {
            LockFreeLinkedListNode tail = d(null);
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
    public final LockFreeLinkedListNode d(Object op) {
        while (true) {
            LockFreeLinkedListNode prev = (LockFreeLinkedListNode) _prev;
            while (prev.isRemoved()) prev = (LockFreeLinkedListNode) prev._prev;
            Object next = prev._next;
            while (true) {
                if (next == this) {
                    PREV.set(this, prev);
                    return prev;
                }
                if (next instanceof Removed) break;
                LockFreeLinkedListNode node = (LockFreeLinkedListNode) next;
                if (node.isRemoved()) {
                    if (!g.compareAndSet(prev, node, ((Removed) node._next).a)) break;
                    next = prev._next;
                } else {
                    prev = node;
                    next = prev._next;
                }
            }
        }
    }
}
