/*
 * On any button press, dismisses the dialog first and then asks checkUpdate to run checkVersion
 * again; the button id is ignored.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class CheckVersionClickListener implements android.content.DialogInterface.OnClickListener {
	final DroidHtml5 droidHtml5;

	CheckVersionClickListener( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public void onClick( DialogInterface dialog, int id ){
		dialog.dismiss( );
		droidHtml5.checkUpdate.checkVersion( );
	}
}
