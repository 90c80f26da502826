/*
 * Builds an input field from the edittext_clear layout and hooks a text watcher onto its edit box
 * and a click listener onto its clear button, each given this view. The enabled flag is kept apart
 * from the edit box. setInputEnabled and isInputEnabled only store and read that flag, while
 * setInputEnabledWithType changes the edit box itself. The other setters pass straight through to
 * the edit box.
 */
package com.evlevio.bestpayclient.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evlevio.bestpayclient.R;

/**
 * 标准布局_输入框带清除功能
 * 
 */
public class EditText_Clear extends RelativeLayout {
	/** 是否可输入 */
	boolean enabled;
	private Context context;
	/** 组合控件容器 */
	private RelativeLayout container;
	/** 输入框 */
	EditText editText;
	/** 清除按钮 */
	Button clearButton;

	/** 标准布局_输入框带清除功能 构造函数 **/
	public EditText_Clear(Context context) {
		super(context);
		enabled = true;
		this.context = context;
		initView();
	}

	/** 标准布局_输入框带清除功能 构造函数 **/
	public EditText_Clear(Context context, AttributeSet attrs) {
		super(context, attrs);
		enabled = true;
		this.context = context;
		initView();
	}

	/** 标准布局_输入框带清除功能 初始化 **/
	private void initView() {
		container = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.edittext_clear,
						this);
		editText = (EditText) container
				.findViewById(R.id.payment_content_edit);
		clearButton = (Button) container.findViewById(R.id.del_content);
		// Both listeners are created only after editText and clearButton are assigned. They get
		// this view, whose package-level fields are visible to classes in this package.
		editText.addTextChangedListener(new ClearTextWatcher(this));
		clearButton.setOnClickListener(new ClearClickListener(this));
	}

	/** 标准布局_输入框带清除功能 设置: 最大输入长度 **/
	public final void setMaxLength(int maxLength) {
		// Replaces any existing filters with a single length filter; a maxLength of 0 blocks all
		// input.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength) });
	}

	/** 标准布局_输入框带清除功能 设置: 输入字符串 **/
	public final void setText(String text) {
		editText.setText(text);
	}

	/** 标准布局_输入框带清除功能 是否可输入 **/
	public final void setInputEnabled(boolean inputEnabled) {
		enabled = inputEnabled;
	}

	/** 标准布局_输入框带清除功能 设置: 可输入标志 **/
	public final void setInputEnabledWithType(boolean inputEnabled, int inputType) {
		// Both branches apply inputType, and only the edit box's enabled state differs. The flag
		// read by isInputEnabled is left unchanged.
		if (inputEnabled) {
			editText.setEnabled(true);
			editText.setInputType(inputType);
		} else {
			editText.setEnabled(false);
			editText.setInputType(inputType);
		}
	}

	/** 标准布局_输入框带清除功能 是否可输入 **/
	public final boolean isInputEnabled() {
		return enabled;
	}

	/** 标准布局_输入框带清除功能 返回: 输入字符串 **/
	public final String getText() {
		return editText.getText().toString().trim();
	}

	/** 标准布局_输入框带清除功能 设置: 输入标志 **/
	public final void setInputType(int inputType) {
		editText.setInputType(inputType);
	}

	/** 标准布局_输入框带清除功能 设置: 提示字符串 **/
	public final void setHint(String hint) {
		editText.setHint(hint);
	}

	/** 标准布局_输入框带清除功能 设置: 明文显示 **/
	public final void setTextVisible(boolean visible) {
		if (visible) {
			// A null transformation shows characters as typed; the else branch masks each one.
			editText.setTransformationMethod(null);
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		}
	}

	/** 标准布局_输入框带清除功能 设置: 输入焦点设置 **/
	public final void focusInput() {
		editText.requestFocus();
	}

	/** 标准布局_输入框带清除功能 设置: 输入字符串颜色 **/
	public final void setTextColor(String color) {
		// Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for a
		// string it cannot parse.
		editText.setTextColor(Color.parseColor(color));
	}

	/** 输入框 设置: 提示字符串颜色 **/
	public final void setHintColor(String color) {
		editText.setHintTextColor(Color.parseColor(color));
	}
}
