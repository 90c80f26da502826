/*
 * Message handler for the recharge plugin's update check, built with no Looper argument, so it
 * runs on the thread that creates it. It turns progress and error messages into fragment dialogs
 * and copies an UpdateResponse into the fragment's newVersion, updateContent, isoptional and
 * updateUrl fields. It then either shows update dialog 103 or posts 9052705 to fragment.handler,
 * and that case starts the installed plugin. Download messages 1001 to 1003 show, remove or
 * replace waiting dialog 6.
 */
package com.evlevio.web.js.webpage;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.network.bean.response.UpdateResponse;
import com.evlevio.cashierdesk.financecashierdesk.widget.CustomToast;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.bestpayclient.utils.Util;

class DroidHtml5FragmentCheckUpdateHandler extends Handler {
	DroidHtml5FragmentCheckUpdateHandler(
			final DroidHtml5Fragment droidHtml5Fragment) {
		super();
		fragment = droidHtml5Fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 9052706:
			fragment.showDialog(1);
			break;

		case 9052707:
			fragment.showDialog(2);
			break;
		case 9052701:
			// 成功
			fragment.removeDialog(1);
			// msg.obj must be an UpdateResponse in this case, or the cast throws.
			UpdateResponse updateResponse = (UpdateResponse) msg.obj;
			fragment.newVersion = updateResponse.getVersion();
			fragment.updateContent = updateResponse.getContent();
			String forceFlag = updateResponse.getForceUpgrade();
			fragment.isoptional = updateResponse.getIsOptional();
			fragment.updateUrl = updateResponse.getUrl();
			// A force flag of "1" sets isoptional to "0" and shows dialog 103 without comparing
			// versions.
			if ("1".equals(forceFlag)) {
				fragment.isoptional = "0";
				fragment.showDialog(103);
			} else {
				boolean result = Util.comparePuginVersion(fragment.context,
						fragment.newVersion, fragment.checkUpdate.getCurVersion());
				if (result) {
					if ("0".equals(fragment.isoptional)) {
						fragment.showDialog(103);
					} else {
						fragment.showDialog(103);
					}
				} else {
					fragment.handler.sendEmptyMessage(9052705);
				}
			}
			break;

		case 9052705:
			String cur_plugin = fragment.checkUpdate.getCurVersion();
			// A null, empty or "0.0.0" current version counts as not installed, and then only a
			// toast is shown.
			if (cur_plugin == null || "".equals(cur_plugin) || "0.0.0".equals(cur_plugin)) {
				new CustomToast(fragment.context, "网关充值插件尚未安装！").show();
			} else {
				Log.d("sys", "已安装");
				Bundle bundle = new Bundle();
				// The plugin activity receives the phone number under PHONENUM and is started for
				// a result with request code 2014.
				bundle.putString("PHONENUM", fragment.productno);
				Intent intent = new Intent();
				intent.putExtras(bundle);

				intent.setComponent(new ComponentName("com.evlevio.bestpayplugin", "com.evlevio.bestpayplugin.RechargeMainActivity"));
				fragment.startActivityForResult(intent, 2014);
				
				Util.collectGatewayPayPluginDatas(fragment.context, "01", "01", fragment.productno, fragment.sessionKey, fragment.location);
			}
			break;
		case 9052702:
		case 9052703:
		case 9052704:
			fragment.removeDialog(1);
			fragment.showDialog(3);
			break;

		case 1001:
			// Dialog 6 is shown only when downloadWaitingDialog is null or not showing, so
			// repeated 1001 messages change nothing while it is visible.
			if (fragment.downloadWaitingDialog == null) {
				fragment.showDialog(6);
			} else {
				if (!fragment.downloadWaitingDialog.isShowing())
					fragment.showDialog(6);
			}
			break;
		case 1002:
			fragment.removeDialog(6);
			// msg.obj must be a String, and it reaches openFile only after the waiting dialog is
			// removed.
			fragment.checkUpdate.openFile((String) msg.obj);
			break;
		case 1003:
			// 下载失败
			fragment.removeDialog(6);
			fragment.showDialog(4);
			break;

		default:
			break;
		}
	}

	private final DroidHtml5Fragment fragment;

}
