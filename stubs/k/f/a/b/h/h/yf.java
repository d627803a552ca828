// Stands in for the Firebase Auth create-user request (obfuscated yf): e-mail, password, tenant.
package k.f.a.b.h.h;

import com.google.firebase.auth.FirebaseAuthException;

public class yf extends ri {
    private final String email;
    private final String password;

    public yf(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    Object run(vf api) throws FirebaseAuthException {
        return signedIn(vf.createAccount(email, password), true);
    }
}
