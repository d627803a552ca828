// Stands in for com.google.firebase.auth.GoogleAuthProvider: getCredential wraps the Google
// account's id token (its e-mail here, see GoogleSignInAccount) for FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static class Credential extends AuthCredential {
        public final String idToken;

        Credential(String idToken) {
            this.idToken = idToken;
        }
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new Credential(idToken);
    }
}
