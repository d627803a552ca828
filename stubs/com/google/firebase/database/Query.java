// Stands in for com.google.firebase.database.Query: orderByChild, equalTo, single-value read,
// child and value listeners added and removed, keepSynced; repo the shared Repo, getSpec() the
// query spec, addEventRegistration(registration) adds any registration.
package com.google.firebase.database;

import com.google.firebase.database.core.ChildEventRegistration;
import com.google.firebase.database.core.EventRegistration;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.QuerySpec;

import java.util.List;

public class Query {
    public final Repo repo;
    protected final QuerySpec spec;

    protected Query(Repo repo, QuerySpec spec) {
        this.repo = repo;
        this.spec = spec;
    }

    protected List<String> path() {
        return spec.path;
    }

    /**
     * The path is not checked here; the library rejects null and reserved names such as $key.
     */
    public Query orderByChild(String path) {
        if (spec.orderBy != null) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        return new Query(repo, new QuerySpec(spec.path, path, false, null));
    }

    /**
     * The library's equalTo also accepts numbers, booleans and null; only String is declared here.
     */
    public Query equalTo(String value) {
        if (spec.hasEqualTo) {
            throw new IllegalArgumentException("Query: equalTo was already set");
        }
        return new Query(repo, new QuerySpec(spec.path, spec.orderBy, true, value));
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.readOnce(spec, listener);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        addEventRegistration(new ChildEventRegistration(repo, listener, spec));
        return listener;
    }

    public void addEventRegistration(EventRegistration registration) {
        repo.addRegistration(registration);
    }

    public QuerySpec getSpec() {
        return spec;
    }

    /** keepSynced: everything is local here, so there is nothing to keep. */
    public void keepSynced(boolean keepSynced) {
    }

    public void removeEventListener(ChildEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        repo.removeRegistration(spec, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        repo.removeRegistration(spec, listener);
    }
}
