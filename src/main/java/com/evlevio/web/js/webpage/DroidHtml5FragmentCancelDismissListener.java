/*
 * Cancel listener that dismisses the dialog once it is cancelled, for example by the back key; no
 * fragment state is changed.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5FragmentCancelDismissListener implements DialogInterface.OnCancelListener {
	DroidHtml5FragmentCancelDismissListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		dialog.dismiss();
		
	}

	private final DroidHtml5Fragment fragment;

}
