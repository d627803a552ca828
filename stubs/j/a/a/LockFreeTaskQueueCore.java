// Stand-in for kotlinx.coroutines' LockFreeTaskQueueCore: a task queue that can be closed; addLast
// answers 0 when added, 2 when closed.
package j.a.a;

import java.util.ArrayDeque;

public class LockFreeTaskQueueCore<E> {

    private final ArrayDeque<E> elements;
    private boolean closed;

    public LockFreeTaskQueueCore(int capacity, boolean singleConsumer) {
        this.elements = new ArrayDeque<>(capacity);
    }

    public synchronized int addLast(E element) {
        if (closed) return 2;
        elements.addLast(element);
        return 0;
    }

    public synchronized boolean close() {
        closed = true;
        return true;
    }

    public synchronized E removeFirstOrNull() {
        return elements.pollFirst();
    }

    public synchronized boolean isEmpty() {
        return elements.isEmpty();
    }

    public synchronized boolean isClosed() {
        return closed;
    }
}
