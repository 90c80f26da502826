package com.evlevio.bestpayclient;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.request.PostTask;
import com.evlevio.bestpayclient.util.CommonUtil;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/** Checks that the number may recharge from its phone bill (phonebill.query), then offers a call to 11888. */
public class PhoneBillTask extends AsyncTask<String, Void, String> {

    final PaymentActivity activity;

    PhoneBillTask(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        List list = CommonUtil.buildRequestParams(activity, "phonebill.query", "", activity.appVar.getSessionkey());
        list.add(new BasicNameValuePair("PRODUCTNO", params[0]));
        list.add(new BasicNameValuePair("LOCATION", params[1]));
        return PostTask.post(activity, list);
    }

    @Override
    protected void onPostExecute(String result) {
        JSONObject json = PaymentNetHandler.parse(result);
        if (json == null) {
            activity.showDialog(16);
        } else if (PaymentNetHandler.SUCCESS.equals(json.optString("ERRORCODE"))) {
            activity.showDialog(55);
        } else {
            activity.dialogNote = json.optString("ERRORMSG");
            activity.showDialog(54);
        }
    }
}
