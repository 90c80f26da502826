/*
 * Queries account information and balance on a background thread and delivers a
 * GetAccountInfoResult to an HttpResultCallback. Four positional params are read as product
 * number, user id, location and session key, with the user id and session key going into the base
 * parameter list. Every failure path reaches the callback with the same timeout string.
 */
package com.evlevio.bestpayclient.dal.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.GetAccountInfoResult;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

public class GetAccountInfoTask extends AsyncTask<String, String, String> {
	private static final String TAG = GetAccountInfoTask.class.getSimpleName();

	private HttpResultCallback mCallBack;
	private Context mContext;
	private String mUrl;

	public GetAccountInfoTask(Context context, String url,
			HttpResultCallback callBack) {
		mUrl = url;
		mContext = context;
		mCallBack = callBack;
	}

	@Override
	protected String doInBackground(String... params) {
		String result = null;
		if (params.length < 4) {
			Log.e(TAG, "get code param not enough");
		} else {
			String productNo = params[0];
			String userId = params[1];
			String location = params[2];
			String sessionKey = params[3];

			List<NameValuePair> mParams = Util.getJsonHttpParams(mContext,
					"queryInfoAndBalance", userId, sessionKey);
			mParams.add(new BasicNameValuePair("PRODUCTNO", productNo));
			mParams.add(new BasicNameValuePair("LOCATION", location));

			// Unlike the other tasks here, a network exception's message becomes the result.
			// onPostExecute then tries to parse that text as JSON, and if Gson throws, the catch
			// there reports the timeout string. A null message takes the empty branch instead.
			try {
				result = HttpRequest707.httpRequest(mUrl, mParams, mContext);
			} catch (ClientProtocolException e) {
				result = e.getMessage();
			} catch (IOException e) {
				result = e.getMessage();
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		if (!TextUtils.isEmpty(result)) {
			try {
				Gson gson = new Gson();
				GetAccountInfoResult getAccountInfoResult = gson.fromJson(
						result, GetAccountInfoResult.class);
				mCallBack.success(getAccountInfoResult);
			} catch (Exception e) {
				// Parse errors are logged, but the callback gets the generic timeout text, not the
				// exception message.
				Log.e(TAG, "json parse fail", e);
				mCallBack.fail(mContext
						.getString(R.string.conntect_time_out));
			}

		} else {
			mCallBack.fail(mContext.getString(R.string.conntect_time_out));
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
