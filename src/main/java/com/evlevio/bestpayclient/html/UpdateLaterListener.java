/*
 * Later button of an optional update: it closes the dialog and posts 9052705, so the handler goes
 * on to launch the installed plugin.
 */
package com.evlevio.bestpayclient.html;

import android.content.DialogInterface;

class UpdateLaterListener implements DialogInterface.OnClickListener {
	final DroidHtml5 activity;

	UpdateLaterListener(DroidHtml5 html) {
		this.activity = html;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 继续处理已安装插件
		activity.handler.sendEmptyMessage(9052705);
	}
}
