/*
 * Click handler that just dismisses its dialog for every button id, without touching DroidHtml5
 * fields.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DismissPayClickListener implements DialogInterface.OnClickListener {
	final DroidHtml5 droidHtml5;

	DismissPayClickListener( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ){
		dialog.dismiss( );
	}
}
