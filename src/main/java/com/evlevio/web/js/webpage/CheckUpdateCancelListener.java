/*
 * When its dialog is cancelled, clears isCheckUpdate, which DroidHtml5UpdateHandler checks before
 * showing result dialogs 12, 103 or 111.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class CheckUpdateCancelListener implements DialogInterface.OnCancelListener {
	final DroidHtml5 droidHtml5;

	CheckUpdateCancelListener( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public void onCancel( DialogInterface dialog ){
		droidHtml5.isCheckUpdate = false;
	}
}
