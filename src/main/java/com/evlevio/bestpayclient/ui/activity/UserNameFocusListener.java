/*
 * Toggles the name error tip on focus changes, using the correctUserName flag kept by
 * UserNameTextWatcher; the tip appears only after leaving the field with an invalid name.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

/**
 * 本字段的焦点状态变化时，判断是否正确填写
 */
class UserNameFocusListener implements View.OnFocusChangeListener {
	final Lottery_RegisterActivity activity;

	UserNameFocusListener(Lottery_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 姓名不正确并且已经失去焦点时才提示用户
		if (!activity.correctUserName && !hasFocus) {
			activity.tv_errorNameTips.setVisibility(View.VISIBLE);
		} else {
			// 其他情况隐藏提示
			activity.tv_errorNameTips.setVisibility(View.GONE);
		}
	}
}
