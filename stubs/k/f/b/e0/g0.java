// Stands in for the Storage task scheduler (obfuscated g0): a_5 the instance, c the background
// executor that storage work runs on.
package k.f.b.e0;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class g0 {
    public static final g0 a_5 = new g0();
    public static final ExecutorService c = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "storage-stand-in");
            t.setDaemon(true);
            return t;
        }
    });
}
