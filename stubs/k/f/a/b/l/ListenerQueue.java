// Stands in for the Play services task listener queue (field b of i0): b(listener) adds one;
// flush tells every queued listener once.
package k.f.a.b.l;

import java.util.ArrayList;
import java.util.List;

public class ListenerQueue<TResult> {
    private final List<TaskListener<TResult>> pending = new ArrayList<>();

    public synchronized void b(TaskListener<TResult> listener) {
        pending.add(listener);
    }

    void flush(i<TResult> task) {
        List<TaskListener<TResult>> now;
        synchronized (this) {
            now = new ArrayList<>(pending);
            pending.clear();
        }
        for (TaskListener<TResult> l : now) {
            l.onComplete(task);
        }
    }
}
