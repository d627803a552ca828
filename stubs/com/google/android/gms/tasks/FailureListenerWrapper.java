// Stands in for the Play services failure-listener wrapper .
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class FailureListenerWrapper<TResult> extends ListenerWrapper<TResult> {
    private final OnFailureListener listener;

    public FailureListenerWrapper(Executor executor, OnFailureListener listener) {
        super(executor);
        this.listener = listener;
    }

    @Override
    protected void deliver(Task<TResult> task) {
        if (!task.isSuccessful() && task.getException() != null) {
            listener.onFailure(task.getException());
        }
    }
}
