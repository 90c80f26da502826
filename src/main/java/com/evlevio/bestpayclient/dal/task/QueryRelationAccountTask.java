/*
 * Looks up the accounts related to a holder. doInBackground takes seven positional strings and
 * builds the "queryRelationAccount" parameters with the app id and token. It adds the product
 * number, name, certificate number and type, and location, then posts them through HttpRequest707.
 * A short argument list is recorded in paramNotEnough, so onPostExecute can call the callback's
 * error instead of fail. Otherwise the reply is parsed into QueryRelationAccountResult for
 * success, or fail gets the parse message or the timeout string.
 */
package com.evlevio.bestpayclient.dal.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.QueryRelationAccountResult;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

public class QueryRelationAccountTask extends AsyncTask<String, String, String> {

    private static final String TAG = QueryRelationAccountTask.class.getSimpleName();

    private Context context;
    private String url;
    private HttpResultCallback callBack;
    /**
     * Written on the background thread and read in onPostExecute. AsyncTask runs doInBackground
     * before onPostExecute, so a flag set there is seen on the main thread.
     */
    private boolean paramNotEnough;

    public QueryRelationAccountTask(Context context, String url, HttpResultCallback httpCallBack) {
        super();
        this.context = context;
        this.url = url;
        this.callBack = httpCallBack;
    }

    /**
     * params: APPID, TOKEN, PRODUCTNO, NAME, CERTNO, CERTTYPE, LOCATION
     */
    @Override
    protected String doInBackground(String... params) {
        String result = null;
        // Fewer than seven arguments skips the request entirely, and result stays null.
        if (params.length < 7) {
            paramNotEnough = true;
        } else {
            String appId = params[0];
            String token = params[1];
            String productNo = params[2];
            String name = params[3];
            String certNo = params[4];
            String certType = params[5];
            String location = params[6];

            List<NameValuePair> nameValuePairs = Util.getJsonHttpParams(context,
                    "queryRelationAccount", appId, token);
            nameValuePairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
            nameValuePairs.add(new BasicNameValuePair("NAME", name));
            nameValuePairs.add(new BasicNameValuePair("CERTNO", certNo));
            nameValuePairs.add(new BasicNameValuePair("CERTTYPE", certType));
            nameValuePairs.add(new BasicNameValuePair("LOCATION", location));

            result = "";
            try {
                // Only the URL is logged here, not the parameters holding name and certificate
                // data.
                Log.d(TAG, "relation send--->" + url);
                result = HttpRequest707.httpRequest(url, nameValuePairs, context);
                Log.d(TAG, "relations response--->" + result);
            } catch (ClientProtocolException e) {
                Log.e(TAG, "relation faild because exception", e);
            } catch (IOException e) {
                Log.e(TAG, "relation faild because exception", e);
            }
            return result;
        }
        return result;
    }


    @Override
    protected void onPostExecute(String result) {
        // Checked first, so the missing-argument case gets error("param not enough") and never
        // reaches the timeout branch.
        if (paramNotEnough) {
            callBack.error("param not enough");
            super.onPostExecute(result);
            return;
        }
        Log.i(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            try {
                Gson gson = new Gson();

                QueryRelationAccountResult resualt = gson.fromJson(result, QueryRelationAccountResult.class);
                callBack.success(resualt);
            } catch (Exception e) {
                callBack.fail(e.getMessage());
            }

        } else {
            // Reached when the request threw (result "") or returned nothing.
            callBack.fail(context.getString(R.string.conntect_time_out));
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
