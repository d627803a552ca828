// Stands in for the Play services complete-listener wrapper.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class CompleteWrapper<TResult> extends ListenerWrapper<TResult> {
    private final OnCompleteListener<? super TResult> listener;

    public CompleteWrapper(Executor executor, OnCompleteListener<? super TResult> listener) {
        super(executor);
        this.listener = listener;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void deliver(Task<TResult> task) {
        ((OnCompleteListener) listener).onComplete(task);
    }
}
