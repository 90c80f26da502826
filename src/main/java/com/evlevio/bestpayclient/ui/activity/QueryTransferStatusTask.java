/*
 * Asynchronously asks the server for the offline-payment switch state of a product number and
 * location, then updates MoreActivity from the reply. onPreExecute shows waiting dialog 5,
 * doInBackground posts the queryTransferStatus request, and onPostExecute removes the dialog and
 * branches on ERRORCODE. A success stores STATUS, KEY and CALLTIME in the activity and sets the
 * checkbox; an expired session triggers auto-login, and every failure path calls
 * queryOfflineError.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class QueryTransferStatusTask extends AsyncTask<String, Void, String> {
	final MoreActivity activity;

	QueryTransferStatusTask(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		List<NameValuePair> httpParams = Util.getJsonHttpParams(activity, "queryTransferStatus",
				"", "");

		// params[0] is the product number and params[1] the location; executing with fewer than
		// two arguments throws ArrayIndexOutOfBoundsException here.
		httpParams.add(new BasicNameValuePair("PRODUCTNO", params[0]));
		httpParams.add(new BasicNameValuePair("LOCATION", params[1]));
		String tb_result = "";

		// Both network exceptions collapse into the connection-timeout string, which onPostExecute
		// compares against to tell a failure from a reply.
		try {
			tb_result = HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/httppost",
					httpParams, activity);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			tb_result = activity.getResources().getString(
					R.string.conntect_time_out);
		} catch (IOException e) {
			e.printStackTrace();
			tb_result = activity.getResources().getString(
					R.string.conntect_time_out);
		}
		return tb_result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		activity.removeDialog(5);

		// A result equal to the timeout text is treated as a network failure and never parsed.
		if (!result.equals(activity.getString(R.string.conntect_time_out))) {
			try {
				JSONObject json = new JSONObject(result);
				// getString throws JSONException when ERRORCODE or ERRORMSG is missing, which
				// sends even a success reply to the JSON error toast below.
				String errorcode = json
						.getString("ERRORCODE");
				String errormsg = json
						.getString("ERRORMSG");
				if ("000000".equals(errorcode)) {

					activity.status = json.getString("STATUS");
					activity.key = json.getString("KEY");
					activity.callTime = json.getString("CALLTIME");
					
					// Example: STATUS "1" sets isOpen true and checks the box, "2" clears both,
					// and any other value such as "3" counts as a malformed reply.
					if(activity.status.equals("1")){
						activity.isOpen = true;
						activity.menu_offline_payment_checkBox.setChecked(true);
					} else if(activity.status.equals("2")){
						activity.isOpen = false;
						activity.menu_offline_payment_checkBox.setChecked(false);
					} else {
						activity.queryOfflineError();
						CustomToast customToast = new CustomToast(activity, "数据格式错误（JSON）",
								Toast.LENGTH_SHORT, 0);
						customToast.show();
					}
					
				} else if ("010040".equals(errorcode)) {
				
					
					// 自动登录
					activity.prompt = "请稍候...";
					// Dialog 5 was removed at the start of onPostExecute, so it is shown again to
					// cover the auto-login.
					activity.showDialog(5);
					ApplicationVar applicationVar=(ApplicationVar) activity.getApplication();
					AutoLogin autoLogin=new AutoLogin(activity,applicationVar);
					autoLogin.login(new LoginResult() {
					
						@Override
						public void LoginSuccess() {
							activity.removeDialog(5);
							// After login succeeds, control passes to
							// activity.queryOfflinePayinfo; this task instance cannot be executed
							// again, because an AsyncTask runs only once.
							activity.queryOfflinePayinfo();
						}
						
						@Override
						public void LoginFailed(String errorCode) {
							activity.removeDialog(5);
							activity.queryOfflineError();
							// Login error 100006 also clears stored tokens before opening login
							// with argument 2; other failures open it with argument 1.
							if("100006".equals(errorCode)){
								Util.clearTokenInfos(activity);
								activity.startLoginActivity(2);
							}else {
								//自动登录失败，跳转到登录
								activity.startLoginActivity(1);
							}
							
						}
						
						@Override
						public void LoginDateInvalid() {
							// 跳转到登录界面
							activity.removeDialog(5);
							activity.queryOfflineError();
							activity.startLoginActivity(1);
						}
					});
				
					
					
					
				} else if ("010046".equals(json
						.getString("ERRORCODE"))) {
					// Error 010046 skips auto-login and goes straight to clearing tokens and
					// opening login with argument 2.
					activity.queryOfflineError();
					Util.clearTokenInfos(activity);
					activity.startLoginActivity(2);
				} else {
					
					// Any other code shows the server's ERRORMSG text to the user.
					activity.queryOfflineError();
					CustomToast customToast = new CustomToast(activity, errormsg,
							Toast.LENGTH_SHORT, 0);
					customToast.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				
				activity.queryOfflineError();
				CustomToast customToast = new CustomToast(activity, "数据格式错误（JSON）",
						Toast.LENGTH_SHORT, 0);
				customToast.show();
			}
		} else {
			activity.queryOfflineError();
			CustomToast customToast = new CustomToast(activity,
					activity.getString(R.string.conntect_time_out),
					Toast.LENGTH_SHORT, 0);
			customToast.show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground, so dialog 5 is up for the whole request.
		activity.prompt = "请稍候...";
		activity.showDialog(5);
	}
}
