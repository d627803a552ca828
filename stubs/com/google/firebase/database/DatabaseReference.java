// Stands in for com.google.firebase.database.DatabaseReference; its members are in k.f.b.r.g.
// Every reference the stand-in makes is of this class, so it passes as g and as
// k.f.b.r.DatabaseReference alike.
package com.google.firebase.database;

import java.util.List;

import k.f.b.r.x.Repo;

public class DatabaseReference extends k.f.b.r.DatabaseReference {
    public DatabaseReference(Repo repo, List<String> path) {
        super(repo, path);
    }
}
