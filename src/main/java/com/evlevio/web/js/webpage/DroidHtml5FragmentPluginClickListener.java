package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5FragmentPluginClickListener implements DialogInterface.OnClickListener {
	DroidHtml5FragmentPluginClickListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// Skips the update: message 9052705 launches the plugin if installed, otherwise it shows a
		// toast.
		fragment.handler.sendEmptyMessage(9052705);
	
	}

	private final DroidHtml5Fragment fragment;

}
