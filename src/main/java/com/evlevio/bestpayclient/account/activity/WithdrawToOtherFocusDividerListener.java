/*
 * Highlights or restores the divider under the amount field as it gains or loses focus.
 * divider_view is looked up inside amountEdit's own view hierarchy, not across the whole activity
 * as FocusDividerListener does.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;

class WithdrawToOtherFocusDividerListener implements android.view.View.OnFocusChangeListener {
	final WithdrawCashToOtherActivity activity;

	WithdrawToOtherFocusDividerListener(WithdrawCashToOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		View v = activity.amountEdit.findViewById(AccountViewIds.divider_view);
		if (hasFocus)
			v.setBackgroundResource(DrawableRes.openaccount_divider_hasfocus);
		else
			v.setBackgroundResource(DrawableRes.openaccount_divider_nomal);
	}

}
