package com.evlevio.bestpayclient.request;

import android.content.Context;
import android.os.Handler;

import com.evlevio.bestpayclient.PaymentNetHandler;

import java.util.List;

/** Posts sendauthcode.credit, sends the SMS code for a card payment. */
public class SendAuthCodeTask extends PostTask {

    public SendAuthCodeTask(Context context, Handler handler, List params) {
        super(context, handler, params, PaymentNetHandler.MSG_SMS_CODE);
    }
}
