/*
 * Colours the fragment's smsCodeIcon to follow focus on the view this listener is attached to: the
 * color_lineblue resource while that view is focused, and the color_line resource once focus
 * leaves.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

import com.evlevio.bestpayclient.account.ColorResourceIds;

class LoginBySmsFirstFocusListener implements View.OnFocusChangeListener {
	final LoginBySmsFragment fragment;

	LoginBySmsFirstFocusListener(LoginBySmsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {// 获取焦点
			fragment.smsCodeIcon
					.setBackgroundColor(fragment.getResources().getColor(
							ColorResourceIds.color_lineblue));
		} else {
			fragment.smsCodeIcon.setBackgroundColor(fragment.getResources()
					.getColor(ColorResourceIds.color_line));
		}
	}
}
