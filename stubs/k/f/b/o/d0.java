// Stands in for Firebase Auth UserInfo (obfuscated name): j() the provider id.
package k.f.b.o;

public interface d0 {
    String j();
}
