package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.dal.bean.orderbean.TransactionBillBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.AutoLogin$LoginResult;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queries one page of bill transactions in the background and updates the activity's list, or
 * starts a login, from the server's ERRORCODE.
 */
class Account_TransactionQueryFee$getFeeTask extends AsyncTask<String, Integer, String> {
    final Account_TransactionQueryFee this$0;

    Account_TransactionQueryFee$getFeeTask(Account_TransactionQueryFee activity) {
        super();
        this.this$0 = activity;
    }

    /**
     * params must hold, in this order, the product number, from date, to date, start record and
     * location.
     */
    protected String doInBackground(String[] params) {
        String PRODUCTNO = params[0];
        String FROMDATE = params[1];
        String TODATE = params[2];
        String STARTRECORD = params[3];
        String LOCATION = params[4];
        String sessionkey = ((ApplicationVar)this.this$0.getApplication()).getSessionkey();
        List nameValuePairs = Util.getJsonHttpParams(this.this$0, "queryBillTransaction", "", sessionkey);
        nameValuePairs.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
        nameValuePairs.add(new BasicNameValuePair("FROMDATE", FROMDATE));
        nameValuePairs.add(new BasicNameValuePair("TODATE", TODATE));
        // Pages are fixed at 10 records; the refresh listener moves forward by passing the count
        // already shown as STARTRECORD.
        nameValuePairs.add(new BasicNameValuePair("MAXRECORD", "10"));
        nameValuePairs.add(new BasicNameValuePair("STARTRECORD", STARTRECORD));
        nameValuePairs.add(new BasicNameValuePair("LOCATION", LOCATION));
        String result = null;
        try {
            result = HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/httppost", nameValuePairs, this.this$0);
            Log.d("Account_TransactionQueryFee", "queryBillTransaction的result:" + result);
        }
        catch(ClientProtocolException e) {
            return e.getMessage();
        }
        catch(IOException e) {
            return e.getMessage();
        }

        return result;
    }

    protected void onPostExecute(String result) {
        // Closes the progress dialog opened in onPreExecute before the result is handled.
        this.this$0.removeDialog(1001);
        Log.d("Account_TransactionQueryYipay", "查询结果是:" + result);
        try {
            JSONObject resultJsonObject = new JSONObject(result);
            // On success, visibility 0 (VISIBLE) shows the list and 8 (GONE) hides the date and
            // selector rows; dataList is replaced by this page.
            if("000000".equals(resultJsonObject.getString("ERRORCODE"))) {
                this.this$0.lv_layout.setVisibility(0);
                this.this$0.ll_setdate.setVisibility(8);
                this.this$0.selectLl.setVisibility(8);
                JSONArray trlist = resultJsonObject.getJSONArray("TRADELIST");
                this.this$0.dataList = TransactionBillBean.getTransBreans(trlist, false);
                this.this$0.dataListToday = this.this$0.setDataForDate(this.this$0.dataList);
                this.this$0.refreshDetailsList(this.this$0.dataList);
            }
            else if("010040".equals(resultJsonObject.getString("ERRORCODE"))) {
                ApplicationVar application = (ApplicationVar)this.this$0.getApplication();
                AutoLogin autoLogin = new AutoLogin(this.this$0, application);
                this.this$0.showDialog(1001);
                autoLogin.login(new AutoLogin$LoginResult() {
                    public void LoginFailed(String errorCode) {
                        this$0.removeDialog(1001);
                        if("100006".equals(errorCode)) {
                            Util.clearTokenInfos(this$0);
                            this$0.startLoginActivity(2);
                        }
                        else {
                            this$0.startLoginActivity(1);
                        }

                    }

                    public void LoginDateInvalid() {
                        this$0.removeDialog(1001);
                        this$0.startLoginActivity(1);
                    }

                    public void LoginSuccess() {
                        this$0.removeDialog(1001);
                        this$0.isForTodayFlag = false;
                        this$0.isForDateFlag = false;
                        this$0.startTask(0);
                    }
                });
            }
            else if("010046".equals(resultJsonObject.getString("ERRORCODE"))) {
                Util.clearTokenInfos(this.this$0);
                this.this$0.startLoginActivity(2);
            }
            else {
                // The message is built as ERRORMSG followed by the code in brackets, then shown in
                // dialog 1002.
                this.this$0.errormsg = resultJsonObject.getString("ERRORMSG") + "(" + resultJsonObject.getString("ERRORCODE") + ")";
                this.this$0.showDialog(1002);
            }

        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        super.onPostExecute(result);
    }

    protected void onPreExecute() {
        this.this$0.showDialog(1001);
        super.onPreExecute();
    }
}
