/*
 * Drives the app's update flow on JsActivity: the download waiting dialog, opening a downloaded
 * file, the server's update response, failure dialogs, and finally starting the recharge activity
 * in the separate plugin package. The update response fills newVersion, updateContent, isoptional
 * and updateUrl for later use by the activity's dialogs. When the installed version is not older,
 * it posts 9052705 to activity.handler instead of showing dialog 103. The launch branch refuses to
 * start while checkUpdate reports an empty or 0.0.0 version, and otherwise records usage data
 * after starting the activity.
 */
package com.evlevio.web.js.webpage;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.network.bean.response.UpdateResponse;
import com.evlevio.util.Toaster;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.bestpayclient.utils.Util;

@SuppressLint("HandlerLeak")
class UpdateHandler extends Handler {

    final JsActivity activity;

    UpdateHandler(JsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001: {
                // Dialog 6 is shown only when it was never created or is not currently showing, so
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
                // msg.obj must be the downloaded file's path String, handed to
                // checkUpdate.openFile after dialog 6 is removed.
                activity.checkUpdate.openFile((String) msg.obj);
                break;
            }
            case 1003: {

                // Download failure: the waiting dialog 6 is replaced by dialog 4.
                activity.removeDialog(6);
                activity.showDialog(4);
                break;
            }
            case 9052701: {
                activity.removeDialog(1);
                // msg.obj must be an UpdateResponse; its fields are stored on the activity before
                // the dialog choice below.
                UpdateResponse updateResponse = (UpdateResponse) msg.obj;
                activity.newVersion = updateResponse.getVersion();
                activity.updateContent = updateResponse.getContent();
                String isForceUpdate = updateResponse.getForceUpgrade();
                activity.isoptional = updateResponse.getIsOptional();
                activity.updateUrl = updateResponse.getUrl();

                if ("1".equals(isForceUpdate)) {
                    // A forced upgrade sets isoptional to "0" and shows 103 without comparing
                    // versions.
                    activity.isoptional = "0";
                    activity.showDialog(103);
                } else {
                    // 如果有新版本
                    boolean versionFlag = Util.comparePuginVersion(activity, activity.newVersion,
                            activity.checkUpdate.getCurVersion());
                    // When Util.comparePuginVersion returns true, dialog 103 is shown for either
                    // isoptional value; when false, the flow skips to the launch code.
                    if (versionFlag) {
                        if ("0".equals(activity.isoptional)) {
                            // 强制更新
                            activity.showDialog(103);
                        } else {
                            // 可选更新
                            activity.showDialog(103);
                        }
                    } else
                        activity.handler
                                .sendEmptyMessage(9052705);
                }
                break;
            }
            // The three failure codes share one path: dialog 1 is removed and dialog 3 shown.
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
                // A null, empty or "0.0.0" installed version means the plugin is absent, so a
                // toast is shown and nothing is launched or recorded.
                String bestpayVersion = activity.checkUpdate.getCurVersion();

                if ((bestpayVersion == null) || "".equals(bestpayVersion)
                        || "0.0.0".equals(bestpayVersion)) {
                    Toaster.showShort(activity, "网关充值插件尚未安装！");
                    return;
                }
                Log.d("sys", "已安装");

                // Only the current user's phone number is passed, as the PHONENUM extra, to the
                // explicitly named activity in the plugin package.
                Bundle bundle = new Bundle();
                bundle.putString("PHONENUM", activity.mAccountManager.getCurrentUser().getPhoneNumber());
                Intent intent = new Intent();
                intent.putExtras(bundle);

                ComponentName comp =
                        new ComponentName("com.evlevio.bestpayplugin",
                                "com.evlevio.bestpayplugin.RechargeMainActivity");
                intent.setComponent(comp);
                // Request code 2014 identifies this launch when its result returns to the
                // activity's onActivityResult.
                activity.startActivityForResult(intent, 2014);

                // The usage record is sent after the launch request, with the fixed codes "01" and
                // "01" plus phone number, session key and version.
                String userAccount = "";
                userAccount = activity.mAccountManager.getCurrentUser().getPhoneNumber();
                String sessionkey = activity.mAccountManager.getSessionKey();
                String version = activity.mAccountManager.getVersion();
                Util.collectGatewayPayPluginDatas(activity, "01", "01", userAccount, sessionkey,
                        version);
                break;
            // Codes 9052706 and 9052707 only show dialogs 1 and 2; any unlisted code is ignored.
            case 9052706:
                activity.showDialog(1);
                break;
            case 9052707:
                activity.showDialog(2);
                break;
        }
    }
}
