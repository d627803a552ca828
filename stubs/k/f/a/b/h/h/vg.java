// Stands in for the Firebase Auth anonymous sign-in request (obfuscated vg).
package k.f.a.b.h.h;

public class vg extends ri {
    public vg(String tenantId) {
    }

    @Override
    Object run(vf api) {
        return signedIn(vf.createAnonymous(), true);
    }
}
