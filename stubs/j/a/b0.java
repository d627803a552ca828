// Stand-in for kotlinx.coroutines' DispatchedTask (obfuscated j.a.b0): a task an event loop runs.
package j.a;

public abstract class b0<T> implements Runnable {
}
