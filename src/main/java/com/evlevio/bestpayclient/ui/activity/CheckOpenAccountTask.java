/*
 * Sends an openaccountcheck request for a number and location in the background, then sets up the
 * activity's form from the reply on the UI thread. Dialog 6 is shown in onPreExecute and removed
 * in onPostExecute before the reply is read. The reply's READY value picks the path: 0 shows the
 * TIPS note in dialog 3, 1 locks the name and ID fields, and 2 unlocks them. The chosen mode is
 * kept in the activity's isCRM field, which GetPhoneAttributionTask reads later.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//查询是否已经开户
class CheckOpenAccountTask extends AsyncTask<String, Integer, String> {
	final Account_TelecomOpen activity;

	CheckOpenAccountTask(Account_TelecomOpen account_telecomopen) {
		activity = account_telecomopen;
	}

	@Override
	// 在onPreExecute()完成后立即执行,执行时间比较长
	protected String doInBackground(String... params) {
		String result = null;
		// params must hold at least two values, product number then location; fewer throws
		// ArrayIndexOutOfBoundsException in the background.
		String PRODUCTNO = params[0];
		String LOACTION = params[1];

		String sessionkey = ((ApplicationVar) activity.getApplication()).getSessionkey();

		List<NameValuePair> pairs = Util.getJsonHttpParams(activity, "openaccountcheck", "",sessionkey);
		pairs.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		pairs.add(new BasicNameValuePair("LOCATION", LOACTION));

		try {
			// On a network failure the exception text is returned in place of a reply, and it is
			// handed to the same JSON parsing in onPostExecute.
			result = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost", pairs, activity);

		} catch (ClientProtocolException e) {
			result = e.getMessage();
		} catch (IOException e) {
			result = e.getMessage();

		}
		return result;
	}

	@Override
	// 在doInBackground 执行完成后，onPostExecute 方法将被UI 线程调用
	protected void onPostExecute(String result) {

		activity.removeDialog(6);
		JSONObject obj;
		try {
			obj = new JSONObject(result);
			if ("000000".equals(obj.getString("ERRORCODE"))) {

				int ready = obj.getInt("READY");

				if (ready == 0) {
					activity.openResultNote = obj.getString("TIPS");
					activity.showDialog(3);
				} else if (ready == 1 || ready == 2) {
					if (ready == 1) {

						// Mode "1": the name and ID fields become read-only and their delete
						// buttons are hidden before CRMGetPersonInfo runs.
						activity.isCRM = "1";
						activity.telecomUsername.setShowDelButton(false);
						activity.telecomUsername.setEditText(false, 0);
						activity.telecomIDType.setEnabled(false);
						activity.telecomIDNum.setShowDelButton(false);
						activity.telecomIDNum.setEditText(false, 0);

						activity.CRMGetPersonInfo();
					} else if (ready == 2) {

						// Mode "2": the same fields become editable again, undoing an earlier mode
						// "1" on this screen.
						activity.isCRM = "2";
						activity.telecomUsername.setShowDelButton(true);
						activity.telecomUsername.setEditText(true, 1);
						activity.telecomIDType.setEnabled(true);
						activity.telecomIDNum.setShowDelButton(true);
						activity.telecomIDNum.setEditText(true, 1);
					}
				}

			} else if ("010040".equals(obj.getString("ERRORCODE"))) {
				activity.startLoginActivity(1);
			} else if (obj.getString("ERRORCODE").equals("019999")) {
				activity.showDialog(20140902);
			} else {
				activity.errormsg = obj.getString("ERRORMSG") + "(" + obj.getString("ERRORCODE") + ")";
				activity.showDialog(2);
			}

		} catch (Exception e) {
			// A missing field or unparsable reply is logged and shown in the error dialog.
			e.printStackTrace();
			activity.errormsg = activity.getString(R.string.conntect_time_out);
			activity.showDialog(2);

		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.showDialog(6);
	}
}
