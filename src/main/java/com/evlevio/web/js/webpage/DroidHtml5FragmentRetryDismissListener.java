/*
 * Button listener that just dismisses its dialog on click; no retry is started from here.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5FragmentRetryDismissListener implements
DialogInterface.OnClickListener {
	DroidHtml5FragmentRetryDismissListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

	private final DroidHtml5Fragment fragment;

}
