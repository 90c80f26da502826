/*
 * Any button dismisses the dialog and then posts an empty START_PLUGIN message to handler, whose
 * handleMessage runs later on that handler's thread rather than inside this click.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;

class SendInstallClickListener implements DialogInterface.OnClickListener {
	final DroidHtml5 droidHtml5;

	SendInstallClickListener( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ){
		dialog.dismiss( );
		droidHtml5.handler.sendEmptyMessage( PluginCheckUpdate.START_PLUGIN );
	}
}
