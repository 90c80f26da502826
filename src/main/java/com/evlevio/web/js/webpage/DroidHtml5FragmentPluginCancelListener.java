package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5FragmentPluginCancelListener implements
DialogInterface.OnCancelListener {
	DroidHtml5FragmentPluginCancelListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		// When the update is optional, cancelling still launches the installed plugin through
		// message 9052705. Forced updates only dismiss.
		if (fragment.isoptional.equals("0")) {
			dialog.dismiss();

		}else {
			dialog.dismiss();
			fragment.handler.sendEmptyMessage(9052705);
		}
		
	}

	private final DroidHtml5Fragment fragment;

}
