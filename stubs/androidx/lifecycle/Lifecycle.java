// Stand-in for androidx.lifecycle.Lifecycle (with the LifecycleRegistry part): the current state
// of an owner, and the observers told of each change.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class Lifecycle {

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    private final LifecycleOwner owner;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public Lifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    public State getCurrentState() {
        return state;
    }

    /**
     * Observers get only the new state here, while the library's LifecycleRegistry steps them
     * through each state in between.
     */
    public void setCurrentState(State newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(owner, newState);
        }
    }

    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
        observer.onStateChanged(owner, state);
    }

    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }
}
