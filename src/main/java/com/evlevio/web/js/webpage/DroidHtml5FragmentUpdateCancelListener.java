/*
 * Cancel listener that clears the fragment's isCheckUpdate flag, so version-check messages that
 * test it no longer show their result dialogs.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5FragmentUpdateCancelListener implements DialogInterface.OnCancelListener {
	DroidHtml5FragmentUpdateCancelListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		fragment.isCheckUpdate = false;
		
	}

	private final DroidHtml5Fragment fragment;

}
