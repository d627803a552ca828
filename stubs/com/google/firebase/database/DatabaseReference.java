// Stands in for com.google.firebase.database.DatabaseReference: child, push, getKey, setValue,
// updateChildren, removeValue on the shared in-memory tree.
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.QuerySpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    public DatabaseReference(Repo repo, List<String> path) {
        super(repo, new QuerySpec(path, null, false, null));
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(repo, Repo.parsePath(path(), pathString));
    }

    public DatabaseReference push() {
        List<String> p = new ArrayList<>(path());
        p.add(repo.nextPushId());
        return new DatabaseReference(repo, p);
    }

    public String getKey() {
        return spec.key();
    }

    /**
     * Unlike the library, returns no Task.
     */
    public void setValue(Object value) {
        repo.setValue(path(), value);
    }

    public void updateChildren(Map<String, Object> update) {
        repo.updateChildren(path(), update);
    }

    public void removeValue() {
        repo.setValue(path(), null);
    }

    @Override
    public String toString() {
        // Gives a local:/ path, not the database URL that the library's toString returns.
        return "local:/" + String.join("/", path());
    }
}
