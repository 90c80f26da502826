/*
 * Queries an account's frozen balance off the main thread. The request bean is turned into form
 * parameters and posted through HttpRequest707 to the given URL. The JSON reply is then parsed
 * into QueryFrozenBalanceResult on the main thread. doInBackground passes its raw response string
 * to onPostExecute, which reports one outcome to the HttpResultCallback: success with the parsed
 * bean, or fail with a message. The positional execute arguments are ignored, and every value
 * comes from the bean given to the constructor.
 */
package com.evlevio.bestpayclient.dal.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.QueryFrozenBalanceResult;
import com.evlevio.bestpayclient.dal.bean.requestbean.QueryAccountFrozenBalanceRequest;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;
import com.evlevio.bestpayclient.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class QueryFrozenBalanceTask extends AsyncTask<String, String, String> {

    private static final String TAG = QueryFrozenBalanceTask.class.getSimpleName();
    private Context mContext;
    private String mUrl;
    private HttpResultCallback mCallBack;


    private QueryAccountFrozenBalanceRequest request;

    public QueryFrozenBalanceTask(Context context, String url, QueryAccountFrozenBalanceRequest request1,
                                  HttpResultCallback callBack) {
        this.mUrl = url;
        this.mContext = context;
        this.mCallBack = callBack;
        this.request = request1;
    }

    @Override
    protected String doInBackground(String... arg0) {

        // Stays null when any step below throws, and onPostExecute then reports the
        // connection-timeout text.
        String result = null;
        try {

            // convert the request bean into a flat key/value map for the form parameters
            Gson gson = new Gson();
            String jsonString = gson.toJson(request);
            // Sending the bean through JSON and back flattens its fields into name/value pairs.
            // With Gson's default settings, null fields are not written, so they send no
            // parameter. A field holding a nested object cannot be read as a String, which throws
            // and lands in the catch.
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            final Map<String, String> map = gson.fromJson(jsonString, type);

            List<NameValuePair> nameList = new ArrayList<>();
            Set<String> set = map.keySet();
            // Parameters follow the order of the map's keys. No common parameters are added here,
            // so the bean must carry every field the request needs.
            for (String key : set) {
                NameValuePair nvp = new BasicNameValuePair(key, map.get(key));
                nameList.add(nvp);
            }

            result = HttpRequest707
                    .httpRequest(mUrl, nameList, mContext);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    @Override
    protected void onPostExecute(String result) {

        // Both null and "" count as no response.
        if (!TextUtils.isEmpty(result)) {
            try {

                Log.d(TAG, result);
                Gson gson = new Gson();

                QueryFrozenBalanceResult resualt = gson.fromJson(result,
                        QueryFrozenBalanceResult.class);

                mCallBack.success(resualt);
            } catch (Exception e) {
                Log.e(TAG, "json parse fail", e);
                // A parse failure passes Gson's exception message to the caller, not the timeout
                // text.
                mCallBack.fail(e.getMessage());
            }

        } else {
            mCallBack.fail(mContext.getString(R.string.conntect_time_out));
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
