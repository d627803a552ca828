// Stands in for the Play services task listener queue (TaskImpl.listenerQueue): add(listener) adds one;
// flush tells every queued listener once.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class ListenerQueue<TResult> {
    private final List<TaskListener<TResult>> pending = new ArrayList<>();

    public synchronized void add(TaskListener<TResult> listener) {
        pending.add(listener);
    }

    void flush(Task<TResult> task) {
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
