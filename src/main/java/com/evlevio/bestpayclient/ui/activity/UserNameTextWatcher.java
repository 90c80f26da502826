/*
 * Validates the name field after every edit, writes the result to correctUserName, then refreshes
 * the claim button.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evlevio.bestpayclient.util.Util;

class UserNameTextWatcher implements TextWatcher {
	final Lottery_RegisterActivity activity;

	UserNameTextWatcher(Lottery_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Length is measured after Util.deleteInvalidCharacter, so a name made only of removed
		// characters counts as empty and fails; the field's own text is left unchanged.
		String temp = Util.deleteInvalidCharacter(s.toString());
		// 姓名长度为1到30
		if (temp.length() > 0 && temp.length() <= 30) {
			activity.correctUserName = true;
			activity.tv_errorNameTips.setVisibility(View.GONE);
		} else {
			activity.tv_errorNameTips.setVisibility(View.VISIBLE);
			activity.correctUserName = false;
		}
		// Called on both outcomes so the button reflects the new flag at once.
		activity.setButtonAndListener();
	}
}
