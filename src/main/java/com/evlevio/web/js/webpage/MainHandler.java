/*
 * Turns message codes from the update check, download and SD-card code into UI actions on the
 * shared JsActivity: showing or removing numbered dialogs, toasts, download notification progress,
 * and retrying the update check. Its branches write activity fields (url, isForceUpdate,
 * newversion, updateContent, updateUrl, isoptional, errorcode, mCurrentN, timeoutCount) that other
 * activity code reads later. The CheckUpdateThread result codes show their dialogs only while
 * isCheckUpdate is true, and the network-failure branch clears that flag.
 */
package com.evlevio.web.js.webpage;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.evlevio.util.Toaster;
import com.evlevio.web.R;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.bestpayclient.utils.Util;
import com.evlevio.web.bestpayclient.utils.SdCard;
import com.evlevio.web.js.plugincheckupdate.CheckUpdateResponseThread;
import com.evlevio.web.js.plugincheckupdate.CheckUpdateThread;
import com.evlevio.web.js.plugincheckupdate.UpdateClientThread;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
class MainHandler extends Handler {

    final JsActivity activity;

    MainHandler(JsActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 4:
                activity.showDialog(102);
                break;
            // Sets up and shows the download notification before dialog 104; MSG_OPEN_FILE later
            // removes that same dialog.
            case 5:
                activity.mNotificationView.init();
                activity.mNotificationView.showNotification();
                activity.showDialog(104);
                break;
            case 6:
            // Both codes share this branch: dialog 105 is removed, and dialog 12 appears only if
            // isCheckUpdate is still true.
            case CheckUpdateThread.MSG_UPDATE_NO:
                activity.removeDialog(105);
                if (activity.isCheckUpdate)
                    activity.showDialog(12);
                break;
            case 7:
                Toaster.showShort(activity, "新的安装程序需要下载到SD卡上才能安装，请确保SD卡已装载");
                break;
            // msg.obj must be a String or the cast throws; unlike the non-forced branch, dialog
            // 105 is not removed here.
            case CheckUpdateThread.MSG_UPDATE_YES_FORCE:
                activity.isForceUpdate = "0";
                activity.url = (String) msg.obj;
                if (activity.isCheckUpdate)
                    activity.showDialog(111);
                break;
            case CheckUpdateThread.MSG_UPDATE_YES_UNFORCE:
                activity.removeDialog(105);
                activity.isForceUpdate = "1";
                activity.url = (String) msg.obj;
                if (activity.isCheckUpdate)
                    activity.showDialog(103);
                break;
            // All four failures only clear isCheckUpdate, which stops the CheckUpdateThread result
            // branches above from showing dialogs later.
            case CheckUpdateThread.MSG_TIMEOUT:
            case CheckUpdateThread.MSG_NET_ERROR:
            case CheckUpdateThread.MSG_RESPONSE_NULL:
            case CheckUpdateThread.MSG_RESPONSE_CODE502: {
                Log.d("lmn", "net err");
                activity.isCheckUpdate = false;
                break;
            }
            case SdCard.SD_CARD_NOT_EXIST:
                Toaster.showShort(activity, "新的安装程序需要下载到SD卡上才能安装，请确保SD卡已装载。");
                break;
            case SdCard.SD_CARD_SPACE_LESS:
                Toaster.showShort(activity, "SD卡安装内存不足。");
                break;
            case UpdateClientThread.MSG_UPDATE_SIZE: {
                activity.progressdialog.setMessage((String) msg.obj);
                String val = (String) msg.obj;
                // Both sizes are cut out of the text in msg.obj: for "got:120k of:900k" the first
                // colon-to-k span gives 120 transferred, and the last one gives 900 as filesize.
                // Text without a colon or a k makes substring or Double.valueOf throw.
                String transferFilesize = val.substring(val.indexOf(":") + 1, val.indexOf("k"));
                double filesize = Double.valueOf(val.substring(val.lastIndexOf(":") + 1, val
                        .lastIndexOf("k")));

                // Progress is redrawn only when filesize exceeds mCurrentN by more than 100: with
                // mCurrentN 0 and filesize 900 it updates and stores 900, so a later message with
                // filesize 900 gives 0 and is skipped.
                if ((filesize - activity.mCurrentN) > 100) {
                    activity.mCurrentN = filesize;
                    activity.mNotificationView.setProgressBar(Double.valueOf(transferFilesize),
                            filesize);
                }
                break;
            }
            // The downloaded file path arrives in msg.obj; the notification is finished and dialog
            // 104 removed before openFile.
            case UpdateClientThread.MSG_OPEN_FILE: {
                activity.mNotificationView.downLoadOver();
                activity.removeDialog(104);
                activity.openFile((String) msg.obj);
                break;
            }
            case UpdateClientThread.MSG_UPDATE_FAIL: {
                // Marks the notification as failed and cancels it, then sets noteMsg from the
                // string resource before showing dialog 2.
                activity.mNotificationView.setDownError(true);
                activity.mNotificationView.cancel();
                activity.noteMsg = activity
                        .getString(R.string.dowload_failed);
                activity.showDialog(2);
                break;
            }
            case CheckUpdateResponseThread.UPDATE_MSG_OK: {
                // 返回的信息是JSON格式
                // 隐藏对话框
                activity.removeDialog(105);
                String isforceupdate = null;
                try {
                    // msg.obj is parsed as JSON; malformed text or a missing ERRORCODE or ERRORMSG
                    // throws JSONException, which is only printed, so dialog 105 is gone and no
                    // other dialog appears.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    activity.errorcode = jsonObject.getString("ERRORCODE");
                    activity.responseValues = jsonObject.getString("ERRORMSG");

                    // Only code "000000" reads the optional fields; each absent key leaves the
                    // activity field with its previous value.
                    if (activity.errorcode.equals("000000")) {
                        if (jsonObject.has("VERSION")) {
                            activity.newversion = jsonObject.getString("VERSION");
                        }

                        if (jsonObject.has("VERDESC")) {
                            activity.updateContent = jsonObject.getString("VERDESC");
                        }

                        if (jsonObject.has("URL")) {
                            activity.updateUrl = jsonObject.getString("URL");
                        }

                        if (jsonObject.has("ISOPTIONAL")) {
                            activity.isoptional = jsonObject.getString("ISOPTIONAL");
                        }

                        if (jsonObject.has("FORCEUPGRADE")) {
                            isforceupdate = jsonObject.getString("FORCEUPGRADE");
                        }
                        // A response without FORCEUPGRADE is treated as "0", not forced.
                        if (isforceupdate == null) {
                            isforceupdate = "0";
                        }

                        // 如果是强制升级
                        if (isforceupdate.equals("1")) {
                            // A forced upgrade sets isoptional to "0" and shows 103 without
                            // comparing versions.
                            activity.isoptional = "0";
                            activity.showDialog(103);
                        } else {
                            // 如果有新版本
                            if (Util.compareVersion(activity, activity.newversion)) {
                                if (activity.isoptional.equals("0"))
                                    // 强制更新

                                    activity.showDialog(103);
                                else
                                    // 可选更新
                                    activity.showDialog(103);
                            } else {
                                // Util.compareVersion returned false for newversion, so dialog 12
                                // is shown instead of 103.
                                activity.showDialog(12);
                            }
                        }
                    } else if (activity.errorcode.equals("502")) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case CheckUpdateResponseThread.UPDATE_MSG_NULL:
            case CheckUpdateResponseThread.UPDATE_MSG_TIMEOUT:
            case CheckUpdateResponseThread.UPDATE_MSG_NETWORK_ERROR: {

                // 隐藏对话框
                activity.removeDialog(105);
                // Retries depend on the count before incrementing: at 0 nothing is resent and it
                // becomes 1; at 1 and 2 checkUpdate runs again; at 3 or more nothing happens.
                if (activity.timeoutCount < 3) {
                    if (activity.timeoutCount == 1) {
                        activity.checkUpdate("https://client.wallet.example/MEPF_INF2/httppost");
                    } else if (activity.timeoutCount == 2) {
                        activity.checkUpdate("https://client.wallet.example/MEPF_INF2/httppost");
                    }
                    activity.timeoutCount++;
                }
                // This block has no break and continues into default, which only breaks.
                Log.d("", "timeout");
            }
            default:
                break;
        }
    }
}
