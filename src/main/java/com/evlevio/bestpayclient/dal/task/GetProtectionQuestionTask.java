/*
 * Loads the security-question list on a background thread and passes a parsed ProtectionList, or
 * failure text, to an HttpResultCallback on the main thread. Four positional params are read:
 * account, mUk, a product number and a location. Too few params return null, and a caught network
 * exception returns an empty string; onPostExecute treats both as a timeout.
 */
package com.evlevio.bestpayclient.dal.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.ProtectionList;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取密保问题
 *
 */
public class GetProtectionQuestionTask extends
		AsyncTask<String, String, String> {
	private static final String TAG = GetProtectionQuestionTask.class.getSimpleName();
	
	private Context context;
	private String url;
	private HttpResultCallback callBack;
	public GetProtectionQuestionTask(Context context, String url,
									 HttpResultCallback callBack) {
		super();
		this.context = context;
		this.callBack = callBack;
		this.url = url;
	}
	@Override
	protected String doInBackground(String... params) {
		String result = null;
		if (params.length < 4) {
			Log.e(TAG, "param not enough");
		} else {
			String account = params[0];
			String mUk = params[1];
			// printNo is sent under the PRODUCTNO key.
			String printNo = params[2];
			String location = params[3];
			
			// The base list comes from the method name getSecrurityList with account and mUk, and
			// PRODUCTNO and LOCATION are appended in that order.
			List<NameValuePair> mParams = Util.getJsonHttpParams(context,
					"getSecrurityList", account, mUk);
			mParams.add(new BasicNameValuePair("PRODUCTNO", printNo));
			mParams.add(new BasicNameValuePair("LOCATION", location));
			
			result = "";
			try {
				Log.d(TAG, "Get ProtectionQuestions send--->" + mParams.toString());
				result = HttpRequest707.httpRequest(url, mParams, context);
				Log.d(TAG, "Get ProtectionQuestions response--->" + result);
			} catch (ClientProtocolException e) {
				Log.e(TAG, "Get ProtectionQuestions faild because exception", e);
			} catch (IOException e) {
				Log.e(TAG, "Get ProtectionQuestions sms faild because exception", e);
			}
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(String result) {
		if (!TextUtils.isEmpty(result)) {
			try {
				Gson gson = new Gson();
				ProtectionList protectionList = gson.fromJson(result, ProtectionList.class);
				callBack.success(protectionList);
			} catch (Exception e) {
				callBack.fail(e.getMessage());
			}
		} else {
			callBack.fail(context.getString(R.string.conntect_time_out));
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
