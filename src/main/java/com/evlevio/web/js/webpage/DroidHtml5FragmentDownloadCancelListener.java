/*
 * Cancel listener for the download dialog that stops any running update thread, ends the download
 * notification and removes dialog 104.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5FragmentDownloadCancelListener implements DialogInterface.OnCancelListener {
	DroidHtml5FragmentDownloadCancelListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		// setThreadRun(false) is skipped when no update thread exists.
		if (fragment.updateClientThread != null)
			fragment.updateClientThread.setThreadRun(false);
		fragment.mNotificationView.downLoadOver();
		fragment.removeDialog(104);
		
	}

	private final DroidHtml5Fragment fragment;

}
