// Stands in for FirebaseAuth's sign-in result callback (obfuscated x0): makes the signed-in user
// the auth instance's current user.
package k.f.b.o;

import com.google.firebase.auth.FirebaseAuth;

public class x0 {
    public final FirebaseAuth auth;

    public x0(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void signedIn(k.f.b.o.g0.j0 user) {
        auth.updateCurrentUser(user);
    }
}
