/*
 * Three text-change callbacks matching TextWatcher; ClearEditText forwards its own watcher events
 * to one of these.
 */
package com.evlevio.commonui;

import android.text.Editable;

public interface TextChangeListener {
	/**
	 * 文本内容改变前 调用
	 */
	void beforeTextChanged(CharSequence s, int start, int count, int after);

	/**
	 * 文本内容改变中
	 */
	void onTextChanged(CharSequence s, int start, int before, int count);

	/**
	 * 文本内容改变后调用
	 */
	void afterTextChanged(Editable s);
}
