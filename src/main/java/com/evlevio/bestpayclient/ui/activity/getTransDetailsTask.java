/*
 * Fetches one page of transactions for Account_TransactionQueryYipay off the UI thread and applies
 * the reply to that activity. onPreExecute shows dialog 1001, doInBackground posts the query with
 * the session key and five string params, and onPostExecute removes the dialog and branches on
 * ERRORCODE. Success fills dataList and refreshes the list; 010040 runs an automatic login and
 * restarts the query; 010046 clears stored tokens and opens login; any other code shows error
 * dialog 1002.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.dal.bean.orderbean.TransactionBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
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

class getTransDetailsTask extends AsyncTask<String, Integer, String> {
	
	final Account_TransactionQueryYipay  yipay;
	getTransDetailsTask(Account_TransactionQueryYipay  yipay){
		this.yipay = yipay;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected String doInBackground(String... params) {
		// Callers must pass five params in this order: product number, start date, end date, start
		// record offset and location.
		String productno = params[0];
		String fromdate = params[1];
		String todate = params[2];
		String start = params[3];
		String location = params[4];
		String result = null;
		ApplicationVar app = (ApplicationVar) yipay.getApplication();
		String ValidateCode = app.getSessionkey();
		String url = "https://client.wallet.example/MEPF_INF2/httppost";
		
		final String TAG = "Account_TransactionQueryYipay";
		
		Log.d(TAG, "开始日期，结束日期： "+fromdate+" "+todate);

		List<NameValuePair> httpParam = Util.getJsonHttpParams(yipay, "querytransaction", "", ValidateCode);
		
		httpParam.add(new BasicNameValuePair("PRODUCTNO", productno));
		httpParam.add(new BasicNameValuePair("CARDNO", ""));
		httpParam.add(new BasicNameValuePair("ACCOUNT", "01"));
		httpParam.add(new BasicNameValuePair("TXNTYPE", "00"));
		httpParam.add(new BasicNameValuePair("TXNCHANNEL", ""));
		httpParam.add(new BasicNameValuePair("FROMDATE", fromdate));
		httpParam.add(new BasicNameValuePair("TODATE", todate));
		// Each request asks for at most 10 records starting at STARTRECORD, which
		// onRefreshListener sets to the number of rows already shown.
		httpParam.add(new BasicNameValuePair("MAXRECORD", "10"));
		httpParam.add(new BasicNameValuePair("STARTRECORD", start));
		httpParam.add(new BasicNameValuePair("LOCATION", location));

		try {
			
			result = HttpRequest.httpRequest(url, httpParam,yipay);

		} catch (ClientProtocolException e) {
			// On a network error the exception message becomes the result, which onPostExecute
			// then tries to parse as JSON.
			result = e.getMessage();
		} catch (IOException e) {
			result = e.getMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		yipay.removeDialog(1001);
		Log.d("Account_TransactionQueryYipay", "查询结果是:" + result);
		try {
			// A null result is parsed as an empty string, so it ends in the JSONException branch
			// and error dialog 1002.
			JSONObject jobj = new JSONObject(result == null ? "" : result);
			if ("000000".equals(jobj.getString("ERRORCODE"))) {
				yipay.lv_layout.setVisibility(View.VISIBLE);// 将ListView的显示显示出来
				yipay.ll_setdate.setVisibility(View.GONE);// 将设置日期页面关闭掉
				yipay.selectLl.setVisibility(View.GONE);
			

				JSONArray jsonArray = jobj.getJSONArray("TRADELIST");

				// dataList is replaced with this page's rows rather than appended to, then handed
				// to refreshDetailsList.
				yipay.dataList = TransactionBean.getTransBreans(jsonArray, true);
				Log.d("Account_TransactionQueryYipay", "当月信息列表大小: " + yipay.dataList.size());
				yipay.refreshDetailsList(yipay.dataList);

			} else if ("010040".equals(jobj.getString("ERRORCODE"))) {
				final ApplicationVar mApp = (ApplicationVar) yipay
						.getApplication();
				final AutoLogin autoLogin = new AutoLogin(yipay, mApp);
				// Dialog 1001 is shown again while auto-login runs, and each of the three
				// callbacks removes it.
				yipay.showDialog(1001);

				autoLogin
						.login(new AutoLogin.LoginResult() {
							@Override
							public void LoginSuccess() {
								yipay.removeDialog(1001);
								// Clears both flags before restarting the query from record 0.
								yipay.isForTodayFlag = false;
								yipay.isForDateFlag = false;
								yipay.startTask(0);
							}

							@Override
							public void LoginFailed(String errorCode) {
								yipay.removeDialog(1001);
								// Login error 100006 clears stored tokens and passes 2 to
								// startLoginActivity, as code 010046 does; other failures pass 1.
								if ("100006".equals(errorCode)) {
									Util.clearTokenInfos(yipay);
									yipay.startLoginActivity(2);
								} else {
									yipay.startLoginActivity(1);
								}
							}

							@Override
							public void LoginDateInvalid() {
								yipay.removeDialog(1001);
								yipay.startLoginActivity(1);

							}
						});
			} else if ("010046".equals(jobj.getString("ERRORCODE"))) {
				Util.clearTokenInfos(yipay);
				yipay.startLoginActivity(2);
			} else {
				// The message shown reads as ERRORMSG followed by ERRORCODE in parentheses.
				yipay.errormsg = jobj.getString("ERRORMSG") + "("
						+ jobj.getString("ERRORCODE") + ")";
				yipay.showDialog(1002);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			yipay.errormsg = e.getMessage();
			yipay.showDialog(1002);
		}
		
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		yipay.showDialog(1001);
		super.onPreExecute();
	}
	
}
