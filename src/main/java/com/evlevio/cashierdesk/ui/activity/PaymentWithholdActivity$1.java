package com.evlevio.cashierdesk.ui.activity;

import android.view.View;

import com.evlevio.cashierdesk.financecashierdesk.tools.DialogCall;
import com.evlevio.log.Logger;

class PaymentWithholdActivity$1 implements View.OnClickListener
{
    final PaymentWithholdActivity this$0;

    PaymentWithholdActivity$1(final PaymentWithholdActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final View view) {
        Logger.logInfo(PaymentWithholdActivity.TAG, "银行代码：" + this.this$0.bankCode);
        this.this$0.pwd = this.this$0.mInputPwdInfo.getText().toString().trim();
        if (this.this$0.pwd.equals("") || this.this$0.pwd.length() < 6) {
            DialogCall.prompt(this.this$0, "请输入六位数字支付密码！");
        }
        else {
            this.this$0.showLoadingDialog();
            this.this$0.getRandomNumForBankCardPay();
        }
    }
}
