// Stands in for Firebase Auth's user-info record (obfuscated): g the uid, k_3 the e-mail, and the
// provider id.
package k.f.b.o.g0;

public class f0 implements com.google.firebase.auth.UserInfo {
    public String g;
    public String k_3;
    public final String providerId;

    public f0(String uid, String email, String providerId) {
        this.g = uid;
        this.k_3 = email;
        this.providerId = providerId;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }
}
