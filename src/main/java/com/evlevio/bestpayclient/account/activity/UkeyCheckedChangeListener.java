package com.evlevio.bestpayclient.account.activity;

import android.widget.CompoundButton;

class UkeyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final UkeyActivity activity;
	
	UkeyCheckedChangeListener(UkeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Confirm is enabled only while the box is checked, and unchecking disables it again.
		if (!isChecked) {
			activity.confirmButton.setEnabled(false);
		} else {
			activity.confirmButton.setEnabled(true);
		}
	}
	
}
