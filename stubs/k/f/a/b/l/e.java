// Stands in for the Play services OnFailureListener (obfuscated name): d(exception).
package k.f.a.b.l;

public interface e {
    void d(Exception exception);
}
