package com.evlevio.thread;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work off the main thread on one shared pool of daemon threads.
 */
public final class ThreadUtil {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "worker-" + COUNT.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private ThreadUtil() {
    }

    /** Runs the task on the pool. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /**
     * Called on the main thread, the task goes to the pool; called on any other thread, it runs
     * at once on that thread.
     */
    public static void executeIfOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EXECUTOR.execute(task);
        } else {
            task.run();
        }
    }
}
