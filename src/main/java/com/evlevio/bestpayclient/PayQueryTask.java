package com.evlevio.bestpayclient;

import android.os.AsyncTask;
import android.os.Message;

import com.evlevio.bestpayclient.request.PostTask;
import com.evlevio.bestpayclient.util.CommonUtil;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Asks for the result of the bank web payment (payqueryresult): params are the account, the order
 * and the session key. The answer goes to the page's handler under the waiting dialog's id.
 */
public class PayQueryTask extends AsyncTask<String, Void, String> {

    final WapPayWebView activity;
    final int dialogId;

    PayQueryTask(WapPayWebView activity, int dialogId) {
        this.activity = activity;
        this.dialogId = dialogId;
    }

    @Override
    protected String doInBackground(String... params) {
        List list = CommonUtil.buildRequestParams(activity, "payqueryresult", "", params[2]);
        list.add(new BasicNameValuePair("PRODUCTNO", params[0]));
        list.add(new BasicNameValuePair("ORDERID", params[1]));
        return PostTask.post(activity, list);
    }

    @Override
    protected void onPostExecute(String result) {
        activity.handler.sendMessage(Message.obtain(activity.handler, dialogId, result));
    }
}
