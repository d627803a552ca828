/*
 * Base for an event loop dispatcher that counts its users in one Long and keeps a ring buffer of
 * unconfined tasks. Unconfined users add 2^32 and others add 1, so the two counts share one
 * number. dispatchUnconfined appends to the buffer and processUnconfinedEvent pops and runs one
 * task. When decrementUseCount drops the count to zero on a loop that has had a non-unconfined
 * user, it shuts the loop down. Shutdown clears the thread-local loop, closes the queue, drains
 * pending events and hands delayed tasks to reschedule.
 */
package j.a

import j.a.a.ArrayQueue
import j.a.a.LockFreeTaskQueueCore
import k.f.b.r.u.h

public abstract class EventLoop : CoroutineDispatcher() {
    @JvmField
    var useCount: Long = 0L

    @JvmField
    var shared: Boolean = false

    @JvmField
    var unconfinedQueue: ArrayQueue<DispatchedTask<*>>? = null

    /**
     * Example: one unconfined and one normal user give 4294967297; removing the normal one leaves
     * 4294967296, which is above zero, so the method returns early.
     */
    public fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)

        if (useCount > 0L) {
            return
        }

        // Shutdown needs the loop to be an EventLoopImplBase; any other subclass fails this cast.
        if (shared) {
            // Last user is gone: shut the loop down
            val loop = this as EventLoopImplBase
            ThreadLocalEventLoop.ref.set(null)
            loop._isCompleted = 1

            // Close the task queue
            while (true) {
                // Each compareAndSet failure means _queue changed concurrently, so the loop
                // re-reads it. Null becomes CLOSED_EMPTY, and an existing task queue is closed. A
                // single stored Runnable is moved into a new queue of capacity 8, while
                // CLOSED_EMPTY is left as is.
                val previous = loop._queue
                if (previous == null) {
                    if (!EventLoopImplBase.queueUpdater.compareAndSet(loop, null, EventLoopKt.CLOSED_EMPTY)) {
                        continue
                    }
                } else if (previous is LockFreeTaskQueueCore<*>) {
                    previous.close()
                } else if (previous !== EventLoopKt.CLOSED_EMPTY) {
                    val replace = LockFreeTaskQueueCore<Runnable>(8, true)
                    replace.addLast(previous as Runnable)
                    if (!EventLoopImplBase.queueUpdater.compareAndSet(loop, previous, replace)) {
                        continue
                    }
                }
                break
            }

            // Run whatever is still pending
            while (loop.processNextEvent() <= 0L) {
            }

            // Hand the remaining delayed tasks over for rescheduling
            val now = System.nanoTime()
            // Takes the earliest delayed task from the heap's front under the heap's lock, one per
            // pass, and reschedules each with the same now. It returns when there is no heap and
            // stops once the heap is empty.
            while (true) {
                val heap = loop._delayed as EventLoopImplBase.DelayedTaskQueue? ?: return
                val first = synchronized(heap) {
                    if (heap._size > 0) heap.removeAtImpl(0) else null
                }
                val delayed = first as EventLoopImplBase.DelayedTask? ?: break
                loop.reschedule(now, delayed)
            }
        }
    }

    public fun dispatchUnconfined(task: DispatchedTask<*>) {
        var queue = unconfinedQueue
        if (queue == null) {
            queue = ArrayQueue()
            unconfinedQueue = queue
        }
        // Append to the ring buffer
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // Masking with size - 1 wraps the index only when the size is a power of two: with size
        // 16, tail 15 becomes 0.
        queue.tail = (elements.size - 1) and (tail + 1)
        val head = queue.head
        // Tail meeting head after the advance means every slot is filled. After growth, head is 0
        // and tail is the old size: a full 16-slot buffer becomes 32 slots with tail 16.
        if (queue.tail == head) {
            // Buffer is full: double it and move the elements to the front
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            h.m(elements, grown, 0, head, 0, 10)
            val current = queue.elements
            val currentHead = queue.head
            h.m(current, grown, current.size - currentHead, 0, currentHead, 4)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }

    /**
     * Returns false when no buffer exists or it is empty. The slot is cleared before the head
     * advances, and the task runs on the calling thread.
     */
    public fun processUnconfinedEvent(): Boolean {
        val queue = unconfinedQueue ?: return false
        val head = queue.head
        var task: DispatchedTask<*>? = null
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            task = element as DispatchedTask<*>
        }
        if (task != null) {
            task.run()
            return true
        }
        return false
    }

    public fun delta(unconfined: Boolean): Long {
        // 4294967296 is 2^32, so unconfined users are counted above the low 32 bits.
        return if (unconfined) 4294967296L else 1L
    }

    public fun incrementUseCount(unconfined: Boolean) {
        useCount = delta(unconfined) + useCount

        if (!unconfined) {
            // Only a non-unconfined user marks the loop shared, which is what lets
            // decrementUseCount shut it down.
            shared = true
        }
    }

    public fun isUnconfinedLoopActive(): Boolean {
        // True once at least one unconfined user is counted; normal users alone stay below 2^32.
        return useCount >= delta(true)
    }

}
