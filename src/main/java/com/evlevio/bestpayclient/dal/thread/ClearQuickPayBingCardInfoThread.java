/*
 * Sends the clear request to the shared gateway and reads ERRORCODE and ERRORMSG from the JSON
 * reply. "000000" gives CLEAR_BINGCARD_INFO_OK. Any other code gives CLEAR_BINGCARD_INFO_ERROR,
 * with Util.getErrorCode's numeric form of the code in arg1 and the server message in obj. A null
 * reply and the two exception kinds use the bare codes 109, 108 and 107, which this class does not
 * name.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class ClearQuickPayBingCardInfoThread implements Runnable {

	public static final int CLEAR_BINGCARD_INFO_OK = 1621;
	public static final int CLEAR_BINGCARD_INFO_ERROR = 1622;

	private Handler handler;
	private List<NameValuePair> params;
	private Context context;

	public ClearQuickPayBingCardInfoThread(Context ctx, Handler handler,
			List<NameValuePair> params) {
		this.context = ctx;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {

		String errorCode = null;
		String errorMessage = null;
		try {
			String result = HttpRequest.httpRequest(
					"https://client.galtaria.com.cn/MEPF_INF2/httppost", params, context);
			// One Message serves both branches below, and each branch sends it once.
			Message message = new Message();

			if (result == null) {
				message.what = 109;
				handler.sendMessage(message);
			} else {
				try {
					JSONObject object = new JSONObject(result);
					errorCode = object.getString("ERRORCODE");
					errorMessage = object.getString("ERRORMSG");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The literal goes first so a null errorCode, left when parsing fails, compares
				// false and takes the error branch instead of throwing.
				if ("000000".equals(errorCode)) {
					message.what = CLEAR_BINGCARD_INFO_OK;
					handler.sendMessage(message);
				} else {
					message.what = CLEAR_BINGCARD_INFO_ERROR;
					message.arg1 = Util.getErrorCode(errorCode);
					message.obj = errorMessage;
					handler.sendMessage(message);
				}
			}
		} catch (ClientProtocolException e) {
			Message message = new Message();
			// 108 is for ClientProtocolException, and the next catch uses 107 for every other
			// IOException; the subclass has to be caught first.
			message.what = 108;
			handler.sendMessage(message);
			e.printStackTrace();
		} catch (IOException e) {
			Message message = new Message();
			message.what = 107;
			handler.sendMessage(message);
			e.printStackTrace();
		}
	}

}
