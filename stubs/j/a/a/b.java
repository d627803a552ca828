// Stand-in for kotlinx.coroutines' ArrayQueue (obfuscated j.a.a.b): a ring buffer with elements a,
// head b and tail c; its size is a power of two and the users grow it.
package j.a.a;

public class b<T> {

    public Object[] a = new Object[16];
    public int b;
    public int c;
}
