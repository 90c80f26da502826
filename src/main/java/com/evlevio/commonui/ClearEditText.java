/*
 * EditText acting as its own TextWatcher and focus listener. It shows a clear icon on the right
 * when text becomes non-empty or focus returns to non-empty text, and hides it on empty text or
 * focus loss. A touch released over the icon clears the text, and text callbacks go to listener
 * when it is non-null.
 */
package com.evlevio.commonui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evlevio.resources.DrawableResources;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

	private TextChangeListener listener;
	private boolean changeEnabled = true;
	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// Index 2 is the right drawable; one set in XML is kept, otherwise
		// DrawableResources.del_btn is loaded.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(DrawableResources.del_btn);
		}
		// setCompoundDrawables draws nothing for a drawable without bounds, so its intrinsic size
		// is set once here.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		// Registers itself; any later setOnFocusChangeListener call replaces this and focus loss
		// no longer hides the icon.
		setOnFocusChangeListener(this);
		this.addTextChangedListener(this);
		this.setHintTextColor(0xffaaaaaa);
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (listener != null) {
			listener.afterTextChanged(s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (listener != null) {
			listener.beforeTextChanged(s, start, count, after);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(this.getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every change, focused or not, so setText from code can show the icon without
		// focus.
		setClearIconVisible(s.length() > 0);
		if (listener != null) {
			listener.onTextChanged(s, start, before, count);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP) {
			// The hit strip is the icon width just inside the right padding, e.g. width 300,
			// padding 10 and icon 40 accept x between 250 and 290.
			boolean isClean = (event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()))
					&& (event.getX() < (getWidth() - getPaddingRight()));
			if (isClean) {
				this.setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	public void setChange(boolean changeEnabled) {
		this.changeEnabled = changeEnabled;
	}

	/**
	 * 设置清除图标的显示与隐藏
	 */
	public void setClearIconVisible(boolean visible) {
		Drawable drawableRight = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], drawableRight,
				getCompoundDrawables()[3]);
	}

}
