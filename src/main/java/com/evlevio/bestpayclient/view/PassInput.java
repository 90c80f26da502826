/*
 * Combines a masked password field with a digit keypad shown in a PopupWindow. The ten digit
 * buttons of each instance get their own random order of 0 to 9. Focusing or tapping the field
 * opens the keypad and hides the system keyboard, and losing focus closes the keypad. The keypad's
 * delete and finish keys act on the field through onClick. Each digit listener gets this view and
 * the digit shown on its button, and insertDigit places a digit at the cursor. showKeyboard needs
 * the context to be an Activity whose layout contains account_modify_pass_layout.
 */
package com.evlevio.bestpayclient.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.util.ValidateUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * 标准布局_带随机数字虚拟键盘_密码框
 * 
 */
public class PassInput extends LinearLayout implements View.OnClickListener,
		View.OnFocusChangeListener {
	Button deleteButton;
	Handler handler = new PassInputHandler(this);
	EditText passwordEdit;
	private LinearLayout passwordLayout;
	private PopupWindow keyboardPopup;
	private LinearLayout keyboardLayout;
	private Context context;

	/** 标准布局_带随机数字虚拟键盘_密码框 构造函数 **/
	public PassInput(Context context) {
		super(context);
		this.context = context;
		initPasswordView();
		initKeyboard();
	}

	/** 标准布局_带随机数字虚拟键盘_密码框 构造函数 **/
	public PassInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPasswordView();
		initKeyboard();
	}

	/** 标准布局_带随机数字虚拟键盘_密码框 初始化VIEW **/
	private void initPasswordView() {
		// With this as the root, the field's views are added inside this layout, and the returned
		// root is this view itself.
		passwordLayout = (LinearLayout) ((LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.password_input, this);
		passwordEdit = ((EditText) passwordLayout
				.findViewById(R.id.payment_password_edit));
		passwordEdit.setOnClickListener(this);
		passwordEdit.setOnFocusChangeListener(this);
		passwordEdit.setTextSize(15);
		passwordEdit
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
		passwordEdit
				.setOnLongClickListener(new PasswordLongClickListener(this));
	}

	/** 标准布局_带随机数字虚拟键盘_密码框 初始化keyBoard **/
	private void initKeyboard() {
		// originalDigits[k] equals k, so looking up a drawn value returns that same number.
		int[] originalDigits = new int[10];
		for (int k = 0; k < 10; k++) {
			originalDigits[k] = k;
		}

		/** 随机生成0到9的不重复排列，用于填充键盘0到9的位置 **/
		Random random = new SecureRandom();
		List<Integer> randomPositions = new ArrayList<Integer>();
		// Draws from SecureRandom and keeps only unseen values until all ten appear. The order of
		// first appearance is a uniform permutation, reached after about 29 draws on average.
		while (randomPositions.size() < 10) {
			int rndNum = random.nextInt(10);
			if (!randomPositions.contains(rndNum)) {
				randomPositions.add(rndNum);
			}
		}

		/** 从XML文件加载键盘布局 **/
		keyboardLayout = ((LinearLayout) ((LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dial_kayboard, null));
		// The keypad is inflated without a parent and is held by this popup at full width and its
		// own height.
		keyboardPopup = new PopupWindow(keyboardLayout,
				ViewGroup.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		keyboardPopup.setOutsideTouchable(true);

		/** 键盘初始化 **/
		int randomNum = Integer.valueOf(((Integer) randomPositions.get(0))
				.intValue());
		// Button slot i shows entry i of the permutation, and its listener gets that same digit.
		// If the list starts 7, 2, the num0 button shows 7 and the num1 button shows 2.
		Button number0Button = ((Button) keyboardLayout
				.findViewById(R.id.payment_dial_num0_btn));
		number0Button.setText(new StringBuilder().append(originalDigits[randomNum])
				.toString());
		number0Button
				.setOnClickListener(new KeypadDigit0Listener(this, randomNum));
		randomNum = Integer.valueOf(((Integer) randomPositions.get(1))
				.intValue());
		Button number1Button = ((Button) keyboardLayout
				.findViewById(R.id.payment_dial_num1_btn));
		number1Button.setText(new StringBuilder().append(originalDigits[randomNum])
				.toString());
		number1Button
				.setOnClickListener(new KeypadDigit1Listener(this, randomNum));
		randomNum = Integer.valueOf(((Integer) randomPositions.get(2))
				.intValue());
		Button number2Button = ((Button) keyboardLayout
				.findViewById(R.id.payment_dial_num2_btn));
		number2Button.setText(new StringBuilder().append(originalDigits[randomNum])
				.toString());
		number2Button
				.setOnClickListener(new KeypadDigit2Listener(this, randomNum));
		int randomNum3s = Integer.valueOf(((Integer) randomPositions.get(3))
				.intValue());
		Button number3Button = ((Button) keyboardLayout
				.findViewById(R.id.payment_dial_num3_btn));
		number3Button.setText(new StringBuilder().append(
				originalDigits[randomNum3s]).toString());
		number3Button
				.setOnClickListener(new KeypadDigit3Listener(this, randomNum3s));
		int randomNum4s = Integer.valueOf(((Integer) randomPositions.get(4))
				.intValue());
		Button number4Button = ((Button) keyboardLayout
				.findViewById(R.id.payment_dial_num4_btn));
		number4Button.setText(new StringBuilder().append(
				originalDigits[randomNum4s]).toString());
		number4Button
				.setOnClickListener(new KeypadDigit4Listener(this, randomNum4s));
		randomNum = Integer.valueOf(((Integer) randomPositions.get(5))
				.intValue());
		Button number5Button = ((Button) keyboardLayout
				.findViewById(R.id.payment_dial_num5_btn));
		number5Button.setText(new StringBuilder().append(
				originalDigits[randomNum]).toString());
		number5Button
				.setOnClickListener(new KeypadDigit5Listener(this, randomNum));
		randomNum = Integer.valueOf(((Integer) randomPositions.get(6))
				.intValue());
		Button number6Button = ((Button) keyboardLayout
				.findViewById(R.id.payment_dial_num6_btn));
		number6Button.setText(new StringBuilder().append(
				originalDigits[randomNum]).toString());
		number6Button
				.setOnClickListener(new KeypadDigit6Listener(this, randomNum));
		randomNum = Integer.valueOf(((Integer) randomPositions.get(7))
				.intValue());
		Button number7Button = ((Button) keyboardLayout
				.findViewById(R.id.payment_dial_num7_btn));
		number7Button.setText(new StringBuilder().append(
				originalDigits[randomNum]).toString());
		number7Button
				.setOnClickListener(new KeypadDigit7Listener(this, randomNum));
		randomNum = Integer.valueOf(((Integer) randomPositions.get(8))
				.intValue());
		Button number8Button = ((Button) keyboardLayout
				.findViewById(R.id.payment_dial_num8_btn));
		number8Button.setText(new StringBuilder().append(
				originalDigits[randomNum]).toString());
		number8Button
				.setOnClickListener(new KeypadDigit8Listener(this, randomNum));
		randomNum = Integer.valueOf(((Integer) randomPositions.get(9))
				.intValue());
		Button number9Button = ((Button) keyboardLayout
				.findViewById(R.id.payment_dial_num9_btn));
		number9Button.setText(new StringBuilder().append(
				originalDigits[randomNum]).toString());
		number9Button
				.setOnClickListener(new KeypadDigit9Listener(this, randomNum));

		((Button) this.keyboardLayout
				.findViewById(R.id.payment_dial_num_finish_btn))
				.setOnClickListener(this);
		// Delete handles taps in onClick and long presses in its own listener, which is given this
		// view.
		this.deleteButton = ((Button) this.keyboardLayout
				.findViewById(R.id.payment_dial_num_delete_btn));
		this.deleteButton.setOnClickListener(this);
		this.deleteButton.setLongClickable(true);
		this.deleteButton
				.setOnLongClickListener(new KeypadDeleteLongClickListener(this));
	}

	/** 标准布局_带随机数字虚拟键盘_密码框 设置: 纯数字输入 **/
	public final void setNumericInput() {
		// Sets only the number class, with no password variation flag.
		passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	/** 标准布局_带随机数字虚拟键盘_密码框 设置 提示字 **/
	public final void setHintResource(int resourceId) {
		passwordEdit.setHint(resourceId);
	}

	/** 标准布局_带随机数字虚拟键盘_密码框 设置: 明文显示 **/
	public final void setTextVisible(Boolean z) {
		// Unboxing means a null argument throws NullPointerException; a null transformation shows
		// plain text.
		if (z) {
			passwordEdit.setTransformationMethod(null);
		} else {
			passwordEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		}
	}

	/** 标准布局_带随机数字虚拟键盘_密码框 设置 提示字颜色 **/
	public final void setHintColor(String color) {
		passwordEdit.setHintTextColor(Color.parseColor(color));
	}

	/** 标准布局_带随机数字虚拟键盘_密码框 获取: 密码输入框 **/
	public final EditText getPasswordEdit() {
		return this.passwordEdit;
	}

	/** 在光标位置插入键入的数字 **/
	final void insertDigit(int digit) {
		int pos = passwordEdit.getSelectionStart();
		// The digit goes in at the cursor: with "123" and the cursor after "1", inserting 9 gives
		// "1923".
		this.passwordEdit.getText().insert(pos, String.valueOf(digit));
	}

	/** 标准布局_带随机数字虚拟键盘_密码框 设置: 明文显示 **/
	public final void setPasswordVisible(Boolean z) {
		// Unlike setTextVisible, this uses HideReturnsTransformationMethod and then moves the
		// cursor to the end, so further digits are appended.
		if (z) {
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance()); // 输入的字符明文显示
		} else {
			passwordEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance()); // 输入的字符密文显示
		}
		Editable text = this.passwordEdit.getText();
		Selection.setSelection(text, text.length());
	}

	/** 标准布局_带随机数字虚拟键盘_密码框 设置: 提示字符串 **/
	public final void setHint(String hint) {
		passwordEdit.setHint(hint);
	}

	/** 标准布局_带随机数字虚拟键盘_密码框 限制密码长度6位 **/
	public final void limitLength() {
		// Replaces any existing filters, so text beyond six characters, typed or inserted, is
		// dropped.
		passwordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				6) });
	}

	/** 标准布局_带随机数字虚拟键盘_密码框 设置: 输入字符串 **/
	public final void setText(String text) {
		passwordEdit.setText(text);
	}

	/** 密码框输入合法性 判断 **/
	public final Boolean isValidPassword() {
		// Empty input or input shorter than six characters fails at once; otherwise
		// ValidateUtil.isValidPassword decides. For example, "12345" fails on length without
		// reaching it.
		if ((getPassword().equals("")) || (getPassword() == null)) {
			return false;
		} else if (getPassword().length() < 6) {
			return false;
		} else if (ValidateUtil.isValidPassword(getPassword())) {
			return true;
		} else {
			return false;
		}
	}

	/** 密码框 设置: 显示键盘View **/
	public final void showKeyboard() {
		// Anchored at the bottom-left of account_modify_pass_layout in the host Activity, 3 px in
		// from the left. The cast fails if the context is not an Activity.
		this.keyboardPopup.showAtLocation(((Activity) context)
				.findViewById(R.id.account_modify_pass_layout),
				Gravity.BOTTOM | Gravity.LEFT, 3, 0);
	}

	/** 密码框 轮询 **/
	public final void startPolling() {
		// Each call starts its own daemon Timer, which first runs PasswordPollTask after 100 ms
		// and then every 100 ms. The task gets both this view and that timer.
		Timer timer = new Timer(true);
		timer.schedule(new PasswordPollTask(this, timer), 100L, 100L);
	}

	/** 密码框 获取:键盘是否显示 **/
	public final Boolean isKeyboardShowing() {
		return this.keyboardPopup.isShowing() ? true : false;
	}

	/** 密码框 设置: 隐藏键盘View **/
	public final void hideKeyboard() {
		// The isShowing check lets this run on every loss of focus.
		if (keyboardPopup.isShowing()) {
			keyboardPopup.dismiss();
		}
	}

	/** 密码框 获取: 密码 **/
	public final String getPassword() {
		return passwordEdit.getText().toString();
	}

	@Override
	public void onClick(View view) {
		/** R.layout.password_input、R.layout.dial_kayboard **/
		switch (view.getId()) {
		case R.id.payment_dial_num_delete_btn:// 删除键
			// Removes the character before the cursor: "1234" with the cursor at 4 becomes "123",
			// and with the cursor at 0 nothing changes.
			if (passwordEdit.getText().length() > 0) {
				int pos = passwordEdit.getSelectionStart();
				if (pos > 0) {
					/** 删除当前位置的字符 **/
					this.passwordEdit.getText().delete(pos - 1, pos);
				}
			}
			break;
		case R.id.payment_dial_num_finish_btn:// 隐藏键
			keyboardPopup.dismiss();
			break;
		// A tap reopens the keypad even when the field already has focus, a case where
		// onFocusChange would not fire.
		case R.id.payment_password_edit:// 显示键
			showKeyboard();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			showKeyboard(); // 显示键盘
			/** 防止虚拟软键盘被弹出 **/
			InputMethodManager imm = (InputMethodManager) this.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
		} else {
			hideKeyboard(); // 隐藏键盘
		}
	}
}
