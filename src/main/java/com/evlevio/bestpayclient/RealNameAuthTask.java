package com.evlevio.bestpayclient;

import android.os.AsyncTask;
import android.view.View;

import com.evlevio.bestpayclient.request.PostTask;
import com.evlevio.bestpayclient.util.CommonUtil;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Looks up the real-name data (name, ID number) the operator holds for the logged-in number
 * (queryClientOca) and shows it for confirmation; a refusal or no answer goes to the screen's
 * handler.
 */
public class RealNameAuthTask extends AsyncTask<String, Void, String> {

    final TelecomRealNameAuthentication activity;

    RealNameAuthTask(TelecomRealNameAuthentication activity) {
        this.activity = activity;
        activity.userInfo = AccountPrefs.getInstance(activity);
    }

    @Override
    protected String doInBackground(String... params) {
        List list = CommonUtil.buildRequestParams(activity, "queryClientOca", "", activity.userInfo.getSessionKey());
        list.add(new BasicNameValuePair("PRODUCTNO", activity.userInfo.getProductNo()));
        return PostTask.post(activity, list);
    }

    @Override
    protected void onPostExecute(String result) {
        JSONObject json = PaymentNetHandler.parse(result);
        JSONArray datas = json == null ? null : json.optJSONArray("DATAS");
        JSONObject data = datas == null ? null : datas.optJSONObject(0);
        if (json != null && PaymentNetHandler.SUCCESS.equals(json.optString("ERRORCODE"))
                && data != null && data.optString("NAME").length() > 0 && data.optString("IDNO").length() > 0) {
            activity.realName = data.optString("NAME");
            activity.idCardNo = data.optString("IDNO");
            activity.waitLayout.setVisibility(View.GONE);
            activity.accountInfoLayout.setVisibility(View.VISIBLE);
            activity.accountNameView.setText(activity.realName);
            activity.accountIdView.setText(activity.idCardNo);
        } else if (result == null) {
            activity.uiHandler.sendEmptyMessage(8); // no network
        } else if (json == null) {
            activity.uiHandler.sendEmptyMessage(15); // server error
        } else {
            activity.uiHandler.obtainMessage(12, PaymentNetHandler.SUCCESS.equals(json.optString("ERRORCODE"))
                    ? "未查到您的实名信息" : json.optString("ERRORMSG")).sendToTarget(); // auth failed
        }
    }
}
