package com.evlevio.cashierdesk.ui.activity;

import android.text.TextUtils;

import com.evlevio.cashierdesk.financecashierdesk.model.MerchantResponse;
import com.evlevio.cashierdesk.financecashierdesk.tools.DialogCall;
import com.evlevio.log.Logger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PaymentWithholdActivity$12 implements Callback<MerchantResponse>
{
    final PaymentWithholdActivity this$0;

    PaymentWithholdActivity$12(final PaymentWithholdActivity this$0) {
        this.this$0 = this$0;
    }

    public void failure(final RetrofitError retrofitError) {
        this.this$0.dismissLoadingDialog();
        Logger.logInfo(PaymentWithholdActivity.TAG, "错误信息：" + retrofitError.getMessage());
        this.this$0.dealWithError(retrofitError);
    }

    public void success(final MerchantResponse merchantResponse, final Response response) {
        this.this$0.dismissLoadingDialog();
        if (merchantResponse == null || !merchantResponse.isSuccess()) {
            Logger.trace(PaymentWithholdActivity.TAG, "无法获取商户信息");
            DialogCall.prompt(this.this$0, "商户信息获取失败");
        }
        else if (merchantResponse != null && merchantResponse.isSuccess()) {
            final String mchntName = merchantResponse.getResult().mchntName;
            if (mchntName != null && !TextUtils.isEmpty(mchntName)) {
                this.this$0.merchantInfo.setMerchantName(merchantResponse.getResult().mchntName);
            }
            this.this$0.mMerchantName.setText(this.this$0.merchantInfo.getMerchantName());
            this.this$0.getRandomNumForQueryOrderInfo();
            this.this$0.getRandomNumForCheckBankCardList();
        }
    }
}
