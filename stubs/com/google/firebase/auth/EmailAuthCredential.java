// Stands in for com.google.firebase.auth.EmailAuthCredential: e-mail and password.
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {
    public final String email;
    public final String password;

    /**
     * Drops link, idToken and reauth, which the library keeps.
     */
    public EmailAuthCredential(String email, String password, String link, String idToken, boolean reauth) {
        this.email = email;
        this.password = password;
    }
}
