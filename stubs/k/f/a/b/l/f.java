// Stands in for the Play services OnSuccessListener (obfuscated name): b(result).
package k.f.a.b.l;

public interface f<TResult> {
    void b(TResult result);
}
