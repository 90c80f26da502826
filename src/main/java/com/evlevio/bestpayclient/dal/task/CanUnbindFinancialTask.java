/*
 * Asks the server whether a product can be unbound, on a background thread, and hands a parsed
 * CanUnbindResult or a failure message to an HttpResultCallback on the main thread. doInBackground
 * needs three positional strings: account, mUk and product number. With fewer it logs and returns
 * null, which onPostExecute reports as a timeout just like a failed request.
 */
package com.evlevio.bestpayclient.dal.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.CanUnbindResult;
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
 * 是否可解绑查询
 *
 */
public class CanUnbindFinancialTask extends
		AsyncTask<String, String, String> {
	private static final String TAG = CanUnbindFinancialTask.class
			.getSimpleName();

	private Context context;
	private String url;
	private HttpResultCallback callBack;

	public CanUnbindFinancialTask(Context context, String url,
			HttpResultCallback callBack) {
		super();
		this.context = context;
		this.url = url;
		this.callBack = callBack;
	}

	@Override
	protected String doInBackground(String... params) {
		String result = null;
		if (params.length < 3) {
			Log.e(TAG, "param not enough");
		} else {
			String account = params[0];
			String mUk = params[1];
			String productNo = params[2];

			// The fixed method path plus account and mUk form the base parameter list, and the
			// product number is appended after it.
			List<NameValuePair> mParams = Util.getJsonHttpParams(context,
					"/api/v1/canUnbind", account, mUk);
			mParams.add(new BasicNameValuePair("PRODUCTNO", productNo));

			// Starting from an empty string means a caught network exception yields an empty
			// result, not a stale value.
			result = "";
			try {
				Log.d(TAG, "query canUnbind send--->" + mParams.toString());
				result = HttpRequest707.httpRequest(url, mParams, context);
				Log.d(TAG, "query canUnbind response--->" + result);
			} catch (ClientProtocolException e) {
				Log.e(TAG, "query canUnbind faild because exception", e);
			} catch (IOException e) {
				Log.e(TAG, "query canUnbind faild because exception", e);
			}
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		Log.i(TAG, "result:" + result);
		super.onPostExecute(result);
		// Both null (too few params) and empty (the request threw) reach the else branch with the
		// timeout message.
		if (!TextUtils.isEmpty(result)) {
			try {
				Gson gson = new Gson();
				CanUnbindResult canUnbindResult = gson.fromJson(result,
						CanUnbindResult.class);
				callBack.success(canUnbindResult);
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
