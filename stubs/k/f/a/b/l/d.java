// Stands in for the Play services OnCompleteListener (obfuscated name): a(task).
package k.f.a.b.l;

public interface d<TResult> {
    void a(i<TResult> task);
}
