// Stand-in for kotlinx.coroutines' Dispatchers (obfuscated j.a.c0): a() is the main dispatcher,
// one context element for the code to hand on (nothing here dispatches through it).
package j.a;

public final class c0 {

    private static CoroutineDispatcher main;

    private c0() {
    }

    public static synchronized CoroutineDispatcher a() {
        if (main == null) {
            main = new CoroutineDispatcher() {
            };
        }
        return main;
    }
}
