// Stands in for the Play services success-listener wrapper .
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class SuccessListenerWrapper<TResult> extends ListenerWrapper<TResult> {
    private final OnSuccessListener<? super TResult> listener;

    public SuccessListenerWrapper(Executor executor, OnSuccessListener<? super TResult> listener) {
        super(executor);
        this.listener = listener;
    }

    @Override
    protected void deliver(Task<TResult> task) {
        if (task.isSuccessful()) {
            listener.onSuccess(task.getResult());
        }
    }
}
