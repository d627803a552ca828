// Stands in for the Play services task-listener wrapper interface: told once when its task is
// complete; cancel() stops a delivery that has not happened yet.
package k.f.a.b.l;

public interface TaskListener<TResult> {
    void onComplete(i<TResult> task);

    void cancel();
}
