/*
 * Runs one page of the transaction-history query off the UI thread for Trans_historyActivity and
 * writes the reply back into that activity's fields. onPreExecute shows the loading dialog only
 * before the user has scrolled, and it clears isLoad so a second page request cannot start.
 * doInBackground sends the product number, the start offset, a page size of 9 and the city through
 * HttpRequest.httpRequest. onPostExecute parses the JSON reply: success appends the orders to
 * listarray and refreshes the list, while error codes lead to automatic login, the login screen or
 * the failure dialog.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.TransInfoBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GetDataTask extends AsyncTask<String, Integer, String> {
	private final Trans_historyActivity activity;

	GetDataTask(Trans_historyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		if (!activity.isScroll) {
			activity.showDialog(1301);
		}
		activity.isLoad = false;
		Log.d("sys", "onpreExecute:isload=" + activity.isLoad);
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... args) {
		String resultreturn = "";
		// Arguments arrive in the order getTransHistory passes them: product number, start record
		// offset, location.
		String productno = args[0];
		String startrecord = args[1];
		String location = args[2];
		String sessionkey = ((ApplicationVar) activity.getApplication()).getSessionkey();
		// 获取http参数

		List jsonparams = Util.getJsonHttpParams(activity, "", "", sessionkey);

		// The page size 9 matches the activity's PAGECOUNT, by which the START offset advances for
		// each page.
		jsonparams.add(new BasicNameValuePair("PRODUCTNO", productno));
		jsonparams.add(new BasicNameValuePair("PAGECOUNT", "9"));
		jsonparams.add(new BasicNameValuePair("START", startrecord));
		jsonparams.add(new BasicNameValuePair("CITY", location));

		try {
			resultreturn = HttpRequest.httpRequest("https://api.payment.example:8929/BarcodeFront/listorderhistory",
					jsonparams, activity);
			Log.i("life", "查询订单：" + resultreturn);
		} catch (ClientProtocolException e1) {
			// A network failure returns the exception message instead of JSON, so parsing in
			// onPostExecute throws JSONException and the generic data-error dialog appears.
			resultreturn = e1.getMessage();
		} catch (IOException e1) {
			resultreturn = e1.getMessage();
		}

		// A null message becomes an empty string, which also fails JSON parsing.
		return resultreturn != null ? resultreturn : "";
	}

	@Override
	protected void onPostExecute(final String result) {
		// After the first scroll, onPreExecute did not show the dialog, so it is removed only if
		// one is still showing; dialog is the field set by the activity's onCreateDialog.
		if (!activity.isScroll || (activity.dialog != null && activity.dialog.isShowing())) {
			activity.removeDialog(1301);
		}

		try {
			JSONObject jsonObj = new JSONObject(result);
			Log.d("sys", "result=" + result);
			String errorMsg = "";
			String str_result = "";
			String ERRORCODE = "";
			if (jsonObj.has("RESPONSECODE")) {
				str_result = jsonObj.getString("RESPONSECODE");
				//前两位为 系统码 后6位为错误码
				String sys = str_result.substring(0, 2);
				// RESPONSECODE is a two-character system code followed by the error code, e.g.
				// "00000000" gives ERRORCODE "000000". A reply with only ERRORCODE leaves
				// str_result empty and is treated as a failure.
				ERRORCODE = str_result.substring(2, str_result.length());

			} else if (jsonObj.has("ERRORCODE")) {
				ERRORCODE = jsonObj.getString("ERRORCODE");
			}
			// 交易信息查询失败
			if (!str_result.equals("00000000")) {
				// A non-success reply sets isLoad again so scrolling can retry the page.
				activity.isLoad = true;
			}
			// 交易信息查询成功
			if (str_result.equals("00000000")) {
				JSONArray transinfoArray = jsonObj.getJSONArray("ORDERLIST");
				activity.transinfoList = TransInfoBean.getTransBeans(transinfoArray);
				// An empty page means no more records, so isLoad stays false and further scrolling
				// requests nothing.
				if (activity.transinfoList == null || activity.transinfoList.size() == 0) {
					activity.isLoad = false;
					activity.customToast = new CustomToast(activity, "全部数据加载完毕", 0, 50);
				} else {
					for (int i = 0; i < activity.transinfoList.size(); i++) {
						activity.listarray.add(activity.transinfoList.get(i));
					}
					activity.isLoad = true;
					activity.customToast = new CustomToast(activity, "数据加载成功", 0, 50);
				}
				activity.customToast.show(1000);
				activity.refreshDetailsList(activity.listarray);
			}
			// 登录时间过期 登录处理
			else if ("010040".equals(ERRORCODE)) {
				// Code 010040 starts an automatic login, and a successful login restarts the query
				// from offset 0 through getTransHistory.
				ApplicationVar application = (ApplicationVar) activity.getApplication();
				// 自动登录
				AutoLogin autoLogin = new AutoLogin(activity, application);
				activity.showDialog(1301);
				autoLogin.login(new AutoLogin.LoginResult() {
					@Override
					public void LoginSuccess() {
						activity.removeDialog(1301);
						// 登录成功
						activity.getTransHistory(0);
					}

					@Override
					public void LoginFailed(String ERRORCODE) {
						activity.removeDialog(1301);
						// Error 100006 also clears the stored token data before the login screen
						// opens.
						if ("100006".equals(ERRORCODE)) {
							Util.clearTokenInfos(activity);
							activity.startLoginActivity(2);
						} else {
							activity.startLoginActivity(1);
						}
					}

					@Override
					public void LoginDateInvalid() {
						activity.removeDialog(1301);
						activity.startLoginActivity(1);
					}
				});
			} else if ("010046".equals(ERRORCODE)) {
				// Code 010046 clears the stored token data and opens the login screen without
				// retrying.
				Util.clearTokenInfos(activity);
				activity.startLoginActivity(2);
			} else if ("990002".equals(ERRORCODE)) {
				activity.errormsg = activity.getResources().getString(R.string.bingding_refresh_page);
				activity.showDialog(1002);
			} else {
				// 信息失败
				if (jsonObj.has("RESPONSECONTENT")) {
					// Other failures show RESPONSECONTENT, or ERRORMSG when that key is absent. If
					// neither key exists, getString throws and the catch below shows the generic
					// message.
					errorMsg = jsonObj.getString("RESPONSECONTENT");
				} else {
					errorMsg = jsonObj.getString("ERRORMSG");
				}

				activity.errormsg = errorMsg;
				activity.showDialog(1002);
			}
		} catch (JSONException e) {
			activity.errormsg = "数据异常,请重试";
			activity.showDialog(1002);
			e.printStackTrace();
			Log.e(Trans_historyActivity.class.getSimpleName(), e.getMessage());
		}
		super.onPostExecute(result);
	}
}
