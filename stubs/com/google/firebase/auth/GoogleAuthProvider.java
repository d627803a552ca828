// Stands in for com.google.firebase.auth.GoogleAuthProvider: a provider credential for an id
// token; the stand-in keeps one account per token.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(final String idToken, String accessToken) {
        return new ProviderCredential("google.com", idToken);
    }

    public static class ProviderCredential extends AuthCredential {
        public final String provider;
        public final String idToken;

        public ProviderCredential(String provider, String idToken) {
            this.provider = provider;
            this.idToken = idToken;
        }

        @Override
        public String getProvider() {
            return provider;
        }
    }
}
