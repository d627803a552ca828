// Stands in for the Play services failure-listener wrapper (obfuscated name y).
package k.f.a.b.l;

import java.util.concurrent.Executor;

public class y<TResult> extends ListenerWrapper<TResult> {
    private final e listener;

    public y(Executor executor, e listener) {
        super(executor);
        this.listener = listener;
    }

    @Override
    protected void deliver(i<TResult> task) {
        if (!task.q() && task.l() != null) {
            listener.d(task.l());
        }
    }
}
