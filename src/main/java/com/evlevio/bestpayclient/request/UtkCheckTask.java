package com.evlevio.bestpayclient.request;

import android.content.Context;
import android.os.Handler;

import com.evlevio.bestpayclient.PaymentNetHandler;
import com.evlevio.bestpayclient.util.ServerUrl;

/** Asks whether recharge by UTK card is open to the number. */
public class UtkCheckTask extends GetTask {

    public UtkCheckTask(Context context, Handler handler, String url) {
        super(handler, ServerUrl.rewrite(context, url), PaymentNetHandler.MSG_UTK_CHECK);
    }
}
