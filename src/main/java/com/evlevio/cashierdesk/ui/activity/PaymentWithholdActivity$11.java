package com.evlevio.cashierdesk.ui.activity;

import com.evlevio.cashierdesk.financecashierdesk.model.OrderInfo;
import com.evlevio.cashierdesk.financecashierdesk.model.OrderInfoResponse;
import com.evlevio.cashierdesk.financecashierdesk.tools.AmountUtils;
import com.evlevio.cashierdesk.financecashierdesk.tools.DialogCall;
import com.evlevio.log.Logger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PaymentWithholdActivity$11 implements Callback<OrderInfoResponse<OrderInfo>>
{
    final PaymentWithholdActivity this$0;

    PaymentWithholdActivity$11(final PaymentWithholdActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void failure(final RetrofitError retrofitError) {
        this.this$0.dismissLoadingDialog();
        Logger.logInfo(PaymentWithholdActivity.TAG, "订单error：" + retrofitError.getMessage() + retrofitError.getBody());
        DialogCall.prompt(this.this$0, retrofitError.getMessage());
        this.this$0.dealWithError(retrofitError);
    }
    
    @Override
    public void success(final OrderInfoResponse<OrderInfo> orderInfoResponse, final Response response) {
        this.this$0.dismissLoadingDialog();
        if (orderInfoResponse != null && orderInfoResponse.isSuccess()) {
            Logger.logInfo(PaymentWithholdActivity.TAG, "查询订单业务返回信息：" + orderInfoResponse.getResult().toString());
            this.this$0.orderInfo = orderInfoResponse.getResult();
            this.this$0.mGoodsName.setText(this.this$0.orderInfo.getReserveText2());
            this.this$0.mGoodsOrder.setText(this.this$0.orderInfo.getOrderSeq());
            try {
                final String changeF2Y = AmountUtils.changeF2Y(this.this$0.orderInfo.getTransAmt());
                this.this$0.mGoodsAmount.setText(changeF2Y);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if (orderInfoResponse != null) {
            Logger.logInfo(PaymentWithholdActivity.TAG, "查询订单返回的错误信息：" + orderInfoResponse.getErrorMsg());
            DialogCall.prompt(this.this$0, orderInfoResponse.getErrorMsg());
        }
    }
}
