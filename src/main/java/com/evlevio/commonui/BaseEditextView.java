/*
 * Abstract EditText grouped with sibling fields ("brothers") and buttons, which shows its right
 * drawable as a clear control. addBrothers and addButtons only store arrays, and logic attaches
 * one shared watcher to this field and each brother and disables each button, so it reaches them
 * only if they were stored first. A release over the right half of the drawable's width clears the
 * text.
 */
package com.evlevio.commonui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;

public abstract class BaseEditextView extends EditText {
	/**
	 * A single watcher instance, built around this view, serves this field and every brother once
	 * logic has run.
	 */
	private TextWatcher mTextWatcher = new BaseTextWatcher(this);

	private BaseEditextView[] mBrothers;
	private Button[] mButtons;

	public BaseEditextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initEditText();
	}

	public BaseEditextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initEditText();
	}

	public BaseEditextView(Context context) {
		super(context);
		initEditText();
	}

	private Rect rBounds;
	/**
	 * Last non-null right drawable, kept by setCompoundDrawables so the icon can be shown again
	 * after it has been hidden.
	 */
	private Drawable dRight;

	private void initEditText() {
		setEditTextDrawable();
	}

	public void addBrothers(BaseEditextView... mBrothers) {
		this.mBrothers = mBrothers;
	}

	public void addButtons(Button... mButtons) {
		this.mButtons = mButtons;
	}

	public boolean hasContent() {
		return !TextUtils.isEmpty(getText());
	}

	/**
	 * True if any brother is empty, otherwise true only when this field is empty; with no brothers
	 * it reduces to !hasContent().
	 */
	public boolean hasEmptyBrother() {
		if (mBrothers != null) {
			for (BaseEditextView baseEditextView : mBrothers) {
				if (!baseEditextView.hasContent()) {
					return true;
				}
			}
		}
		return hasContent() == true ? false : true;
	}

	public boolean isBrotherIsIegal() {
		if (mBrothers != null) {
			for (BaseEditextView baseEditextView : mBrothers) {
				if (!baseEditextView.isIegal()) {
					return false;
				}
			}
		}
		return isIegal();
	}

	public abstract boolean isIegal();

	/**
	 * Subclass constructors call this before addBrothers or addButtons can run, so both arrays are
	 * null then and only this field gets the watcher.
	 */
	public void logic() {
		BaseEditextView.this.addTextChangedListener(mTextWatcher);
		if (mButtons != null) {
			for (Button button : mButtons) {
				button.setEnabled(false);
			}
		}
		if (mBrothers != null) {
			for (BaseEditextView edittextview : mBrothers) {
				edittextview.addTextChangedListener(mTextWatcher);
			}
		}
	}

	public void setButtonEnable(boolean enable) {
		if (mButtons != null) {
			for (Button button : mButtons) {
				button.setEnabled(enable);
			}
		}
	}

	/**
	 * Only a non-null right drawable overwrites dRight, so passing null hides the icon without
	 * forgetting it.
	 */
	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		if (right != null) {
			dRight = right;
		}
		super.setCompoundDrawables(left, top, right, bottom);
	}

	// 根据EditText输入的状态来确定EditText的footernote(drawableRight)的显示状态
	public void setEditTextDrawable() {
		// Empty text removes all four compound drawables, not only the right one, and zeroes
		// rBounds.
		if (getText().toString().length() == 0) {
			rBounds = new Rect();
			setCompoundDrawables(null, null, null, null);
		} else {
			rBounds = dRight != null ? dRight.getBounds() : new Rect();
			setCompoundDrawables(null, null, dRight, null);
		}
	}

	// 当点击了EditView的footernote(drawableRight)时相应的事件处理
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Releasing over the right half of the drawable width clears the text, e.g. width 40 means
		// x beyond getWidth() - 20. The action becomes CANCEL so the release is not handled as a
		// click.
		if (dRight != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				int eventX = (int) event.getX();
				// 获取关闭按钮的边界
				if (eventX > getWidth() - (0.5 * rBounds.width())) {
					/* 点击关闭按钮 */
					getText().clear();
					event.setAction(MotionEvent.ACTION_CANCEL);
				}
			}
		}
		requestFocus();
		return super.onTouchEvent(event);
	}

	// 清除内存
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		dRight = null;
		rBounds = new Rect();
	}

}
