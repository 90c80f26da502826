package com.evlevio.bestpayclient;

import android.view.View;
import com.evlevio.bestpayclient.util.CommonUtil;
import java.util.List;
import org.apache.http.message.BasicNameValuePair;

/** Queries the balance again. */
public class BalanceRefreshClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    BalanceRefreshClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.resetBalanceView();
        PaymentActivity.showBalanceState(activity, 0);
        List list = CommonUtil.buildRequestParams(activity, "queryInfoAndBalance", "", activity.appVar.getSessionkey());
        list.add(new BasicNameValuePair("PRODUCTNO", activity.productNo));
        list.add(new BasicNameValuePair("ACCOUNT", "01"));
        list.add(new BasicNameValuePair("LOCATION", activity.location));
        new Thread(new BalanceQueryTask(activity, activity.appVar, activity.netHandler, list)).start();
    }
}
