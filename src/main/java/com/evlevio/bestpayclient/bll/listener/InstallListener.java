/*
 * Callbacks signalling that an install is under way and that it ended, with its outcome.
 */
package com.evlevio.bestpayclient.bll.listener;

public interface InstallListener {
    void installing();
    void installFinish(boolean success);
}
