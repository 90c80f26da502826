package com.evlevio.bestpayclient.util.jobqueue;

import android.content.Context;

import com.evlevio.bestpayclient.util.jobqueue.config.Configuration;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs jobs on a pool of at most maxConsumerCount threads; idle threads end after consumerKeepAlive seconds.
 */
public class JobManager {
    private final ThreadPoolExecutor executor;

    public JobManager(Context context, Configuration config) {
        executor = new ThreadPoolExecutor(config.getMaxConsumerCount(), config.getMaxConsumerCount(),
                config.getConsumerKeepAlive(), TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    public void start() {
    }

    public void stop() {
        executor.shutdownNow();
    }

    public void addJob(final Job job) {
        job.onAdded();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                job.safeRun();
            }
        });
    }

    public void addJobInBackground(Job job) {
        addJob(job);
    }
}
