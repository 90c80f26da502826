/*
 * Click listener that opens the system wireless settings screen through ACTION_WIRELESS_SETTINGS,
 * started from the fragment, and then dismisses the dialog.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;
import android.content.Intent;

class DroidHtml5FragmentWirelessSettingsListener implements DialogInterface.OnClickListener {
	DroidHtml5FragmentWirelessSettingsListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
    public void onClick(final DialogInterface dialog, final int whichButton) {
    	// The intent carries only the action, with no data or extras.
    	Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
    	fragment.startActivity(intent);
        dialog.dismiss();
    }

	private final DroidHtml5Fragment fragment;

}
