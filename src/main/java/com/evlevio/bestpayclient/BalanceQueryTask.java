package com.evlevio.bestpayclient;

import android.os.Handler;

import com.evlevio.bestpayclient.request.PostTask;

import java.util.List;

/** Posts queryInfoAndBalance for the account's balance. */
public class BalanceQueryTask extends PostTask {

    final ApplicationVar appVar;

    BalanceQueryTask(PaymentActivity activity, ApplicationVar appVar, Handler handler, List params) {
        super(activity, handler, params, PaymentNetHandler.MSG_BALANCE);
        this.appVar = appVar;
    }
}
