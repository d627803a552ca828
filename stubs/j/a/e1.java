// Stand-in for kotlinx.coroutines' ThreadLocalEventLoop (obfuscated j.a.e1): a holds each thread's
// event loop.
package j.a;

public final class e1 {

    public static final ThreadLocal<s_2> a = new ThreadLocal<>();

    private e1() {
    }
}
