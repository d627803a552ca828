// Stands in for the Play services success-listener wrapper (obfuscated name a0).
package k.f.a.b.l;

import java.util.concurrent.Executor;

public class a0<TResult> extends ListenerWrapper<TResult> {
    private final f<? super TResult> listener;

    public a0(Executor executor, f<? super TResult> listener) {
        super(executor);
        this.listener = listener;
    }

    @Override
    protected void deliver(i<TResult> task) {
        if (task.q()) {
            listener.b(task.m());
        }
    }
}
