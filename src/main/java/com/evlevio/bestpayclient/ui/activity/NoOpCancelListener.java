/*
 * Cancel handler for MoreActivity dialogs whose onCancel does nothing, so cancelling just closes
 * the dialog.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class NoOpCancelListener implements DialogInterface.OnCancelListener {
	final MoreActivity activity;

	NoOpCancelListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
