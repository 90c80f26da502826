/*
 * Click listener that dismisses the dialog first and then asks the fragment's checkUpdate object
 * to run its version check again.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5FragmentCheckVersionClickListener implements DialogInterface.OnClickListener {
	DroidHtml5FragmentCheckVersionClickListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		fragment.checkUpdate.checkVersion();
		
	}

	private final DroidHtml5Fragment fragment;

}
