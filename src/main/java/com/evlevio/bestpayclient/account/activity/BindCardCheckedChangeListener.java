/*
 * Keeps the submit button of AccountBindCardNextActivity in step with the agreement checkbox.
 */
package com.evlevio.bestpayclient.account.activity;

import android.widget.CompoundButton;

class BindCardCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final AccountBindCardNextActivity activity;
	
	BindCardCheckedChangeListener(AccountBindCardNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The flag is stored first because it is read back below as one of the inputs to
		// checkAllTrue.
		activity.agreementChecked = isChecked;
		if(isChecked){
			// The combined name, ID, phone and agreement result feeds checkAgreement together with
			// card type, CVV2 and validity flags.
			boolean unusedFlag = activity.checkAllTrue(activity.nameLocked,
	    		activity.personIdLocked,activity.phoneOk,activity.agreementChecked);
			activity.setSubmitEnabled(activity.checkAgreement(activity.cardType, 
					unusedFlag,activity.cvv2Ok,activity.validityOk),activity.submitButton);
		}else{
			// Unchecking disables submit without consulting any other flag.
			activity.setSubmitEnabled(false,activity.submitButton);
		}
	}
	
}
