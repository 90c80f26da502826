package com.evlevio.bestpayclient;

import com.evlevio.bestpayclient.request.PostTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/** Pays the order with the selected bound card and the payment password (bestpay.pw, PAYTYPE 3). */
public class StartPaymentRunnable implements Runnable {

    final PaymentActivity activity;

    StartPaymentRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    public void run() {
        PaymentActivity.fillQuickPayParams(activity);
        List list = new ArrayList();
        list.add(new BasicNameValuePair("method", "bestpay.pw"));
        list.add(new BasicNameValuePair("ENCRYPT", ""));
        list.add(new BasicNameValuePair("TIMESTAMP", "000004"));
        list.add(new BasicNameValuePair("SESSIONKEY", activity.appVar.getSessionkey()));
        list.add(new BasicNameValuePair("V", ""));
        list.add(new BasicNameValuePair("SIG", ""));
        list.add(new BasicNameValuePair("PAYTYPE", "3"));
        list.add(new BasicNameValuePair("PRODUCTNO", activity.productNo));
        list.add(new BasicNameValuePair("CARDNO", activity.selectedCard.getCardNo()));
        list.add(new BasicNameValuePair("CARDBINDID", activity.selectedCard.getCardId()));
        list.add(new BasicNameValuePair("TXNPASSWD", activity.encryptedPassword));
        list.add(new BasicNameValuePair("KID", activity.kid));
        list.add(new BasicNameValuePair("TXNAMOUNT", activity.rating));
        list.add(new BasicNameValuePair("PARTNERID", activity.partnerId));
        list.add(new BasicNameValuePair("ORDERID", activity.orderId));
        list.add(new BasicNameValuePair("LOCATION", activity.location));
        new PostTask(activity, activity.netHandler, list, PaymentNetHandler.MSG_PAY).run();
    }
}
