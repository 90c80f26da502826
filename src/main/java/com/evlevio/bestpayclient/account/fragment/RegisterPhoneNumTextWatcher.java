/*
 * Spaces the characters of phoneEdit into groups of 3, 4 and the rest while the user types.
 * beforeTextChanged notes the old length and empties the buffer. onTextChanged refreshes the next
 * button, copies the new text in and sets the formatting flag. afterTextChanged rebuilds the text
 * and cursor when that flag is set. The setText in afterTextChanged re-enters the watcher with the
 * flag still true, so the nested pass only clears the flag and changes nothing.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

class RegisterPhoneNumTextWatcher implements TextWatcher {

	final RegisterPhoneNumInputFragment fragment;

	int beforeLength = 0;
	int afterLength = 0;
	boolean formatting = false;
	int cursorPos = 0;
	private StringBuffer digitBuffer = new StringBuffer();
	int spaceCount = 0;
	private char[] formattedChars;

	RegisterPhoneNumTextWatcher(RegisterPhoneNumInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatting) {
			cursorPos = fragment.phoneEdit.getSelectionEnd();
			// strip all spaces, then re-insert them at the group boundaries
			for (int i = 0; i < digitBuffer.length();) {
				if (digitBuffer.charAt(i) == ' ') {
					digitBuffer.deleteCharAt(i);
				} else {
					i++;
				}
			}
			ArrayList<Integer> changedPos = new ArrayList<Integer>();
			int count = 0;
			for (int i = 0; i < digitBuffer.length(); i++) {
				// Positions are checked against the growing buffer. For example, 12345678901 gets
				// a space at 3, which leaves a digit at index 8, so the result is 123 4567 8901
				// and changedPos holds 4 and 9.
				if (i == 3 || i == 8) {
					digitBuffer.insert(i, ' ');
					count++;
					changedPos.add(i + 1);
				}
			}
			if (changedPos.contains(cursorPos)) {
				if (beforeLength < afterLength) {
					cursorPos += 1;
				} else {
					cursorPos -= 1;
				}
			}
			formattedChars = new char[digitBuffer.length()];
			digitBuffer.getChars(0, digitBuffer.length(), formattedChars, 0);

			String result = digitBuffer.toString();

			if (cursorPos > result.length()) {
				cursorPos = result.length();
			} else if (cursorPos < 0) {
				cursorPos = 0;
			}
			fragment.phoneEdit.setText(result);
			if (cursorPos <= fragment.phoneEdit.length()) {
				fragment.phoneEdit.setSelection(cursorPos);
			} else {

				fragment.phoneEdit.setSelection(fragment.phoneEdit.length());

			}

			formatting = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		beforeLength = s.length();
		if (digitBuffer.length() > 0) {
			digitBuffer.delete(0, digitBuffer.length());
		}
		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ')
				spaceCount++;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String string = fragment.phoneEdit.getText().toString();
		fragment.updateNextButton();

		afterLength = s.length();
		digitBuffer.append(s.toString());

		// Edits that keep the length and text of 3 or fewer characters are left as typed.
		if (afterLength == beforeLength || afterLength <= 3
				|| formatting == true) { // 不作处理
			formatting = false;
		} else { // 处理字符间隔
			formatting = true;
		}

	}
}
