/*
 * Fetches the bound-card list for a product on a background thread and passes a GetBindCardResult
 * or failure text to an HttpResultCallback on the main thread. doInBackground reads five
 * positional params and returns the raw response, or an empty string on a network exception.
 * onPostExecute first inspects the response with JSONObject to handle an empty card list
 * specially, then falls back to Gson for the normal case.
 */
package com.evlevio.bestpayclient.dal.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.GetBindCardResult;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class GetBandCardListTask extends AsyncTask<String, String, String> {
	private static final String TAG = GetBandCardListTask.class.getSimpleName();

	private Context context;
	private String url;
	private HttpResultCallback callBack;

	public GetBandCardListTask(Context context, String url,
			HttpResultCallback callBack) {
		super();
		this.context = context;
		this.callBack = callBack;
		this.url = url;
	}

	@Override
	protected String doInBackground(String... params) {
		String result = null;
		if (params.length < 5) {
			Log.e(TAG, "param not enough");
		} else {
			String account = params[0];
			String mUk = params[1];
			String productNo = params[2];
			// qType and cardStatus are passed through unchanged as QTYPE and CARDSTATUS, and
			// neither value is checked here.
			String qType = params[3];
			String cardStatus = params[4];

			List<NameValuePair> mParams = Util.getJsonHttpParams(context,
					"queryBindingCard", account, mUk);

			mParams.add(new BasicNameValuePair("PRODUCTNO", productNo));
			mParams.add(new BasicNameValuePair("QTYPE", qType));
			mParams.add(new BasicNameValuePair("CARDSTATUS", cardStatus));

			result = "";
			try {
				Log.d(TAG, "getbandcardlist send--->" + mParams.toString());
				result = HttpRequest707.httpRequest(url, mParams, context);
				Log.d(TAG, "getbandcardlist response--->" + result);
			} catch (ClientProtocolException e) {
				Log.e(TAG, "getbandcardlist faild because exception", e);
			} catch (IOException e) {
				Log.e(TAG, "getbandcardlist sms faild because exception", e);
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		if (!TextUtils.isEmpty(result)) {
			try {
				GetBindCardResult getBindCardResult = null;
				JSONObject jb = new JSONObject(result);
				// When BINDINFOLIST is present but empty, the result is built by hand from
				// ERRORCODE and ERRORMSG with no card list, so success still fires. getString
				// throws if either key is missing, which sends the call to fail. Example:
				// {"BINDINFOLIST":"","ERRORCODE":"x","ERRORMSG":"y"} gives a result with code x,
				// message y and null cards.
				if (jb.has("BINDINFOLIST")) {
					String bindInfoListStr = jb.getString("BINDINFOLIST");

					if (TextUtils.isEmpty(bindInfoListStr)) {
						getBindCardResult = new GetBindCardResult();
						getBindCardResult.setResponseCode(jb.getString("ERRORCODE"));
						getBindCardResult.setMessage(jb.getString("ERRORMSG"));
						getBindCardResult.setBindCard(null);
					} else {
						// A non-empty list, including a JSON array that getString returns as its
						// text, is parsed by Gson from the whole response.
						Gson gson = new Gson();
						getBindCardResult = gson.fromJson(result,
								GetBindCardResult.class);
					}
				} else {
					// Responses without BINDINFOLIST also go straight to Gson.
					Gson gson = new Gson();
					getBindCardResult = gson.fromJson(result,
							GetBindCardResult.class);
				}
				// success may receive a result whose card list is null, so callers must handle
				// that case.
				callBack.success(getBindCardResult);
				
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
