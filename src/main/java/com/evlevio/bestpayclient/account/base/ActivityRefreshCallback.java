/*
 * Screen hook run when the OK button of showAlertDialog's dialog is pressed.
 */
package com.evlevio.bestpayclient.account.base;

public interface ActivityRefreshCallback {
    void onRefresh();
}
