/*
 * Base for completion nodes attached to a job, whose dispose detaches the node from that job's
 * state. If the state is a single node, dispose swaps it for the empty state only when it is this
 * node. If the state is an incomplete state with a list, dispose marks this node removed in that
 * list. Either way, a failed compareAndSet causes a retry.
 */
package j.a

import j.a.a.LockFreeLinkedListNode
import j.a.a.Removed

public abstract class JobNode<out J : q0>(
    @JvmField
    val job: J
) : CompletionHandlerBase(), DisposableHandle, Incomplete {

    override fun dispose() {
        val job = this.job as v0
        while (true) {
            val state = job.t()
            if (state is JobNode<*>) {
                // This node is the job's whole state: replace it with the empty state
                if (state !== this || v0.g.compareAndSet(job, state, JobSupportKt.EMPTY_ACTIVE)) {
                    return
                }
                continue
            }
            if (state is Incomplete && state.b() != null) {
                // Unlink this node from the job's list
                var next: Any?
                var node: LockFreeLinkedListNode
                var removed: Removed
                do {
                    next = f()
                    if (next is Removed) {
                        return
                    }
                    // A next pointer that already holds a Removed marker, or points back at this
                    // node, makes the method return without changes.
                    if (next === this) {
                        return
                    }
                    node = next as LockFreeLinkedListNode
                    // Reuses the node's cached Removed wrapper or creates one and stores it
                    // lazily, then swaps this node's next pointer to it; a failed swap re-reads
                    // next.
                    removed = node._removedRef as Removed? ?: Removed(node).also { LockFreeLinkedListNode.i_2.lazySet(node, it) }
                } while (!LockFreeLinkedListNode.g.compareAndSet(this, next, removed))
                node.d(null)
            }
            return
        }
    }

    /**
     * A node always reports true here and offers no list of its own from b().
     */
    override fun a(): Boolean = true

    override fun b(): NodeList? = null
}
