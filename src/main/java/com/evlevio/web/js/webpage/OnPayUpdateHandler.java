/*
 * Drives the pay-plugin update flow on JsActivity: the download waiting dialog, opening a
 * downloaded file, the server's update response, failure dialogs, and finally payment through
 * Plugin.pay. The update response fills newVersion, updateContent, isoptional and updateUrl, which
 * OnPayDownloadPluginClickListener and OnPayOptionalCancelListener read later. When no newer
 * plugin version is found it posts 9052705 to onPayHandler instead of showing a dialog. The launch
 * branch stops with a toast while the installed version is empty or 0.0.0.
 */
package com.evlevio.web.js.webpage;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.galtaria.plugin.Plugin;
import com.evlevio.bestpayclient.network.bean.response.UpdateResponse;
import com.evlevio.util.Toaster;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.bestpayclient.utils.Util;

@SuppressLint("HandlerLeak")
class OnPayUpdateHandler extends Handler {

    final JsActivity activity;

    OnPayUpdateHandler(JsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001: {
                // Dialog 6 is shown only when it was never created or is not on screen, so
                // repeated 1001 messages do not stack it.
                if (activity.downloadWaitingDialog == null) {
                    activity.showDialog(6);
                } else if (!activity.downloadWaitingDialog.isShowing()) {
                    activity.showDialog(6);
                }
                break;
            }
            case 1002: {

                activity.removeDialog(6);
                // msg.obj carries the downloaded file path that onPayCheckUpdate.openFile
                // receives.
                activity.onPayCheckUpdate.openFile((String) msg.obj);
                break;
            }
            case 1003: {

                activity.removeDialog(6);
                activity.showDialog(4);
                break;
            }
            case 9052701: {
                activity.removeDialog(1);
                // msg.obj must be an UpdateResponse; its fields are copied onto the activity
                // before any dialog is chosen.
                UpdateResponse updateResponse = (UpdateResponse) msg.obj;
                activity.newVersion = updateResponse.getVersion();
                activity.updateContent = updateResponse.getContent();
                String isForceUpdate = updateResponse.getForceUpgrade();
                activity.isoptional = updateResponse.getIsOptional();
                activity.updateUrl = updateResponse.getUrl();

                if ("1".equals(isForceUpdate)) {
                    // A forced upgrade sets isoptional to "0" and skips the version comparison.
                    activity.isoptional = "0";
                    activity.showDialog(106);
                } else {
                    // Compares the server's newVersion with the installed plugin version from
                    // onPayCheckUpdate; when true, dialog 106 is shown for either isoptional
                    // value.
                    boolean versionFlag = Util.comparePuginVersion(activity, activity.newVersion,
                            activity.onPayCheckUpdate.getCurVersion());
                    if (versionFlag) {
                        if ("0".equals(activity.isoptional)) {
                            // 强制更新
                            activity.showDialog(106);
                        } else {
                            // 可选更新
                            activity.showDialog(106);
                        }
                    } else
                        activity.onPayHandler
                                .sendEmptyMessage(9052705);
                }
                break;
            }
            // Any of the three codes removes dialog 1 and shows dialog 3.
            case 9052702:
            case 9052703:
            case 9052704: {

                // 隐藏对话框
                activity.removeDialog(1);
                activity.showDialog(3);
                break;
            }
            // 启动支付页面
            case 9052705:
                // A null, empty or "0.0.0" version stops here with a toast, before anything is
                // launched or recorded.
                String bestpayVersion = activity.onPayCheckUpdate.getCurVersion();

                if ((bestpayVersion == null) || "".equals(bestpayVersion)
                        || "0.0.0".equals(bestpayVersion)) {
                    Toaster.showShort(activity, "网关充值插件尚未安装！");
                    return;
                }
                Log.d("sys", "已安装");
                // The current session key is put into mparamsHashtable before the table is passed
                // to Plugin.pay.
                activity.mparamsHashtable.put("SESSIONKEY", activity.mAccountManager.getSessionKey());
                Plugin.pay(activity, activity.mparamsHashtable);

                // The phone number, session key and version are gathered after the pay call and
                // passed to Util.collectGatewayPayPluginDatas with the fixed codes "01" and "01".
                String userAccount = "";
                userAccount = activity.mAccountManager.getCurrentUser().getPhoneNumber();
                String sessionkey = activity.mAccountManager.getSessionKey();
                String version = activity.mAccountManager.getVersion();
                Util.collectGatewayPayPluginDatas(activity, "01", "01", userAccount, sessionkey,
                        version);
                break;
            // Codes 9052706 and 9052707 only show dialogs 1 and 2; unknown codes fall through the
            // switch without any action.
            case 9052706:
                activity.showDialog(1);
                break;
            case 9052707:
                activity.showDialog(2);
                break;
        }
    }
}
