/*
 * Receives the keypad result from the password dialog: cancel restores the saved toggle, and a
 * finished password starts the update request.
 */
package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.util.KeyboardUtil.InputFinishListener;

class PwdInputFinishListener implements InputFinishListener {
	final BarcodePaymentSettingActivity activity;
	
	
	PwdInputFinishListener(BarcodePaymentSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void negativeClick() {
		activity.removeDialog(1503);
		// Cancel undoes the pending change: curWithoutPWD returns to oldWithoutPWD and the icon is
		// redrawn, on first and then off if a password is required.
		activity.curWithoutPWD =  activity.oldWithoutPWD;
		activity.barcode_payment_is_need_psw_img_id.setImageResource(R.drawable.ongesture);
		if(!activity.curWithoutPWD){
			activity.barcode_payment_is_need_psw_img_id.setImageResource(R.drawable.offgesture);
		}
	}

	@Override
	public void positiveClick(String pwd) {
		// The password is stored before the request so that the task parameters, and any retry
		// after auto-login, can read it from the activity.
		activity.passStr = pwd;
		activity.removeDialog(1503);
		activity.setBarcodePaymentIsNeedPSWTask(false);
	}
       
}
