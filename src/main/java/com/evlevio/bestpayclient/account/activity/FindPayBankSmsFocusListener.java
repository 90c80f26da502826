/*
 * Recolours the divider under the SMS field of AccountFindPayByCardBankSmsActivity as focus
 * changes. When focus leaves, it also validates the SMS code.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;

class FindPayBankSmsFocusListener implements View.OnFocusChangeListener {

	final AccountFindPayByCardBankSmsActivity activity;
	
	FindPayBankSmsFocusListener(
			final AccountFindPayByCardBankSmsActivity activity) {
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
			activity.findViewById(AccountViewIds.divider_sms_cardphone)
					.setBackgroundResource(
							DrawableRes.openaccount_divider_hasfocus);
		} else {
			activity.findViewById(AccountViewIds.divider_sms_cardphone)
					.setBackgroundResource(
							DrawableRes.openaccount_divider_nomal);
			// The check runs only on focus loss, after the divider is reset, so a half-typed code
			// is not checked while the user is still entering it.
			activity.validateSmsCode(true);
		}
	}
}
