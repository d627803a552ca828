// Stand-in for androidx.arch.core.executor.ArchTaskExecutor: the shared background executor.
package androidx.arch.core.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ArchTaskExecutor {
    /**
     * Unbounded here; the library's disk-IO pool is fixed-size.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "arch_disk_io");
        thread.setDaemon(true);
        return thread;
    });

    private ArchTaskExecutor() {
    }

    public static Executor getIOThreadExecutor() {
        return IO;
    }
}
