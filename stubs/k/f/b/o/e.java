// Stands in for EmailAuthCredential (obfuscated name): e-mail and password.
package k.f.b.o;

public class e extends com.google.firebase.auth.AuthCredential {
    public final String email;
    public final String password;

    public e(String email, String password, String link, String idToken, boolean reauth) {
        this.email = email;
        this.password = password;
    }
}
