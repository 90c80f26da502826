/*
 * Cancel handler whose only action is to dismiss the cancelled dialog, leaving every DroidHtml5
 * field as it was.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnCancelListener {
	final DroidHtml5 droidHtml5;

	DismissCancelListener( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public void onCancel( DialogInterface dialog ){
		dialog.dismiss( );
	}
}
