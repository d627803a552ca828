// Stands in for com.google.firebase.auth.FirebaseUser: getUid, isAnonymous. Every user is a
// k.f.b.o.g0.j0.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract boolean isAnonymous();
}
