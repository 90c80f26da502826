/*
 * Runs the payment-method check off the main thread and acts on the reply. onPreExecute may hide
 * the payment layout and shows dialog 61. doInBackground posts the session key and the caller's
 * parameters. onPostExecute removes the dialog, then does one of four things: it hands a
 * successful reply to the payment manager, refreshes the token and retries through
 * CheckPaymentCallback, sends the user to login, or shows a toast and finishes the activity with
 * result 1.
 */
package com.evlevio.bestpayclient;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.evlevio.bestpayclient.net.HttpRequest;
import com.evlevio.bestpayclient.utils.ParamsList;
import com.evlevio.bestpayclient.utils.Util;
import com.evlevio.cashierdesk.R;
import com.evlevio.cashierdesk.financecashierdesk.widget.CustomToast;
import com.evlevio.log.Logger;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

class CheckPaymentTask extends AsyncTask<String, Void, Object> {
    final PaymentActivity activity;

    CheckPaymentTask(PaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Network failures are not thrown on: both catches return the localized timeout text instead,
     * and onPostExecute recognises that exact string to show its own message.
     * ClientProtocolException extends IOException, so both paths give the same result.
     */
    protected Object requestCheckPayment(String[] params) {
        String httpResponseStr = null;
        ParamsList paramsList = new ParamsList();
        List<NameValuePair> params1 = paramsList.checkPaymentMethod(activity, activity.accountManager.getSessionKey(), params);
        try {
            String url = "https://client.example/MEPF_INF2/checkStandPay";
            httpResponseStr = HttpRequest.httpRequest(url, params1, activity);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            httpResponseStr = activity.getString(R.string.conntect_time_out);
        } catch (IOException e) {
            e.printStackTrace();
            httpResponseStr = activity.getString(R.string.conntect_time_out);
        }
        return httpResponseStr;
    }

    @Override
    protected Object doInBackground(String... params) {
        return requestCheckPayment(params);
    }

    @Override
    protected void onPostExecute(Object result) {
            activity.removeDialog(61);
        Logger.notice("sys", "result:" + result);
        // Four paths finish the activity with result code 1 and a toast: a null or empty result,
        // the timeout string, a JSON error, and any unhandled error code, which shows the server
        // message with the code in parentheses.
        if (null != result && !"".equals(result)) {
            String httpResponseStr = (String) result;
            if (!activity.getString(R.string.conntect_time_out).equals(httpResponseStr)) {
                try {
                    JSONObject json = new JSONObject(httpResponseStr);
                    // getString throws JSONException when a key is missing. A reply lacking
                    // ERRORCODE or ERRORMSG, or a success reply lacking ISCHECKPAY, therefore
                    // falls to the catch and finishes with the login_failed toast.
                    String errorcode = json.getString("ERRORCODE");
                    String errormsg = json.getString("ERRORMSG");
                    if ("000000".equals(errorcode)) {
                        String isCheckPay = json.getString("ISCHECKPAY");
                        if (isCheckPay != null) {
                            activity.mPaymentManager.transferToPay(json, isCheckPay, activity);
                        } else {
                            new CustomToast(activity, activity.getString(R.string.login_failed)).show();
                            Intent i1 = new Intent();
                            activity.setResult(1, i1);
                            activity.finish();
                        }

                    } else if ("010040".equals(errorcode)) {
                        // Passing this task lets the callback reach the activity after the
                        // refresh, reload the session key and call checkPaymentMethod again.
                        activity.accountManager.refreshToken(new CheckPaymentCallback(this));

                    } else if ("010046".equals(errorcode)) {
                        // Stored token data is cleared first, then login is started with argument
                        // 2.
                        Util.clearTokenInfos(activity);
                        activity.startLoginActivity(2);

                    } else {
                        new CustomToast(activity, errormsg + "(" + errorcode + ")").show();
                        Intent i1 = new Intent();
                        activity.setResult(1, i1);
                        activity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    new CustomToast(activity, activity.getString(R.string.login_failed)).show();
                    Intent i1 = new Intent();
                    activity.setResult(1, i1);
                    activity.finish();
                }
            } else {
                new CustomToast(activity, activity.getString(R.string.login_failed2)).show();
                Intent i1 = new Intent();
                activity.setResult(1, i1);
                activity.finish();
            }
        } else {
            new CustomToast(activity, activity.getString(R.string.login_failed)).show();
            Intent i1 = new Intent();
            activity.setResult(1, i1);
            activity.finish();
        }
    }

    @Override
    protected void onPreExecute() {
        // On the new platform the payment layout and consult-service text are hidden only while
        // the OK button is gone, so they stay hidden during the check.
        if (activity.isNewPaymentPlatform) {
            if (activity.btnPayPlatforOk.getVisibility() == View.GONE) {
                activity.paymentLayout.setVisibility(View.GONE);
                ((TextView) activity.findViewById(R.id.set_consult_service)).setVisibility(View.GONE);
            }
        }

        activity.showDialog(61);
    }
}
