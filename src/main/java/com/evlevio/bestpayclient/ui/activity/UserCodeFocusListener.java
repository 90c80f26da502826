/*
 * Shows the ID error tip only when the field loses focus while correctUserCode, kept by
 * UserCodeTextWatcher, is false; gaining focus or a valid value hides it.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class UserCodeFocusListener implements View.OnFocusChangeListener {
	final Lottery_RegisterActivity activity;

	UserCodeFocusListener(Lottery_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 身份证号不正确并且已经失去焦点时才提示用户
		if (!activity.correctUserCode && !hasFocus) {
			activity.tv_errorCodeTips.setVisibility(View.VISIBLE);
		} else {
			activity.tv_errorCodeTips.setVisibility(View.GONE);
		}
	}
}
