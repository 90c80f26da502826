/*
 * Click listener that starts the plugin download from the fragment's updateUrl, saved under
 * checkUpdate's file name, and then dismisses the dialog; updateUrl must already hold the address.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5FragmentDownloadClickListener implements DialogInterface.OnClickListener {
	DroidHtml5FragmentDownloadClickListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		fragment.checkUpdate.downloadPlugin(fragment.updateUrl, fragment.checkUpdate.getFileName());
		dialog.dismiss();		
	}

	private final DroidHtml5Fragment fragment;

}
