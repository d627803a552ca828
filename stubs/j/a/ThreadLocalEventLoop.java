// Stand-in for kotlinx.coroutines' ThreadLocalEventLoop: ref holds each thread's event loop.
package j.a;

public final class ThreadLocalEventLoop {

    public static final ThreadLocal<CoroutineDispatcher> ref = new ThreadLocal<>();

    private ThreadLocalEventLoop() {
    }
}
