package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;

class DroidHtml5FragmentPluginClickListener implements DialogInterface.OnClickListener {
	DroidHtml5FragmentPluginClickListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// Skips the update: message START_PLUGIN launches the plugin if installed, otherwise it shows a
		// toast.
		fragment.handler.sendEmptyMessage(PluginCheckUpdate.START_PLUGIN);
	
	}

	private final DroidHtml5Fragment fragment;

}
