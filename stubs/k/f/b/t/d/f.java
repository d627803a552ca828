// Stands in for FirebaseDynamicLinksImpl (obfuscated f): a_5 its API client, whose c(method, call)
// runs a call (k_2) and returns its task.
package k.f.b.t.d;

import com.google.android.gms.tasks.Task;

public class f extends k.f.b.t.a {
    public final Api a_5 = new Api();

    public static class Api {
        public Task<k.f.b.t.c> c(int method, k_2 call) {
            return call.run();
        }
    }
}
