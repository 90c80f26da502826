/*
 * Click handler that just dismisses the dialog it is attached to, leaving the activity's state
 * untouched.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class TwoDimensionDismissListener implements DialogInterface.OnClickListener {
	final TwoDimensionActivity activity;

	TwoDimensionDismissListener(TwoDimensionActivity twoDimensionActivity) {
		activity = twoDimensionActivity;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {

		dialog.dismiss();

	}
}
