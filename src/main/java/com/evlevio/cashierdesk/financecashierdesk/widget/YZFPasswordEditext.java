/*
 * Provides a masked password field that never opens the system soft keyboard. Instead it shows a
 * RandomKeyboardView in a popup at the bottom of the window. Each constructor sets up the popup
 * and listeners through setKeyboardPopupWindow before calling logic(). Gaining focus or a touch
 * opens the popup through showKeyBoard; losing focus or calling hiddenKeyBoard dismisses it.
 */
package com.evlevio.cashierdesk.financecashierdesk.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.evlevio.commonui.BaseEditextView;
import com.evlevio.commonui.RandomKeyboardView;

/**
 * 安全键盘
 * 
 */
public class YZFPasswordEditext extends BaseEditextView {

	private RandomKeyboardView keyboardView; // 支付密码键盘
	PopupWindow keyboardPopupWindow; // 支付密码键盘弹出框

	public YZFPasswordEditext(Context context) {
		super(context);
		setKeyboardPopupWindow();
		logic();

	}

	public YZFPasswordEditext(Context context, AttributeSet attrs) {
		super(context, attrs);
		setKeyboardPopupWindow();
		logic();
	}

	public YZFPasswordEditext(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setKeyboardPopupWindow();
		logic();

	}

	public void hiddenKeyBoard() {
		if (null != keyboardPopupWindow) {
			if (keyboardPopupWindow.isShowing()) {
				keyboardPopupWindow.dismiss();
			}
		}
	}

	@Override
	public boolean isIegal() {
		// The field counts as valid as soon as any character is entered.
		if (getText().length() > 0) {
			return true;
		} else {

			return false;
		}
	}

	public boolean isKeyBoardShowing() {

		if (null != keyboardPopupWindow) {
			return keyboardPopupWindow.isShowing();
		}
		return false;
	}

	public void setKeyboardPopupWindow() {
		keyboardView = new RandomKeyboardView(getContext(), this);
		keyboardPopupWindow = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Gives the popup a background, which PopupWindow uses together with setOutsideTouchable
		// to handle touches outside it.
		keyboardPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		keyboardPopupWindow.setOutsideTouchable(true);
		keyboardView.setPop(keyboardPopupWindow);
		// TYPE_NULL stops the system keyboard from opening on focus, and the password
		// transformation masks the entered text.
		setInputType(InputType.TYPE_NULL);
		setCursorVisible(false);
		setTransformationMethod(PasswordTransformationMethod.getInstance());
		keyboardView.setEditText(this);
		// The listener fields are set by their initializers before the constructor body runs, so
		// they are non-null here.
		setOnTouchListener(mOnTouchListener);
		setOnFocusChangeListener(mOnFocusChangeListener);
	}

	private OnFocusChangeListener mOnFocusChangeListener = new OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {

				showKeyBoard();
			} else {
				if (null != keyboardPopupWindow) {
					if (keyboardPopupWindow.isShowing()) {

						keyboardPopupWindow.dismiss();

					}
				}
			}
		}
	};

	private OnTouchListener mOnTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			onTouchEvent(event);

			showKeyBoard();

			// Returning false lets normal touch handling continue. showKeyBoard runs on every
			// touch event but opens the popup only when it is not already showing.
			return false;
		}
	};

	public void showKeyBoard() {

		InputMethodManager imm = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
		// Hides the system input method first so it does not overlap the custom keyboard.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}

		if (null != keyboardPopupWindow) {
			if (!keyboardPopupWindow.isShowing()) {

				// Called only when the popup is about to open, not on repeated touches while it is
				// shown.
				keyboardView.shuffleDigits();

				keyboardPopupWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);
				keyboardPopupWindow.update();
			}
		}
	}
}
