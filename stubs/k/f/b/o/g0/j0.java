// Stands in for the Firebase Auth user (obfuscated j0): h the user info (uid, e-mail), i the app
// name, k_3 the provider data ("firebase" first, then each linked provider), p the new-user flag.
package k.f.b.o.g0;

import java.util.ArrayList;
import java.util.List;

public class j0 extends com.google.firebase.auth.FirebaseUser {
    public final f0 h;
    public final String i;
    public final List<com.google.firebase.auth.UserInfo> k_3 = new ArrayList<>();
    public boolean p;

    public j0(String appName, String uid, String email, List<String> providers, boolean isNew) {
        this.i = appName;
        this.h = new f0(uid, email, "firebase");
        this.p = isNew;
        k_3.add(h);
        for (String provider : providers) {
            k_3.add(new f0(uid, email, provider));
        }
    }

    /** Anonymous while no provider (password, google.com, ...) is linked. */
    @Override
    public boolean isAnonymous() {
        return k_3.size() == 1;
    }

    @Override
    public String getUid() {
        return h.g;
    }
}
