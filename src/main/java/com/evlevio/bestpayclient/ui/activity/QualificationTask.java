/*
 * Runs the qualification check, the first step of the request flow. onPreExecute shows progress
 * dialog 1003, doInBackground posts the product number, location and _ActivityID, and
 * onPostExecute branches on ERRORCODE in the JSON reply. On 000000 the dialog stays up and
 * activity.ActivityOpportunity() continues; every other outcome removes 1003 and opens login or an
 * error dialog. Timeouts and unparseable replies use dialog 1004, and server errors use 1005 or
 * 1013.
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

class QualificationTask extends AsyncTask<String, Integer, String> {

    final DiscountDetailActivity activity;

    QualificationTask(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // params needs at least two values, product number then location.
        String productno = params[0];
        String location = params[1];
        ApplicationVar av = (ApplicationVar) activity.getApplication();
        String sessionKey = av.getSessionkey();
        List postParams = Util.getJsonHttpParams(activity, "qualification", "", sessionKey);
        postParams.add(new BasicNameValuePair("PRODUCTNO", productno));
        postParams.add(new BasicNameValuePair("LOCATION", location));
        postParams.add(new BasicNameValuePair("ACTIVITYID", activity._ActivityID));
        String result = "";
        try {

            result = HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/activity", postParams, activity);
        }
        catch (ClientProtocolException e) {
            result = e.getMessage();
            result = activity.getResources().getString(R.string.conntect_time_out);
        }
        catch (IOException e) {
            result = e.getMessage();
            result = activity.getResources().getString(R.string.conntect_time_out);
        }
        catch (Exception e) {
            // A null message becomes the text "null" here, which fails JSON parsing and so reaches
            // the JSONException branch.
            result = String.valueOf(e.getMessage());
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // On timeout, unlock the button, drop the progress dialog and show the network error
        // dialog 1004.
        if (result.equals(activity.getResources().getString(R.string.conntect_time_out))) {
            activity.detail_state_bn.setClickable(true);
            activity.errormsg = activity.getResources().getString(R.string.conntect_time_out);
            activity.removeDialog(1003);
            activity.showDialog(1004);
        }
        else {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                // Success leaves progress dialog 1003 showing and hands over to
                // activity.ActivityOpportunity().
                if ("000000".equals(jsonObject.getString("ERRORCODE"))) {
                    activity.ActivityOpportunity();
                }
                else if ("010040".equals(jsonObject.getString("ERRORCODE"))) {
                    activity.removeDialog(1003);
                    activity.startLoginActivity(1);
                }
                else {
                    // Every other code closes the progress dialog before an error dialog is
                    // chosen.
                    activity.removeDialog(1003);

                    // 010103 and 010102 lead to dialog 1013, with the djjryy hint only when an
                    // appRecord exists for its button to start.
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
                        activity.detail_state_bn.setClickable(true);
                        activity.errormsg = jsonObject.getString("ERRORMSG");
                        activity.showDialog(1005);
                    }

                }
            }
            catch (JSONException e) {
                // This also catches a missing ERRORCODE or ERRORMSG key; unlike server errors, it
                // uses dialog 1004.
                activity.detail_state_bn.setClickable(true);
                activity.errormsg = activity.getString(R.string.error_network_return);
                activity.removeDialog(1003);
                activity.showDialog(1004);
                e.printStackTrace();
            }
        }
        super.onPostExecute(result);
    }

    /**
     * Runs on the UI thread before doInBackground, so dialog 1003 is showing for the whole
     * request.
     */
    @Override
    protected void onPreExecute() {
        activity.showDialog(1003);
    }

}
