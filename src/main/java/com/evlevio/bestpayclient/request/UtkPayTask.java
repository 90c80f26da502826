package com.evlevio.bestpayclient.request;

import android.content.Context;
import android.os.Handler;

import com.evlevio.bestpayclient.PaymentNetHandler;
import com.evlevio.bestpayclient.util.ServerUrl;

/** Asks the UTK card recharge. */
public class UtkPayTask extends GetTask {

    public UtkPayTask(Context context, Handler handler, String url) {
        super(handler, ServerUrl.rewrite(context, url), PaymentNetHandler.MSG_UTK_PAY);
    }
}
