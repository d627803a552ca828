// Stand-in for kotlinx.coroutines' ThreadLocalEventLoop: a holds each thread's event loop.
package j.a;

public final class ThreadLocalEventLoop {

    public static final ThreadLocal<CoroutineDispatcher> a = new ThreadLocal<>();

    private ThreadLocalEventLoop() {
    }
}
