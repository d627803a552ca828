// Stands in for the Play services complete-listener wrapper.
package k.f.a.b.l;

import java.util.concurrent.Executor;

public class CompleteWrapper<TResult> extends ListenerWrapper<TResult> {
    private final d<? super TResult> listener;

    public CompleteWrapper(Executor executor, d<? super TResult> listener) {
        super(executor);
        this.listener = listener;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void deliver(i<TResult> task) {
        ((d) listener).a(task);
    }
}
