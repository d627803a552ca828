// Stands in for com.google.firebase.database.ValueEventListener. It extends the obfuscated
// k.f.b.r.t, so either kind can be handed to the same query; snapshots are DataSnapshots.
package com.google.firebase.database;

public interface ValueEventListener extends k.f.b.r.t {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);

    @Override
    default void b(k.f.b.r.b snapshot) {
        onDataChange((DataSnapshot) snapshot);
    }

    @Override
    default void a(k.f.b.r.c error) {
        onCancelled((DatabaseError) error);
    }
}
