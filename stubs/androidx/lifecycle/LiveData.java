// Stand-in for androidx.lifecycle.LiveData: holds a value and hands each new one to observers
// whose owner is at least STARTED (on the main thread); observers go when their owner is destroyed.
// Obfuscated names: field d (the value, or j while none is set), static j (NOT_SET).
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {

    /** NOT_SET. */
    public static final Object j = new Object();

    /** The held value, or j. */
    public volatile Object d = j;

    private int version = -1;
    private final Map<m.p.p_2<? super T>, Binding> observers = new LinkedHashMap<>();

    private final class Binding implements LifecycleObserver {
        final m.p.p_2<? super T> observer;
        final LifecycleOwner owner;
        int lastVersion = -1;

        Binding(m.p.p_2<? super T> observer, LifecycleOwner owner) {
            this.observer = observer;
            this.owner = owner;
        }

        boolean active() {
            return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.State state) {
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else {
                deliver(this);
            }
        }
    }

    public LiveData() {
    }

    public void observe(LifecycleOwner owner, m.p.p_2<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // Any repeat registration is ignored here, while the library throws
        // IllegalArgumentException when the same observer arrives with a different owner.
        if (observers.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(observer, owner);
        observers.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    public void removeObserver(m.p.p_2<? super T> observer) {
        Binding binding = observers.remove(observer);
        if (binding != null && binding.owner != null) {
            binding.owner.getLifecycle().removeObserver(binding);
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = d;
        return value == j ? null : (T) value;
    }

    protected void setValue(T value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        d = value;
        version++;
        for (Binding binding : new java.util.ArrayList<>(observers.values())) {
            deliver(binding);
        }
    }

    /**
     * Each post runs setValue on its own, so every posted value is delivered, while the library
     * keeps only the latest value pending between posts.
     */
    protected void postValue(final T value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(Binding binding) {
        if (version < 0 || binding.lastVersion >= version || !binding.active()
                || observers.get(binding.observer) != binding) {
            return;
        }
        binding.lastVersion = version;
        ((m.p.p_2<Object>) binding.observer).a(d);
    }
}
