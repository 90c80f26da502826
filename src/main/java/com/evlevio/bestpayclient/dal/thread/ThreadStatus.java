package com.evlevio.bestpayclient.dal.thread;

/**
 * Outcomes a background request reports to its handler as Message.what (or as an error id).
 */
public final class ThreadStatus {
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    public static final int TIMEOUT = 2;
    public static final int TOKEN_INVALID = 3;
    /** The payment password step is not needed: the choice of payment way stays hidden. */
    public static final int PASSWORD_SHOW_HIDDEN = 4;

    private ThreadStatus() {
    }
}
