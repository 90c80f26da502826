/*
 * Click listener that asks the fragment to remove its dialog with id 1409011629 rather than
 * calling dismiss on the dialog passed in.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5FragmentRemoveDialogClickListener implements DialogInterface.OnClickListener {
	DroidHtml5FragmentRemoveDialogClickListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		fragment.removeDialog(1409011629);
		
	}

	private final DroidHtml5Fragment fragment;

}
