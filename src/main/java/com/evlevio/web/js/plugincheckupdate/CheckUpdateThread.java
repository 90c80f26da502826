/*
 * Checks a server for a newer app version on a worker thread and reports the outcome to a Handler
 * as a Message code. run() stores its thread in runningThread so interruptThread() can interrupt
 * it from another thread. It then reads the installed versionName, posts the request parameters to
 * url and reads ERRORCODE from the JSON reply. On "000000" it compares versions with
 * compareVersion and sends either a forced or optional update code carrying the download URL, or
 * MSG_UPDATE_NO. Network failures, an empty reply and code 502 each get their own message code.
 */
package com.evlevio.web.js.plugincheckupdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.evlevio.web.bestpayclient.net.HttpRequest;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.web.bestpayclient.utils.ParamsList;
import com.evlevio.bestpayclient.utils.Util;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateThread implements Runnable {

	/**
	 * Values of Message.what sent to the handler; the 502 code matches the server's ERRORCODE
	 * rather than the 10x sequence.
	 */
	public final static int MSG_UPDATE_YES_FORCE = 101;// 有更新 强制
	public final static int MSG_UPDATE_YES_UNFORCE = 102;// 有更新 非强制
	public final static int MSG_UPDATE_NO = 103;// 无更新
	public final static int MSG_TIMEOUT = 104;// 超时
	public final static int MSG_NET_ERROR = 105;// 网络错误
	public final static int MSG_RESPONSE_NULL = 106;// 没有返回结果
	public final static int MSG_RESPONSE_CODE502 = 502;// 解析结果为502
	/** 检查更新异常时交给界面的结果 */
	public static final String EXCEPTIONALRESULT = "EXCEPTIONALRESULT";
	/** 正在进行的检查更新线程 */
	static volatile Thread runningThread;
	private List<NameValuePair> mParams;
	private String url;
	private Handler handler;
	private Context context;
	private String productno;
	private String location;

	/**
	 * Targets the fixed endpoint and builds the request parameters from the product number and
	 * location through ParamsList.
	 */
	public CheckUpdateThread(Handler handler, Context context, String productno, String location) {
		this.handler = handler;
		this.context = context;
		this.productno = productno;
		this.location = location;
		this.url = "https://client.payments.example/MEPF_INF2/httppost";
		this.mParams = new ParamsList().getCheckUpdateParams(context, productno, location);
	}

	/**
	 * Takes a caller-chosen endpoint and ready-made parameters; productno and location stay null
	 * with this constructor.
	 */
	public CheckUpdateThread(Handler mHandler, String url, Context context, List<NameValuePair> mParams) {
		this.handler = mHandler;
		this.context = context;
		this.url = url;
		this.mParams = mParams;
	}

	/**
	 * Returns true only when serverVersion is strictly newer, comparing major, minor and patch in
	 * turn and stopping at the first part that differs. Each part goes through Integer.parseInt,
	 * so both strings must split into at least three numeric parts. Example: 1.2.3 against 1.3.0
	 * is true at the minor step; 1.2.3 against 1.2.3 is false at the patch step.
	 */
	boolean compareVersion(String installedVersion, String serverVersion) {
		boolean bIsUpdate = false;
		String[] installedParts = Util.splitVersion(installedVersion);
		String[] serverParts = Util.splitVersion(serverVersion);
		if (Integer.parseInt(installedParts[0]) > Integer.parseInt(serverParts[0])) {
			Log.d("", "version_1:" + serverParts[0] + "|" + installedParts[0]);
		} else if (Integer.parseInt(installedParts[0]) < Integer.parseInt(serverParts[0])) {
			// a higher major version is always an update
			bIsUpdate = true;
		} else if (Integer.parseInt(installedParts[1]) > Integer.parseInt(serverParts[1])) {
			Log.d("", "version_2:" + serverParts[1] + "|" + installedParts[1]);
		} else if (Integer.parseInt(installedParts[1]) < Integer.parseInt(serverParts[1])) {
			// a higher minor version is always an update
			bIsUpdate = true;
		} else if (Integer.parseInt(installedParts[2]) >= Integer.parseInt(serverParts[2])) {
			Log.d("", "version_3:" + serverParts[2] + "|" + installedParts[2]);
		} else {
			bIsUpdate = true;
		}
		return bIsUpdate;
	}

	/** 取消正在进行的检查更新 */
	public static void interruptThread() {
		// Reads the volatile field once so the null check and the interrupt act on the same
		// thread, even if run() replaces it meanwhile.
		Thread thread = runningThread;
		if (thread != null) {
			thread.interrupt();
		}
	}

	@Override
	public void run() {
		// Stored before the network call so interruptThread can reach this thread while it waits
		// on the request.
		runningThread = Thread.currentThread();
		// Fallback used when the package lookup fails, so compareVersion still gets three parts.
		String installedVersion = "1.0.0";
		String response = null;
		try {
			installedVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// ClientProtocolException is a subclass of IOException, so it must be caught first to be
		// reported as MSG_NET_ERROR; any other I/O failure is reported as MSG_TIMEOUT. Both paths
		// return without sending another message.
		try {
			response = HttpRequest.httpRequest(url, mParams, context);
		} catch (org.apache.http.client.ClientProtocolException e) {
			Log.d("1", "timeout" + e.toString());
			Message message = new Message();
			message.what = MSG_NET_ERROR;
			handler.sendMessage(message);
			e.printStackTrace();
			return;
		} catch (java.io.IOException e) {
			Log.d("2", "timeout" + e.toString());
			Message message = new Message();
			message.what = MSG_TIMEOUT;
			handler.sendMessage(message);
			e.printStackTrace();
			return;
		}
		if (response != null) {
			// 分析返回的结果是否正确，如果不正确提示为 没有版本更新
			String result = "";
			JSONObject jsonResponse = null;
			// If the reply is not JSON or lacks ERRORCODE, result stays empty and reaches the
			// final else, which reports MSG_UPDATE_NO.
			try {
				jsonResponse = new JSONObject(response);
				result = jsonResponse.getString("ERRORCODE");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (result.equals("000000")) {
				String VERSION = "";
				String URL = "";
				String ISOPTIONAL = "";
				try {
					VERSION = jsonResponse.getString("VERSION");
					URL = jsonResponse.getString("URL");
					ISOPTIONAL = jsonResponse.getString("ISOPTIONAL");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Message message = new Message();
				boolean isUpdate = compareVersion(installedVersion, VERSION);
				if (isUpdate == true) {
					// ISOPTIONAL "0" marks the update as mandatory; any other value, including an
					// empty one left by a missing field, gives the optional code. Both put the
					// download URL in obj.
					if (ISOPTIONAL.equals("0")) {
						message.what = MSG_UPDATE_YES_FORCE;
						message.obj = URL;
					} else {
						message.what = MSG_UPDATE_YES_UNFORCE;
						message.obj = URL;
					}
				} else {
					message.what = MSG_UPDATE_NO;
				}
				handler.sendMessage(message);
			}else if (result.equals("502")) {
					Message message = new Message();
					message.what = MSG_RESPONSE_CODE502;
					handler.sendMessage(message);
			}else {
				Message message = new Message();
				message.what = MSG_UPDATE_NO;
				handler.sendMessage(message);
			}
		} else {
			Message message = new Message();
			message.what = MSG_RESPONSE_NULL;
			handler.sendMessage(message);
		}
	}
};
