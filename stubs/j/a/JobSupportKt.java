// Stand-in for kotlinx.coroutines' JobSupport constants: EMPTY_ACTIVE is the state of an active job
// without completion nodes.
package j.a;

public final class JobSupportKt {

    public static final Object EMPTY_ACTIVE = new Empty();

    private JobSupportKt() {
    }

    static final class Empty implements Incomplete {
        @Override
        public boolean a() {
            return true;
        }

        @Override
        public NodeList b() {
            return null;
        }

        @Override
        public String toString() {
            return "Empty{Active}";
        }
    }
}
