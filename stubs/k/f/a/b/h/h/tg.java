// Stands in for the Firebase Auth password-reset request (obfuscated tg): recorded by vf; an
// unknown e-mail fails.
package k.f.a.b.h.h;

import com.google.firebase.auth.FirebaseAuthException;

public class tg extends ri {
    private final String email;

    public tg(String email, k.f.b.o.a settings, String tenantId, String requestType) {
        this.email = email;
    }

    @Override
    Object run(vf api) throws FirebaseAuthException {
        vf.requestPasswordReset(email);
        return null;
    }
}
