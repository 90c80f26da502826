package com.evlevio.bestpayclient.request;

import android.content.Context;
import android.os.Handler;

import com.evlevio.bestpayclient.PaymentNetHandler;

import java.util.List;

/** Posts ordercredit, places the order for a card payment. */
public class OrderCreditTask extends PostTask {

    public OrderCreditTask(Handler handler, List params, Context context) {
        super(context, handler, params, PaymentNetHandler.MSG_ORDER_CREDIT);
    }
}
