// Stands in for com.google.firebase.database.FirebaseDatabase: getInstance, getReference (the
// root), setPersistenceEnabled (accepted; the tree is in memory, one per process).
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;

import java.util.ArrayList;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    protected FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Repo.get(), new ArrayList<String>());
    }

    public void setPersistenceEnabled(boolean enabled) {
    }
}
