// Stands in for com.google.firebase.auth.AuthResult (real name); k.f.b.o.d extends it.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
