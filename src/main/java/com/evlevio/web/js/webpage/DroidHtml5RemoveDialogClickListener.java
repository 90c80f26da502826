/*
 * Any button press removes dialog 1409011629 from the activity's managed dialogs, so showing it
 * again rebuilds it from scratch.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5RemoveDialogClickListener implements DialogInterface.OnClickListener {
	final DroidHtml5 droidHtml5;

	DroidHtml5RemoveDialogClickListener( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ){
		droidHtml5.removeDialog( 1409011629 );
	}
}
