// Stands in for the Storage task scheduler (StorageTaskScheduler): sInstance the instance,
// COMMAND_POOL_EXECUTOR the background executor that storage work runs on.
package com.google.firebase.storage;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StorageTaskScheduler {
    public static final StorageTaskScheduler sInstance = new StorageTaskScheduler();
    public static final ExecutorService COMMAND_POOL_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "storage-stand-in");
            t.setDaemon(true);
            return t;
        }
    });
}
