package com.evlevio.bestpayclient.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.dal.net.HttpRequest;

import java.util.List;

/**
 * Posts one MEPF form to the client interface and hands the answer (the JSON text, or null when
 * the request failed) to the screen's handler under the given message code.
 */
public class PostTask implements Runnable {

    public static final String URL = "https://client.example/MEPF_INF2/httppost";

    final Context context;
    final Handler handler;
    final List params;
    final int what;

    public PostTask(Context context, Handler handler, List params, int what) {
        this.context = context;
        this.handler = handler;
        this.params = params;
        this.what = what;
    }

    public void run() {
        handler.sendMessage(Message.obtain(handler, what, post(context, params)));
    }

    public static String post(Context context, List params) {
        try {
            return HttpRequest.httpRequest(URL, params, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
