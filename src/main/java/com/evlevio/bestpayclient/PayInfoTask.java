package com.evlevio.bestpayclient;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.request.PostTask;
import com.evlevio.bestpayclient.util.CommonUtil;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Asks which ways of paying the order (type 00) or the recharge (type 01) may use (checkStandPay);
 * SWITCHFLAG, when given, replaces the screen's switches before they are applied.
 */
public class PayInfoTask extends AsyncTask<String, Void, String> {

    final PaymentActivity activity;

    PayInfoTask(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        List list = CommonUtil.buildRequestParams(activity, "checkStandPay", "", activity.appVar.getSessionkey());
        list.add(new BasicNameValuePair("PRODUCTNO", activity.productNo));
        list.add(new BasicNameValuePair("ORDERID", activity.orderId));
        list.add(new BasicNameValuePair("GOODSNAME", activity.goodsName));
        list.add(new BasicNameValuePair("GOODSCOUNT", activity.goodsCount));
        list.add(new BasicNameValuePair("TXNAMOUNT", activity.rating));
        list.add(new BasicNameValuePair("PARTNERID", activity.partnerId));
        list.add(new BasicNameValuePair("OPPINSTID", activity.oppInstId));
        list.add(new BasicNameValuePair("TYPE", params[0]));
        return PostTask.post(activity, list);
    }

    @Override
    protected void onPostExecute(String result) {
        if (activity.isFinishing()) {
            return;
        }
        JSONObject json = PaymentNetHandler.parse(result);
        if (json != null && PaymentNetHandler.SUCCESS.equals(json.optString("ERRORCODE"))
                && json.optString("SWITCHFLAG").length() > 0) {
            activity.switchFlags = json.optString("SWITCHFLAG");
        }
        PaymentActivity.applyPayChannelSwitches(activity);
    }
}
