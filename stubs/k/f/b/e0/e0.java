// Stands in for StorageTask (obfuscated name): N(2, false) queues it (true once), J() runs it on
// the storage executor, t / s add success / failure listeners, told on the main looper, also when
// added after the task ended.
package k.f.b.e0;

import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public abstract class e0<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();
    private int state = 1;

    public synchronized boolean N(int newState, boolean userInitiated) {
        if (state == 1 && newState == 2) {
            state = newState;
            return true;
        }
        return false;
    }

    public void J() {
        g0.c.execute(new Runnable() {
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

    public e0<TResult> t(OnSuccessListener<? super TResult> listener) {
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }

    public e0<TResult> s(OnFailureListener listener) {
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }
}
