package j.a

import j.a.a.h
import j.a.a.m_2

public abstract class JobNode<out J : q0>(
    @JvmField
    val job: J
) : o_2(), DisposableHandle, m0 {

    override fun dispose() {
        val job = this.job as v0
        while (true) {
            val state = job.t()
            if (state is JobNode<*>) {
                // This node is the job's whole state: replace it with the empty state
                if (state !== this || v0.g.compareAndSet(job, state, w0.g)) {
                    return
                }
                continue
            }
            if (state is m0 && state.b() != null) {
                // Unlink this node from the job's list
                var next: Any?
                var node: h
                var removed: m_2
                do {
                    next = f()
                    // A removed marker or a self-link means the node is already unlinked, so there
                    // is nothing to do.
                    if (next is m_2) {
                        return
                    }
                    if (next === this) {
                        return
                    }
                    node = next as h
                    removed = node._removedRef as m_2? ?: m_2(node).also { h.i_2.lazySet(node, it) }
                } while (!h.g.compareAndSet(this, next, removed))
                node.d(null)
            }
            return
        }
    }

    override fun a(): Boolean = true

    override fun b(): z0? = null
}
