/*
 * Receives the plugin's open result through OpenCallBack and only logs its result code and
 * description under the --test-- tag; the activity reference is kept but never used.
 */
package com.evlevio.bestpayclient.account.activity;

import com.renlelio.bean.CallResult;
import com.renlelio.mobileshieldinterface.plugin.OpenCallBack;
import com.evlevio.log.Logger;

/**
 * 开通结果回调
 */

class PwdSetManagerOpenCallback implements OpenCallBack {
    final AccountPwdSetManagerActivity activity;

    PwdSetManagerOpenCallback(AccountPwdSetManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenResult(CallResult result) {
        Logger.notice("--test--", "Code: " + result.getResultCode() + " desc： " +
                result.getResultDesc());
    }
}
