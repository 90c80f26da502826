package com.evlevio.web.js.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 页面调用的安全键盘：输入密码后把内容交给监听
 */
class SafeKeybordManager {
	private final Activity activity;

	SafeKeybordManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @param key 会话密钥（十六进制）
	 * @param x 键盘位置
	 * @param y 键盘位置
	 * @param z 最大长度，0为不限
	 */
	void showSecKeybord(String key, int x, int y, int z, final MyKeyBoardListener listener) {
		final EditText editText = new EditText(activity);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		if (z > 0) {
			editText.setFilters(new android.text.InputFilter[] { new android.text.InputFilter.LengthFilter(z) });
		}
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				listener.onPasswordChanged(editText);
			}
		});
		AlertDialog dialog = new AlertDialog.Builder(activity).setView(editText)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onPasswordValue(editText.getText().toString());
					}
				}).create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				listener.onShowKeybord(false);
			}
		});
		dialog.show();
		listener.onShowKeybord(true);
	}
}
