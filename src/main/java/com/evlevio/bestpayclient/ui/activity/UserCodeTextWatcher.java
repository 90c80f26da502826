/*
 * Validates the ID field after every edit, stores the verdict in correctUserCode, then refreshes
 * the claim button.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evlevio.bestpayclient.util.Util;

class UserCodeTextWatcher implements TextWatcher {
	final Lottery_RegisterActivity activity;

	UserCodeTextWatcher(Lottery_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 验证输入的身份证号合法性
		String temp = s.toString();
		// The tip is hidden whenever Util.isIdentityCode accepts the text, yet the flag also needs
		// a length of 15 to 18; a 16-character value passes, while a 19-character value leaves the
		// flag false.
		if (Util.isIdentityCode(temp)) {
			activity.tv_errorCodeTips.setVisibility(View.GONE);
			// 身份证号长度为15到18
			if (temp.length() >= 15
					&& temp.length() <= 18) {
				activity.correctUserCode = true;
			} else {
				activity.correctUserCode = false;
			}
		} else {
			activity.correctUserCode = false;
			activity.tv_errorCodeTips.setVisibility(View.VISIBLE);
		}
		// Runs on every edit so the button state follows validity immediately.
		activity.setButtonAndListener();
	}
}
