/*
 * Wraps an inflated EditText and a clear Button in a RelativeLayout, and its setters forward to
 * the inner EditText. Both constructors store the context and call initEdit, which assigns mEdit
 * and mButton and so must run before any other method. A text watcher shows the button only while
 * the trimmed text is non-empty and isShowDelButton is set. Clicking the button empties the field,
 * which fires the watcher again and hides the button.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evlevio.bestpayclient.R;

/**
 * 带清除按钮的开户输入框
 * 
 */
public class EditText_OpenAccount_Clear extends RelativeLayout {

	/**
	 * 是否显示删除按钮
	 */
	boolean isShowDelButton = true;
	/**
	 * Read only by initEdit to get the inflater service, so it is assigned before initEdit in both
	 * constructors.
	 */
	private Context context;

	/**
	 * EditText
	 */
	EditText mEdit;
	/**
	 * 删除按钮
	 */
	Button mButton;

	/**
	 * 整个布局
	 */
	private RelativeLayout layoutEdit;



	public EditText_OpenAccount_Clear(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		initEdit();
	}

	/**
	 * 输入框开启关闭（可编辑或不可编辑）
	 * 
	 * @param isEnable
	 *            true:可编辑;false:不可编辑
	 * @param inputType
	 *            eg:InputType.TYPE_CLASS_TEXT
	 */
	public void setEditText(boolean isEnable, int inputType) {
		// Both branches set the same input type; only the enabled state differs.
		if (isEnable) {

			mEdit.setEnabled(true);
			mEdit.setInputType(inputType);
		} else {

			mEdit.setEnabled(false);
			mEdit.setInputType(inputType);
		}
	}

	/**
	 * 输入框获得焦点
	 */
	public void getFocus() {
		mEdit.requestFocus();
	}

	public EditText_OpenAccount_Clear(Context context) {
		super(context);

		this.context = context;

		initEdit();
	}

	private void initEdit() {
		// 使用 LayoutInflater 将编辑布局加载到当前类中
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this view as root, the layout is attached here and the returned root is this view
		// itself, so layoutEdit and this are the same object.
		layoutEdit = (RelativeLayout) mLayoutInflater.inflate(
				R.layout.edittext_openaccount_clear, this);

		mEdit = (EditText) layoutEdit.findViewById(R.id.payment_content_edit);
		mButton = (Button) layoutEdit.findViewById(R.id.del_content);
		mEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Whitespace-only input counts as empty: "  " trims to length 0, so the button is
				// hidden.
				if ((mEdit.getText().toString().trim().length() > 0)
						&& (isShowDelButton == true)) {

					mButton.setVisibility(View.VISIBLE);
				} else {

					mButton.setVisibility(View.GONE);
				}
			}
		});

		mButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing fires afterTextChanged, which then hides the button.
				mEdit.setText("");
			}
		});
	}

	/**
	 * 获得输入内容（已去除首尾空白字符）
	 */
	public String getText() {
		// For " 12 " this returns "12"; setText stores its text untrimmed.
		String temp = mEdit.getText().toString().trim();

		return temp;
	}

	/**
	 * 是否允许显示清除按钮
	 */
	public boolean isShowDelButton() {
		return isShowDelButton;
	}

	/**
	 * 设置编辑框背景图
	 * 
	 * @param drawable
	 */
	public void setBackGround(Drawable drawable) {
		mEdit.setBackground(drawable);
	}

	/**
	 * 设置editTextHint字体颜色
	 * 
	 * @param color
	 */
	public void setHintTextColor(String color) {
		// Color.parseColor throws IllegalArgumentException for an unrecognised colour string.
		mEdit.setHintTextColor(Color.parseColor(color));
	}

	/**
	 * 设置输入框提示文字
	 * 
	 * @param name
	 */
	public void setHint(String name) {
		mEdit.setHint(name);
	}

	/**
	 * 设置字体大小
	 * 
	 * @param size
	 */
	public void setTextSize(int size) {
		mEdit.setTextSize(size);
	}

	/**
	 * 设置输入内容
	 * 
	 * @param text
	 */
	public void setText(String text) {
		mEdit.setText(text);
	}

	/**
	 * textView输入框字体颜色
	 * 
	 * @param color
	 *            颜色
	 */
	public void setTextColor(String color) {
		mEdit.setTextColor(Color.parseColor(color));
	}

	/**
	 * 设置密码显示或隐藏
	 * 
	 * @param b
	 *            true：显示密码;false:隐藏密码
	 */
	public void setViewPassword(boolean b) {
		if (b == true) {
			// A null transformation shows the raw characters.
			mEdit.setTransformationMethod(null);
		} else {
			mEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		}
	}

	/**
	 * 设置是否显示取消按钮
	 * 
	 * @param isShowDelButton
	 */
	public void setShowDelButton(boolean isShowDelButton) {
		// Only afterTextChanged reads this flag, so the button keeps its current visibility until
		// the text next changes.
		this.isShowDelButton = isShowDelButton;

	}

	/**
	 * 设置输入框的输入类型（是数字型、文本型还是密码型）<br>
	 * eg: InputType.TYPE_CLASS_TEXT
	 * 
	 * @param inputType
	 */
	public void setInputType(int inputType) {
		mEdit.setInputType(inputType);
	}

	/**
	 * 设置输入框输入最大字符长度
	 * 
	 * @param length
	 */
	public void setMaxLength(int length) {
		// setFilters replaces every existing filter, dropping any other InputFilter set earlier.
		mEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				length) });
	}
}
