/*
 * Applies download messages to the UKey activity on the handler's looper thread. Message -1 shows
 * an error dialog, 0 and 1 update the bar and percent text, and 2 finishes with RESULT_OK or
 * toasts a cancel notice, depending on downloadCompleted.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UKeyDownloadHandler extends Handler {
	final UKeyDownloadActivity activity;

	UKeyDownloadHandler(UKeyDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (Thread.currentThread().isInterrupted()) {
			super.handleMessage(msg);
			return;
		}
		switch (msg.what) {
			case -1: {
				Bundle data = msg.getData();
				String errorMessage = data.getString("error");
				activity.showErrorDialog(errorMessage, true);
				break;
			}
			case 0:
				activity.progressBar.setMax(activity.maxProgress);
				// 设置最大值后继续更新进度
			case 1:
				activity.progressBar.setProgress(activity.currentProgress);
				// Widened to long so that currentProgress times 100 cannot overflow int; for
				// example, 512 of 2048 gives 25%.
				int pct = (int) ((long) activity.currentProgress * 100 / activity.maxProgress);
				activity.percentText.setText(pct + "%");
				break;
			case 2:
				if (activity.downloadCompleted) {
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else {
					Toast.makeText(activity, "下载已取消", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
