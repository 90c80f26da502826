/*
 * Keeps the ID field on the real-name screen grouped as 6, 8 and the remaining characters, with
 * the cursor kept near the edit. beforeTextChanged records the old length and empties the shared
 * buffer. onTextChanged fills the buffer and decides whether to reformat. afterTextChanged
 * reinserts the spaces and refreshes the submit button.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

// 身份证号输入格式化：在第6位和第15位插入空格
class ForgetPayPwdByQueRealNameCardTextWatcher implements TextWatcher{
	final AccountForgetPayPwdByQueRealNameActivity activity;

	ForgetPayPwdByQueRealNameCardTextWatcher(AccountForgetPayPwdByQueRealNameActivity activity){
		this.activity = activity;
	}
	
	int beforeLength = 0, afterLength = 0;// 改变前的长度、改变后的长度
	/**
	 * This flag is toggled because setText below re-enters the callbacks while it is still true.
	 * The nested onTextChanged turns it false, so the nested afterTextChanged does not format
	 * again.
	 */
	boolean formatPending = false;
	int cursorPosition = 0;// 光标位置
	private char[] chars;
	private StringBuffer buffer = new StringBuffer();
	int spaceCount = 0;
	
	@Override
	public void afterTextChanged(Editable s) {
		if (formatPending) {// 正在格式化
			cursorPosition = activity.idNoEdit.getSelectionEnd();// 光标位置赋值给光标开始位置
			// 格式化字符串，去掉空格
			StringBuffer result = buffer;

			// 去空格
			for (int i = 0; i < result.length();) {
				if (result.charAt(i) == ' ') {
					result.deleteCharAt(i);
				} else {
					i++;
				}
			}
			int spaceCount = 0;
			ArrayList<Integer> intList = new ArrayList<Integer>();// 存放空格位置

			// 插入空格
			for (int i = 0; i < result.length(); i++) {
				// Spaces go in at the current indices 6 and 15, so 18 characters become 123456
				// 78901234 5678, which is 20 in all. Fewer than 15 characters get only the first
				// space, and 6 or fewer get none.
				if (i == 6 || i == 15) {
					result.insert(i, ' ');
					spaceCount++;
					intList.add(i + 1);// 将空格的位置放到intList中
				}
			}

			// 判断光标前面是否有空格，然后调整光标位置，cusorPosition的作用就在于此
			if (intList.contains(cursorPosition)) {
				// A cursor at 7 or 16, just after an inserted space, moves right when the text
				// grew and left when it shrank.
				if (beforeLength < afterLength)// 输入时光标后移，删除时前移
					cursorPosition = cursorPosition + 1;
				else
					cursorPosition = cursorPosition - 1;
			}
			chars = new char[result.length()];
			result.getChars(0, result.length(), chars, 0);
			// The string is copied before setText, because the nested callbacks clear and refill
			// buffer, which result points to.
			String stringResult = result.toString();
			// 对光标位置进行判空，否则会报异常
			if (cursorPosition > stringResult.length()) {
				cursorPosition = stringResult.length();
			} else if (cursorPosition < 0) {
				cursorPosition = 0;
			}
			activity.idNoEdit.setText(stringResult);// 显示
			if (cursorPosition <= (activity.idNoEdit.length())) {
				activity.idNoEdit.setSelection(cursorPosition);
			} else {
				activity.idNoEdit.setSelection(activity.idNoEdit.length());
			}
			formatPending = false;
		}
		// This runs after every edit, formatted or not, so the button also sees the final spaced
		// text and not only the pre-format state checked in onTextChanged.
		activity.updateSubmitButton();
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
			if (s.charAt(i) == ' ') {
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String indexNo = activity.idNoEdit.getText().toString();
		activity.updateSubmitButton();
		afterLength = s.length();
		buffer.append(s.toString());
		// Edits that keep the length, and texts of 3 or fewer characters, are left unformatted.
		if (afterLength != beforeLength && afterLength > 3) {
			if (!formatPending) {
				formatPending = true;
			} else {
				formatPending = false;
			}
		} else {
			formatPending = false;
		}
	}
}
