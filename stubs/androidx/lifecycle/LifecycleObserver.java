// Stand-in for androidx.lifecycle.LifecycleObserver: told of each state an owner enters.
package androidx.lifecycle;

public interface LifecycleObserver {

    void onStateChanged(LifecycleOwner source, Lifecycle.State state);
}
