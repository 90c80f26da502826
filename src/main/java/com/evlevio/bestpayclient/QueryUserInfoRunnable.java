package com.evlevio.bestpayclient;

import android.os.Message;

import com.evlevio.bestpayclient.request.PostTask;
import com.evlevio.bestpayclient.util.CommonUtil;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Queries the user's name and id (queryinfo) and the bound cards (allBindingCardList) for payment
 * with a bound card; the handler gets the card list answer with NAME and CERTNO added.
 */
public class QueryUserInfoRunnable implements Runnable {

    final PaymentActivity activity;

    QueryUserInfoRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    public void run() {
        String sessionKey = activity.appVar.getSessionkey();
        String productNo = activity.appVar.getProductno();
        List info = CommonUtil.buildRequestParams(activity, "queryinfo", "", sessionKey);
        info.add(new BasicNameValuePair("PRODUCTNO", productNo));
        info.add(new BasicNameValuePair("LOCATION", activity.location));
        JSONObject user = PaymentNetHandler.parse(PostTask.post(activity, info));
        List cards = CommonUtil.buildRequestParams(activity, "allBindingCardList", "", sessionKey);
        cards.add(new BasicNameValuePair("PRODUCTNO", productNo));
        cards.add(new BasicNameValuePair("LOCATION", activity.location));
        String answer = PostTask.post(activity, cards);
        JSONObject json = PaymentNetHandler.parse(answer);
        if (json != null && user != null) {
            try {
                json.put("NAME", user.optString("NAME"));
                json.put("CERTNO", user.optString("CERTNO"));
                answer = json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.userId = productNo;
        activity.netHandler.sendMessage(Message.obtain(activity.netHandler, PaymentNetHandler.MSG_USER_INFO, answer));
    }
}
