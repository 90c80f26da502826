package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests an SMS verification code. Progress dialog 1001 is shown in onPreExecute and removed in
 * onPostExecute.
 */
class Account_Quick_findPwActivity$bankMessageIss extends AsyncTask<String, Integer, String> {
    final Account_Quick_findPwActivity activity;

    /**
     * Appends the request fields to the given list, Base64-encoding the card code, card number and
     * name. The post sends activity.getmsgParmas, so these fields only go out when that same list
     * is passed here.
     */
    public Account_Quick_findPwActivity$bankMessageIss(Account_Quick_findPwActivity activity, List nameValuePairs, String type, String bankCode, String cardNo, String phoneNo, String name)
    {
        super();
        this.activity = activity;
        nameValuePairs.add(new BasicNameValuePair("PRODUCTNO", type));
        nameValuePairs.add(new BasicNameValuePair("CARDCODE", activity.toBase64(bankCode)));
        nameValuePairs.add(new BasicNameValuePair("BANKCARDNO", activity.toBase64(cardNo)));
        nameValuePairs.add(new BasicNameValuePair("PHONE", phoneNo));
        nameValuePairs.add(new BasicNameValuePair("USERNAME", activity.toBase64(name)));
    }

    protected String doInBackground(String[] params)
    {
        String response = null;
        try {
            // Both network failures become the timeout string, which onPostExecute uses to tell
            // failure apart from a reply.
            response = HttpRequest.httpRequest("https://client.payservice.example/MEPF_INF2/httppost", this.activity.getmsgParmas, this.activity);
        } catch (ClientProtocolException e) {
            e.getMessage();
            response = this.activity.getResources().getString(R.string.conntect_time_out);
        } catch (IOException e) {
            e.getMessage();
            response = this.activity.getResources().getString(R.string.conntect_time_out);
        }

        return response;
    }

    protected void onPostExecute(String result)
    {
        this.activity.removeDialog(1001);
        Message msg = new Message();
        // Only a result other than the timeout string is parsed as JSON.
        if (!result.equals(this.activity.getResources().getString(R.string.conntect_time_out))) {
            try {
                JSONObject holderCallbackjsonobject = new JSONObject(result);
                // On "000000", the code flag and REQNO are kept on the activity for later steps,
                // and message 1102 is sent to its handler.
                if (holderCallbackjsonobject.getString("ERRORCODE").equals("000000")) {
                    this.activity.verifyCodeFlag = holderCallbackjsonobject.getString("VERIFYCODEFLAG");
                    this.activity.reqNo = holderCallbackjsonobject.getString("REQNO");

                    String realNameVerifyNoGetToast1 = this.activity.getResources().getString(R.string.realname_verify_no_get_toast1);
                    Toast.makeText(this.activity, realNameVerifyNoGetToast1, 1).show();
                    msg.what = 1102;
                    this.activity.handler.sendMessage(msg);
                } else if ("019999".equals(holderCallbackjsonobject.getString("ERRORCODE"))) {

                    // This code opens dialog 1004 instead of showing a toast.
                    this.activity.showDialog(1004);
                } else {
                    // Any other code is shown as ERRORMSG followed by the code in parentheses, for
                    // example "msg(012345)".
                    StringBuilder holderCallbackjsonobject1 = new StringBuilder();
                    StringBuilder errormsg = holderCallbackjsonobject1.append(holderCallbackjsonobject.getString("ERRORMSG")).append("(");
                    StringBuilder errorcode = errormsg.append(holderCallbackjsonobject.getString("ERRORCODE")).append(")");
                    this.activity.message = errorcode.toString();
                    Toast.makeText(this.activity, this.activity.message, 1).show();
                }
            } catch (JSONException e) {

                // A reply that is not JSON, or that lacks a read key, gives the generic failure
                // toast.
                String realNameVerifyNoGetToast1 = this.activity.getResources().getString(R.string.realname_verify_no_get_fail);
                Toast.makeText(this.activity, realNameVerifyNoGetToast1, 1).show();
                e.printStackTrace();
            }
        } else {
            // The message is set before showDialog(1002) so the dialog can show it.
            this.activity.message = result;
            this.activity.showDialog(1002);
        }
    }

    protected void onPreExecute()
    {
        // The message is set before showDialog(1001) so the progress dialog shows this text.
        this.activity.message = this.activity.getResources().getString(R.string.is_getting_smscode);
        this.activity.showDialog(1001);
        super.onPreExecute();
        return;
    }
}
