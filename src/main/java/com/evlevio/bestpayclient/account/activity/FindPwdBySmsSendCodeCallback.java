/*
 * Handles the send-SMS-code response. Success logs a notice and starts the countdown. An error
 * code calls onCountdownUpdate(true) and then shows the server message. A transport failure only
 * shows its message.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.TypeLocationResponse;
import com.evlevio.log.Logger;

class FindPwdBySmsSendCodeCallback extends ResultCallback<TypeLocationResponse> {
    final FindLoginPwdBySmsActivity activity;

    FindPwdBySmsSendCodeCallback(FindLoginPwdBySmsActivity host) {
        activity = host;
    }

    public void handleSendCodeResult(TypeLocationResponse response) {
        if ("000000".equals(response.getErrorCode())) {
            Logger.notice(activity.TAG, "\u4E0B\u53D1\u9A8C\u8BC1\u7801\u6210\u529F");
            activity.startCountdown();
        } else {
            // onCountdownUpdate runs only for server error codes, not in failed(). This callback
            // never touches the loading indicator.
            activity.onCountdownUpdate(true);
            activity.showNoteDialog(response.getErrorMessage(), false);
        }
    }

    public void failed(String code, String message) {
        activity.showNoteDialog(message, false);
    }

    public void success(TypeLocationResponse obj) {
        handleSendCodeResult(obj);
    }
}
