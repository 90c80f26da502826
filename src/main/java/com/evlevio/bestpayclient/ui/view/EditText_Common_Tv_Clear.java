/*
 * Combines an EditText, a label TextView, a clear button and a divider, all inflated from one
 * layout into this RelativeLayout. Internal listeners handle button visibility and divider
 * styling, then forward each event to at most one caller watcher and one caller focus listener,
 * kept in mTextWatcher and mOnFocusChangeListener. addTextChangedListener and the overridden
 * setOnFocusChangeListener only store what they are given, so a second call replaces the first
 * rather than adding to it. Most other setters pass straight through to the field or the label.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;

public class EditText_Common_Tv_Clear extends RelativeLayout {
	/**
	 * Listeners are attached only to the field found at inflation; an EditText set later through
	 * setmEdit does not receive them.
	 */
	public EditText mEdit;
	View divider_view;

	Button mButton;
	boolean isShowDelButton = true;
	private RelativeLayout layoutEdit;
	private TextView mTv;
	private Context context;

	public EditText_Common_Tv_Clear(Context context) {
		super(context);
		this.context = context;
		initEdit();
	}

	public EditText_Common_Tv_Clear(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initEdit();
	}

	/**
	 * Single forwarded focus listener; null means nothing is forwarded.
	 */
	View.OnFocusChangeListener mOnFocusChangeListener;
	TextWatcher mTextWatcher;

	private void initEdit() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutEdit = (RelativeLayout) inflater.inflate(
				R.layout.edittext_common_tv_clear, this);

		mEdit = (EditText) layoutEdit.findViewById(R.id.payment_content_edit);

		mTv = (TextView) layoutEdit.findViewById(R.id.tv_info);

		mButton = (Button) layoutEdit.findViewById(R.id.del_content);

		divider_view = layoutEdit.findViewById(R.id.divider_view);

		mEdit.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (mTextWatcher != null) {
					// Forwarded unchanged, with no local handling before it.
					mTextWatcher.onTextChanged(s, start, before, count);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (mTextWatcher != null) {
					mTextWatcher.beforeTextChanged(s, start, count, after);
				}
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
				// The caller's afterTextChanged runs after button visibility is updated, so it
				// already sees the new state.
				if (mTextWatcher != null) {
					mTextWatcher.afterTextChanged(s);
				}
			}
		});

		mButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Clearing runs the whole watcher chain: the button hides and the caller's watcher
				// sees the empty text.
				mEdit.setText("");
			}
		});

		mEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				// The divider follows focus. On gaining focus the button shows for non-blank
				// text when enabled, and losing focus always hides it.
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
				if (mOnFocusChangeListener != null) {
					// Passes the inner EditText, not this layout, as the view argument.
					mOnFocusChangeListener.onFocusChange(mEdit, hasFocus);
				}
			}
		});
	}

	public void addTextChangedListener(TextWatcher tw) {
		// Replaces any stored watcher; passing null stops forwarding.
		mTextWatcher = tw;
	}

	public void getFocus() {
		mEdit.requestFocus();
	}

	public String getText() {
		return mEdit.getText().toString().trim();
	}

	public EditText getmEdit() {
		return mEdit;
	}

	public boolean isShowDelButton() {
		return isShowDelButton;
	}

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
		// Changes only the inner field; this container's own focusability is left as it was.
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
	 * @param color "#00ff00"
	 */
	public void setHintTextColor(String color) {
		mEdit.setHintTextColor(Color.parseColor(color));
	}

	public void setInputType(int inputtype) {
		mEdit.setInputType(inputtype);
	}

	/**
	 * 设置分割线是否显示
	 */
	public void setLineVisible(boolean isShow) {
		if (isShow) {
			divider_view.setVisibility(VISIBLE);
		} else {
			divider_view.setVisibility(GONE);
		}
	}

	/**
	 * 设置输入框最大输入长度
	 * 
	 * @param maxlength 最大长度数值
	 */
	public void setMaxLength(int maxlength) {
		mEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxlength) });
	}

	@Override
	public void setOnFocusChangeListener(
			View.OnFocusChangeListener onFocusChangeListener) {
		// Not passed to super, so the stored listener hears only the inner field's focus changes,
		// not this layout's.
		mOnFocusChangeListener = onFocusChangeListener;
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
	 * @param color "#00ff00"
	 */
	public void setTextColor(String color) {
		mEdit.setTextColor(Color.parseColor(color));
	}

	public void setTextSize(int unit, int size) {
		// unit is a TypedValue unit constant such as COMPLEX_UNIT_SP; the int size is widened to
		// float.
		mEdit.setTextSize(unit, (float) size);
	}

	public void setTextViewColor(int color) {
		this.mTv.setTextColor(color);
	}

	public void setTextViewSize(int size) {
		// The size is always read as scaled pixels.
		this.mTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setTvText(String txt) {
		mTv.setText(txt);
		// TextUtils.isEmpty is true for both null and "", so setting either also hides the label.
		if (TextUtils.isEmpty(txt)) {
			setTvVisible(false);
		} else {
			setTvVisible(true);
		}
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
		if (!show) {
			mEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			mEdit.setTransformationMethod(null);
		}
	}

	public void setmEdit(EditText mEdit) {
		this.mEdit = mEdit;
	}
}
