/*
 * Composes an input field, a label, a clear button and a divider, all inflated from one layout
 * into this RelativeLayout, and listens to the field itself without forwarding events to callers.
 * Text changes show the clear button only when the trimmed text is non-empty and isShowDelButton
 * is set. Gaining focus repeats that check and restyles the divider; losing focus hides the button
 * and restores the divider. setTvText sets only the label's text, so the label's visibility
 * changes only through setTvVisible.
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
import android.widget.TextView;

import com.evlevio.bestpayclient.R;

/**
 * 通用输入框，含文本提示及清除按钮
 */
public class EditText_Common_Under_Fill_Tv_Clear extends RelativeLayout {
	EditText mEdit;
	View divider_view;
	Button mButton;
	/**
	 * Read by both the text and focus listeners, so a change applies at the next edit or focus
	 * gain.
	 */
	boolean isShowDelButton = true;
	private RelativeLayout layoutEdit;
	private TextView mTv;
	private Context context;

	public EditText_Common_Under_Fill_Tv_Clear(Context context) {
		super(context);
		this.context = context;
		initEdit();
	}

	public EditText_Common_Under_Fill_Tv_Clear(Context context,
                                               AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initEdit();
	}

	private void initEdit() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this as the root, the layout's children are attached here and this view is
		// returned.
		layoutEdit = (RelativeLayout) inflater.inflate(
				R.layout.edittext_common_under_fill_tv_clear, this);

		mEdit = (EditText) layoutEdit.findViewById(R.id.payment_content_edit);

		mTv = (TextView) layoutEdit.findViewById(R.id.tv_info);

		mButton = (Button) layoutEdit.findViewById(R.id.del_content);

		divider_view = layoutEdit.findViewById(R.id.divider_view);

		mEdit.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
			}

			public void afterTextChanged(Editable s) {
				// Uses the trimmed length, so whitespace-only text hides the button.
				// isShowDelButton is checked on text changes and on gaining focus.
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
				// Clearing triggers afterTextChanged, which hides the button.
				mEdit.setText("");
			}
		});

		mEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				// The divider restyles with focus. The button shows on focus for non-blank text when
				// enabled and always hides on blur.
				if (hasFocus) {
					divider_view
							.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
					if (mEdit.getText().toString().trim().length() > 0
							&& isShowDelButton)
						mButton.setVisibility(View.VISIBLE);
				} else {
					divider_view
							.setBackgroundResource(R.drawable.openaccount_divider_nomal);
					mButton.setVisibility(View.GONE);
				}
			}
		});
	}

	public void getFocus() {
		mEdit.requestFocus();
	}

	public String getText() {
		// Trimmed, so surrounding spaces the user typed are not returned.
		return mEdit.getText().toString().trim();
	}

	public boolean isShowDelButton() {
		return isShowDelButton;
	}

	/**
	 * Both branches apply the input type; only the enabled flag differs.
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

	@Override
	public void setFocusable(boolean bl) {
		// Forwards to the inner field only; the container's focusability stays unchanged.
		mEdit.setFocusable(bl);
	}

	/**
	 * 输入框提示
	 * 
	 * @param txt
	 */
	public void setHint(String txt) {
		mEdit.setHint(txt);
	}

	public void setHintTextColor(int color) {
		this.mEdit.setHintTextColor(color);
	}

	/**
	 * 设置提示文字的颜色
	 * 
	 * @param color
	 *            "#00ff00"
	 */
	public void setHintTextColor(String color) {
		// Color.parseColor throws IllegalArgumentException for an unparseable string such as one
		// lacking the leading #.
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
		// Replaces any existing filters on the field with this one length limit.
		mEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxlength) });
	}

	public void setShowDelButton(boolean isShowDelButton) {
		this.isShowDelButton = isShowDelButton;
	}

	public void setText(String txt) {
		mEdit.setText(txt);
	}

	public void setTextColor(int color) {
		this.mEdit.setTextColor(color);
	}

	/**
	 * 设置输入框内文字颜色
	 * 
	 * @param color
	 *            "#00ff00"
	 */
	public void setTextColor(String color) {
		mEdit.setTextColor(Color.parseColor(color));
	}

	public void setTextSize(int unit, int size) {
		// unit is a TypedValue unit constant; the int size is widened to float.
		mEdit.setTextSize(unit, (float) size);
	}

	public void setTvText(String txt) {
		// Unlike the visibility setter, an empty or null value leaves the label's visibility
		// unchanged.
		mTv.setText(txt);
	}

	public void setTvVisible(boolean visible) {
		if (!visible) {
			mTv.setVisibility(View.GONE);
		} else {
			mTv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置输入框显示类型密码
	 * 
	 * @param show
	 *            true为显示密码字样，false为显示成密码
	 */
	public void setViewPassword(boolean show) {
		// false masks the characters; true clears the transformation to show the text plainly.
		if (!show) {
			mEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			mEdit.setTransformationMethod(null);
		}
	}
}
