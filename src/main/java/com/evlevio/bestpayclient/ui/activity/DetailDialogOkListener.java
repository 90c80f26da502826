/*
 * The detail dialog's OK button removes managed dialog 150205, which both closes it and discards
 * it so it is rebuilt next time.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class DetailDialogOkListener implements View.OnClickListener {

	final BarCodeRecordActivity activity;
	
	        DetailDialogOkListener(BarCodeRecordActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.removeDialog(150205);
	}
}
