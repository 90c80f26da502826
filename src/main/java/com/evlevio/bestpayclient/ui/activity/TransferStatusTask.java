/*
 * Asynchronously sends a request to switch offline payment on or off, then brings MoreActivity's
 * state in line with the outcome. execute takes five strings in this order: product number,
 * location, switch flag, key and call time. onPreExecute shows waiting dialog 5; doInBackground
 * posts transferStatus with a digest of the product number, call time and key; onPostExecute
 * removes the dialog and branches on ERRORCODE. Failures call openOrCloseOfflineError and, for
 * session errors, lead to the login screen.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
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

class TransferStatusTask extends AsyncTask<String, Void, String> {
	final MoreActivity activity;

	TransferStatusTask(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
	
		
		
		String productno = params[0];
		String location = params[1];
		String switchflag = params[2]; 
		String key = params[3];
		String calltime = params[4];
		
		// The digest input is the plain concatenation productno + calltime + key, so "P", "T" and
		// "K" give "PTK"; the same three values are also sent as separate fields below.
		List<NameValuePair> httpParams = Util.getJsonHttpParams2(activity, "transferStatus",
				"", "",Util.getMD5(productno+calltime+key));

		httpParams.add(new BasicNameValuePair("PRODUCTNO", productno));
		httpParams.add(new BasicNameValuePair("LOCATION", location));
		httpParams.add(new BasicNameValuePair("SWITCHFlAG", switchflag));
		httpParams.add(new BasicNameValuePair("KEY", key));
		httpParams.add(new BasicNameValuePair("CALLTIME", calltime));
		String tb_result = "";

		// Network exceptions become the connection-timeout string, the failure marker that
		// onPostExecute checks for.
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

		if (!result.equals(activity.getString(R.string.conntect_time_out))) {
			try {
				JSONObject json = new JSONObject(result);
				String errorcode = json
						.getString("ERRORCODE");
				String errormsg = json
						.getString("ERRORMSG");
				// Only ERRORCODE and ERRORMSG are read from a success reply; the new state comes
				// from activity.isOpen as it stands when the reply arrives, so isOpen true sets
				// status "1" and checks the box.
				if ("000000".equals(errorcode)) {
					if(activity.isOpen){
						activity.status = "1";
						activity.menu_offline_payment_checkBox.setChecked(true);
					}else {
						activity.status = "2";
						activity.menu_offline_payment_checkBox.setChecked(false);
					}
				} else if ("010040".equals(errorcode)) {
				
					
					// 自动登录
					activity.prompt = "请稍候...";
					// Dialog 5 was already removed above, so it is shown again while auto-login
					// runs.
					activity.showDialog(5);
					ApplicationVar applicationVar=(ApplicationVar) activity.getApplication();
					AutoLogin autoLogin=new AutoLogin(activity,applicationVar);
					autoLogin.login(new LoginResult() {
					
						@Override
						public void LoginSuccess() {
							activity.removeDialog(5);
							// After login succeeds, the switch is retried through the activity
							// with the same isOpen target, because this AsyncTask instance cannot
							// run twice.
							activity.openOrCloseOfflinePay(activity.isOpen);
						}
						
						@Override
						public void LoginFailed(String errorCode) {
							activity.removeDialog(5);
							activity.openOrCloseOfflineError();
							// Both branches open LoginActivity with FLAG_ACTIVITY_CLEAR_TOP; error
							// 100006 also clears stored tokens first.
							if("100006".equals(errorCode)){
								Util.clearTokenInfos(activity);
								Intent intent=new Intent(activity,LoginActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								activity.startActivity(intent);
							}else {
								//自动登录失败，跳转到登录
								Intent intent=new Intent(activity,LoginActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								activity.startActivity(intent);
							}
							
						}
						
						@Override
						public void LoginDateInvalid() {
							// 跳转到登录界面
							activity.removeDialog(5);
							activity.openOrCloseOfflineError();
							// Unlike the other login redirects here, this one sets no CLEAR_TOP
							// flag.
							Intent intent=new Intent(activity,LoginActivity.class);
							activity.startActivity(intent);
						}
					});
				} else if ("010046".equals(json
						.getString("ERRORCODE"))) {
					// Error 010046 skips auto-login: tokens are cleared and the login screen is
					// opened with CLEAR_TOP.
					activity.openOrCloseOfflineError();
					Util.clearTokenInfos(activity);
					Intent intent = new Intent(activity, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
				} else {
					
					// Other codes show the server's ERRORMSG as a toast.
					activity.openOrCloseOfflineError();
					CustomToast customToast = new CustomToast(activity, errormsg,
							Toast.LENGTH_SHORT, 0);
					customToast.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				
				// A missing ERRORCODE or ERRORMSG, or a body that is not JSON, ends here.
				activity.openOrCloseOfflineError();
				CustomToast customToast = new CustomToast(activity, "数据格式错误（JSON）",
						Toast.LENGTH_SHORT, 0);
				customToast.show();
			}
		} else {
			activity.openOrCloseOfflineError();
			CustomToast customToast = new CustomToast(activity,
					activity.getString(R.string.conntect_time_out),
					Toast.LENGTH_SHORT, 0);
			customToast.show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground, so the waiting dialog covers the whole
		// request.
		activity.prompt = "请稍候...";
		activity.showDialog(5);
	}
}
