/*
 * Requests the bank's SMS verification code while a card is being bound in
 * BindFinancingCardActivity. The constructor writes the request fields into the activity's
 * getmsgParmas list. doInBackground posts that list and turns network failures into the timeout
 * message. onPostExecute reads ERRORCODE to start the resend countdown or show an error dialog.
 * onPreExecute detaches the verifyTv click listener and onPostExecute reattaches it, so repeated
 * taps on verifyTv cannot start a second request while one runs.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

//绑卡短信下发
class BankMessageIss extends AsyncTask<String, Integer, String> {
    final BindFinancingCardActivity activity;

    public BankMessageIss(BindFinancingCardActivity activity, String username, String self, String cardCode, String bankCardNo, String phone, String smsCode, String validyNo) {
        this.activity = activity;
        // A new list replaces the activity's previous parameters each time a task is built, and
        // doInBackground reads the field only when it runs, so execute this task before
        // constructing another.
        activity.getmsgParmas = new ArrayList<>();
        activity.getmsgParmas.add(new BasicNameValuePair("method", "bankMessageIss"));
        activity.getmsgParmas.add(new BasicNameValuePair("ENCRYPT", ""));
        activity.getmsgParmas.add(new BasicNameValuePair("TIMESTAMP", Util.getTimeStamp(activity)));
        activity.getmsgParmas.add(new BasicNameValuePair("SESSIONKEY", ((ApplicationVar) activity.getApplication()).getSessionkey()));
        activity.getmsgParmas.add(new BasicNameValuePair("V", Util.VERSION));
        activity.getmsgParmas.add(new BasicNameValuePair("SIG", ""));
        activity.getmsgParmas.add(new BasicNameValuePair("CURRENTVERSION", Util.getVersionName(activity)));
        activity.getmsgParmas.add(new BasicNameValuePair("SYSTEM", "android"));
        activity.getmsgParmas.add(new BasicNameValuePair("SYSVERSION", Util.getSystemVersion()));
        // Username, card code and card number go through the activity's toBase64; product number
        // and phone are sent as given.
        activity.getmsgParmas.add(new BasicNameValuePair("USERNAME", activity.toBase64(username)));
        activity.getmsgParmas.add(new BasicNameValuePair("PRODUCTNO", self));
        activity.getmsgParmas.add(new BasicNameValuePair("CARDCODE", activity.toBase64(cardCode)));
        activity.getmsgParmas.add(new BasicNameValuePair("BANKCARDNO", activity.toBase64(bankCardNo)));
        activity.getmsgParmas.add(new BasicNameValuePair("PHONE", phone));
        // The smsCode argument fills CVV2 and validyNo fills CARDVALIDITY.
        activity.getmsgParmas.add(new BasicNameValuePair("CVV2", smsCode));
        activity.getmsgParmas.add(new BasicNameValuePair("CARDVALIDITY", validyNo));
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Runs on the worker thread; the reply text is returned unchanged for onPostExecute to
            // parse.
            String result = HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/httppost", activity.getmsgParmas, activity);
            Log.i("info", "银行短信下发接口返回的result:" + result);
            return result;
        } catch (ClientProtocolException e) {
            e.getMessage();
            // Both failure kinds return the timeout string itself, which onPostExecute recognises
            // by string equality.
            return activity.getResources().getString(R.string.conntect_time_out);
        } catch (IOException e) {
            e.getMessage();
            return activity.getResources().getString(R.string.conntect_time_out);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Dismisses the progress dialog opened in onPreExecute before any outcome is shown.
        activity.removeDialog(222);
        if (result.equals(activity.getResources().getString(R.string.conntect_time_out))) {
            // Removing dialog 140925 first makes showDialog create it again instead of reusing the
            // managed cached instance with its older contents.
            activity.removeDialog(140925);
            activity.dlgMsg = result;
            activity.dlg_btn_str = activity.getString(R.string.sure);
            activity.showDialog(140925);
        } else {
            try {
                JSONObject jsonObj = new JSONObject(result);
                // 000000 means success: the returned flag and request number are kept on the
                // activity.
                if (jsonObj.getString("ERRORCODE").equals("000000")) {
                    activity.verifyCodeFlag = jsonObj.getString("VERIFYCODEFLAG");
                    activity.reqNo = jsonObj.getString("REQNO");
                    new CustomToast(activity, activity.getString(R.string.realname_verify_no_get_toast1)).show();
                    activity.timer = new Timer();
                    // MyTask first runs after 100 ms and then every 1000 ms, counting
                    // sms_wait_count down through the activity's handler.
                    activity.timer.schedule(new MyTask(activity), 100, 1000);
                } else if ("019999".equals(jsonObj.getString("ERRORCODE"))) {
                    // 019999 shows its own dialog without removing it first, so a cached instance
                    // is reused.
                    activity.showDialog(1409011629);
                } else {
                    // Any other code shows the server's ERRORMSG in the same rebuilt dialog.
                    activity.removeDialog(140925);
                    activity.dlgMsg = jsonObj.getString("ERRORMSG");
                    activity.dlg_btn_str = activity.getString(R.string.sure);
                    activity.showDialog(140925);
                }
            } catch (JSONException e) {
                new CustomToast(activity, activity.getString(R.string.realname_verify_no_get_fail)).show();
                e.printStackTrace();
            }
        }
        // Runs on every outcome, restoring the label and the click listener that onPreExecute
        // removed.
        activity.verifyTv.setText(activity.getResources().getString(R.string.realname_verify_no_get));
        activity.verifyTv.setOnClickListener(activity);
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog(222);
        // Blocks further taps until onPostExecute reattaches the listener.
        activity.verifyTv.setOnClickListener(null);
        super.onPreExecute();
    }
}
