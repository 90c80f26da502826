/*
 * OK button of result dialog 1501281116: it removes the dialog, then sets the pending toggle back
 * to oldWithoutPWD and redraws the icon to match.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.R;

class OkDialogClickListener implements DialogInterface.OnClickListener {
	final BarcodePaymentSettingActivity activity;
	
	
	OkDialogClickListener(BarcodePaymentSettingActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(1501281116);
		// This discards any difference between the two flags, so leaving afterwards will not
		// prompt for a password.
		activity.curWithoutPWD =  activity.oldWithoutPWD;
		activity.barcode_payment_is_need_psw_img_id.setImageResource(R.drawable.ongesture);
		if(!activity.curWithoutPWD){
			activity.barcode_payment_is_need_psw_img_id.setImageResource(R.drawable.offgesture);
		}
	}

}
