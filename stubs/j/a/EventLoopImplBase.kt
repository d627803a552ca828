// Stand-in for kotlinx.coroutines' EventLoopImplBase: an event loop on the thread that runs it,
// with a task queue (_queue: empty, one task, a LockFreeTaskQueueCore queue, or
// EventLoopKt.CLOSED_EMPTY once closed empty), a heap of delayed tasks (_delayed), processNextEvent
// and reschedule.
package j.a

import j.a.a.LockFreeTaskQueueCore
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

open class EventLoopImplBase : EventLoop() {
    @Volatile
    @JvmField
    var _queue: Any? = null

    @Volatile
    @JvmField
    var _delayed: Any? = null

    @Volatile
    @JvmField
    var _isCompleted: Int = 0

    /** Queues block; a loop that is shut hands it to the shared executor. */
    fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!enqueueImpl(block)) executor.execute(block)
    }

    private fun enqueueImpl(task: Runnable): Boolean {
        while (true) {
            if (_isCompleted != 0) return false
            val queue = _queue
            when {
                queue == null -> if (queueUpdater.compareAndSet(this, null, task)) return true
                queue is LockFreeTaskQueueCore<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    return (queue as LockFreeTaskQueueCore<Runnable>).addLast(task) == 0
                }
                queue === EventLoopKt.CLOSED_EMPTY -> return false
                else -> {
                    val newQueue = LockFreeTaskQueueCore<Runnable>(8, true)
                    newQueue.addLast(queue as Runnable)
                    newQueue.addLast(task)
                    if (queueUpdater.compareAndSet(this, queue, newQueue)) return true
                }
            }
        }
    }

    private fun dequeue(): Runnable? {
        while (true) {
            val queue = _queue ?: return null
            if (queue is LockFreeTaskQueueCore<*>) return queue.removeFirstOrNull() as Runnable?
            if (queue === EventLoopKt.CLOSED_EMPTY) return null
            if (queueUpdater.compareAndSet(this, queue, null)) return queue as Runnable
        }
    }

    /** processNextEvent: runs one task; 0 when one ran, else the nanoseconds until the next. */
    fun processNextEvent(): Long {
        if (processUnconfinedEvent()) return 0L
        val heap = _delayed as DelayedTaskQueue?
        if (heap != null) {
            val now = System.nanoTime()
            while (true) {
                synchronized(heap) {
                    val first = heap.peek()
                    if (first != null && first.nanoTime <= now && enqueueImpl(first)) heap.removeAtImpl(0) else null
                } ?: break
            }
        }
        val task = dequeue()
        if (task != null) {
            task.run()
            return 0L
        }
        return nextTime()
    }

    private fun nextTime(): Long {
        val unconfined = unconfinedQueue
        if (unconfined != null && unconfined.head != unconfined.tail) return 0L
        val queue = _queue
        when {
            queue == null -> {}
            queue is LockFreeTaskQueueCore<*> -> if (!queue.isEmpty()) return 0L else if (queue.isClosed()) return Long.MAX_VALUE
            queue === EventLoopKt.CLOSED_EMPTY -> return Long.MAX_VALUE
            else -> return 0L
        }
        val heap = _delayed as DelayedTaskQueue? ?: return Long.MAX_VALUE
        val first = synchronized(heap) { heap.peek() } ?: return Long.MAX_VALUE
        return (first.nanoTime - System.nanoTime()).coerceAtLeast(0L)
    }

    /** reschedule: a delayed task this loop will not run goes to the shared executor. */
    fun reschedule(now: Long, delayedTask: DelayedTask) {
        executor.schedule(delayedTask, (delayedTask.nanoTime - now).coerceAtLeast(0L), TimeUnit.NANOSECONDS)
    }

    /** A task due at nanoTime (DelayedTask). */
    open class DelayedTask(@JvmField var nanoTime: Long, private val block: Runnable) : Runnable {
        override fun run() = block.run()
    }

    /** The delayed tasks, earliest first (DelayedTaskQueue); callers lock it. */
    class DelayedTaskQueue {
        @JvmField
        var _size: Int = 0
        private val tasks = ArrayList<DelayedTask>()

        fun peek(): DelayedTask? = tasks.firstOrNull()

        /** Removes and returns the task at index. */
        fun removeAtImpl(index: Int): DelayedTask? {
            val task = tasks.removeAt(index)
            _size = tasks.size
            return task
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val queueUpdater: AtomicReferenceFieldUpdater<EventLoopImplBase, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(EventLoopImplBase::class.java, Any::class.java, "_queue")
                as AtomicReferenceFieldUpdater<EventLoopImplBase, Any?>

        /** Runs what shut loops hand over (DefaultExecutor). */
        @JvmField
        val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, "event-loop-default").apply { isDaemon = true }
        }
    }
}
