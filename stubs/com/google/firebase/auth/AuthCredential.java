// Stands in for com.google.firebase.auth.AuthCredential: what proves the account
// (EmailAuthCredential: e-mail and password; GoogleAuthProvider.Credential: a Google account).
package com.google.firebase.auth;

import com.google.firebase.auth.EmailAuthCredential;

public abstract class AuthCredential {
}
