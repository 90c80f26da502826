package com.evlevio.bestpayclient;

import com.evlevio.bestpayclient.request.PostTask;
import com.evlevio.bestpayclient.util.CommonUtil;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/** Unbinds the card PaymentActivity asked for (bankBindAndUnBind with FLAG 2). */
public class UnbindCardRunnable implements Runnable {

    final PaymentActivity activity;

    UnbindCardRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    public void run() {
        List list = CommonUtil.buildRequestParams(activity, "bankBindAndUnBind", "", activity.appVar.getSessionkey());
        list.add(new BasicNameValuePair("PRODUCTNO", activity.appVar.getProductno()));
        list.add(new BasicNameValuePair("LOCATION", activity.location));
        list.add(new BasicNameValuePair("FLAG", "2"));
        list.add(new BasicNameValuePair("CARDBINDID", activity.pendingUnbindArg));
        new PostTask(activity, activity.netHandler, list, PaymentNetHandler.MSG_UNBIND).run();
    }
}
