/*
 * Any button dismisses the dialog, then posts an empty START_PLUGIN message to onPayHandler; it is
 * handled later on that handler's thread, not inside this click.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;

class SendPayInstallClickListener implements DialogInterface.OnClickListener {
	final DroidHtml5 droidHtml5;

	SendPayInstallClickListener( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ){
		dialog.dismiss( );
		droidHtml5.onPayHandler.sendEmptyMessage( PluginCheckUpdate.START_PLUGIN );
	}
}
