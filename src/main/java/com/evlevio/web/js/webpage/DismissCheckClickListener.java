/*
 * Click handler whose only action is dismissing the dialog, whichever button was pressed; no
 * activity field is changed.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DismissCheckClickListener implements DialogInterface.OnClickListener {
	final DroidHtml5 droidHtml5;

	DismissCheckClickListener( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ){
		dialog.dismiss( );
	}
}
