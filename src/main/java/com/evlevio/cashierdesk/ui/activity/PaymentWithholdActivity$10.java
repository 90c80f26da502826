package com.evlevio.cashierdesk.ui.activity;

import com.evlevio.cashierdesk.financecashierdesk.model.DecodeInfo;
import com.evlevio.log.Logger;

import android.widget.Toast;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PaymentWithholdActivity$10 implements Callback<DecodeInfo>
{
    final PaymentWithholdActivity this$0;

    PaymentWithholdActivity$10(final PaymentWithholdActivity this$0) {
        this.this$0 = this$0;
    }

    public void failure(final RetrofitError retrofitError) {
        this.this$0.dismissLoadingDialog();
        Logger.trace(PaymentWithholdActivity.TAG, "when the error return information" + retrofitError.getMessage());
        Toast.makeText(this.this$0, "获取解密信息失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    public void success(final DecodeInfo decodeInfo, final Response response) {
        this.this$0.dismissLoadingDialog();
        if (decodeInfo == null) {
            Logger.logInfo(PaymentWithholdActivity.TAG, "获取解密信息为空");
        }
        else if (decodeInfo != null && "0000".equals(decodeInfo.getReturnCode())) {
            final Map<String, String> decodeSign = this.this$0.decodeSign(decodeInfo.getComminfosign());
            this.this$0.decodeKey = decodeSign.get("KEY");
            // only field names and a mask are logged, never the decrypted key or password
            Logger.logInfo(PaymentWithholdActivity.TAG, "获取商户信息成功解密之后的信息：" + decodeSign.keySet().toString());
            Logger.logInfo(PaymentWithholdActivity.TAG, "获取商户信息成功解密之后的信息：" + (this.this$0.decodeKey != null ? "******" : "null"));
        }
        else {
            Logger.logInfo(PaymentWithholdActivity.TAG, "获取解密key返回信息：" + response.getReason());
            Logger.logInfo(PaymentWithholdActivity.TAG, "获取解密key返回信息：" + response.getHeaders().toString());
        }
    }
}
