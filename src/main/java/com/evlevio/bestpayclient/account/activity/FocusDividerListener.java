/*
 * Reacts to focus changes on the card number area: the divider_bank view is highlighted while
 * focused. When focus is lost, the card number length is checked and bankCardPromptText is shown
 * or hidden. The result depends on hasSelectedCard, checkedFlag and the length fields that
 * WithdrawCardNumberWatcher sets on the activity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.StringResourceIds;

class FocusDividerListener implements android.view.View.OnFocusChangeListener {
	final WithdrawCashToOtherActivity activity;

	FocusDividerListener(WithdrawCashToOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		View v = activity.findViewById(AccountViewIds.divider_bank);
		if (hasFocus)
			v.setBackgroundResource(DrawableRes.openaccount_divider_hasfocus);
		else
			v.setBackgroundResource(DrawableRes.openaccount_divider_nomal);
		if (!hasFocus) {
			int i = activity.cardNumberInput.getText().toString().length();
			if (activity.hasSelectedCard) {
				activity.bankCardPromptText.setVisibility(View.GONE);
			} else {
				// When a bank was recognized, only cardMaxLength characters are accepted; an exact
				// match hides the prompt and returns before it is made visible.
				if (activity.checkedFlag) {
					if (activity.cardMaxLength != i)
						activity.bankCardPromptText.setText(StringResourceIds.msg_card_number_length);
					else {
						activity.bankCardPromptText.setVisibility(View.GONE);
						return;
					}
				} else {
					// Without a recognized bank, cardLength or cardLength + 4 characters are
					// accepted; with cardLength 16, both 16 and 20 avoid the length text.
					if (i != activity.cardLength && i != activity.cardLength + 4)
						activity.bankCardPromptText.setText(StringResourceIds.msg_card_number_length);
					if (activity.hasSelectedBank)
						activity.bankCardPromptText.setText(StringResourceIds.msg_card_number_length);
				}
				activity.bankCardPromptText.setVisibility(View.VISIBLE);
			}
		}
	}

}
