/*
 * Turns any BaseRequestBean into form parameters, sends them on a background thread and parses the
 * response into the HttpResult subclass given at construction. The bean is serialized to JSON with
 * Gson and read back as a string map, so each top-level field becomes one name/value pair. Every
 * failure, whether in building, sending or parsing, ends in the callback's fail with the timeout
 * string.
 */
package com.evlevio.bestpayclient.dal.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.HttpResult;
import com.evlevio.bestpayclient.dal.bean.requestbean.BaseRequestBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;
import com.evlevio.bestpayclient.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpTask<T> extends AsyncTask<String, String, String> {
	private static final String TAG = HttpTask.class.getSimpleName();

	private HttpResultCallback mCallBack;
	private Context mContext;
	private String mUrl;
	private BaseRequestBean requestBean;
	/**
	 * Gson instantiates this class in onPostExecute, so it must be HttpResult or a subclass that
	 * Gson can build.
	 */
	private Class<? extends HttpResult> resultClass;

	public HttpTask(Context context, String url, BaseRequestBean requestBean,
			Class<? extends HttpResult> c, HttpResultCallback callBack) {
		mUrl = url;
		mContext = context;
		mCallBack = callBack;
		resultClass = c;
		this.requestBean = requestBean;
	}

	@Override
	protected String doInBackground(String... params) {
		
		try {
			Gson gson = new Gson();
			String json = gson.toJson(requestBean);
			// Reading the JSON back as Map<String,String> needs every field to hold a plain value;
			// a nested object or array makes Gson throw, and the catch then leads to null. Null
			// fields are left out by Gson's default serialization. Example: a bean with fields
			// A="1" and B="2" becomes the pairs A=1 and B=2, in the map's iteration order.
			Map<String, String> map = gson.fromJson(json,
					new TypeToken<Map<String, String>>() {
					}.getType());
			
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			for (String key : map.keySet()) {
				parameters.add(new BasicNameValuePair(key, map.get(key)));
			}
			return HttpRequest707.httpRequest(mUrl, parameters, mContext);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when an exception was caught, and onPostExecute turns this null into a
		// fail.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (!TextUtils.isEmpty(result)) {
			try {
				Gson gson = new Gson();
				HttpResult httpResult = gson.fromJson(result, resultClass);
				mCallBack.success(httpResult);
			} catch (Exception e) {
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
