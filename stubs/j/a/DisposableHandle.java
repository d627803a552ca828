// Stand-in for kotlinx.coroutines' DisposableHandle.
package j.a;

public interface DisposableHandle {

    void dispose();
}
