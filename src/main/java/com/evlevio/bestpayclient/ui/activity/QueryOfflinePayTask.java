/*
 * Asks the server for the offline payment status in the background and applies the answer to the
 * activity. onPreExecute shows the waiting dialog, doInBackground posts the query and returns the
 * raw reply, and onPostExecute removes the dialog and branches on the JSON ERRORCODE. On a network
 * error doInBackground returns the connect-timeout text instead of a reply. A success stores
 * STATUS, KEY and CALLTIME and sets the switch; other codes lead to re-login, forced login or an
 * error toast.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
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

class QueryOfflinePayTask extends AsyncTask<String, Void, String> {
	final More_SettingActivity activity;

	QueryOfflinePayTask(More_SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... args) {
		String responseString = null;
		// Shared request fields come from Util.getJsonHttpParams with the "queryTransferStatus"
		// operation; args[0] is the product number and args[1] the location, so execute needs at
		// least two values.
		List<NameValuePair> params = Util.getJsonHttpParams(activity,
				"queryTransferStatus", "", "");
		params.add(new BasicNameValuePair("PRODUCTNO", args[0]));
		params.add(new BasicNameValuePair("LOCATION", args[1]));
		try {
			responseString = HttpRequest.httpRequest(
					"https://client.payment.example/MEPF_INF2/httppost", params, activity);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			// The failure is signalled by returning the timeout text itself, which onPostExecute
			// compares against.
			responseString = activity.getResources().getString(
					R.string.conntect_time_out);
		} catch (IOException e) {
			e.printStackTrace();
			responseString = activity.getResources().getString(
					R.string.conntect_time_out);
		}
		return responseString;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.removeDialog(2);
		if (!result.equals(activity.getString(R.string.conntect_time_out))) {

			try {
				JSONObject jsonroot = new JSONObject(result);
				String errorcode = jsonroot.getString("ERRORCODE");
				// getString throws JSONException when a key is missing, so a reply without
				// ERRORCODE or ERRORMSG ends in the format-error toast.
				String errormsg = jsonroot.getString("ERRORMSG");
				if ("000000".equals(errorcode)) {
					activity.status = jsonroot.getString("STATUS");
					activity.key = jsonroot.getString("KEY");
					activity.callTime = jsonroot.getString("CALLTIME");
					// STATUS "1" shows open and "2" closed; any other value is reported like
					// malformed data and leaves the state unknown.
					if (activity.status.equals("1")) {
						activity.isOpen = true;
						activity.offlinePayChange.setChecked(true);
						activity.offlinePayState
								.setText(R.string.menu_setting_offline_payment_account_state_opened);
					} else if (activity.status.equals("2")) {
						activity.isOpen = false;
						activity.offlinePayChange.setChecked(false);
						activity.offlinePayState
								.setText(R.string.menu_setting_offline_payment_account_state_closed);
					} else {
						activity.queryOfflineError();
						new CustomToast(activity, "数据格式错误（JSON）", 0, 0).show();
					}
				} else if ("010040".equals(errorcode)) {
					// This code starts an automatic re-login. The waiting dialog stays up until
					// QueryOfflinePayLoginResult removes it, and a successful re-login runs the
					// query again.
					activity.prompt = "请稍候...";
					activity.showDialog(2);
					ApplicationVar appvar = (ApplicationVar) activity
							.getApplication();
					new AutoLogin(activity, appvar)
							.login(new QueryOfflinePayLoginResult(this));
				} else if ("010046".equals(jsonroot.getString("ERRORCODE"))) {
					// This code clears the stored token info and sends the user to login for a
					// result.
					activity.queryOfflineError();
					Util.clearTokenInfos(activity);
					activity.startLoginActivity(2);
				} else {
					activity.queryOfflineError();
					new CustomToast(activity, errormsg + "(" + errorcode + ")", 0, 0).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.queryOfflineError();
				new CustomToast(activity, "数据格式错误（JSON）", 0, 0).show();
			}
		} else {
			activity.queryOfflineError();
			new CustomToast(activity, activity.getString(R.string.conntect_time_out), 0, 0).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// prompt must be set before showDialog(2) because the dialog reads it when built;
		// onPostExecute removes the dialog so the next showing is rebuilt.
		activity.prompt = "请稍候...";
		activity.showDialog(2);
	}
}
