/*
 * Links another login account to the current one. doInBackground takes ten positional strings and
 * builds the "relationAccount" parameters with the app id and token. It appends the product
 * number, related login number, related pay password, updater, pay password, verify timestamp,
 * captcha and location, then posts them through HttpRequest707. On the main thread the reply is
 * parsed into the generic HttpResult and handed to the callback's success. fail gets the
 * connection-timeout string when the reply was empty or malformed, or when there were too few
 * arguments.
 */
package com.evlevio.bestpayclient.dal.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.HttpResult;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

public class RelationAccountTask extends AsyncTask<String, String, String> {

    private static final String TAG = RelationAccountTask.class.getSimpleName();

    private Context context;
    private HttpResultCallback callBack;
    private String url;

    public RelationAccountTask(Context context, String url, HttpResultCallback callBack) {
        super();
        this.context = context;
        this.callBack = callBack;
        this.url = url;
    }

    /**
     * params: APPID, TOKEN, PRODUCTNO, RELATELOGINNO, RELATEPAYPASSWORD, UPDATEBY, PAYPWD,
     * VERIFYTIMESTAMP, CAPTCHA, LOCATION
     */
    @Override
    protected String doInBackground(String... params) {
        String result = null;
        // With fewer than ten arguments, nothing is sent and nothing is logged; null then reaches
        // onPostExecute as a timeout.
        if (params.length < 10) {
            // not enough parameters: result stays null
        } else {
            // Positions follow the Javadoc order, and the upper-case local names match the keys
            // they are sent under.
            String appId = params[0];
            String token = params[1];
            String productNo = params[2];
            String relatelogino = params[3];
            String relatepaypassword = params[4];
            String UPDATEBY = params[5];
            String PAYPWD = params[6];
            String VERIFYTIMESTAMP = params[7];
            String CAPTCHA = params[8];
            String LOCATION = params[9];

            // Shared fields come from Util.getJsonHttpParams, and the account-link fields are
            // appended after them in a fixed order.
            List<NameValuePair> nameValuePairs = Util.getJsonHttpParams(context, "relationAccount",
                    appId, token);
            nameValuePairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
            nameValuePairs.add(new BasicNameValuePair("RELATELOGINNO", relatelogino));
            nameValuePairs.add(new BasicNameValuePair("RELATEPAYPASSWORD", relatepaypassword));
            nameValuePairs.add(new BasicNameValuePair("UPDATEBY", UPDATEBY));
            nameValuePairs.add(new BasicNameValuePair("PAYPWD", PAYPWD));
            nameValuePairs.add(new BasicNameValuePair("VERIFYTIMESTAMP", VERIFYTIMESTAMP));
            nameValuePairs.add(new BasicNameValuePair("CAPTCHA", CAPTCHA));
            nameValuePairs.add(new BasicNameValuePair("LOCATION", LOCATION));

            // Network exceptions below are logged and swallowed, leaving "" so onPostExecute takes
            // its failure branch.
            result = "";
            try {
                // the parameters carry passwords, so they are not logged
                Log.d(TAG, "query relation send");
                result = HttpRequest707.httpRequest(url, nameValuePairs, context);
                Log.d(TAG, "query relation response--->" + result);
            } catch (ClientProtocolException e) {
                Log.e(TAG, "query relation faild because exception", e);
            } catch (IOException e) {
                Log.e(TAG, "query relation faild because exception", e);
            }
            return result;
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                Gson gson = new Gson();

                // No result code in the reply is checked here, so success only means the JSON
                // parsed into HttpResult.
                HttpResult resualt = gson.fromJson(result, HttpResult.class);
                callBack.success(resualt);
            } catch (Exception e) {
                // A parse error is logged with its cause and reported to the caller with the same
                // timeout text as an empty reply.
                Log.e(TAG, "register json parse fail", e);
                callBack.fail(context.getString(R.string.conntect_time_out));
            }

        } else {
            callBack.fail(context.getString(R.string.conntect_time_out));
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
