/*
 * Sends an identity-card authentication request on a background thread and reports the outcome to
 * an HttpResultCallback on the main thread. doInBackground builds the request from eleven
 * positional strings and returns the raw response text. onPostExecute turns that text into an
 * HttpResult, or into an error or failure message. Apart from the returned string, the
 * paramNotEnough flag is the only state passed between the two phases, and it separates a bad call
 * from a network failure.
 */
package com.evlevio.bestpayclient.dal.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.HttpResult;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

public class AuthenticationTask extends AsyncTask<String, String, String> {
	private static final String TAG = AuthenticationTask.class.getSimpleName();

	private Context context;
	private String url;
	private HttpResultCallback callBack;
	/**
	 * Set only on the worker thread when too few params arrive. It is read afterwards in
	 * onPostExecute, which AsyncTask runs after doInBackground returns.
	 */
	private boolean paramNotEnough;

	public AuthenticationTask(Context context, String url,
			HttpResultCallback callBack) {
		super();
		this.context = context;
		this.url = url;
		this.callBack = callBack;
	}

	@Override
	protected String doInBackground(String... params) {
		String result = null;
		// Needs eleven positional params in the order read below. With fewer, nothing is sent and
		// onPostExecute reports the error on the main thread.
		if (params.length < 11) {

			paramNotEnough = true;
		} else {
			String account = params[0];
			String mUk = params[1];
			String productno = params[2];
			String name = params[3];
			String certNum = params[4];
			String photo = params[5];
			String location = params[6];
			String accepUid = params[7];
			String expiryDate = params[8];
			String profession = params[9];
			String sex = params[10];

			List<NameValuePair> mParams = Util.getJsonHttpParams(context,
					"authentication.idcard", account, mUk);

			// Line breaks are stripped from the photo string before it is sent, so a value wrapped
			// at line boundaries, e.g. "AB\r\nCD", goes out as "ABCD".
			photo = photo.replace("\n", "");
			photo = photo.replace("\r", "");

			mParams.add(new BasicNameValuePair("PRODUCTNO", productno));
			mParams.add(new BasicNameValuePair("NAME", name));
			// The certificate type is fixed at "1" rather than taken from params.
			mParams.add(new BasicNameValuePair("CERTTYPE", "1"));
			mParams.add(new BasicNameValuePair("CERTNUM", certNum));
			mParams.add(new BasicNameValuePair("PHOTO", photo));
			mParams.add(new BasicNameValuePair("LOCATION", location));
			mParams.add(new BasicNameValuePair("ACCEPTUID", accepUid));
			mParams.add(new BasicNameValuePair("CERTEXPIRYDATE", expiryDate));
			mParams.add(new BasicNameValuePair("PROFESSION", profession));
			mParams.add(new BasicNameValuePair("SEX", sex));
			// Reset to empty before the call, so a ClientProtocolException or IOException leaves
			// an empty string, which onPostExecute reports as a timeout failure.
			result = "";
			try {
				Log.d(TAG, "authentication send--->" + url);
				result = HttpRequest707.httpRequest(url, mParams, context);
				Log.d(TAG, "authentication response--->" + result);
			} catch (ClientProtocolException e) {
				Log.e(TAG, "authentication faild because exception", e);
			} catch (IOException e) {
				Log.e(TAG, "authentication faild because exception", e);
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		Log.i(TAG, result);
		// The flag is checked first because result is null in that case, and null would otherwise
		// fall into the timeout branch.
		if (paramNotEnough) {
			callBack.error("param not enough");
		} else if (!TextUtils.isEmpty(result)) {
			try {
				Gson gson = new Gson();
				// Any exception from parsing goes to fail with its message instead of reaching
				// success.
				HttpResult httpResult = gson.fromJson(result,
						HttpResult.class);
				callBack.success(httpResult);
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
