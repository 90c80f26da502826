package com.evlevio.bestpayclient.task;

import android.content.Context;
import android.os.Handler;

import com.evlevio.bestpayclient.request.PostTask;

import java.util.List;

/**
 * Posts the bank web payment's result query (payqueryresult) and hands the answer to the page's
 * handler under the id of the dialog that waits for it.
 */
public class PayQueryThread extends PostTask {

    public PayQueryThread(Context context, Handler handler, List params, int dialogId) {
        super(context, handler, params, dialogId);
    }
}
