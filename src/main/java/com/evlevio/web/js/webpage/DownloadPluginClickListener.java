/*
 * Starts the plugin download from updateUrl, which a handler filled from the server reply, under
 * the file name checkUpdate gives, then dismisses the dialog.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DownloadPluginClickListener implements DialogInterface.OnClickListener {
	final DroidHtml5 droidHtml5;

	DownloadPluginClickListener( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ){
		droidHtml5.checkUpdate.downloadPlugin( droidHtml5.updateUrl, droidHtml5.checkUpdate.getFileName( ) );
		dialog.dismiss( );
	}
}
