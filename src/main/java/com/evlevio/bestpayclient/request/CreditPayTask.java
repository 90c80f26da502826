package com.evlevio.bestpayclient.request;

import android.content.Context;
import android.os.Handler;

import com.evlevio.bestpayclient.PaymentNetHandler;

import java.util.List;

/** Posts creditpay.nopw, pay by card with the SMS code instead of a password. */
public class CreditPayTask extends PostTask {

    public CreditPayTask(Context context, Handler handler, List params) {
        super(context, handler, params, PaymentNetHandler.MSG_PAY);
    }
}
