// Stands in for the Play services task-listener wrapper interface: told once when its task is
// complete; cancel() stops a delivery that has not happened yet.
package com.google.android.gms.tasks;

public interface TaskListener<TResult> {
    void onComplete(Task<TResult> task);

    void cancel();
}
