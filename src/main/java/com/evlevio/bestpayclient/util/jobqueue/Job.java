package com.evlevio.bestpayclient.util.jobqueue;

/**
 * A unit of background work run by {@link JobManager}.
 */
public abstract class Job {
    private final Params params;

    protected Job(Params params) {
        this.params = params;
    }

    public int getPriority() {
        return params.getPriority();
    }

    /** Called once the job is queued. */
    public abstract void onAdded();

    public abstract void onRun() throws Throwable;

    /** Called when the job gives up. */
    protected abstract void onCancel();

    /** Returning true runs the job again after it threw. */
    protected abstract boolean shouldReRunOnThrowable(Throwable throwable);

    final void safeRun() {
        while (true) {
            try {
                onRun();
                return;
            } catch (Throwable t) {
                if (!shouldReRunOnThrowable(t)) {
                    onCancel();
                    return;
                }
            }
        }
    }
}
