// Stands in for the Firebase Realtime Database QuerySpec: a path, and an optional orderByChild
// key with an equalTo value.
package com.google.firebase.database.core.view;

import java.util.List;
import java.util.Objects;

/**
 * A query's path plus an optional orderByChild key and equalTo value, compared on all four fields;
 * key() is the path's last segment.
 */
public final class QuerySpec {
    public final List<String> path;
    public final String orderBy;
    public final boolean hasEqualTo;
    public final Object equalTo;

    public QuerySpec(List<String> path, String orderBy, boolean hasEqualTo, Object equalTo) {
        this.path = path;
        this.orderBy = orderBy;
        this.hasEqualTo = hasEqualTo;
        this.equalTo = equalTo;
    }

    public String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QuerySpec)) return false;
        QuerySpec q = (QuerySpec) o;
        return path.equals(q.path) && Objects.equals(orderBy, q.orderBy) && hasEqualTo == q.hasEqualTo
                && Objects.equals(equalTo, q.equalTo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, orderBy, hasEqualTo, equalTo);
    }
}
