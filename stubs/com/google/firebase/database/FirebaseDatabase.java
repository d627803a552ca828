// Stands in for com.google.firebase.database.FirebaseDatabase: getInstance / getReference over
// k.f.b.r.j_2 (one in-memory tree per process).
package com.google.firebase.database;

public class FirebaseDatabase extends k.f.b.r.j_2 {

    public static FirebaseDatabase getInstance() {
        return (FirebaseDatabase) a();
    }

    public DatabaseReference getReference() {
        return (DatabaseReference) b();
    }
}
