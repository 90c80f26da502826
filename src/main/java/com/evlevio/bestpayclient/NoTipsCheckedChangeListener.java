package com.evlevio.bestpayclient;

import android.widget.CompoundButton;

/** 不再提示: keeps the checkbox state in the preferences through the activity's editor. */
class NoTipsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final ExtractCashProgressActivity activity;

	NoTipsCheckedChangeListener(ExtractCashProgressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.preferencesEditor.putBoolean("extract_cash_no_tips", isChecked);
		activity.preferencesEditor.commit();
	}
}
