package com.evlevio.bestpayclient.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.PaymentNetHandler;
import com.evlevio.bestpayclient.dal.net.HttpRequest;

import java.util.List;

/** Posts clientupdate.v2 for a payment plugin to the given service address. */
public class PluginUpdateTask extends PostTask {

    final String serviceUrl;

    public PluginUpdateTask(Context context, Handler handler, List params, String serviceUrl) {
        super(context, handler, params, PaymentNetHandler.MSG_PLUGIN_UPDATE);
        this.serviceUrl = serviceUrl;
    }

    @Override
    public void run() {
        String answer;
        try {
            answer = HttpRequest.httpRequest(serviceUrl, params, context);
        } catch (Exception e) {
            answer = null;
        }
        handler.sendMessage(Message.obtain(handler, what, answer));
    }
}
