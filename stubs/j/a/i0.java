// Stand-in for kotlinx.coroutines' event-loop constants (obfuscated j.a.i0): b marks a task queue
// that is closed and empty (CLOSED_EMPTY).
package j.a;

public final class i0 {

    public static final Object b = new Object() {
        @Override
        public String toString() {
            return "CLOSED_EMPTY";
        }
    };

    private i0() {
    }
}
