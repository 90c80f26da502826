/*
 * Final step of a withdrawal. It shows the bank, card number, owner and amount passed in the
 * Intent, takes a six-digit payment password and starts SubmitExtractCashTask. The password field
 * has input type 0; digits come instead from a popup keypad built by initKeyboard, whose ten digit
 * keys show the digits in random order and report them through listeners given this activity and
 * the digit. The back key is captured, so leaving goes through an exit confirmation dialog.
 * Dialogs are created by id in onCreateDialog.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExtractCashConfirmActivity extends BaseActivity implements
		View.OnClickListener {

	// 银行名称
	private TextView bankNameView;
	// 银行卡号
	private TextView cardNumberView;
	// 户主姓名
	private TextView ownerNameView;
	// 提现金额
	private TextView amountView;
	// 清除密码按钮
	Button clearButton;
	View clearDivider;
	// 确定按钮
	private Button sureButton;
	// 忘记密码
	private TextView forgetPasswordView;
	// 密码输入框
	EditText passwordInput;
	// 数字小键盘Popupwindow
	PopupWindow keyboardPopup;

	// 返回键提示
	private final int dialogExitConfirm = 0;
	// 网络连接提示开通账户
	private final int dialogAccountOpen = 1001;
	// 网络连接错误重试
	private final int dialogNetworkError = 1002;
	// 网络处理等待
	private final int dialogLoading = 1003;
	// 提示信息
	private final int dialogMessage = 1004;
	// 提交成功
	private final int dialogSubmitted = 1005;

	// 消息正文
	String message = "";
	// Activity上下文
	Context context;
	ApplicationVar appState;
	// 偏好设置
	SharedPreferences preferences;

	// 帐户编号
	String productNo = "";
	// 银行卡名称
	String bankName = "";
	// 银行卡号
	String bankCardNumber = "";
	// 持卡人姓名
	String cardOwnerName = "";
	// 提现金额
	String cashAmount = "";

	/**
	 * 创建数字顺序随机打乱的密码小键盘
	 */
	static void initKeyboard(ExtractCashConfirmActivity activity) {
		// digits maps each index to itself, so digits[order.get(n)] is simply order.get(n).
		int[] digits = new int[10];
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < 10; i++) {
			digits[i] = i;
		}
		Random random = new Random();
		// Draws random digits and keeps only unseen ones until all ten are present, which yields a
		// random permutation. The last few digits take more draws; about 29 draws are needed on
		// average for ten.
		while (order.size() < 10) {
			int next = random.nextInt(10);
			if (!order.contains(next)) {
				order.add(Integer.valueOf(next));
			}
		}
		View keyboardView = activity.getLayoutInflater().inflate(R.layout.dial_kayboard, null);
		activity.keyboardPopup = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		activity.keyboardPopup.setOutsideTouchable(true);
		// Key slot n shows order.get(n) and passes that digit to its listener. If order starts [3,
		// 7, 0], the num0 key reads 3, num1 reads 7 and num2 reads 0. The layout id fixes the slot
		// and the shuffled list fixes the digit.
		int digit0 = order.get(0);
		Button num0Button = (Button) keyboardView.findViewById(R.id.payment_dial_num0_btn);
		num0Button.setText(String.valueOf(digits[digit0]));
		num0Button.setOnClickListener(new ConfirmKeypadNum0Listener(activity, digit0));
		int digit1 = order.get(1);
		Button num1Button = (Button) keyboardView.findViewById(R.id.payment_dial_num1_btn);
		num1Button.setText(String.valueOf(digits[digit1]));
		num1Button.setOnClickListener(new ConfirmKeypadNum1Listener(activity, digit1));
		int digit2 = order.get(2);
		Button num2Button = (Button) keyboardView.findViewById(R.id.payment_dial_num2_btn);
		num2Button.setText(String.valueOf(digits[digit2]));
		num2Button.setOnClickListener(new ConfirmKeypadNum2Listener(activity, digit2));
		int digit3 = order.get(3);
		Button num3Button = (Button) keyboardView.findViewById(R.id.payment_dial_num3_btn);
		num3Button.setText(String.valueOf(digits[digit3]));
		num3Button.setOnClickListener(new ConfirmKeypadNum3Listener(activity, digit3));
		int digit4 = order.get(4);
		Button num4Button = (Button) keyboardView.findViewById(R.id.payment_dial_num4_btn);
		num4Button.setText(String.valueOf(digits[digit4]));
		num4Button.setOnClickListener(new ConfirmKeypadNum4Listener(activity, digit4));
		int digit5 = order.get(5);
		Button num5Button = (Button) keyboardView.findViewById(R.id.payment_dial_num5_btn);
		num5Button.setText(String.valueOf(digits[digit5]));
		num5Button.setOnClickListener(new ConfirmKeypadNum5Listener(activity, digit5));
		int digit6 = order.get(6);
		Button num6Button = (Button) keyboardView.findViewById(R.id.payment_dial_num6_btn);
		num6Button.setText(String.valueOf(digits[digit6]));
		num6Button.setOnClickListener(new ConfirmKeypadNum6Listener(activity, digit6));
		int digit7 = order.get(7);
		Button num7Button = (Button) keyboardView.findViewById(R.id.payment_dial_num7_btn);
		num7Button.setText(String.valueOf(digits[digit7]));
		num7Button.setOnClickListener(new ConfirmKeypadNum7Listener(activity, digit7));
		int digit8 = order.get(8);
		Button num8Button = (Button) keyboardView.findViewById(R.id.payment_dial_num8_btn);
		num8Button.setText(String.valueOf(digits[digit8]));
		num8Button.setOnClickListener(new ConfirmKeypadNum8Listener(activity, digit8));
		int digit9 = order.get(9);
		Button num9Button = (Button) keyboardView.findViewById(R.id.payment_dial_num9_btn);
		num9Button.setText(String.valueOf(digits[digit9]));
		num9Button.setOnClickListener(new ConfirmKeypadNum9Listener(activity, digit9));
		((Button) keyboardView.findViewById(R.id.payment_dial_num_finish_btn))
				.setOnClickListener(new ConfirmKeypadFinishListener(activity));
		((Button) keyboardView.findViewById(R.id.payment_dial_num_delete_btn))
				.setOnClickListener(new ConfirmKeypadDeleteListener(activity));
	}

	/**
	 * 往输入框内追加数字
	 */
	final void appendDigit(int value, int kind) {
		// 选择哪个输入框
		EditText editText = null;
		// Only the password field's id selects a target; any other kind leaves editText null, and
		// the digit is dropped.
		if (kind == R.id.menu_recharge_psw_input) {
			editText = passwordInput;
		}
		// 在光标位置插入数字
		if (editText != null) {
			// The digit is inserted at the cursor, not appended: with "125" and the cursor after
			// "12", pressing 3 gives "1235".
			int start = editText.getSelectionStart();
			editText.getText().insert(start, value + "");
		}
	}

	/**
	 * 隐藏系统软键盘
	 */
	public final void hideSoftKeyboard(EditText editText) {
		// Flag 0 sets no HIDE_IMPLICIT_ONLY restriction, so the keyboard is hidden even if it was
		// opened explicitly.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * 重写创建对话框方法，根据ID值创建
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Each id is built once by the Activity and reused afterwards, so dialogMessage shows
		// message as it was at its first build.
		Dialog dialog = null;
		switch (id) {
		// 返回键提示
		case dialogExitConfirm:
			// Exit dialog
			AlertDialogBuilder dialogBuilder_1 = new AlertDialogBuilder(this);
			// 主内容设置
			dialog = dialogBuilder_1
					.setTitle(R.string.tips)
					.setMessage(R.string.transaction_exit_or_not)
					.setNegativeButton(R.string.cancel, new ConfirmExitCancelListener(this))
					.setPositiveButton(R.string.sure, new ConfirmExitSureListener(this)).setCancelable(true)
					.setOnCancelListener(new ConfirmExitDialogCancelListener(this)) // 给对话框加上取消的监听事件
					.create();
			break;
		// 网络连接提示开通账户
		case dialogAccountOpen:
			AlertDialogBuilder dialogBuilder_8 = new AlertDialogBuilder(context);

			// 主内容设置
			dialog = dialogBuilder_8
					.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel, new ConfirmOpenAccountCancelListener(this))// 第一个参数为按钮上显示的内容
					.setPositiveButton(R.string.account_open_account_open_online,
							new ConfirmOpenAccountOnlineListener(this)).setCancelable(true)
					.setOnCancelListener(new ConfirmOpenAccountDialogCancelListener(this)) // 给对话框加上取消的监听事件
					.create();
			break;
		// 网络连接错误重试
		case dialogNetworkError:
			getResources().getString(R.string.timeout_note);
			AlertDialogBuilder dialogBuilder_2 = new AlertDialogBuilder(this);
			// 主内容设置
			dialog = dialogBuilder_2
					.setPositiveButton(R.string.telecom_back, new ConfirmNetworkErrorBackListener(this))//返回

					.setNegativeButton(R.string.telecom_retry,
							new ConfirmNetworkErrorRetryListener(this)).setCancelable(true)
					.setOnCancelListener(new ConfirmNetworkErrorCancelListener(this)).createRetryDialog();
			break;
		// 网上营业厅等待
		case dialogLoading:
			LoadingDialogBuilder dialogBuilder_3 = new LoadingDialogBuilder(
					context, false);
			// 主内容设置
			dialog = dialogBuilder_3.setTitle(R.string.account_net_bank_dialog_note)
					.setMessage("请稍候……").create();
			break;
		case dialogMessage:
			dialog = new AlertDialogBuilder(this).setTitle(getString(R.string.extract_cash)).setMessage(this.message)
					.setPositiveButton(getString(R.string.sure),new ConfirmMessageSureListener(this))
					.setCancelable(true).create();
			break;
		case dialogSubmitted:
			dialog = new AlertDialogBuilder(this).setTitle(getString(R.string.extract_cash)).setMessage("提现申请已提交")
			.setPositiveButton(getString(R.string.sure), new ConfirmSubmittedSureListener(this))
			.setCancelable(true).create();
		}
		return dialog;
	}
	
	// 返回事件处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The keypad is closed first, so it does not stay above the exit dialog. The key event
			// is consumed here and not passed to the superclass.
			if (keyboardPopup != null && keyboardPopup.isShowing()) {
				keyboardPopup.dismiss();
			}
			// Every back press opens the exit confirmation and returns true, so the back key never
			// finishes the activity by itself.
			showDialog(dialogExitConfirm);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A popup still showing when its activity is destroyed would leak its window, so it is
		// dismissed here; the reference is cleared only in that case.
		if (keyboardPopup != null && keyboardPopup.isShowing()) {
			keyboardPopup.dismiss();
			keyboardPopup = null;
		}
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.extract_cash_sure:
			// 获取密码
			String password = passwordInput.getText().toString();
			boolean isPasswordValid = true;
			// The password must be exactly six characters and accepted by AppUtils.isNumeric.
			// "12345" fails on length, shows the format toast and submits nothing; only a valid
			// password starts SubmitExtractCashTask.
			if (password == null || !AppUtils.isNumeric(password)
					|| password.length() != 6) {
				// 密码为空或者不合法
				isPasswordValid = false;
				new MessageToast(this, getString(R.string.password_format_error))
						.show();
			}
			if (isPasswordValid) {
				// submit
				new SubmitExtractCashTask(this).execute();
			}
			break;
		case  R.id.tv_forget_password:
			startActivity(new Intent(context, Account_ForgetPassActivity.class));
			break;
		default:
			break;
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.confirm_cash);
		appState = (ApplicationVar) getApplication();
		// 获取Intent包含的信息
		Intent initial = getIntent();
		bankName = initial.getStringExtra("bankName");
		bankCardNumber = initial.getStringExtra("bankCardNumber");
		cardOwnerName = initial.getStringExtra("cardOwnerName");
		cashAmount = initial.getStringExtra("cashAmount");
		// Any missing extra comes back as null.
		this.productNo = initial.getStringExtra("PRODUCTNO");
		// 获取界面控件
		bankNameView = (TextView) findViewById(R.id.tv_card_business);
		cardNumberView = (TextView) findViewById(R.id.tv_card_number);
		ownerNameView = (TextView) findViewById(R.id.tv_card_owner_name);
		amountView = (TextView) findViewById(R.id.tv_cash_amount);
		passwordInput = (EditText) findViewById(R.id.menu_recharge_psw_input);
		forgetPasswordView = (TextView)findViewById(R.id.tv_forget_password);
		// The u tag underlines the text so it looks like a link.
		forgetPasswordView.setText(Html.fromHtml("<u>忘记密码？</u>"));
		clearDivider = findViewById(R.id.divider_clear);
		clearButton = (Button) findViewById(R.id.clear_password);
		sureButton = (Button) findViewById(R.id.extract_cash_sure);
		// 设置控件值
		bankNameView.setText(bankName);
		cardNumberView.setText(bankCardNumber);
		ownerNameView.setText(cardOwnerName);
		amountView.setText(cashAmount + "元");
		// 设置监听事件
		forgetPasswordView.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		// Input type 0 (TYPE_NULL) keeps the system keyboard from typing into this field, so
		// digits arrive through the custom keypad and appendDigit. The transformation masks them.
		passwordInput.setInputType(0);
		passwordInput
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
		// Click, focus and long-click listeners are still attached despite input type 0, so
		// touches on the field can be handled.
		passwordInput.setOnClickListener(new ConfirmPasswordClickListener(this));
		passwordInput.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
		passwordInput.setOnLongClickListener(new ConfirmPasswordLongClickListener(this));
		
		// 监听对输入框的操作
		passwordInput.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
		
		// 清除按钮
		clearButton.setOnClickListener(new ConfirmClearPasswordListener(this));
	}

}
