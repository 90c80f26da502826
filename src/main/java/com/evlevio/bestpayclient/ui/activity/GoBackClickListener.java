/*
 * Handles the top bar back button: it hides the soft keyboard if one is active, then either asks
 * for the password to commit a pending change or closes the screen.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class GoBackClickListener implements View.OnClickListener  {
	final BarcodePaymentSettingActivity activity;
	
	
	GoBackClickListener(BarcodePaymentSettingActivity activity){
		this.activity=activity;
	}



	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		  if (imm != null && imm.isActive()) {
		    // Both the focused view and its window token are checked, because hiding the keyboard
		    // needs a window token.
		    if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getApplicationWindowToken() != null) {
		      imm.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		    }
		  }
		
		// 1503 is DIALOG_PWD_SHOW, so an unsaved toggle leads to the password dialog instead of
		// finishing.
		if (activity.curWithoutPWD != activity.oldWithoutPWD) {
			activity.showDialog(1503);
		}else
			activity.finish();
	}

}
