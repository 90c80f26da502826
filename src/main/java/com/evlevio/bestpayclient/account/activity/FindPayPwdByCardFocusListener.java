/*
 * Recolours the phone divider of AccountFindPayPwdByCardActivity as focus changes. On focus loss,
 * it validates the field chosen by the step given at construction.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;

class FindPayPwdByCardFocusListener implements View.OnFocusChangeListener {

	final AccountFindPayPwdByCardActivity activity;
	/**
	 * step is passed unchanged to validateField. The divider changed is always divider_phone,
	 * whatever the step.
	 */
	final int step;
	
	FindPayPwdByCardFocusListener(
			final AccountFindPayPwdByCardActivity activity,
			final int step) {
		this.activity = activity;
		this.step = step;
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
			activity.findViewById(AccountViewIds.divider_phone)
					.setBackgroundResource(
							DrawableRes.openaccount_divider_hasfocus);
		} else {
			activity.findViewById(AccountViewIds.divider_phone)
					.setBackgroundResource(
							DrawableRes.openaccount_divider_nomal);
			activity.validateField(step);
		}
	}
}
