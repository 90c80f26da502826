package com.evlevio.cashierdesk.ui.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

/**
 * Reply to the user-info query made when the bank list returns "010040".
 */
class PaymentWithholdActivity$14$1 extends ResultCallback<UserInfoResponse> {
    final PaymentWithholdActivity$14 this$1;

    PaymentWithholdActivity$14$1(PaymentWithholdActivity$14 outer) {
        this.this$1 = outer;
    }

    @Override
    public void failed(String errorCode, String errorInfo) {
        // Only "100003" and "100006" send the user to login. Every other failure is ignored.
        if ("100003".equals(errorCode) || "100006".equals(errorCode)) {
            this$1.activity.startLoginActivity();
        }
    }

    @Override
    public void success(UserInfoResponse resp) {
    }
}
