/*
 * Cancelling the download dialog stops the update thread when one exists, closes the progress
 * notification, then removes dialog 104 so a later showDialog(104) builds it anew.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
	final DroidHtml5 droidHtml5;

	DownloadCancelListener( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public void onCancel( DialogInterface dialog ){
		if( droidHtml5.updateClientThread != null )
			droidHtml5.updateClientThread.setThreadRun( false );
		droidHtml5.mNotificationView.downLoadOver( );
		droidHtml5.removeDialog( 104 );
	}
}
