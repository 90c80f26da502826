/*
 * Starts downloading the payment plugin from updateUrl, which the pay handler filled from the
 * server reply, under the file name onPayCheckUpdate supplies, then dismisses the dialog.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class PayDownloadClickListener implements DialogInterface.OnClickListener {
	final DroidHtml5 droidHtml5;

	PayDownloadClickListener( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ){
		droidHtml5.onPayCheckUpdate.downloadPlugin( droidHtml5.updateUrl, droidHtml5.onPayCheckUpdate.getFileName( ) );
		dialog.dismiss( );
	}
}
