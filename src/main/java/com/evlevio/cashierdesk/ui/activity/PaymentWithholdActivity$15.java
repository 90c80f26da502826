package com.evlevio.cashierdesk.ui.activity;

import android.widget.Toast;

import com.evlevio.cashierdesk.financecashierdesk.tools.DialogCall;
import com.evlevio.log.Logger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The password-check reply is a plain string whose fields are separated by "&".
 */
class PaymentWithholdActivity$15 implements
        Callback<String> {
    final PaymentWithholdActivity activity;

    PaymentWithholdActivity$15(PaymentWithholdActivity parent) {
        this.activity = parent;
    }

    @Override
    public void failure(RetrofitError error) {
        activity.dismissLoadingDialog();
        Toast.makeText(activity.getApplicationContext(), "网络错误",
                Toast.LENGTH_SHORT).show();
        // 处理联我方失败
        activity.dealWithError(error);
    }

    @Override
    public void success(String result,
                        Response response) {
        activity.dismissLoadingDialog();
        Logger.logInfo(activity.TAG, "密码返回" + result.toString());
        // "00" in the first field means the check passed. Otherwise the second field is the prompt
        // text. For example, "01&密码错误" prompts "密码错误".
        String pwdCode[] = result.split("\\&");
        if (pwdCode[0].equals("00")) {
            Logger.logInfo(activity.TAG, "密码检验成功：" + result.toString());
            activity.showLoadingDialog();

        } else {
            DialogCall.prompt(activity, pwdCode[1]);
        }
    }
}
