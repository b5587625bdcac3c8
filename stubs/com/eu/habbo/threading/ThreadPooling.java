// Stand-in for the emulator's threads. Not part of the plugin.
package com.eu.habbo.threading;

import com.eu.habbo.core.Scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPooling {
    private final ScheduledExecutorService tasks = Executors.newScheduledThreadPool(2);
    private final ScheduledExecutorService schedulers = Executors.newSingleThreadScheduledExecutor();

    /**
     * Runs the task on another thread after delay milliseconds.
     */
    public void run(Runnable task, int delay) {
        (task instanceof Scheduler ? this.schedulers : this.tasks).schedule(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Drops the schedulers and waits for the other pending tasks.
     */
    public void shutDown() throws InterruptedException {
        this.schedulers.shutdownNow();
        this.tasks.shutdown();
        this.tasks.awaitTermination(1, TimeUnit.MINUTES);
    }
}
