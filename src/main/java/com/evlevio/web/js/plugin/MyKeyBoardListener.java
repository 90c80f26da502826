package com.evlevio.web.js.plugin;

import android.widget.EditText;

/**
 * 安全键盘的输入回调
 */
interface MyKeyBoardListener {

	void onPasswordValue(String passWordValue);

	void onShowKeybord(boolean isShow);

	void onPasswordChanged(EditText editText);
}
