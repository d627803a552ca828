// Stands in for com.google.firebase.auth.FirebaseUser: the real names over k.f.b.o.q_2.
package com.google.firebase.auth;

public abstract class FirebaseUser extends k.f.b.o.q_2 {
    public abstract String getUid();
}
