// Stands in for FirebaseUser (obfuscated name): R() isAnonymous. The real name
// com.google.firebase.auth.FirebaseUser extends it, and every user is a k.f.b.o.g0.j0.
package k.f.b.o;

public abstract class q_2 {
    public abstract boolean R();
}
