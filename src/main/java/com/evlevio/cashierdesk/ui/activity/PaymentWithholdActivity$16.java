package com.evlevio.cashierdesk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evlevio.log.Logger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The payment reply is a string split on "|": the first field is the return code and the second is
 * the message.
 */
class PaymentWithholdActivity$16 implements
        Callback<String> {
    final PaymentWithholdActivity activity;

    PaymentWithholdActivity$16(PaymentWithholdActivity parent) {
        this.activity = parent;
    }

    @Override
    public void failure(RetrofitError error) {
        activity.dismissLoadingDialog();
        Logger.logInfo(activity.TAG, "支付异常信息：" + error.getMessage());
        Toast.makeText(activity.getApplicationContext(), "网络异常",
                Toast.LENGTH_SHORT).show();
        // 处理联我方失败
        activity.dealWithError(error);
    }

    @Override
    public void success(String result,
                        Response response) {
        activity.dismissLoadingDialog();
        // For example, "000000|支付成功" gives the code "000000" and the toast "支付成功".
        String returncode = result.split("\\|")[0];
        Logger.notice("sucess ", result + " return code is :" + returncode);

        Bundle bundle = new Bundle();

        if (returncode.equalsIgnoreCase("000000")) {
            // Confirm is disabled before finishing so the payment cannot be submitted again.
            activity.mConfirm.setEnabled(false);

            // The result broadcast is limited to this app's package. resultCode 1000 means
            // success.
            Intent intent = new Intent(
                    "action_licai_result");
            intent.putExtra("resultCode", 1000);
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);

            Toast.makeText(activity.getApplicationContext(),
                    result.split("\\|")[1], Toast.LENGTH_SHORT).show();

            activity.finish();
        } else {
            Logger.trace(activity.TAG, "快捷支付错误返回信息："
                    + result.split("\\|")[1]);

            Toast.makeText(activity.getApplicationContext(),
                    result.split("\\|")[1], Toast.LENGTH_SHORT).show();
            // On failure the activity stays open, and the broadcast carries resultCode 9999.
            Intent intent = new Intent(
                    "action_licai_result");
            intent.putExtra("resultCode", 9999);
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
        }
    }

}
