// Stand-in for kotlinx.coroutines' DispatchedTask: a task an event loop runs.
package j.a;

public abstract class DispatchedTask<T> implements Runnable {
}
