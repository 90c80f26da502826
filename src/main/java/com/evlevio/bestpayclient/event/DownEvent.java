/*
 * Describes the state of a download with its DownloadInfo, an optional Throwable and three
 * separate flags for cancelled, succeeded and failed. It does not extend Event. The constructor
 * stores each flag as given without checking it against the others, so a reader should test each
 * flag it cares about.
 */
package com.evlevio.bestpayclient.event;

import com.evlevio.bestpayclient.dal.bean.DownloadInfo;

public class DownEvent {
    private boolean cancel;
    private DownloadInfo downloadInfo;
    private boolean faliure;
    private boolean success;
    private Throwable throwable;

    /**
     * The parameter order differs from the field order: throwable comes second and the booleans
     * follow as cancel, success, faliure. Because the three flags share one type, swapping two of
     * them at a call site still compiles.
     */
    public DownEvent(DownloadInfo downloadInfo, Throwable throwable, boolean cancel, boolean success, boolean faliure) {
        this.downloadInfo = downloadInfo;
        this.throwable = throwable;
        this.cancel = cancel;
        this.success = success;
        this.faliure = faliure;
    }

    public DownloadInfo getDownloadInfo() {
        return this.downloadInfo;
    }

    public Throwable getThrowable() {
        return this.throwable;
    }

    public boolean isCancel() {
        return this.cancel;
    }

    public boolean isFaliure() {
        return this.faliure;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void setFaliure(boolean faliure) {
        this.faliure = faliure;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
