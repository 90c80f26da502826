/*
 * Filters what is typed into the amount field of WithdrawCashActivity. onTextChanged strips
 * punctuation and records the text length, and afterTextChanged then uses that length to cap the
 * text. afterTextChanged also trims a leading zero and a leading dot, keeps at most two decimals,
 * and sets sureButton from validateAmount.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.evlevio.util.DeviceInfo;

class WithdrawAmountWatcher implements TextWatcher {

	/**
	 * Length of the text after the latest change; it is written in onTextChanged and read in
	 * afterTextChanged.
	 */
	private int lastLength;
	final WithdrawCashActivity activity;
	
	WithdrawAmountWatcher(WithdrawCashActivity activity) {
		this.activity = activity;
		lastLength = 0;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Text longer than 17 characters is cut to 17; the cut text is written back to the field
		// only when the release string starts with '4' or a higher character.
		if (lastLength > 17) {
			s.delete(17, lastLength);

			String version = Build.VERSION.RELEASE;
			if (version.charAt(0) >= '4') {
				activity.balanceEdit.setText(s.toString());
			}
		}

		String text = s.toString();

		// If the text starts with 0 and a digit, the character at index 1 is deleted, for example
		// "05" becomes "0"; only the first match is handled.
		for (int i = 0; i <= 9; i++) {
			if (text.indexOf("0" + i) == 0) {
				s.delete(1, 2);
				text = s.toString();
				break;
			}
		}

		int dotPosition = text.indexOf(".");

		if (dotPosition == 0) {
			s.delete(0, 1);
		} else if (dotPosition < 0) {

			boolean validFlag = this.activity.validateAmount();

			if (validFlag) {
				activity.sureButton.setEnabled(true);
			} else {
				activity.sureButton.setEnabled(false);
			}

			if (DeviceInfo.removeWhitespace(DeviceInfo.removeWhitespace(s.toString())).equals("")) {
			}
		} else {
			// Only one extra decimal is removed per change: "1.234" becomes "1.23".
			if (text.length() - dotPosition - 1 > 2) {
				s.delete(dotPosition + 3, dotPosition + 4);
			}
			boolean validFlag = this.activity.validateAmount();
			if (validFlag) {
				activity.sureButton.setEnabled(true);
			} else {
				activity.sureButton.setEnabled(false);
			}

			if (DeviceInfo.removeWhitespace(s.toString()).equals("")) {
			}

			// A trailing dot disables the button even when validateAmount passed, so "12." cannot
			// be submitted.
			String length = s.subSequence(s.length() - 1, s.length()).toString();

			if (length.equals(".")) {
				activity.sureButton.setEnabled(false);
			}
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The field's whole text is passed through stripPunctuation and written back only when the
		// result differs.
		lastLength = before + count;
		String textValue = activity.balanceEdit.getText().toString();
		String resultValue = DeviceInfo.stripPunctuation(textValue);
		if (!textValue.equals(resultValue)) {
			activity.balanceEdit.setText(resultValue);
		}
		lastLength = s.length();
	}
	
	
}
