/*
 * Dialog cancel handler for the activity that closes the dialog when it is cancelled, whatever the
 * isoptional flag says.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5CancelListener  implements android.content.DialogInterface.OnCancelListener{
    final DroidHtml5 droidHtml5;

    DroidHtml5CancelListener(DroidHtml5 activity) {
    	droidHtml5 = activity;
    }

	@Override
	public void onCancel(DialogInterface dialog) {
		// Both branches end in the same dismiss call.
		if (droidHtml5.isoptional.equals("0")) {// 检查等待提示(强制)
			dialog.dismiss();
		} else {// 检查等待提示(选择)
			dialog.dismiss();
		}
	}
}
