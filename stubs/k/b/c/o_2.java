// Stands in for Volley's RequestQueue (obfuscated o_2): a(request) runs it on a network thread
// and posts its result or error to the main looper.
package k.b.c;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class o_2 {
    private final ExecutorService network = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "volley-stand-in");
            t.setDaemon(true);
            return t;
        }
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Each request goes straight to the thread pool with no cache lookup or priority order, unlike
     * Volley's RequestQueue.add, which serves cacheable requests from its cache first.
     */
    public <T> n<T> a(final n<T> request) {
        network.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) return;
                try {
                    final T result = request.perform();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!request.isCanceled()) request.deliverResponse(result);
                        }
                    });
                } catch (final t error) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!request.isCanceled()) request.deliverError(error);
                        }
                    });
                }
            }
        });
        return request;
    }
}
