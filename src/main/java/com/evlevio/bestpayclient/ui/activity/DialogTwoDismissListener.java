/*
 * Button handler that removes MoreActivity's managed dialog 2, so the next showDialog(2) builds it
 * anew rather than reusing the old one.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DialogTwoDismissListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	DialogTwoDismissListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		activity.removeDialog(2);
	}
}
