/*
 * Receives download and storage messages for UpdateUtil and reacts on the handler's thread. It
 * shows progress, opens the finished package for installation, retries failed downloads, or
 * reports storage problems with a toast. After a finished download or a storage error, a forced
 * update ends the process.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Log;

class UpdateHandler extends Handler {
	final UpdateUtil util;
	UpdateHandler(UpdateUtil updateUtil) {
		util = updateUtil;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1002:
				// download finished, install the package
				util.progressdialog.dismiss();
				util.openFile((String)msg.obj);
				
				if (util.isFocusUpdate()) {
					util.exit();
				}
				break;

			case 1003: {
				// download failed, retry a few times before giving up
				util.progressdialog.dismiss();
				// mFailedCount starts at 1, so failures at counts 1 and 2 each restart the
				// download with progress, and the third failure shows the download-failed dialog.
				if (util.mFailedCount < 3) {
					util.updateClient(util.updateEvent.getUpdateUrl(), true);
					util.mFailedCount++;
				} else {
					util.onCreateDialog(1000003).show();
				}
			}
			break;
			case 1001: {
				// download progress
				util.progressdialog.setMessage((String)msg.obj);
				Log.e("update", msg.arg1 + "");
				util.progressdialog.setProgress(msg.arg1);
				util.progressdialog.setDownLoad(msg.arg1 + "%");
			}
			break;
			// 708 is what updateClient sends when no SD card is present.
			case 708:

				CustomToast toast = new CustomToast(util.mContext, util.mContext.getResources()
						.getString(R.string.sdcard_message));
				toast.show();
				if (util.isFocusUpdate()) {
					util.exit();
				}
				break;
			case 709:
				CustomToast toast1 = new CustomToast(util.mContext, util.mContext
						.getResources().getString(R.string.sd_size_error));
				toast1.show();
				if (util.isFocusUpdate()) {
					util.exit();
				}
				break;
			default:
				break;
		}
	}
}
