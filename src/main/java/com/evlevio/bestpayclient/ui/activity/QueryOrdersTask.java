/*
 * Fetches one page of up to 12 orders in the background with an HTTP POST and merges the JSON
 * reply into Account_OrderQueryActivity on the UI thread. onPreExecute shows dialog 1301 unless
 * the load comes from scrolling, and onPostExecute removes it. On success, rows are appended to
 * activity.details and the list is refreshed. Other error codes lead to a re-login through
 * QueryOrdersLoginResult, a forced login, or an error dialog. The task reads and writes the
 * activity's fields isLoad, details, curDayCounts and customToast directly, and reads date_flag,
 * isScroll and which.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.orderbean.OrderQueryBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryOrdersTask extends AsyncTask<String, Integer, String>{
    final Account_OrderQueryActivity activity;
    /**
     * The query mode this task was started for. Rows are appended only if activity.which still
     * equals it when the reply arrives, so a reply for a mode the user has left adds nothing.
     */
    int which;
    public QueryOrdersTask(Account_OrderQueryActivity activity, int which) {
        super();
        this.activity = activity;
        this.which = which;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = "";
        String productno = params[0];
        String fromdate = params[1];
        String todate = params[2];
        String startrecord = params[3];
        String location = params[4];
        String sessionkey = ((ApplicationVar) activity.getApplication()).getSessionkey();
        List<NameValuePair> params_content = Util.getJsonHttpParams(activity, "queryorder", "", sessionkey);
        params_content.add(new BasicNameValuePair("PRODUCTNO", productno));
        params_content.add(new BasicNameValuePair("CARDNO", ""));
        params_content.add(new BasicNameValuePair("ACCOUNT", "00"));
        params_content.add(new BasicNameValuePair("TXNTYPE", "01"));
        params_content.add(new BasicNameValuePair("TXNCHANNEL", ""));
        params_content.add(new BasicNameValuePair("FROMDATE", fromdate));
        params_content.add(new BasicNameValuePair("TODATE", todate));
        // Page size is 12, and STARTRECORD gives the offset, so the next page starts 12 records
        // further on.
        params_content.add(new BasicNameValuePair("MAXRECORD", "12"));
        params_content.add(new BasicNameValuePair("STARTRECORD", startrecord));
        params_content.add(new BasicNameValuePair("LOCATION", location));
        try {
            result = HttpRequest.httpRequest("https://api.example/MEPF_INF2/httppost", params_content, activity);
            Log.i("life", "查询订单：" + result);
        } catch (ClientProtocolException e) {
            result = e.getMessage();
            result = activity.getResources().getString(R.string.conntect_time_out);
        } catch (IOException e) {
            result = e.getMessage();
            result = activity.getResources().getString(R.string.conntect_time_out);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // A result equal to the timeout text counts as a network failure: the dialog is removed and
        // a toast is shown.
        if (!result.equals(activity.getResources().getString(R.string.conntect_time_out))) {
            // The dialog is removed when onPreExecute showed it (not a scroll load) or when the
            // activity's dialog is still up.
            if (!activity.isScroll
                    || (activity.dialog != null && activity.dialog.isShowing())) {
                activity.removeDialog(1301);
            }
            try {
                // A body that is not JSON, or that lacks ERRORCODE, throws JSONException. That
                // exception is only printed, so isLoad and the list stay as they were.
                JSONObject jObject = new JSONObject(result);
                Log.d("sys", "result=" + result);
                String errorcode = jObject.getString("ERRORCODE");
                if ("000000".equals(errorcode)) {
                    JSONArray jArray = jObject.getJSONArray("TRADELIST");
                    activity.transDetails = OrderQueryBean.getTransBreans(jArray);
                    // In day mode the page is first passed through setDataForDate. If that returns
                    // 5 items, curDayCounts grows by 5 and up to 5 rows are appended.
                    if (activity.date_flag) {
                        activity.transDetails_date = activity.setDataForDate(activity.transDetails);
                        // 判断list列表是否有数据
                        if (activity.transDetails_date != null && activity.transDetails_date.size() != 0) {
                            activity.isLoad = true;
                            activity.curDayCounts += activity.transDetails_date.size();
                            int count = 0;
                            while (count < activity.transDetails_date.size()) {
                                if (activity.which == which) {
                                    activity.details.add(activity.transDetails_date.get(count));
                                }
                                count++;
                            }
                        } else {
                            // An empty page sets isLoad false and shows the already-downloaded
                            // toast with 3000.
                            activity.isLoad = false;
                            activity.customToast = new CustomToast(
                            		 activity, activity.getResources()
                                     .getString(R.string.data_already_downloaded));
                            activity.customToast.show(3000);
                        }
                    } else {
                        // 判断list列表是否有数据
                        if (activity.transDetails != null
                                && activity.transDetails.size() != 0) {
                            activity.isLoad = true;
                            int count2 = 0;
                            while (count2 < activity.transDetails.size()) {
                                if (activity.which == which) {
                                    activity.details.add(activity.transDetails.get(count2));
                                }
                                count2++;
                            }
                        } else {
                            activity.isLoad = false;
                            activity.customToast = new CustomToast(
                            		 activity, activity.getResources()
                                    .getString(R.string.data_already_downloaded));
                            activity.customToast.show(3000);
                        }
                    }
                    // The list is refreshed even when nothing was appended.
                    activity.refreshDetailsList(activity.details, which);
                    System.out.print("===================================");
                } else if ("010040"
                        .equals(errorcode)) {
                    ApplicationVar appvar = (ApplicationVar) activity.getApplication();
                    AutoLogin mAutoLogin = new AutoLogin(activity, appvar);
                    activity.showDialog(1301);
                    mAutoLogin.login(new QueryOrdersLoginResult(this));
                } else if ("010046".equals(errorcode)) {
                	Util.clearTokenInfos(activity);
                	activity.startLoginActivity(2);
                } else {
                    // ERRORMSG must be present, or the JSONException skips dialog 1002.
                    activity.errormsg = jObject.getString("ERRORMSG");
                    activity.showDialog(1002);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        } else {
            if (!activity.isScroll
                    || (activity.dialog != null && activity.dialog.isShowing())) {
                activity.removeDialog(1301);
            }
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText( activity, "网络超时", 0).show();
        }
    }

    @Override
    protected void onPreExecute() {
        // Scroll loads run without the blocking dialog.
        if (!activity.isScroll) {
            activity.showDialog(1301);
        }
        super.onPreExecute();
    }
}
