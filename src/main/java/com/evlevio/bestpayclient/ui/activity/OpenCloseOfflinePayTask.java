/*
 * Sends the request that turns offline payment on or off and applies the server's answer to the
 * settings screen. onPreExecute shows dialog 2, doInBackground posts the request off the UI
 * thread, and onPostExecute removes the dialog and branches on ERRORCODE. The result is read
 * against activity.isOpen when the reply arrives. Success writes status "1" or "2" and syncs the
 * switch and label, while the other outcomes start an auto-login, send the user to the login
 * screen, or report an error.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置 --- 开启/关闭账号  
 */
class OpenCloseOfflinePayTask extends AsyncTask<String, Void, String> {

	final More_SettingActivity activity;
	OpenCloseOfflinePayTask(More_SettingActivity activity) {
		this.activity = activity;
	}
	@Override
	protected String doInBackground(String... params) {
		String transferStatus = "";
		
		// Callers must pass at least five strings in this order: phone number, location, switch
		// flag, key and call time.
		String phone = params[0];	
		String location = params[1];
		String switchflag = params[2];
		String key = params[3];
		String callTime = params[4];
		
		List<NameValuePair> postParams = Util.getJsonHttpParams2(activity,
				"transferStatus", "", "", Util.getMD5(phone + callTime + key));
		postParams.add(new BasicNameValuePair("PRODUCTNO", phone));
		postParams.add(new BasicNameValuePair("LOCATION", location));
		postParams.add(new BasicNameValuePair("SWITCHFlAG", switchflag));
		postParams.add(new BasicNameValuePair("KEY", key));
		postParams.add(new BasicNameValuePair("CALLTIME", callTime));
		
		try {
			transferStatus = HttpRequest.httpRequest("https://client.payservice.example/MEPF_INF2/httppost",
					postParams, activity);
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			// Both kinds of network failure return the timeout text itself, which onPostExecute
			// uses as the failure marker.
			transferStatus = activity.getResources().getString(R.string.conntect_time_out);
		} catch (IOException e) {
			e.printStackTrace();
			transferStatus = activity.getResources().getString(R.string.conntect_time_out);
		}
		
		return transferStatus;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.removeDialog(2);
		// A result equal to the timeout string counts as a network failure; anything else must
		// parse as a JSON reply.
		if (!result.equals(activity.getResources().getString(R.string.conntect_time_out))) {
			try {
				JSONObject object = new JSONObject(result);
				String responseErrorCode = object.getString("ERRORCODE");
				// ERRORMSG is read before the code is checked, so a reply without it, even a
				// successful one, goes to the JSONException branch.
				String responseErrorMSG = object.getString("ERRORMSG");
				if ("000000".equals(responseErrorCode)) {// 操作成功
					// isOpen holds the requested state, so success sets status "1" with the switch
					// checked, or "2" with it cleared.
					if (activity.isOpen) {
						activity.status = "1";
						activity.offlinePayChange.setChecked(true);
						activity.offlinePayState.setText(R.string.menu_setting_offline_payment_account_state_opened);
					} else {
						activity.status = "2";
						activity.offlinePayChange.setChecked(false);
						activity.offlinePayState.setText(R.string.menu_setting_offline_payment_account_state_closed);
					}
				} else if ("010040".equals(responseErrorCode)) {// 需要自动重登录
					activity.prompt = "请稍候...";
					// Dialog 2 is shown again because it was removed above;
					// OpenCloseOfflinePayLoginResult receives this task for when auto-login
					// finishes.
					activity.showDialog(2);

					// 执行登录
					ApplicationVar applicationVar = (ApplicationVar) activity
							.getApplication();
					AutoLogin autoLogin = new AutoLogin(activity,
							applicationVar);
					autoLogin
							.login(new OpenCloseOfflinePayLoginResult(
									OpenCloseOfflinePayTask.this));
				} else if ("010046".equals(object.getString("ERRORCODE"))) {// 服务器端session失效，需要重新登录
					activity.openOrCloseOfflineError();
					// On an expired server session, tokens are cleared and the login screen opens
					// with FLAG_ACTIVITY_CLEAR_TOP, which closes activities above it in the stack.
					Util.clearTokenInfos(activity);
					Intent goLogin = new Intent(activity, LoginActivity.class);
					goLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(goLogin);
				} else {
					activity.openOrCloseOfflineError();
					// Shows the server message followed by its code, such as "msg(123456)".
					new CustomToast(activity, (responseErrorMSG + "(" + responseErrorCode + ")"),0, 0).show();
				}
			} catch (JSONException exception) {
				exception.printStackTrace();
				activity.openOrCloseOfflineError();
				new CustomToast(activity, "数据格式错误（JSON）",0, 0).show();
			}
		} else {
			activity.openOrCloseOfflineError();
			new CustomToast(activity, activity.getString(R.string.conntect_time_out),0, 0).show();
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.prompt = "请稍候...";
		// Dialog 2 stays up until onPostExecute removes it.
		activity.showDialog(2);
	}
}
