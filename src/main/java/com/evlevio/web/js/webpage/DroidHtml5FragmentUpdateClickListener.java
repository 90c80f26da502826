/*
 * Click listener that starts the client update from the fragment's updateUrl through updateClient
 * and then dismisses the dialog.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5FragmentUpdateClickListener implements DialogInterface.OnClickListener {
	DroidHtml5FragmentUpdateClickListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int whichButton) {
		fragment.updateClient(fragment.updateUrl);
		dialog.dismiss();

	}

	private final DroidHtml5Fragment fragment;

}
