/*
 * Asks the server for a product number's real-name status without a logged-in session. The
 * "queryRealNameStatus" parameters are built with an empty app id and token, PRODUCTNO is
 * appended, and the request is posted through HttpRequest707 off the main thread. onPostExecute
 * parses the reply into QueryRealNameStatueWithoutLoginResult and reports success. It reports fail
 * with the parse error's message, or with the timeout string when nothing came back.
 */
package com.evlevio.bestpayclient.dal.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.QueryRealNameStatueWithoutLoginResult;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

public class QueryRealNameStatueWithoutLoginTask extends AsyncTask<String, String, String> {

    private static final String TAG = QueryRealNameStatueWithoutLoginTask.class.getSimpleName();

    private Context context;
    private HttpResultCallback callBack;
    private String url;

    public QueryRealNameStatueWithoutLoginTask(Context context, String url, HttpResultCallback callBack) {
        super();
        this.context = context;
        this.callBack = callBack;
        this.url = url;
    }

    /**
     * params: PRODUCTNO
     */
    @Override
    protected String doInBackground(String... params) {
        // Stays null if no argument is given, which onPostExecute reports as a timeout rather than
        // as a separate error.
        String result = null;
        if (params.length < 1) {
            Log.e(TAG, "param not enough");
        } else {
            String productNo = params[0];

            // Empty strings are passed for the app id and token, so only the product number
            // identifies the query.
            List<NameValuePair> nameValuePairs = Util.getJsonHttpParams(context, "queryRealNameStatus", "",
                    "");
            nameValuePairs.add(new BasicNameValuePair("PRODUCTNO", productNo));

            // Set to "" so a caught network exception yields an empty result rather than null;
            // both read as failure downstream.
            result = "";
            try {
                Log.d(TAG, "queryrealnamestatuewithoutlogin send--->" + nameValuePairs.toString());
                result = HttpRequest707.httpRequest(url, nameValuePairs, context);
                Log.d(TAG, "queryrealnamestatuewithoutlogin response--->" + result);
            } catch (ClientProtocolException e) {
                Log.e(TAG, "queryrealnamestatuewithoutlogin faild because exception", e);
            } catch (IOException e) {
                Log.e(TAG, "queryrealnamestatuewithoutlogin faild because exception", e);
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

                QueryRealNameStatueWithoutLoginResult resualt = gson.fromJson(result,
                        QueryRealNameStatueWithoutLoginResult.class);
                callBack.success(resualt);
            } catch (Exception e) {
                // A reply that is not valid JSON for the bean reaches the caller as Gson's
                // message.
                callBack.fail(e.getMessage());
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
