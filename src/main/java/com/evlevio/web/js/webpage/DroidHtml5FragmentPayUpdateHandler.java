/*
 * Message handler for the payment plugin's update check, run on the thread that creates it. It
 * follows the same steps as the recharge flow but uses onPayCheckUpdate, onPayHandler and update
 * dialog 106. An UpdateResponse is copied into the fragment; a forced or newer version shows
 * dialog 106, and otherwise 9052705 is posted to onPayHandler, whose case hands paramsHashtable to
 * Plugin.pay. Download messages 1001 to 1003 drive waiting dialog 6.
 */
package com.evlevio.web.js.webpage;

import android.os.Handler;
import android.os.Message;

import com.galtaria.plugin.Plugin;
import com.evlevio.bestpayclient.network.bean.response.UpdateResponse;
import com.evlevio.cashierdesk.financecashierdesk.widget.CustomToast;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.bestpayclient.utils.Util;

class DroidHtml5FragmentPayUpdateHandler extends Handler {
	DroidHtml5FragmentPayUpdateHandler(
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
			// msg.obj must be an UpdateResponse in this case.
			UpdateResponse updateResponse = (UpdateResponse) msg.obj;
			fragment.newVersion = updateResponse.getVersion();
			fragment.updateContent = updateResponse.getContent();
			String forceFlag = updateResponse.getForceUpgrade();
			fragment.isoptional = updateResponse.getIsOptional();
			fragment.updateUrl = updateResponse.getUrl();
			// A force flag of "1" sets isoptional to "0" and shows dialog 106 without the version
			// comparison.
			if ("1".equals(forceFlag)) {
				fragment.isoptional = "0";
				fragment.showDialog(106);
			} else {
				boolean result = Util.comparePuginVersion(fragment.context,
						fragment.newVersion, fragment.onPayCheckUpdate.getCurVersion());
				if (result) {
					if ("0".equals(fragment.isoptional)) {
						fragment.showDialog(106);
					} else {
						fragment.showDialog(106);
					}
				} else {
					fragment.onPayHandler.sendEmptyMessage(9052705);
				}
			}
			break;

		case 9052705:
			String cur_plugin = fragment.onPayCheckUpdate.getCurVersion();
			// Null, empty or "0.0.0" means the plugin is not installed, and then only a toast is
			// shown.
			if (cur_plugin == null || "".equals(cur_plugin) || "0.0.0".equals(cur_plugin)) {
				new CustomToast(fragment.context, "网关支值插件尚未安装！").show();
			} else {
				Log.d("sys", "已安装");
				// SESSIONKEY is written into paramsHashtable before Plugin.pay, so the payment
				// call carries the current session key; Hashtable rejects null values, so
				// sessionKey must be set before this runs.
				fragment.paramsHashtable.put("SESSIONKEY", fragment.sessionKey);
				Plugin.pay(fragment.context, fragment.paramsHashtable);
				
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
			// Dialog 6 is shown only when downloadWaitingDialog is null or hidden.
			if (fragment.downloadWaitingDialog == null) {
				fragment.showDialog(6);
			} else {
				if (!fragment.downloadWaitingDialog.isShowing())
					fragment.showDialog(6);
			}
			break;
		case 1002:
			fragment.removeDialog(6);
			fragment.onPayCheckUpdate.openFile((String) msg.obj);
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
