/*
 * Dialog button listener whose only action is to close the dialog it was clicked in.
 */
package com.renlelio.mobileshieldinterface.plugin;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	
	public void onClick(DialogInterface dialog,  int which) {
		dialog.dismiss();
	}
	
}
