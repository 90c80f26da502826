/*
 * Fetches one order's details. doInBackground takes five positional strings and builds the
 * "queryOrderDetails" parameter list through Util.getJsonHttpParams with the app id and token. It
 * then adds the order id, product number and creation date, and posts the list through
 * HttpRequest707. The response string goes to onPostExecute on the main thread, which parses it
 * into OrderDetails and calls the callback's success. Otherwise it calls fail, with the parse
 * error's message or, for an empty response, the connection-timeout string.
 */
package com.evlevio.bestpayclient.dal.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.OrderDetails;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

public class QueryOrderDetailsTask extends AsyncTask<String, String, String> {

    private static final String TAG = QueryOrderDetailsTask.class.getSimpleName();

    private Context context;
    private String url;
    private HttpResultCallback callBack;

    /**
     * @param context  上下文
     * @param url      url地址
     * @param callBack 返回结果
     */
    public QueryOrderDetailsTask(Context context, String url, HttpResultCallback callBack) {
        super();
        this.context = context;
        this.url = url;
        this.callBack = callBack;
    }

    /**
     * params: APPID, TOKEN, ORDERID, PRODUCTNO, CREATEDATE
     */
    @Override
    protected String doInBackground(String... params) {
        // null marks too few arguments and "" below marks a caught network failure; onPostExecute
        // treats both as a timeout.
        String result = null;
        // Arguments must come in the order listed above; any past the fifth are ignored.
        if (params.length < 5) {
            Log.e(TAG, "param not enough");
        } else {
            String appId = params[0];
            String token = params[1];
            String orderId = params[2];
            String productNo = params[3];
            String createDate = params[4];

            // Util.getJsonHttpParams supplies the shared fields for the method name, and the
            // order-specific fields are appended after them.
            List<NameValuePair> nameValuePairs = Util.getJsonHttpParams(context, "queryOrderDetails",
                    appId, token);
            nameValuePairs.add(new BasicNameValuePair("ORDERID", orderId));
            nameValuePairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
            nameValuePairs.add(new BasicNameValuePair("CREATEDATE", createDate));

            result = "";
            try {
                Log.d(TAG, "query order details send--->" + nameValuePairs.toString());
                result = HttpRequest707.httpRequest(url, nameValuePairs, context);
                Log.d(TAG, "query order details response--->" + result);
            } catch (ClientProtocolException e) {
                Log.e(TAG, "query order details faild because exception", e);
            } catch (IOException e) {
                Log.e(TAG, "query order details faild because exception", e);
            }
            return result;
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        Log.i(TAG, "result:" + result);
        super.onPostExecute(result);
        if (!TextUtils.isEmpty(result)) {
            try {
                Gson gson = new Gson();

                OrderDetails resualt = gson.fromJson(result, OrderDetails.class);
                callBack.success(resualt);
            } catch (Exception e) {
                // Malformed JSON reaches the caller as the exception's message rather than the
                // timeout text.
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
