// Stands in for com.google.firebase.storage.StorageTask: tryChangeState(2, false) queues it (true
// once), schedule() runs it on the storage executor, addOnSuccessListener /
// addOnFailureListener add listeners, told on the main looper, also when added after the task
// ended.
package com.google.firebase.storage;

import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public abstract class StorageTask<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();
    private int state = 1;

    public synchronized boolean tryChangeState(int newState, boolean userInitiated) {
        if (state == 1 && newState == 2) {
            state = newState;
            return true;
        }
        return false;
    }

    public void schedule() {
        StorageTaskScheduler.COMMAND_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                TResult result;
                try {
                    result = work();
                } catch (Exception e) {
                    task.setException(e);
                    return;
                }
                task.setResult(result);
            }
        });
    }

    /** The work, on the storage executor. */
    protected abstract TResult work() throws Exception;

    public StorageTask<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }

    public StorageTask<TResult> addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }
}
