// Stands in for the Firebase Auth AuthResult implementation (obfuscated e0).
package k.f.b.o.g0;

public class e0 implements com.google.firebase.auth.AuthResult {
    private final j0 user;

    public e0(j0 user) {
        this.user = user;
    }

    @Override
    public com.google.firebase.auth.FirebaseUser getUser() {
        return user;
    }
}
