/*
 * Dialog button handler that opens the system wireless settings screen through the
 * android.settings.WIRELESS_SETTINGS action, then dismisses the dialog and finishes MoreActivity.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	WirelessSettingsClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
		activity.startActivity(intent);
		dialog.dismiss();
		activity.finish();
	}
}
