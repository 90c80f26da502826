/*
 * Handles the messages sent to DroidHtml5.handler for the update flow: download progress (1001 to
 * 1003), the wait, no-SD-card and timeout dialogs, parsing of the update-check response (9052701)
 * and launching the installed plugin (9052705). The dialog ids passed to showDialog and
 * removeDialog are DroidHtml5's dialog constants written as numbers. The response case sets the
 * activity's newVersion, updateContent, isoptional and updateUrl fields, which onCreateDialog and
 * UpdateConfirmListener read later.
 */
package com.evlevio.bestpayclient.html;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.view.MessageToast;

import org.json.JSONException;
import org.json.JSONObject;

class DroidHtml5Handler extends Handler {
	final DroidHtml5 activity;

	DroidHtml5Handler(DroidHtml5 html) {
		this.activity = html;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1001:
				// 显示下载等待框
				if(activity.downloadWaitingDialog == null){
					activity.showDialog(6);
				}else{
					if(!activity.downloadWaitingDialog.isShowing()){
						activity.showDialog(6);
					}
				}
				break;
			case 1002:
				// 下载完成，交给升级模块处理
				activity.removeDialog(6);
				// msg.obj must be a String for this cast.
				activity.checkUpdate.handleResponse((String) msg.obj);
				break;
			case 1003:
				// 下载失败提示框
				activity.removeDialog(6);
				activity.showDialog(4);
				break;
			case 9052706:
				// 更新提示框接口（msg.obj无意义）
				activity.showDialog(1);
				break;
			case 9052707:
				// 无SD卡提示框接口（msg.obj无意义）
				activity.showDialog(2);
				break;
			// 根据不同response码给相应的提示框
			case 9052702:
			case 9052703:
			case 9052704:
				// Discards the update-check wait dialog before showing the timeout notice.
				activity.removeDialog(1);
				// 超时提示框接口
				activity.showDialog(3);
				break;
			case 9052701:
				activity.removeDialog(1);
				try {
					// The response text is parsed as JSON; any ERRORCODE other than "000000" falls
					// through with no dialog, and a missing ERRORCODE throws into the catch below.
					JSONObject result = new JSONObject(msg.obj.toString());
					String errorCode = result.getString("ERRORCODE");
					if ("000000".equals(errorCode)) {

						// Treated as not forced unless FORCEUPGRADE says "1".
						String forceUpData = "0";
						if (result.has("VERSION")) {// 新版本的版本号
							activity.newVersion = result.getString("VERSION");
						}

						if (result.has("VERDESC")) { // 新版本功能描述
							activity.updateContent = result.getString("VERDESC");
						}

						if (result.has("FORCEUPGRADE")) { // 是否强制升级标识：1强制升级
							forceUpData = result.getString("FORCEUPGRADE");
						}

						if (result.has("ISOPTIONAL")) { // 是否可选升级标识
							activity.isoptional = result.getString("ISOPTIONAL");
						}

						if (result.has("URL")) { // 升级版本地址
							activity.updateUrl = result.getString("URL");
						}
						if ("1".equals(forceUpData)) {
							// 强制升级
							activity.isoptional = "0";
							activity.showDialog(5);// 增加前台更新提示框
						} else {
							// Without a forced upgrade, the dialog appears only when the server
							// version is newer; both branches show the same dialog, whose buttons
							// depend on isoptional.
							if (AppUtils.isNewerVersion(activity.newVersion, activity.checkUpdate.getCurrentVersion())) {
								if ("0".equals(activity.isoptional)) {
									activity.showDialog(5);// 增加前台更新提示框;
								} else {
									activity.showDialog(5);// 增加前台更新提示框;
								}
							} else {
								// 版本号小于当前版本
								activity.handler.sendEmptyMessage(9052705);
							}
						}
					}
				} catch (final JSONException e) {
					// Malformed JSON or a missing ERRORCODE ends in the timeout notice, which
					// offers a retry.
					e.printStackTrace();
					// 响应解析失败时给出提示框
					activity.showDialog(3);
				}
				break;
			case 9052705: {
				// 已安装或无需更新接口（msg.obj无意义）
				String version = activity.checkUpdate.getCurrentVersion();
				// Any version other than null, empty or "0.0.0" counts as installed.
				if (null != version && !"".equals(version) && !"0.0.0".equals(version)) {
					System.out.println("已安装");
					// 加载Payment模块
					Bundle paras = new Bundle();
					paras.putString("PHONENUM", activity.var.getProductNo());
					// 如果需要传入其他参数,可根据需要增加
					Intent intent = new Intent();
					intent.putExtras(paras);
					intent.setComponent(new ComponentName(DroidHtml5.PLUGIN_PKG_NAME, DroidHtml5.PLUGIN_CLS_NAME));
					// The result comes back through DroidHtml5.onActivityResult, which passes it
					// to the plugin manager.
					activity.startActivityForResult(intent, 2014032610);
					AppUtils.reportInstalledPlugin(activity, "01", "01", activity.var.getProductNo(),
							activity.var.getSessionKey());
				} else {
					MessageToast msger = new MessageToast(activity, "网关充值插件尚未安装！");
					msger.show();
				}
			}
				break;
		}
	}
}
