// Stands in for com.google.android.gms.tasks.Tasks: forResult, a completed task.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        return TaskImpl.forResult(result);
    }
}
