// Stands in for com.google.android.gms.auth.api.signin.GoogleSignInAccount: no Google server signs
// an id token here, so the account's id token is its e-mail, which the Auth stand-in reads back.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getIdToken() {
        return email;
    }
}
