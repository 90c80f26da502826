/*
 * Cancel listener that dismisses the cancelled dialog; it calls equals on the fragment's
 * isoptional, so that field must be non-null before the dialog can be cancelled.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5FragmentCancelOptionalListener implements  DialogInterface.OnCancelListener {
	DroidHtml5FragmentCancelOptionalListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		if (fragment.isoptional.equals("0")) {
			dialog.dismiss();
		}else {
			dialog.dismiss();
		}
		
	}

	private final DroidHtml5Fragment fragment;

}
