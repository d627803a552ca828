// Stands in for com.google.firebase.database.Query: the real names over k.f.b.r.o_2.
package com.google.firebase.database;

import k.f.b.r.x.QuerySpec;
import k.f.b.r.x.Repo;

public class Query extends k.f.b.r.o_2 {

    public Query(Repo repo, QuerySpec spec) {
        super(repo, spec);
    }

    public Query orderByChild(String path) {
        return (Query) g(path);
    }

    public Query equalTo(String value) {
        return (Query) d(value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        c(listener);
    }
}
