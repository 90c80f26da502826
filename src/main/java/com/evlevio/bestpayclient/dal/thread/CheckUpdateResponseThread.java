/*
 * Runs one update-check request and forwards the raw response to the handler without parsing it.
 * Unlike the barcode threads, it reports the two exception kinds separately:
 * ClientProtocolException becomes UPDATE_MSG_NETWORK_ERROR and any other IOException becomes
 * UPDATE_MSG_TIMEOUT.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Log;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

public class CheckUpdateResponseThread implements Runnable {

	/**
	 * The underscores are Java digit separators, so this literal is 9052701.
	 */
	public static final int UPDATE_MSG_OK = 905_27_01;
	public static final int UPDATE_MSG_NULL = 905_27_02;
	public static final int UPDATE_MSG_TIMEOUT = 905_27_03;
	public static final int UPDATE_MSG_NETWORK_ERROR = 905_27_04;

	private Handler mHandle;
	private Context mContext;
	private String url; 
	private List<NameValuePair> mParams;

	public CheckUpdateResponseThread(Context mContext, Handler mHandle, List<NameValuePair> mParams, String url) {
		this.mContext = mContext;
		this.mHandle = mHandle;
		this.mParams = mParams;
		this.url = url;
	}

	@Override
	public void run() {
		
		Message msg = new Message();
		String response;
		try {

			response = HttpRequest.httpRequest(url, mParams, mContext);
			Log.d("sys", " 检测更新的 response = " + response);
			// Only null counts as empty here, so an empty string is still reported as
			// UPDATE_MSG_OK with "" in obj.
			if (response != null) {
				msg.what = UPDATE_MSG_OK;
				msg.obj = response;
			} else { // 检测更新返回字符串 为空
				msg.what = UPDATE_MSG_NULL;
			}
		} catch (ClientProtocolException e) { // 网络出错
			msg.what = UPDATE_MSG_NETWORK_ERROR;
			e.printStackTrace();
		} catch (IOException e) { // 请求超时
			// Reached only for IOExceptions other than ClientProtocolException, its subclass,
			// which the earlier catch clause takes first.
			msg.what = UPDATE_MSG_TIMEOUT;
			e.printStackTrace();
		}

		mHandle.sendMessage(msg);

	}

}
