/*
 * Reads the installed versionName, requests the update descriptor, and parses the reply as JSON.
 * When ERRORCODE is "000000" it compares VERSION against the local version and chooses a forced or
 * optional update code from ISOPTIONAL. Each path in run sends one handler message, and the
 * exception paths return right after theirs. The first constructor builds its parameter list from
 * productno and location and uses a fixed update URL. The second takes the URL and parameters from
 * the caller and leaves productno and location null.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.ParamsList;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queries the update endpoint and reports the outcome to the handler as one of the MSG_*
 * codes.
 */
public class CheckUpdateThread implements Runnable {
	public static final int MSG_UPDATE_YES_FORCE = 101; // 有升级版本，强制升级
	public static final int MSG_UPDATE_YES_UNFORCE = 102; // 有升级版本，不强制升级
	public static final int MSG_UPDATE_NO = 103; // 无升级版本
	public static final int MSG_TIMEOUT = 104; // 超时
	public static final int MSG_NET_ERROR = 105;// 网络异常
	public static final int MSG_RESPONSE_NULL = 106;// 返回为空
	/**
	 * Sent when the JSON field ERRORCODE is the string "502", not for an HTTP status code.
	 */
	public static final int MSG_RESPONSE_CODE502 = 502;
	private Handler handler;
	private Context context;
	private String url;
	private List<NameValuePair> mParams;
	private String productno;
	private String location;

	public CheckUpdateThread(Handler handler, Context context,String productno,
			String location) {
		this.handler = handler;
		this.context = context;
		this.productno = productno;
		this.location = location;
		this.url = "https://client.galtaria.com.cn/MEPF_INF2/httppost";
		// The parameters are built once here, so later changes to productno or location do not
		// reach the request.
		this.mParams = new ParamsList().getCheckUpdateParams(context, productno, location);
	}

	public CheckUpdateThread(Handler handler, String url, Context context,
			List<NameValuePair> params) {
		this.handler = handler;
		this.context = context;
		this.url = url;
		this.mParams = params;
	}

	/**
	 * 查询是否需要更新
	 * 
	 * @param version_current
	 *            当前版本
	 * @param version_newfind
	 *            最新版本
	 * @return 是否需要更新
	 */
	boolean compareVersion(String version_current, String version_newfind) {
		// Returns true only when the remote version is greater, compared part by part from the
		// major part down. Local 1.2.3 against remote 1.2.4 gives true.
		// 1.2.4 against 1.2.4 gives false. Each version needs at least three numeric parts, or
		// parseInt or the array index throws.
		boolean UpdateFlag = false;
		String[] versionLocal = Util.splitVersion(version_current);
		String[] versionNet = Util.splitVersion(version_newfind);

		if (Integer.parseInt(versionLocal[0]) > Integer
				.parseInt(versionNet[0])) {
			Log.d("", "version_1:" + versionNet[0] + "|" + versionLocal[0]);
		} else if (Integer.parseInt(versionLocal[0]) < Integer
				.parseInt(versionNet[0])) {
			UpdateFlag = true;
		} else if (Integer.parseInt(versionLocal[1]) > Integer
				.parseInt(versionNet[1])) {
			Log.d("", "version_2:" + versionNet[1] + "|" + versionLocal[1]);
		} else if (Integer.parseInt(versionLocal[1]) < Integer
				.parseInt(versionNet[1])) {
			UpdateFlag = true;
		} else if (Integer.parseInt(versionLocal[2]) >= Integer
				.parseInt(versionNet[2])) {
			Log.d("", "version_3:" + versionNet[2] + "|" + versionLocal[2]);
		} else {
			UpdateFlag = true;
		}

		return UpdateFlag;
	}

	public void run() {
		// Fallback kept when the package lookup throws NameNotFoundException, so any server
		// version above 1.0.0 is then offered.
		String localVersion = "1.0.0";
		try {
			localVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName.toString();
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		String response = null;
		try {
			// Each catch below sends its own message and returns, so the parsing further down runs
			// only after the request completed.
			response = HttpRequest.httpRequest(url, mParams, context);
		} catch (ClientProtocolException e) {
			Log.d("1", "timeout" + e.toString());
			Message msg = new Message();
			msg.what = MSG_NET_ERROR;
			handler.sendMessage(msg);
			e.printStackTrace();
			return;
		} catch (IOException e) {
			Log.d("2", "timeout" + e.toString());
			Message msg = new Message();
			msg.what = MSG_TIMEOUT;
			handler.sendMessage(msg);
			e.printStackTrace();
			return;
		}

		if (response != null) {
			JSONObject object = null;
			// Starts as "" so a reply that is not JSON or lacks ERRORCODE skips both comparisons
			// and is reported as MSG_UPDATE_NO.
			String errorcode = "";
			try {
				object = new JSONObject(response);
				errorcode = object.getString("ERRORCODE");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (errorcode.equals("000000")) {
				String versionnew = "";
				String updateURL = "";
				String isoptional = ""; // 是否强制
				try {
					versionnew = object.getString("VERSION");
					updateURL = object.getString("URL");
					isoptional = object.getString("ISOPTIONAL");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Example: installed 2.1.0 and VERSION "2.3.0" tie on the first part, then 1 < 3
				// on the second, so canupdate is true.
				boolean canupdate = compareVersion(localVersion, versionnew);
				Message msg = new Message();
				if (canupdate) {
					// Only the exact string "0" forces the update; "1", the "" left by a missing
					// field, or any other value gives the optional code.
					if (isoptional.equals("0")) {// 强制更新
						msg.what = MSG_UPDATE_YES_FORCE;
					} else {// 非强制更新
						msg.what = MSG_UPDATE_YES_UNFORCE;
					}
					// obj carries the download URL only for the two update-available codes; for
					// MSG_UPDATE_NO it stays null.
					msg.obj = updateURL;
				} else {
					msg.what = MSG_UPDATE_NO;
				}
				handler.sendMessage(msg);
			} else if (errorcode.equals("502")) {
				Message msg = new Message();
				msg.what = MSG_RESPONSE_CODE502;
				handler.sendMessage(msg);
			} else {
				Message msg = new Message();
				// Any other server error code is treated as no update being available.
				msg.what = MSG_UPDATE_NO;
				handler.sendMessage(msg);
			}
		} else {
			Message msg = new Message();
			// Sent when HttpRequest returns null instead of throwing.
			msg.what = MSG_RESPONSE_NULL;
			handler.sendMessage(msg);
		}
	}

}
