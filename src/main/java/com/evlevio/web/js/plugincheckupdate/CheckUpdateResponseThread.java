/*
 * Runs an update-check HTTP request on a background thread and hands the result to a Handler as
 * one Message: its what code marks a response, a null response, a protocol error or an I/O
 * failure, and obj carries the response text on success.
 */
package com.evlevio.web.js.plugincheckupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevio.web.bestpayclient.net.HttpRequest;
import com.evlevio.web.bestpayclient.utils.Log;

import java.util.List;

import org.apache.http.NameValuePair;

public class CheckUpdateResponseThread implements Runnable {
	
	public static final int UPDATE_MSG_OK = 9052701;

	public static final int UPDATE_MSG_NULL = 9052702;
	
	public static final int UPDATE_MSG_TIMEOUT = 9052703;
	
	public static final int UPDATE_MSG_NETWORK_ERROR = 9052704;
	
	private String url;
	
	
	private List<NameValuePair> mParams;
	
	private Context mContext;
	
	private Handler mHandle;
	
	public CheckUpdateResponseThread(Context context, Handler handle, List<NameValuePair> params, String url) {
		this.mContext = context;
		this.mHandle = handle;
		this.mParams = params;
		this.url = url;
	}

	@Override
	public void run() {
		// Stores the running thread in a static field shared with CheckUpdateThread before the
		// request starts.
		CheckUpdateThread.runningThread = Thread.currentThread();
		String response;
		Message msg = new Message();
		try {
			response = HttpRequest.httpRequest(url, mParams, mContext);
			Log.d("sys", " 检测更新的 response = " + response);
			if (response != null) {
				msg.what = UPDATE_MSG_OK;
				msg.obj = response;
			} else {
				msg.what = UPDATE_MSG_NULL;
			}
		} catch (org.apache.http.client.ClientProtocolException e) {
			// ClientProtocolException is a subclass of IOException, so it must be caught first to
			// map to the network-error code instead of the timeout code.
			msg.what = UPDATE_MSG_NETWORK_ERROR;
			e.printStackTrace();
		} catch (java.io.IOException e) {
			msg.what = UPDATE_MSG_TIMEOUT;
			e.printStackTrace();
		}

		// Reached after a response or either caught exception.
		mHandle.sendMessage(msg);
	}
	
	
	
}
