/*
 * Sends the getopportunity request for the activity's _ActivityID and turns the JSON reply into
 * one of the activity's dialogs. doInBackground takes seven positional strings (product number,
 * location, IMSI, IMEI, Bluetooth MAC, Wi-Fi MAC, sign) and posts them with the session key; a
 * protocol or I/O failure becomes the connect-timeout string. onPostExecute runs on the UI thread,
 * dismisses progress dialog 1003 (which this task never shows itself, so it must already be
 * showing) and sets errormsg before each showDialog. The failure paths re-enable detail_state_bn
 * so the user can tap again.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class OpportunityTask extends AsyncTask<String, Integer, String> {

    final DiscountDetailActivity activity;

    OpportunityTask(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // params must hold at least seven values in this order, or the array access throws
        // ArrayIndexOutOfBoundsException.
        String productno = params[0];
        String location = params[1];
        String imsi = params[2];
        String imei = params[3];
        String btmac = params[4];
        String wifimac = params[5];
        String sign = params[6];

        ApplicationVar av = (ApplicationVar) activity.getApplication();
        String sessionKey = av.getSessionkey();
        // Util builds the base parameter list for the getopportunity command with the session key,
        // and the fields below are appended to it.
        List postParams = Util.getJsonHttpParams(activity, "getopportunity", "", sessionKey);
        postParams.add(new BasicNameValuePair("PRODUCTNO", productno));
        postParams.add(new BasicNameValuePair("LOCATION", location));
        postParams.add(new BasicNameValuePair("ACTIVITYID", activity._ActivityID));
        // ORDERID is always sent empty on this call.
        postParams.add(new BasicNameValuePair("ORDERID", ""));
        postParams.add(new BasicNameValuePair("IMSI", imsi));
        postParams.add(new BasicNameValuePair("IMEI", imei));
        postParams.add(new BasicNameValuePair("BTMAC", btmac));
        postParams.add(new BasicNameValuePair("WIFIMAC", wifimac));
        postParams.add(new BasicNameValuePair("SIGN", sign));
        // If httpRequest returns an empty string, onPostExecute cannot parse it and shows the
        // network-return error.
        String result = "";
        try {

            result = HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/activity", postParams, activity);
        }
        catch (ClientProtocolException e) {
            // result ends up as the timeout string, which is the value onPostExecute compares
            // against.
            result = e.getMessage();
            result = activity.getResources().getString(R.string.conntect_time_out);
        }
        catch (IOException e) {
            result = e.getMessage();
            result = activity.getResources().getString(R.string.conntect_time_out);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        activity.dismissDialog(1003);
        // On timeout, unlock the state button and show the generic error dialog 1005.
        if (result.equals(activity.getResources().getString(R.string.conntect_time_out))) {
            activity.detail_state_bn.setClickable(true);
            activity.errormsg = activity.getResources().getString(R.string.conntect_time_out);
            activity.showDialog(1005);
        }
        else {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                // 000000 means success: the server's ERRORMSG goes into dialog 1011, and when
                // returnActivity is not 3 the discount_detail_djjryy line is appended after a
                // CRLF.
                if ("000000".equals(jsonObject.getString("ERRORCODE"))) {
                    if (activity.returnActivity == 3) {
                        activity.errormsg = jsonObject.getString("ERRORMSG");
                    }
                    else {
                        activity.errormsg =
                                jsonObject.getString("ERRORMSG") + "\r\n" +
                                        activity.getString(R.string.discount_detail_djjryy);
                    }
                    activity.showDialog(1011);
                }
                else if ("010040".equals(jsonObject.getString("ERRORCODE"))) {
                    // 010040 sends the user to login through startLoginActivity(1) and shows no
                    // error dialog.
                    activity.startLoginActivity(1);
                }
                else {

                    // Codes 010103 and 010102 lead to dialog 1013, whose confirm button starts
                    // appRecord, so the extra djjryy line is added only when there is an app
                    // record to start.
                    if (jsonObject.getString("ERRORCODE").equals("010103") ||
                            jsonObject.getString("ERRORCODE").equals("010102")) {
                        if (activity.appRecord == null) {
                            activity.errormsg = jsonObject.getString("ERRORMSG");
                        }
                        else {
                            activity.errormsg =
                                    jsonObject.getString("ERRORMSG") + "\r\n" +
                                            activity.getString(R.string.discount_detail_djjryy);
                        }
                        activity.showDialog(1013);

                    }
                    else {
                        // For any other code, re-enable the button and show the server message in
                        // dialog 1005; the success, login and 1013 paths leave the button
                        // unchanged.
                        activity.detail_state_bn.setClickable(true);
                        activity.errormsg = jsonObject.getString("ERRORMSG");
                        activity.showDialog(1005);
                    }

                }
            }
            catch (JSONException e) {
                // Reached for an unparseable body and also for a missing ERRORCODE or ERRORMSG
                // key, since getString throws JSONException.
                activity.detail_state_bn.setClickable(true);
                activity.errormsg = activity.getString(R.string.error_network_return);
                activity.showDialog(1005);
                e.printStackTrace();
            }
        }
        super.onPostExecute(result);
    }

    /**
     * No progress dialog is shown here; onPostExecute dismisses 1003, which must already be up.
     */
    @Override
    protected void onPreExecute()
    {
    }
}
