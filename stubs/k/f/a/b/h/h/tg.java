// Stands in for the Firebase Auth password-reset request (obfuscated tg): recorded by vf; an
// unknown e-mail fails.
package k.f.a.b.h.h;

import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.ActionCodeSettings;

public class tg extends ri {
    private final String email;

    public tg(String email, ActionCodeSettings settings, String tenantId, String requestType) {
        this.email = email;
    }

    @Override
    Object run(vf api) throws FirebaseAuthException {
        vf.requestPasswordReset(email);
        return null;
    }
}
