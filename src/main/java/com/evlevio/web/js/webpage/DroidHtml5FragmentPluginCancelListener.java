package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;

class DroidHtml5FragmentPluginCancelListener implements
DialogInterface.OnCancelListener {
	DroidHtml5FragmentPluginCancelListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		// When the update is optional, cancelling still launches the installed plugin through
		// message START_PLUGIN. Forced updates only dismiss.
		if (fragment.isoptional.equals("0")) {
			dialog.dismiss();

		}else {
			dialog.dismiss();
			fragment.handler.sendEmptyMessage(PluginCheckUpdate.START_PLUGIN);
		}
		
	}

	private final DroidHtml5Fragment fragment;

}
