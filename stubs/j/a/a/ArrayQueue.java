// Stand-in for kotlinx.coroutines' ArrayQueue: a ring buffer with elements, head and tail; its size
// is a power of two and the users grow it.
package j.a.a;

public class ArrayQueue<T> {

    public Object[] elements = new Object[16];
    public int head;
    public int tail;
}
