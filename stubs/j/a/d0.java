// Stand-in for kotlinx.coroutines' DisposableHandle (obfuscated j.a.d0).
package j.a;

public interface d0 {

    /** dispose */
    void h();
}
