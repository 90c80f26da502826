/*
 * Switches the phone field on AccountConfirmPhoneActivity between its editing form and its display
 * form as focus changes, and recolours the divider under it. Gaining focus limits input to 11
 * characters and removes the spacing. Losing focus allows 13 characters, adds spacing and then
 * validates the number.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;

class ConfirmPhoneFocusListener implements View.OnFocusChangeListener {

	final AccountConfirmPhoneActivity activity;
	
	ConfirmPhoneFocusListener(
			final AccountConfirmPhoneActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * android.view.View.OnFocusChangeListener#onFocusChange(android.view
	 * .View, boolean)
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.findViewById(AccountViewIds.view_divider_account)
					.setBackgroundResource(
							DrawableRes.openaccount_divider_hasfocus);
			activity.setMaxLength(activity.phoneEdit, 11);
			// 手机号去格式
			activity.formatPhone(false);
		} else {
			activity.findViewById(AccountViewIds.view_divider_account)
					.setBackgroundResource(
							DrawableRes.openaccount_divider_nomal);
			// The limit of 13 leaves room for two spaces that formatPhone(true) adds. The limit is
			// raised before formatting so the spaced text fits within it.
			activity.setMaxLength(activity.phoneEdit, 13);
			// 手机号加空格格式
			activity.formatPhone(true);
			activity.validatePhone(true);
		}
	}
}
