// Stands in for the Firebase Realtime Database ChildEventRegistration: added for each child on
// registration, then added / changed / removed as writes change the query's children.
package com.google.firebase.database.core;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.core.view.QuerySpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ChildEventRegistration extends EventRegistration {

    public ChildEventRegistration(Repo repo, ChildEventListener listener, QuerySpec spec) {
        super(repo, listener, spec);
    }

    @Override
    void initial(Object view, List<Runnable> events) {
        diff(null, view, events);
    }

    /**
     * Unlike the library, this never reports onChildMoved, and previousChildName follows the map's
     * iteration order rather than the query's sort order.
     */
    @Override
    void diff(Object before, Object after, List<Runnable> events) {
        Map<String, Object> old = children(before);
        Map<String, Object> now = children(after);
        final ChildEventListener l = (ChildEventListener) listener;
        for (final Map.Entry<String, Object> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                events.add(deliver(new Runnable() {
                    @Override
                    public void run() {
                        l.onChildRemoved(DataSnapshot.of(e.getKey(), e.getValue()));
                    }
                }));
            }
        }
        String prev = null;
        // Added and changed calls interleave in key order here, while the library sends every
        // added before any changed.
        for (final Map.Entry<String, Object> e : now.entrySet()) {
            final String previous = prev;
            if (!old.containsKey(e.getKey())) {
                events.add(deliver(new Runnable() {
                    @Override
                    public void run() {
                        l.onChildAdded(DataSnapshot.of(e.getKey(), e.getValue()), previous);
                    }
                }));
            } else if (!Objects.equals(old.get(e.getKey()), e.getValue())) {
                events.add(deliver(new Runnable() {
                    @Override
                    public void run() {
                        l.onChildChanged(DataSnapshot.of(e.getKey(), e.getValue()), previous);
                    }
                }));
            }
            prev = e.getKey();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object view) {
        if (view instanceof Map) {
            return (Map<String, Object>) view;
        }
        return Collections.emptyMap();
    }
}
