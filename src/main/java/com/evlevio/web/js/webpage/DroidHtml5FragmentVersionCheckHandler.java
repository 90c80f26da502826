/*
 * Message handler for the client's own version check and update download, run on the thread that
 * creates it. CheckUpdateThread results store the download URL and, while isCheckUpdate holds,
 * show update dialog 111 or 103 or the no-update dialog 12. CheckUpdateResponseThread results
 * either retry the check, counted in timeoutCount, or parse a JSON reply that decides between
 * dialogs 103 and 12. UpdateClientThread messages drive the download notification, open the
 * finished file or report failure, and SD card messages show toasts.
 */
package com.evlevio.web.js.webpage;

import android.os.Handler;
import android.os.Message;

import com.evlevio.cashierdesk.financecashierdesk.widget.CustomToast;
import com.evlevio.web.R;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.bestpayclient.utils.Util;
import com.evlevio.web.bestpayclient.utils.SdCard;
import com.evlevio.web.js.plugincheckupdate.CheckUpdateResponseThread;
import com.evlevio.web.js.plugincheckupdate.CheckUpdateThread;
import com.evlevio.web.js.plugincheckupdate.UpdateClientThread;

import org.json.JSONException;
import org.json.JSONObject;

class DroidHtml5FragmentVersionCheckHandler extends Handler {
	DroidHtml5FragmentVersionCheckHandler(
			final DroidHtml5Fragment droidHtml5Fragment) {
		super();
		fragment = droidHtml5Fragment;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case CheckUpdateThread.MSG_UPDATE_YES_FORCE:
			// The forced case stores "0" and the unforced case "1" in isForceUpdate; in both,
			// msg.obj is the download URL as a String.
			fragment.isForceUpdate = "0";
			fragment.url = (String) msg.obj;
			if (fragment.isCheckUpdate) {
				fragment.showDialog(111);
			}
			break;
		case CheckUpdateThread.MSG_UPDATE_YES_UNFORCE:
			fragment.removeDialog(105);
			fragment.isForceUpdate = "1";
			fragment.url = (String) msg.obj;
			if (fragment.isCheckUpdate) {
				fragment.showDialog(103);
			}
			break;
		case CheckUpdateThread.MSG_TIMEOUT:
		case CheckUpdateThread.MSG_NET_ERROR:
		case CheckUpdateThread.MSG_RESPONSE_NULL:
		case CheckUpdateThread.MSG_RESPONSE_CODE502:
			Log.d("lmn", "net err");
			// Network errors only clear isCheckUpdate, so later results that test it stay silent;
			// nothing is shown here.
			fragment.isCheckUpdate = false;
			break;
		case 6:
		case CheckUpdateThread.MSG_UPDATE_NO:
			fragment.removeDialog(105);
			if (fragment.isCheckUpdate) {
				fragment.showDialog(12);
			}
			break;
		case SdCard.SD_CARD_NOT_EXIST:
			new CustomToast(fragment.getActivity(),
					fragment.getResources().getString(R.string.sdcard_message)).show();
			break;
		case SdCard.SD_CARD_SPACE_LESS:
			new CustomToast(fragment.getActivity(),
					fragment.getResources().getString(R.string.sd_size_error)).show();
			break;
		case 7:
			new CustomToast(fragment.getActivity(),
					fragment.getString(R.string.sdcard_message)).show();
			break;

		case CheckUpdateResponseThread.UPDATE_MSG_TIMEOUT:
		case CheckUpdateResponseThread.UPDATE_MSG_NETWORK_ERROR:
		case CheckUpdateResponseThread.UPDATE_MSG_NULL:
			// retry the version check after a timeout, at most twice
			fragment.removeDialog(105);
			// Traced: at timeoutCount 1 or 2 a new check is sent and the count rises, at 0 only
			// the count rises, and from 3 on nothing happens.
			if (fragment.timeoutCount < 3) {
				String url = "https://client.wallet.example/MEPF_INF2/httppost";
				if (fragment.timeoutCount == 1) {
					url = "https://client.wallet.example/MEPF_INF2/httppost";
					fragment.checkUpdate(url);
				} else if (fragment.timeoutCount == 2) {
					url = "https://client.wallet.example/MEPF_INF2/httppost";
					fragment.checkUpdate(url);
				}
				fragment.timeoutCount++;
			}
			Log.d("", "timeout");
			break;
		case CheckUpdateResponseThread.UPDATE_MSG_OK:
			fragment.removeDialog(105);
			String isupdate = "";
			try {
				// A reply without ERRORCODE or ERRORMSG throws JSONException, which is only
				// printed, so no dialog follows.
				JSONObject object = new JSONObject(msg.obj.toString());
				fragment.errorcode = object.getString("ERRORCODE");
				fragment.responseValues = object.getString("ERRORMSG");
				if (fragment.errorcode.equals("000000")) {
					// Absent optional keys keep the fragment's earlier values; isupdate starts
					// empty, so a missing FORCEUPGRADE means not forced.
					if (object.has("VERSION")) {
						fragment.newversion = object.getString("VERSION");
					}
					if (object.has("VERDESC")) {
						fragment.updateContent = object.getString("VERDESC");
					}
					if (object.has("URL")) {
						fragment.updateUrl = object.getString("URL");
					}
					if (object.has("ISOPTIONAL")) {
						fragment.isoptional = object.getString("ISOPTIONAL");
					}
					if (object.has("FORCEUPGRADE")) {
						isupdate = object.getString("FORCEUPGRADE");
					}
					if ("1".equals(isupdate)) {
						fragment.isoptional = "0";
						fragment.showDialog(103);
					} else {
						// Util.compareVersion decides between dialog 103 and dialog 12; isoptional
						// must be non-null when it returns true.
						if (Util.compareVersion(fragment.getActivity(),
								fragment.newversion)) {
							if (fragment.isoptional.equals("0")) {
								fragment.showDialog(103);
							} else {
								fragment.showDialog(103);
							}
						} else {
							fragment.showDialog(12);
						}
					}
				} else if (fragment.errorcode.equals("502")) {
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case UpdateClientThread.MSG_UPDATE_SIZE:
			fragment.progressdialog.setMessage((String) msg.obj);
			String message = (String) msg.obj;
			// For a message such as "a:2048k b:512k", sizeStr is taken between the first ':' and
			// the first 'k' ("2048") and nowSizeStr between the last ones ("512"); a message with
			// no 'k' makes substring throw, and non-numeric text makes Double.valueOf throw.
			String sizeStr = message.substring(message.indexOf(":") + 1,
					message.indexOf("k"));
			String nowSizeStr = message.substring(message.lastIndexOf(":") + 1,
					message.lastIndexOf("k"));
			double nowSize = Double.valueOf(nowSizeStr);

			// The notification bar updates only after more than 100 units of progress: with
			// mCurrentN 400, nowSize 512 gives 112 and updates, while nowSize 480 gives 80 and is
			// skipped.
			if (nowSize - fragment.mCurrentN > 100) {
				fragment.mCurrentN = nowSize;
				fragment.mNotificationView.setProgressBar(
						Double.valueOf(sizeStr), nowSize);
			}
			break;
		case UpdateClientThread.MSG_OPEN_FILE:
			// The notification ends and dialog 104 is removed before openFile receives the path
			// from msg.obj.
			fragment.mNotificationView.downLoadOver();
			fragment.getActivity().removeDialog(104);
			fragment.openFile((String) msg.obj);
			break;

		case UpdateClientThread.MSG_UPDATE_FAIL:
			fragment.mNotificationView.setDownError(true);
			fragment.mNotificationView.cancel();
			// noteMsg is filled with the dowload_failed string before dialog 2 is shown.
			fragment.noteMsg = fragment.getString(R.string.dowload_failed);
			fragment.showDialog(2);
			break;
		case 4:
			fragment.showDialog(102);
			break;
		case 5:
			// init runs before showNotification, and both run before dialog 104 appears.
			fragment.mNotificationView.init();
			fragment.mNotificationView.showNotification();
			fragment.showDialog(104);
			break;
		default:
			break;
		}
	}

	private final DroidHtml5Fragment fragment;

}
