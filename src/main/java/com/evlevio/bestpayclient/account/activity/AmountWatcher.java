package com.evlevio.bestpayclient.account.activity;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.util.DeviceInfo;

/**
 * Limits the amount to 17 characters and two decimals, checks it against the balance and one-yuan
 * limits, and refreshes the sure button and the fee hint.
 */
class AmountWatcher implements TextWatcher {
	final int maxLength;
	private int lastLength;
	final WithdrawCashToOtherActivity activity;

	AmountWatcher(WithdrawCashToOtherActivity activity) {
		this.activity = activity;
		lastLength = 0;
		maxLength = 17;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// lastLength is the field length measured after onTextChanged strips punctuation; anything
		// past 17 characters is cut.
		if (lastLength > 17) {
			editable.delete(17, lastLength);
			// The truncated text is written back only when the release string's first character is
			// '4' or above.
			if (Build.VERSION.RELEASE.charAt(0) >= '4')
				activity.amountInput.setText(editable.toString());
		}
		String s = editable.toString();
		// Drop the redundant leading zero of inputs such as "05"
		for (int k = 0; k <= 9; k++)
			if (s.indexOf((new StringBuilder()).append("0").append(k).toString()) == 0) {
				editable.delete(1, 2);
				break;
			}

		// i indexes s, which was read before the zero deletion. With "1.234", i is 1, the
		// character at i + 3 is cut, and the result is "1.23".
		int i = s.indexOf(".");
		if (i == 0) {
			editable.delete(0, 1);
			// A leading dot is removed and the amount marked unusable.
			activity.feeFree = false;
		} else {
			activity.feeFree = true;
			if (i < 0) {
				activity.emptyStrings = (new String[] { activity.cardNumberInput.getText().toString(),
						activity.bankNameEdit.getText().toString(), activity.ownerNameEdit.getText().toString(),
						activity.amountInput.getText().toString() });
				if (editable.toString().trim().length() > 0)
					activity.setSureButtonEnabled(activity.areAllFilled(true, activity.hasSelectedCard, activity.feeFree,
									activity.emptyStrings), activity.sureButton);
				else
					activity.setSureButtonEnabled(false, activity.sureButton);
				// An empty field is tested as "0.00", but since s is empty, no limit prompt
				// appears.
				String s1 = DeviceInfo.removeWhitespace(editable.toString());
				if (DeviceInfo.removeWhitespace(s1).equals(""))
					s1 = "0.00";
				if ((activity.isOverBalanceLimit(s1) || activity.isBelowOneYuan(s1)) && DeviceInfo.removeWhitespace(s).length() != 0) {
					activity.feeFree = false;
					activity.cashPromptText.setVisibility(View.VISIBLE);
					// Over the limit takes precedence over under one yuan; either one disables the
					// button.
					if (activity.isOverBalanceLimit(s1)) {
						activity.cashPromptText.setTextColor(-3713707);
						activity.cashPromptText.setText(activity.getResources().getString(
										StringResourceIds.msg_amount_over_limit));
					} else {
						activity.cashPromptText.setTextColor(-3713707);
						activity.cashPromptText.setText(activity.getResources().getString(
										StringResourceIds.msg_amount_under_one_yuan));
					}
					activity.setSureButtonEnabled(false, activity.sureButton);
				} else {
					activity.updateFeeHint();
				}
			} else {
				// Allow at most two decimal places
				if (s.length() - i - 1 > 2)
					editable.delete(i + 3, i + 4);
				activity.emptyStrings = (new String[] { activity.cardNumberInput.getText().toString(),
						activity.bankNameEdit.getText().toString(), activity.ownerNameEdit.getText().toString(),
						activity.amountInput.getText().toString() });
				if (editable.toString().trim().length() > 0)
					activity.setSureButtonEnabled(activity.areAllFilled(true, activity.hasSelectedCard, activity.feeFree,
									activity.emptyStrings), activity.sureButton);
				else
					activity.setSureButtonEnabled(false, activity.sureButton);
				String s1 = DeviceInfo.removeWhitespace(editable.toString());
				if (s1.equals(""))
					s1 = "0.00";
				if ((activity.isOverBalanceLimit(s1) || activity.isBelowOneYuan(s1)) && DeviceInfo.removeWhitespace(s).length() != 0) {
					activity.feeFree = false;
					activity.cashPromptText.setVisibility(View.VISIBLE);
					if (activity.isOverBalanceLimit(s1)) {
						activity.cashPromptText.setTextColor(-3713707);
						activity.cashPromptText.setText(activity.getResources().getString(
										StringResourceIds.msg_amount_over_limit));
					} else {
						activity.cashPromptText.setTextColor(-3713707);
						activity.cashPromptText.setText(activity.getResources().getString(
										StringResourceIds.msg_amount_under_one_yuan));
					}
					activity.setSureButtonEnabled(false, activity.sureButton);
				} else {
					activity.updateFeeHint();
				}
				String s2 = editable.subSequence(editable.length() - 1, editable.length()).toString();
				// A trailing dot leaves the amount incomplete, so the button stays off.
				if (s2.equals(".")) {
					activity.setSureButtonEnabled(false, activity.sureButton);
					activity.feeFree = false;
				}
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// Overwritten below by the length after stripping; afterTextChanged truncates by it.
		lastLength = before + count;
		String s = activity.amountInput.getText().toString();
		String s1 = DeviceInfo.stripPunctuation(s);
		// Writing back only on a difference keeps the nested callback from setText from looping.
		if (!s.equals(s1))
			activity.amountInput.setText(s1);
		lastLength = activity.amountInput.length();
	}
}
