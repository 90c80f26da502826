/*
 * Sends an openaccount request for a number and location, then fills the activity's name, ID type
 * and ID number fields from the reply. Dialog 4 covers the request: it is shown in onPreExecute
 * and removed before the reply is read. Other than "000000", ERRORCODE "019999" shows dialog
 * 20140902 and any other code shows dialog 2 with errormsg.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//开户申请，返回用户姓名及证件信息
class OpenAccountTask extends AsyncTask<String, Integer, String> {
	final Account_TelecomOpen activity;

	OpenAccountTask(Account_TelecomOpen account_telecomopen) {
		activity = account_telecomopen;
	}

	@Override
	// 在onPreExecute()完成后立即执行,执行时间比较长
	protected String doInBackground(String... params) {
		String result = null;
		// params must hold the product number then the location.
		String PRODUCTNO = params[0];
		String LOCATION = params[1];

		String sessionkey = ((ApplicationVar) activity.getApplication()).getSessionkey();

		List<NameValuePair> pairs = Util.getJsonHttpParams(activity, "openaccount", "",sessionkey);
		pairs.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		pairs.add(new BasicNameValuePair("LOCATION", LOCATION));

		try {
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
		Log.d("geek", "result2:" + result);
		activity.removeDialog(4);
		JSONObject obj;
		try {
			obj = new JSONObject(result);
			if ("000000".equals(obj.getString("ERRORCODE"))) {
				activity.telecomUsername.setText(obj.getString("USERNAME"));
				Log.d("geek", "姓名：" + obj.getString("USERNAME"));
				Log.d("geek", "姓名2：" + activity.telecomUsername.getText().toString());
				// The value is discarded; a missing IDTYPE throws here, after the name has already
				// been set.
				obj.getString("IDTYPE");
				activity.telecomIDType.setText(obj.getString("IDTYPE"));
				activity.telecomIDNum.setText("" + obj.getString("IDNO"));

			} else if (obj.getString("ERRORCODE").equals("019999")){
				activity.showDialog(20140902);
			}else {
				activity.errormsg = obj.getString("ERRORMSG") + "(" + obj.getString("ERRORCODE") + ")";
				activity.showDialog(2);
			}

		} catch (Exception e) {
			// Parse failures and missing keys are only logged: no dialog is shown, and fields
			// already set stay set.
			e.printStackTrace();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.showDialog(4);
	}
}
