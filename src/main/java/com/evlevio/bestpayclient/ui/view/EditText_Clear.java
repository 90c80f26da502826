/*
 * Wraps an EditText and a clear button, inflated from a layout into this RelativeLayout, and
 * exposes setters that forward to the inner field. Typing shows the button only while the trimmed
 * text is non-empty and isShowDelButton is true. Clicking the button empties the field, which runs
 * the same watcher again and hides the button. A caller can hand in a view through
 * setmEditHasFocusView, and its background then switches between two divider drawables as the
 * field gains and loses focus; until one is set, focus changes have no visible effect.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.graphics.Color;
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

public class EditText_Clear extends RelativeLayout {
	EditText mEdit;
	Button mButton;
	/**
	 * Read only inside the text watcher, so a change takes effect on the next edit, not at once.
	 */
	boolean isShowDelButton = true;
	private RelativeLayout layoutEdit;
	private Context context;

	public EditText_Clear(Context context) {
		super(context);
		this.context = context;
		initEdit();
	}

	public EditText_Clear(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initEdit();
	}

	/**
	 * Caller-owned divider; while it is null the focus listener does nothing.
	 */
	View mEditHasFocusView = null;

	private void initEdit() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the layout's children here and returns this view, so
		// the lookups below search those children.
		layoutEdit = (RelativeLayout) inflater.inflate(
				R.layout.edittext_clear, this);

		mEdit = (EditText) layoutEdit.findViewById(R.id.payment_content_edit);

		mButton = (Button) layoutEdit.findViewById(R.id.del_content);

		mEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (mEditHasFocusView != null) {
						mEditHasFocusView
								.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
					}
				} else {
					if (mEditHasFocusView != null) {
						mEditHasFocusView
								.setBackgroundResource(R.drawable.openaccount_divider_nomal);
					}
				}
			}
		});

		mEdit.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				// Uses the trimmed length, so text of only spaces keeps the button hidden.
				if (mEdit.getText().toString().trim().length() > 0
						&& isShowDelButton) {
					mButton.setVisibility(View.VISIBLE);
				} else {
					mButton.setVisibility(View.GONE);
				}
			}
		});

		mButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Clearing fires afterTextChanged, which then hides the button.
				mEdit.setText("");
			}
		});
	}

	public void getFocus() {
		mEdit.requestFocus();
	}

	/**
	 * Leading and trailing spaces the user typed are dropped from the result.
	 */
	public String getText() {
		return mEdit.getText().toString().trim();
	}

	public EditText getmEdit() {
		return mEdit;
	}

	public boolean isShowDelButton() {
		return isShowDelButton;
	}

	/**
	 * The input type is applied in both branches; only the enabled state differs.
	 */
	public void setEditText(boolean editable, int inputtype) {
		if (editable) {
			mEdit.setEnabled(true);
			mEdit.setInputType(inputtype);
		} else {
			mEdit.setEnabled(false);
			mEdit.setInputType(inputtype);
		}
	}

	/**
	 * 输入框提示
	 * 
	 * @param txt
	 */
	public void setHint(String txt) {
		mEdit.setHint(txt);
	}

	/**
	 * 设置提示文字的颜色
	 * 
	 * @param color "#00ff00"
	 */
	public void setHintTextColor(String color) {
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
		// one without the leading #.
		mEdit.setHintTextColor(Color.parseColor(color));
	}

	public void setInputType(int inputtype) {
		mEdit.setInputType(inputtype);
	}

	/**
	 * 设置输入框最大输入长度
	 * 
	 * @param maxlength
	 *            最大长度数值
	 */
	public void setMaxLength(int maxlength) {
		// Replaces any filters already set on the field with this single length limit.
		mEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxlength) });
	}

	public void setmEditHasFocusView(View v) {
		mEditHasFocusView = v;
	}

	public void setShowDelButton(boolean isShowDelButton) {
		this.isShowDelButton = isShowDelButton;
	}

	public void setText(String txt) {
		mEdit.setText(txt);
	}

	/**
	 * 设置输入框内文字颜色
	 * 
	 * @param color "#00ff00"
	 */
	public void setTextColor(String color) {
		mEdit.setTextColor(Color.parseColor(color));
	}

	/**
	 * 是否显示输入框为密码样式
	 * 
	 * @param show
	 *            为false时，显示为密码
	 */
	public void setViewPassword(boolean show) {
		// false masks the characters; true removes the transformation so the text shows plainly.
		if (!show) {
			mEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			mEdit.setTransformationMethod(null);
		}
	}
}
