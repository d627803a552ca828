// Stands in for com.google.firebase.auth.AuthCredential: what proves the account
// (k.f.b.o.e: e-mail and password; GoogleAuthProvider.Credential: a Google account).
package com.google.firebase.auth;

public abstract class AuthCredential {
}
