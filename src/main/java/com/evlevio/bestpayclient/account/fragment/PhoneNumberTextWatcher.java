/*
 * Formats the login phone input into groups of 3, 4 and 4 digits as the user types.
 * beforeTextChanged records the old length and clears the buffer, and onTextChanged refreshes the
 * login button, fills the buffer with the new text and decides whether formatting is due.
 * afterTextChanged then rebuilds the text with spaces and moves the cursor. For example,
 * "13812345678" becomes "138 1234 5678".
 */
package com.evlevio.bestpayclient.account.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

class PhoneNumberTextWatcher implements TextWatcher{

	final LoginBySmsFragment fragment;
	
	int beforeLength;
	int afterLength;
	
	/**
	 * Set in onTextChanged and cleared at the end of afterTextChanged; it also stops the watcher
	 * from formatting its own setText.
	 */
	boolean formatting;
	int cursorPosition;
	private char[] chars;
	
	private StringBuffer buffer;
	
	int spaceCount;
	
	PhoneNumberTextWatcher(LoginBySmsFragment _login_sms_fragment) {
		this.fragment = _login_sms_fragment;
		beforeLength = 0;
		afterLength = 0;
		formatting = false;
		cursorPosition = 0;
		buffer = new StringBuffer();
		spaceCount = 0;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (formatting) {
			cursorPosition = fragment.accountInput.getSelectionEnd();

			int position_1 = 3;
			int position_2 = 8;

			// All spaces are removed before new ones are inserted, so existing spaces never pile
			// up.
			int index = 0;
			while (index < buffer.length()) {
				if (buffer.charAt(index) == 32) {
					buffer.deleteCharAt(index);
				} else {
					index++;
				}
			}

			List<Integer> indexs = new ArrayList<Integer>(); // 空格位置

			int indexOffset = 0;
			// Index 8 is checked after the first space has shifted the text, so the second space
			// falls after the seventh digit. The recorded positions, 4 and 9, are the indexes just
			// after each inserted space.
			for (int i = 0; i < buffer.length(); i++) {
				if (i == position_1 || i == position_2) {
					buffer.insert(i, (char) 32);
					indexOffset++;
					indexs.add(i + 1);// 在i位置插入了空格，所以空格位置应该是i+1
				}
			}
			// A cursor that lands right after a new space is moved past it when text grew, or back
			// before it when text shrank. For example, typing the fourth digit of "1381" gives
			// "138 1", and the cursor moves from 4 to 5.
			if (indexs.contains(cursorPosition)) {
				// 开始输入的长度小于结束时输入的长度，正在插入 位置加1，否则减1
				if (beforeLength < afterLength) {
					cursorPosition++;
				} else {
					cursorPosition--;
				}
			}

			chars = new char[buffer.length()];
			buffer.getChars(0, buffer.length(), chars, 0);

			String str = buffer.toString();
			// Clamps the cursor to 0 through the text length so that setSelection gets a valid
			// index.
			if (cursorPosition > str.length()) {
				cursorPosition = str.length();
			} else if (cursorPosition < 0) {
				cursorPosition = 0;
			}

			// 最终显示的字符串
			fragment.accountInput.setText(str);

			if (cursorPosition <= fragment.accountInput.length()) {
				// cursorPosition不能大于字符串的长度
				fragment.accountInput.setSelection(cursorPosition);
			} else {
				fragment.accountInput.setSelection(fragment.accountInput.length());
			}

			// The setText above re-enters this watcher while formatting is still true, so the
			// nested onTextChanged sets it to false and the nested afterTextChanged does nothing;
			// this line then clears it for the outer call.
			formatting = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		beforeLength = s.length();
		if (buffer.length() > 0) {
			buffer.delete(0, buffer.length());
		}
		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == 32) {
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String str = fragment.accountInput.getText().toString();
		fragment.refreshLoginButton();

		afterLength = s.length();
		buffer.append(s.toString());
		// Formatting is only due when the length changed and the text is longer than 3 characters;
		// for example, "138" to "1381" qualifies.
		if (afterLength != beforeLength && afterLength > 3 && !formatting) {
			formatting = true;
		} else {
			formatting = false;
		}
	}
}
