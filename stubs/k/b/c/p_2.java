// Stands in for Volley's Response (obfuscated p_2): a the ErrorListener, b the Listener.
package k.b.c;

public class p_2 {
    public interface a {
        void a(t error);
    }

    public interface b<T> {
        void a(T response);
    }
}
