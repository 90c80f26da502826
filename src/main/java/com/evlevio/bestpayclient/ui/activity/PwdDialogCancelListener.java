/*
 * Runs when the password dialog is cancelled by back or outside touch: it removes the dialog and
 * restores the toggle and icon to the saved state.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.R;

class PwdDialogCancelListener implements DialogInterface.OnCancelListener{
	final BarcodePaymentSettingActivity activity;
	
	
	PwdDialogCancelListener(BarcodePaymentSettingActivity activity){
		this.activity=activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Removing rather than dismissing makes onCreateDialog rebuild the dialog next time, so
		// its title reflects the current saved state.
		activity.removeDialog(1503);
		activity.curWithoutPWD =  activity.oldWithoutPWD;
		activity.barcode_payment_is_need_psw_img_id.setImageResource(R.drawable.ongesture);
		if(!activity.curWithoutPWD){
			activity.barcode_payment_is_need_psw_img_id.setImageResource(R.drawable.offgesture);
		}
	}
	
}
