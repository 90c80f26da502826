/*
 * Fetches one page of frozen balance entries and feeds the result back to the activity.
 * onPreExecute shows the loading dialog. doInBackground posts the parameters built from
 * ApplicationVar and the activity's page and PAGESIZE. onPostExecute then parses the JSON, appends
 * rows to balanceData, may turn paging off and sends a message code to the activity's handler.
 * Each instance runs once, so the activity builds a new one per page.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.BalanceFrozenBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FrozenBalanceTask extends AsyncTask<String, Integer, String> {

    final AccountBalanceFrozenActivity activity;

    FrozenBalanceTask(AccountBalanceFrozenActivity activity) {
        this.activity = activity;
    }

    private List<NameValuePair> getParameters() {
        String productno = ((ApplicationVar) activity.getApplication()).getProductno();
        String sessionkey = ((ApplicationVar) activity.getApplication()).getSessionkey();
        String v = ((ApplicationVar) activity.getApplication()).getLocation();

        String method = "queryFreezInfos";
        // Util.getJsonHttpParams supplies the common parameters for the method name; the fields
        // below are appended after them.
        List<NameValuePair> params = Util.getJsonHttpParams(activity, method, "", sessionkey);

        params.add(new BasicNameValuePair("PRODUCTNO", productno));
        params.add(new BasicNameValuePair("STARTDATE", ""));
        params.add(new BasicNameValuePair("ENDDATE", ""));
        // Page and size come from the activity at build time, so the first request sends PAGE=1
        // and PAGESIZE=10.
        params.add(new BasicNameValuePair("PAGE", String.valueOf(activity.page)));
        params.add(new BasicNameValuePair("PAGESIZE", String.valueOf(activity.PAGESIZE)));
        params.add(new BasicNameValuePair("TIMESTAMP", ""));
        params.add(new BasicNameValuePair("SESSIONKEY", sessionkey));
        params.add(new BasicNameValuePair("V", v));
        params.add(new BasicNameValuePair("SIG", ""));

        return params;
    }

    private void setBalanceDataBean(JSONArray balanceList) {
        String itemTitle, dateStart, dateEnd, amount, comment;
        // Entries are appended after earlier pages, so balanceData accumulates across requests. An
        // entry missing any of the five keys throws, and only that entry is skipped.
        for (int i = 0; i < balanceList.length(); i++) {
            try {
                itemTitle = balanceList.getJSONObject(i).getString("BUSINESSTYPE");
                dateStart = balanceList.getJSONObject(i).getString("ACCEPTTRANSDATE");
                dateEnd = balanceList.getJSONObject(i).getString("AUTHENDDATE");
                amount = balanceList.getJSONObject(i).getString("AUTHAMT");
                comment = balanceList.getJSONObject(i).getString("TXNDSCPT");
                Log.i("AccountBalanceFrozenActivity",
                        "The title, start,end,num and comment are: " + itemTitle
                                + " " + dateStart + " " + dateEnd + " "
                                + amount + " " + comment);

                BalanceFrozenBean fBean = new BalanceFrozenBean(itemTitle,
                        dateStart, dateEnd, amount, comment);
                activity.balanceData.add(fBean);

            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setPullToRefresh(int listLen) {
        // A page shorter than PAGESIZE is the last one, so loading more is switched off
        if (listLen < activity.PAGESIZE) {
            activity.canRefresh = false;
            activity.itemsList.onRefreshComplete();
            activity.itemsList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    protected String doInBackground(String... params) {

        String httpResult = null;
        List<NameValuePair> postParams = getParameters();
        /*
         * detail frozen balance list url
         */
        String url = "https://client.payservice.example/MEPF_INF2/httppost";
        try {
            // frozen balance detail list
            httpResult = HttpRequest.httpRequest(url, postParams, activity);

        }
        catch (ClientProtocolException e1) {
            Log.i("AccountBalanceFrozenActivity",
                    "There is client protocol exception error");
            // The exception message is returned as if it were a response. onPostExecute then
            // parses it, and text that is not JSON lands in its JSONException branch.
            httpResult = e1.getMessage();
        }
        catch (IOException e1) {
            Log.i("AccountBalanceFrozenActivity", "There is io exception error");
            httpResult = e1.getMessage();

        }

        return httpResult;
    }

    @Override
    protected void onPostExecute(String result) {

        /**
         * remove the progress dialog
         */
        activity.removeDialog(1001);
        // The loading dialog is removed first, so it closes on every outcome, including parse
        // failures.
        String errorCode = null;
        Log.d("AccountBalanceFrozenActivity",
                "获取详细冻结余额列表的结果是 :" + result);

        Message msg = new Message();

        try {
            // ERRORMSG and ERRORCODE are both required. If either is missing, the JSONException
            // path replaces erroMsg with the time-out string.
            JSONObject json = new JSONObject(result);
            activity.erroMsg = json.getString("ERRORMSG");
            errorCode = json.getString("ERRORCODE");

            /**
             * There is no error, then analysis the json content
             */
            if ("000000".equals(errorCode)) {
                /**
                 * get the bill detail list
                 */
                JSONArray jsonArray = json.getJSONArray("TRADELIST");
                setBalanceDataBean(jsonArray);
                setPullToRefresh(jsonArray.length());
                msg.what = 1005;
            }
            /**
             * check the sessionkey, if session error, reget the sessionkey
             * again
             */
            else if ("010040".equals(errorCode)) {
                msg.what = 1004;
            }
            else {
                // On any other code, msg.what stays 0, so the message sent below is ignored by the
                // handler; the dialog is removed first so it is rebuilt with the new erroMsg.
                activity.removeDialog(1003);
                Log.i("AccountBalanceFrozenActivity",
                        "显示获取的错误信息： " + activity.erroMsg);
                activity.showDialog(1003);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            activity.itemsList.onRefreshComplete();
            activity.erroMsg = activity.getString(R.string.conntect_time_out);
            activity.removeDialog(1003);
            activity.showDialog(1003);
        }

        // The message is sent on every path, including after a parse failure.
        activity.handle.sendMessage(msg);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the request; dialog 1001 is the loading dialog built in
        // onCreateDialog.
        activity.showDialog(1001);
        super.onPreExecute();
    }

}
