package com.evlevio.bestpayclient;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.request.PostTask;
import com.evlevio.bestpayclient.util.CommonUtil;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Submits the name and ID number the user confirmed as the account's real name
 * (realnameWithoutApproval); the outcome goes to the screen's handler.
 */
public class ConfirmAuthTask extends AsyncTask<String, Void, String> {

    final TelecomRealNameAuthentication activity;

    ConfirmAuthTask(TelecomRealNameAuthentication activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        List list = CommonUtil.buildRequestParams(activity, "realnameWithoutApproval", "", activity.userInfo.getSessionKey());
        list.add(new BasicNameValuePair("PRODUCTNO", activity.userInfo.getProductNo()));
        list.add(new BasicNameValuePair("NAME", activity.realName));
        list.add(new BasicNameValuePair("CERTNUM", activity.idCardNo));
        return PostTask.post(activity, list);
    }

    @Override
    protected void onPostExecute(String result) {
        JSONObject json = PaymentNetHandler.parse(result);
        if (result == null) {
            activity.uiHandler.sendEmptyMessage(8); // no network
        } else if (json == null) {
            activity.uiHandler.sendEmptyMessage(15); // server error
        } else if (PaymentNetHandler.SUCCESS.equals(json.optString("ERRORCODE"))) {
            activity.uiHandler.sendEmptyMessage(11); // auth success
        } else {
            activity.uiHandler.obtainMessage(12, json.optString("ERRORMSG")).sendToTarget(); // auth failed
        }
    }
}
