// Stands in for AuthResult (obfuscated name); extends the real name, so a task of either kind
// takes listeners written for either.
package k.f.b.o;

public interface d extends com.google.firebase.auth.AuthResult {
}
