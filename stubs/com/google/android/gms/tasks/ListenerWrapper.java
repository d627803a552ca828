// Stands in for the Play services listener wrappers' common part: runs a delivery on its executor
// unless cancelled (activity-scoped listeners are cancelled when their activity stops).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class ListenerWrapper<TResult> implements TaskListener<TResult> {
    private final Executor executor;
    private volatile boolean cancelled;

    protected ListenerWrapper(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    deliver(task);
                }
            }
        });
    }

    protected abstract void deliver(Task<TResult> task);

    @Override
    public void cancel() {
        cancelled = true;
    }
}
