// Stand-in for kotlinx.coroutines' JobSupport constants (obfuscated j.a.w0): g is the state of an
// active job without completion nodes (EMPTY_ACTIVE).
package j.a;

public final class w0 {

    public static final Object g = new Empty();

    private w0() {
    }

    static final class Empty implements m0 {
        @Override
        public boolean a() {
            return true;
        }

        @Override
        public z0 b() {
            return null;
        }

        @Override
        public String toString() {
            return "Empty{Active}";
        }
    }
}
