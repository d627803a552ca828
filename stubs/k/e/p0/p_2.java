// Stands in for Play services' merged static helpers (nested e): Preconditions checks
// (h checkArgument, k checkNotEmpty, p checkNotNull, r checkState) and K = Tasks.forResult.
package k.e.p0;

import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;
import android.text.TextUtils;

public class p_2 {
    public static class e {
        public static void h(boolean expression, Object message) {
            if (!expression) throw new IllegalArgumentException(String.valueOf(message));
        }

        public static String k(String value) {
            if (TextUtils.isEmpty(value)) throw new IllegalArgumentException("Given String is empty or null");
            return value;
        }

        public static <T> T p(T reference) {
            if (reference == null) throw new NullPointerException("null reference");
            return reference;
        }

        public static void r(boolean expression) {
            if (!expression) throw new IllegalStateException();
        }

        public static <T> Task<T> K(T result) {
            return TaskImpl.forResult(result);
        }
    }
}
