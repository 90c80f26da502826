/*
 * Button handler that removes MoreActivity's managed dialog 1409011629, so a later showDialog call
 * rebuilds it instead of reusing it.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	DialogDismissListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		activity.removeDialog(1409011629);
	}
}
