// Stand-in for kotlinx.coroutines' JobSupport constants: g is the state of an active job without
// completion nodes (EMPTY_ACTIVE).
package j.a;

public final class JobSupportKt {

    public static final Object g = new Empty();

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
