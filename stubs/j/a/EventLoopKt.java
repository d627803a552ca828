// Stand-in for kotlinx.coroutines' event-loop constants: b marks a task queue that is closed and
// empty (CLOSED_EMPTY).
package j.a;

public final class EventLoopKt {

    public static final Object b = new Object() {
        @Override
        public String toString() {
            return "CLOSED_EMPTY";
        }
    };

    private EventLoopKt() {
    }
}
