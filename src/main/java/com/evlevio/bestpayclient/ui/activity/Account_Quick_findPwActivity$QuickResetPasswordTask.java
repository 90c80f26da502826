package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 快捷找回密码
 * 
 */
class Account_Quick_findPwActivity$QuickResetPasswordTask extends AsyncTask<String, Integer, String> {
    final Account_Quick_findPwActivity activity;

    /**
     * Appends ten fields to getmsginfo. CARDNAME, CARDCODE and BANKCARDNO go through
     * activity.toBase64, and the rest are sent as given.
     */
    public Account_Quick_findPwActivity$QuickResetPasswordTask(Account_Quick_findPwActivity activity, List getmsginfo, String PRODUCTNO, String PHONEVALIDCODE, String CARDNAME, String CARDCODE,
            String BINDTYPE, String BANKCARDNO, String REQNO, String VERIFYCODEFLAG, String NEWTXNPASSWORD, String CONTXNPASSWORD) {
        this.activity = activity;
        getmsginfo.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
        getmsginfo.add(new BasicNameValuePair("PHONEVALIDCODE", PHONEVALIDCODE));
        getmsginfo.add(new BasicNameValuePair("CARDNAME", activity.toBase64(CARDNAME)));
        getmsginfo.add(new BasicNameValuePair("CARDCODE", activity.toBase64(CARDCODE)));
        getmsginfo.add(new BasicNameValuePair("BINDTYPE", BINDTYPE));
        getmsginfo.add(new BasicNameValuePair("BANKCARDNO", activity.toBase64(BANKCARDNO)));
        getmsginfo.add(new BasicNameValuePair("REQNO", REQNO));
        getmsginfo.add(new BasicNameValuePair("VERIFYCODEFLAG", VERIFYCODEFLAG));
        getmsginfo.add(new BasicNameValuePair("NEWTXNPASSWORD", NEWTXNPASSWORD));
        getmsginfo.add(new BasicNameValuePair("CONTXNPASSWORD", CONTXNPASSWORD));

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;
        try {
            // The request body is activity.getmsgParmas, so the constructor's fields are sent only
            // if that is the list passed in as getmsginfo.
            result = HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/httppost", activity.getmsgParmas, activity);

        } catch (ClientProtocolException e) {
            e.getMessage();
            // Both network failures become the conntect_time_out text, which onPostExecute uses as
            // its failure marker.
            result = activity.getResources().getString(R.string.conntect_time_out);
        } catch (IOException e) {
            e.getMessage();
            result = activity.getResources().getString(R.string.conntect_time_out);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {

        // The progress dialog is removed first, before any branch can show another one.
        activity.removeDialog(1001);
        Message msg = new Message();
        // Any response equal to the timeout text is shown as that text rather than parsed.
        if (!result.equals(activity.getResources().getString(R.string.conntect_time_out))) {
            try {
                JSONObject obj = new JSONObject(result);
                // A missing ERRORCODE throws JSONException and ends in the parse-error dialog.
                final String errCode = obj.getString("ERRORCODE");
                Log.d("sys", "result:" + result.toString());
                if (errCode.equals("000000")) {

                    activity.message = activity.getResources().getString(R.string.findpw_modifypw_success);
                    activity.showDialog(1003);

                }
                else if ("010040".equals(errCode)) // token过期，重新获取token
                {
                    // Auto-login reopens dialog 1001, and LoginResultListener removes it on each
                    // outcome.
                    ApplicationVar app = (ApplicationVar) activity.getApplication();

                    AutoLogin login = new AutoLogin(activity, app);

                    // 显示进度条
                    activity.showDialog(1001);
                    login.login(new Account_Quick_findPwActivity$QuickResetPasswordTask$LoginResultListener(this));
                }
                else if ("010046".equals(errCode)) {

                    // 清空用户登录信息
                    Util.clearTokenInfos(activity);
                    activity.startLoginActivity(2);
                }
                else if ("BE111000".equals(errCode)) {
                    msg.what = 1101;
                    activity.handler.sendMessage(msg);
                }

                else if ("019999".equals(errCode)) {

                    activity.showDialog(1004);

                }
                else {
                    // Unlisted codes show the server's ERRORMSG with the code appended in
                    // brackets.
                    activity.message = obj.getString("ERRORMSG") + "(" + errCode + ")";
                    activity.showDialog(1002);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                activity.message = "数据解析错误";
                activity.showDialog(1002);
            }
        }
        else {

            activity.message = result;
            activity.showDialog(1002);
        }
        
    }

}
