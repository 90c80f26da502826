package com.evlevio.bestpayclient.request;

import android.content.Context;
import android.os.Handler;

import com.evlevio.bestpayclient.PaymentNetHandler;

import java.util.List;

/** Posts getopportunity, asks for a discount on the order. */
public class DiscountOpportunityTask extends PostTask {

    public DiscountOpportunityTask(Context context, Handler handler, List params) {
        super(context, handler, params, PaymentNetHandler.MSG_DISCOUNT);
    }
}
