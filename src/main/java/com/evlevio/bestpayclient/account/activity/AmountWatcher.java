/*
 * Validates the withdrawal amount field as it is edited and keeps the activity's confirm button
 * and limit prompt in step with it. Android calls onTextChanged before afterTextChanged, so
 * lastLength, set from amountInput's length in onTextChanged, is what afterTextChanged uses to cut
 * text past 17 characters. afterTextChanged then reshapes the input (leading zero pattern, leading
 * dot, decimals) and writes the shared feeFree flag and the emptyStrings snapshot on the activity.
 * It then either shows an over-limit or under-one-yuan prompt or asks the activity to update its
 * fee hint.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.util.DeviceInfo;

class AmountWatcher implements TextWatcher {
	/**
	 * Holds 17, the same cap that afterTextChanged applies as a literal.
	 */
	final int maxLength;
	/**
	 * Length of amountInput as last seen by onTextChanged; afterTextChanged relies on it to decide
	 * whether to trim.
	 */
	private int lastLength;
	final WithdrawCashToOtherActivity activity;

	AmountWatcher(WithdrawCashToOtherActivity activity) {
		this.activity = activity;
		lastLength = 0;
		maxLength = 17;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// With lastLength 20, characters 17 to 19 are deleted, leaving 17. The text is also
		// written back to amountInput when the first character of the release string is '4' or
		// higher.
		if (lastLength > 17) {
			editable.delete(17, lastLength);
			if (Build.VERSION.RELEASE.charAt(0) >= '4')
				activity.amountInput.setText(editable.toString());
		}
		String text = editable.toString();
		// Drop the redundant leading zero of inputs such as "05"
		for (int digit = 0; digit <= 9; digit++)
			if (text.indexOf((new StringBuilder()).append("0").append(digit).toString()) == 0) {
				// delete(1, 2) removes the character at index 1, so typing "05" leaves "0";
				// because of the break, only the first matching digit acts.
				editable.delete(1, 2);
				break;
			}

		// dotIndex indexes text, which was read before the zero deletion. With "1.234", dotIndex is 1, the
		// character at dotIndex + 3 is cut, and the result is "1.23".
		int dotIndex = text.indexOf(".");
		// A leading dot is deleted and feeFree is cleared; no limit check or button update runs in
		// this case.
		if (dotIndex == 0) {
			editable.delete(0, 1);
			activity.feeFree = false;
		} else {
			activity.feeFree = true;
			if (dotIndex < 0) {
				// Snapshot of the four required fields, passed to areAllFilled to decide whether
				// the confirm button may be enabled.
				activity.emptyStrings = (new String[] { activity.cardNumberInput.getText().toString(),
						activity.bankNameEdit.getText().toString(), activity.ownerNameEdit.getText().toString(),
						activity.amountInput.getText().toString() });
				if (editable.toString().trim().length() > 0)
					activity.setSureButtonEnabled(activity.areAllFilled(true, activity.hasSelectedCard, activity.feeFree,
									activity.emptyStrings), activity.sureButton);
				else
					activity.setSureButtonEnabled(false, activity.sureButton);
				// An empty field is tested as "0.00", but since text is empty, no limit prompt
				// appears.
				String amount = DeviceInfo.removeWhitespace(editable.toString());
				if (DeviceInfo.removeWhitespace(amount).equals(""))
					amount = "0.00";
				// The amount is tested against both limits, but the prompt is shown and the button
				// disabled only when the original text had characters; otherwise updateFeeHint
				// runs.
				if ((activity.isOverBalanceLimit(amount) || activity.isBelowOneYuan(amount)) && DeviceInfo.removeWhitespace(text).length() != 0) {
					activity.feeFree = false;
					activity.cashPromptText.setVisibility(View.VISIBLE);
					if (activity.isOverBalanceLimit(amount)) {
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
				if (text.length() - dotIndex - 1 > 2)
					editable.delete(dotIndex + 3, dotIndex + 4);
				// Same snapshot, button and limit checks as the no-dot branch, run after the
				// decimal trimming above.
				activity.emptyStrings = (new String[] { activity.cardNumberInput.getText().toString(),
						activity.bankNameEdit.getText().toString(), activity.ownerNameEdit.getText().toString(),
						activity.amountInput.getText().toString() });
				if (editable.toString().trim().length() > 0)
					activity.setSureButtonEnabled(activity.areAllFilled(true, activity.hasSelectedCard, activity.feeFree,
									activity.emptyStrings), activity.sureButton);
				else
					activity.setSureButtonEnabled(false, activity.sureButton);
				String amount = DeviceInfo.removeWhitespace(editable.toString());
				if (amount.equals(""))
					amount = "0.00";
				if ((activity.isOverBalanceLimit(amount) || activity.isBelowOneYuan(amount)) && DeviceInfo.removeWhitespace(text).length() != 0) {
					activity.feeFree = false;
					activity.cashPromptText.setVisibility(View.VISIBLE);
					if (activity.isOverBalanceLimit(amount)) {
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
				// An amount ending in a dot, such as "12.", is incomplete, so the button is
				// disabled and feeFree cleared even if the checks above enabled it.
				String lastChar = editable.subSequence(editable.length() - 1, editable.length()).toString();
				if (lastChar.equals(".")) {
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
		// The value before + count is at once replaced by the field's full length after any
		// punctuation stripping, and that is the value afterTextChanged reads.
		lastLength = before + count;
		String current = activity.amountInput.getText().toString();
		String stripped = DeviceInfo.stripPunctuation(current);
		// The field is rewritten only when stripping changed something, so identical text is not
		// set again on every keystroke.
		if (!current.equals(stripped))
			activity.amountInput.setText(stripped);
		lastLength = activity.amountInput.length();
	}
}
