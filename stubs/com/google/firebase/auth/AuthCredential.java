// Stands in for com.google.firebase.auth.AuthCredential: which provider, and what proves the
// account (e-mail and password, or a provider's id token).
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
