/*
 * Runs when the update dialog is cancelled. For a forced update (isoptional "0") it only closes
 * the dialog; otherwise it also posts 9052705, so the installed plugin is launched.
 */
package com.evlevio.bestpayclient.html;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnCancelListener {
	final DroidHtml5 activity;
	
	UpdateCancelListener(DroidHtml5 html) {
		this.activity = html;
	}
	
	public void onCancel(DialogInterface dialog) {
		if (activity.isoptional.equals("0")) {
			dialog.dismiss();
		} else {
			dialog.dismiss();
			// 继续处理已安装插件
			activity.handler.sendEmptyMessage(9052705);
		}
	}
}
