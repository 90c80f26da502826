package com.evlevio.bestpayclient.request;

import android.content.Context;
import android.os.Handler;

import com.evlevio.bestpayclient.PaymentNetHandler;

import java.util.List;

/** Posts bestpay.pw, pay with the account balance or a BestPay card and the payment password. */
public class PasswordPayTask extends PostTask {

    public PasswordPayTask(Context context, Handler handler, List params) {
        super(context, handler, params, PaymentNetHandler.MSG_PAY);
    }
}
