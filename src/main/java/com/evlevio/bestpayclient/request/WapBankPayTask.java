package com.evlevio.bestpayclient.request;

import android.content.Context;
import android.os.Handler;

import com.evlevio.bestpayclient.PaymentNetHandler;

import java.util.List;

/** Posts wapbankpay, asks for the bank's web payment page (page id 3..6 picks the bank). */
public class WapBankPayTask extends PostTask {

    final int pageId;

    public WapBankPayTask(Context context, Handler handler, List params, int pageId) {
        super(context, handler, params, PaymentNetHandler.MSG_WAP_PAY);
        this.pageId = pageId;
    }
}
