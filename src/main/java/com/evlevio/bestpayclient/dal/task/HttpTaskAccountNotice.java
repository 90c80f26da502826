/*
 * Sends a request built from a BaseRequestBean through HttpRequest rather than HttpRequest707, and
 * reports account notice data to its own OnResultListener instead of an HttpResultCallback.
 * doInBackground converts the bean's fields to parameters the same way HttpTask does.
 * onPostExecute accepts a response only when its ERRORCODE is the string 000000, and then parses
 * it into an AdResponse.
 */
package com.evlevio.bestpayclient.dal.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.AdResponse;
import com.evlevio.bestpayclient.dal.bean.requestbean.BaseRequestBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Log;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskAccountNotice extends
		AsyncTask<String, String, String> {
	private static final String TAG = HttpTaskAccountNotice.class.getSimpleName();

	private OnResultListener mOnResultListener;
	private Context mContext;
	private String mUrl;
	private BaseRequestBean requestBean;

	public HttpTaskAccountNotice(Context context, String url,
			BaseRequestBean requestBean, OnResultListener callBack) {
		mUrl = url;
		mContext = context;
		mOnResultListener = callBack;
		this.requestBean = requestBean;
	}

	/**
	 * onPostExecute calls one of these: onResult with the parsed AdResponse, or onFail with a
	 * message.
	 */
	public static interface OnResultListener {
		public void onFail(String result);
		public void onResult(AdResponse result);
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		try {
			Gson gson = new Gson();
			String json = gson.toJson(requestBean);
			Map<String, String> map = gson.fromJson(json,
					new TypeToken<Map<String, String>>() {
					}.getType());
			
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			for (String key : map.keySet()) {
				parameters.add(new BasicNameValuePair(key, map.get(key)));
			}
			return HttpRequest.httpRequest(mUrl, parameters, mContext);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		Log.d(TAG, "Account notice board --- >>" + result);
		
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject jb = new JSONObject(result);
				// A missing ERRORCODE, or any other value such as an error code from the server,
				// takes the else branch with the timeout text rather than the server's message.
				if (jb.has("ERRORCODE") && jb.getString("ERRORCODE").equals("000000")) {
					Gson gson = new Gson();
					AdResponse data = gson.fromJson(result,AdResponse.class);
					mOnResultListener.onResult(data);
				} else {
					mOnResultListener.onFail(mContext.getString(R.string.conntect_time_out));
				}
			} else {
				// An empty or null result, which includes any exception in doInBackground, gets a
				// fixed message of its own instead of the timeout string.
				mOnResultListener.onFail("未找到请求结果。");
			}
		} catch (JSONException e) {
			Log.e(TAG, "json parse fail", e);
			mOnResultListener.onFail(mContext.getString(R.string.conntect_time_out));
		} catch (JsonParseException e) {
			Log.e(TAG, "json parse fail", e);
			mOnResultListener.onFail(mContext.getString(R.string.conntect_time_out));
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
