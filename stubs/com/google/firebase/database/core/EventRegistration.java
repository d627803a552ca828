// Stands in for the Firebase Realtime Database EventRegistration: one listener on one query, which
// turns the query's view before and after a write into the events to deliver.
package com.google.firebase.database.core;

import com.google.firebase.database.core.view.QuerySpec;

import java.util.List;

public abstract class EventRegistration {
    public final Repo repo;
    public final Object listener;
    public final QuerySpec spec;
    volatile boolean active;

    protected EventRegistration(Repo repo, Object listener, QuerySpec spec) {
        this.repo = repo;
        this.listener = listener;
        this.spec = spec;
    }

    /** Events for a new registration, given the current view. */
    abstract void initial(Object view, List<Runnable> events);

    /** Events for a write that changed the view from before to after. */
    abstract void diff(Object before, Object after, List<Runnable> events);

    /** Wraps a delivery so that nothing arrives after the listener was removed. */
    Runnable deliver(final Runnable r) {
        return new Runnable() {
            @Override
            public void run() {
                if (active) {
                    r.run();
                }
            }
        };
    }
}
