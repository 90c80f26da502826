/*
 * Re-evaluates the claim button on every toggle of the agreement checkbox, so unchecking it greys
 * the button and drops its click handler at once.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.widget.CompoundButton;

class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final Lottery_RegisterActivity activity;

	AgreeCheckedListener(Lottery_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 勾选状态变化时刷新领取按钮状态
		activity.setButtonAndListener();
	}
}
