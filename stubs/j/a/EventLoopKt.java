// Stand-in for kotlinx.coroutines' event-loop constants: CLOSED_EMPTY marks a task queue that is
// closed and empty.
package j.a;

public final class EventLoopKt {

    public static final Object CLOSED_EMPTY = new Object() {
        @Override
        public String toString() {
            return "CLOSED_EMPTY";
        }
    };

    private EventLoopKt() {
    }
}
