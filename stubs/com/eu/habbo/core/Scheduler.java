// Stand-in for the emulator's repeating task. Not part of the plugin.
package com.eu.habbo.core;

import com.eu.habbo.Emulator;

public class Scheduler implements Runnable {
    protected boolean disposed = true;
    protected int interval;

    /**
     * @param interval seconds between two ticks
     */
    public Scheduler(int interval) {
        this.interval = interval;
    }

    /**
     * Schedules the next tick on the emulator's threads, unless disposed.
     */
    @Override
    public void run() {
        if (!this.disposed) {
            Emulator.getThreading().run(this, this.interval * 1000);
        }
    }
}
