package com.evlevio.bestpayclient.util.jobqueue;

/**
 * Settings of a job; only its priority is kept.
 */
public class Params {
    private final int priority;

    public Params(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
