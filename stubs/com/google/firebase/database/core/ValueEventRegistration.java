// Stands in for the Firebase Realtime Database ValueEventRegistration: the whole view on
// registration and after every write that changes it.
package com.google.firebase.database.core;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.view.QuerySpec;

import java.util.List;
import java.util.Objects;

/**
 * Sends the whole view on registration, then again after each write that leaves a view unequal to
 * the one before.
 */
public class ValueEventRegistration extends EventRegistration {

    public ValueEventRegistration(Repo repo, ValueEventListener listener, QuerySpec spec) {
        super(repo, listener, spec);
    }

    @Override
    void initial(Object view, List<Runnable> events) {
        events.add(deliver(send(view)));
    }

    @Override
    void diff(Object before, Object after, List<Runnable> events) {
        if (!Objects.equals(before, after)) {
            events.add(deliver(send(after)));
        }
    }

    private Runnable send(final Object view) {
        final String key = spec.key();
        return new Runnable() {
            @Override
            public void run() {
                ((ValueEventListener) listener).onDataChange(DataSnapshot.of(key, view));
            }
        };
    }
}
