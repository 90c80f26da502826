/*
 * TextWatcher for AccountFindPayPwdByCardActivity with two modes chosen by showHint at
 * construction. When showHint is true, it shows the card list button only while the field is
 * empty. When it is false, it runs validateAll(false) after each edit that leaves text in the
 * field.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class FindPayPwdByCardTextWatcher implements TextWatcher {

	final AccountFindPayPwdByCardActivity activity;
	final boolean showHint;
	
	FindPayPwdByCardTextWatcher(
			final AccountFindPayPwdByCardActivity activity,
			final boolean showHint) {
		this.activity = activity;
		this.showHint = showHint;
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * android.text.TextWatcher#onTextChanged(java.lang.CharSequence,
	 * int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence
	 * , int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(java.lang.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (showHint) {
			// 是否显示银行卡列表的按钮
			if (TextUtils.isEmpty(s)) {
				activity.cardListButton.setVisibility(View.VISIBLE);
			} else {
				activity.cardListButton.setVisibility(View.GONE);
			}
		} else if (!TextUtils.isEmpty(s)) {
			activity.validateAll(false);
		}
	}
}
