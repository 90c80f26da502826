/*
 * Registration step where the user enters the SMS code for the phone number held by
 * AccountRegisterActivity. initView binds the views, shows the number grouped with spaces, starts
 * a 60-second ResendCountDownTimer and binds the title with VerificationSubmitClickListener. Next
 * checks the code and sends bindRequestShort with VerifySmsCallback, and the resend button sends
 * queryByTwoParams with ResendSmsCallback; both show loading dialog 0 first. Progress goes to the
 * parent as sticky NumberHolder events: 1 on cancel, 3 on success.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
import com.evlevio.bestpayclient.account.base.AccountBaseFragment;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.util.HintUtil;
import com.evlevio.bestpayclient.account.util.NetworkUtils;
import com.evlevio.bestpayclient.account.util.SpaceUtil;
import com.evlevio.commonui.ClearEditText;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.model.NumberHolder;
import com.evlevio.util.TalkingDataBridge;

import de.greenrobot.event.EventBus;

public class RegisterVerificationCodeInputFragment extends AccountBaseFragment 
	implements View.OnClickListener,
	View.OnFocusChangeListener{

	/**
	 * 手机号码输入框
	 */
	private TextView phoneText;
	
	/**
	 * 获取验证码
	 */
	Button getSmsButton;
	/**
	 * 短信验证码
	 */
	public ClearEditText codeEditText;
	
	/**
	 * 下一步
	 */
	private Button nextButton;

	/**
	 * Created and started in initView and cancelled in finishWithCancel, finishWithSuccess and
	 * onDestroyView; the null checks cover calls made before initView has run.
	 */
	ResendCountDownTimer countDownTimer;
	
	/**
	 * 清空手机号字符串按钮
	 */
	private Button deleteButton;
	
	/**
	 * Set in onCreate, so both request buttons depend on onCreate having run first.
	 */
	private AccountService accountManager;

	/**
	 * 格式化输入框，第一组3个字符
	 */
	private final int firstGroupLength = 3;

	/**
	 * 格式化输入框，第二个空格的插入位置
	 */
	private final int secondGroupLength = 8;
	
	@Override
	protected void initView(View rootView) {
		phoneText = (TextView) rootView.findViewById(AccountViewIds.account_phone);
		deleteButton = (Button) rootView.findViewById(AccountViewIds.account_del_account_content);
		getSmsButton = (Button) rootView.findViewById(AccountViewIds.account_getsms);
		nextButton = (Button) rootView.findViewById(AccountViewIds.next_btn);
		codeEditText = (ClearEditText) rootView.findViewById(AccountViewIds.account_code);
		// textWatcher is a field initializer, so it already exists when initView runs, even though
		// it is declared further down.
		codeEditText.addTextChangedListener(textWatcher);

		getSmsButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		// Next starts disabled whenever the code field is empty.
		updateNextButtonState();
		formatPhoneNumber();

		// Passes 60 * 1000 ms as the total and 1000 ms as the interval, and starts the countdown
		// as soon as the screen is built.
		countDownTimer = new ResendCountDownTimer(this, 60 * 1000, 1000);
		countDownTimer.start();
		
		LinearLayout titleLayout = (LinearLayout) getActivity().findViewById(AccountViewIds.account_register_top);
		
		TitleBarHelper.bindRewardTitleWithListener(getActivity(), titleLayout, 
				"注册", new VerificationSubmitClickListener(this));
		HintUtil.setFormattedHint(codeEditText, 15, "输入短信验证码");
	}

	/**
	 * Builds dialogs by id: 0 is a loading dialog, 1 is a note telling the user about the SMS code
	 * with a "确定" button handled by VerifySmsDialogClickListener, and any other id goes to the
	 * base class.
	 */
	@Override
	protected Dialog createDialog(int id, Bundle bundle) {
		Dialog result = null;
		CustomDialogBuilder builder = new CustomDialogBuilder(this.getActivity());
		switch (id) {
		case 0:
			result = LoadingDialog.createLoadingDialog(this.getActivity());
			// A cancelable loading dialog can be closed with the back key while a request is still
			// pending.
			result.setCancelable(true);
			break;
		case 1:
			builder.setTitle(getString(StringResourceIds.note))
					.setMessage(getString(StringResourceIds.sms))
					.setNegativeButton("确定", new VerifySmsDialogClickListener(this));
			result = builder.createDialogWithOptionalButtons();
			break;
		default:
			result = super.createDialog(id, bundle);
		}

		return result;
	}

	/**
	 * 向父Activity发送通知
	 */
	final void finishWithCancel() {
		// Posts step 1 sticky to the parent, then clears the code, stops the timer and hides the
		// keyboard.
		NumberHolder step = new NumberHolder();
		step.total = 1;
		EventBus.getDefault().postSticky(step);
		codeEditText.getText().clear();
		if (this.countDownTimer != null) {
			this.countDownTimer.cancel();
		}
		hideKeyboard();
	}

	/**
	 * 向父Activity发送通知
	 */
	final void finishWithSuccess() {
		// Same cleanup as finishWithCancel, but it posts step 3 and hides the keyboard before
		// clearing the code.
		NumberHolder step = new NumberHolder();
		step.total = 3;
		EventBus.getDefault().postSticky(step);
		hideKeyboard();
		codeEditText.getText().clear();
		if (this.countDownTimer != null) {
			this.countDownTimer.cancel();
		}
	}

	private void hideKeyboard() {
		// Uses the code field's window token, so the view must still be attached to a window.
		InputMethodManager inputManager = (InputMethodManager) RegisterVerificationCodeInputFragment.this
				.getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(codeEditText.getWindowToken(),
				0);
	}

	/**
	 * A valid code has exactly 6 characters and all are digits. The length is taken after
	 * trimming, so "123456" passes, while "12345" and "12a456" fail.
	 */
	private boolean isCodeValid() {
		return codeEditText.getText() != null
				&& 6 == codeEditText.getText().toString().trim().length()
				&& codeEditText.getText().toString().trim().matches("[0-9]+");
	}

	private void verifyCode(String phoneNum, String verifyCode) {
		// Loading dialog 0 is shown before the request is sent, with the phone number and the code
		// as given.
		showDialog(0);
		accountManager.bindRequestShort(phoneNum, verifyCode, "2", 
				new VerifySmsCallback(this));
	}

	/**
	 * Only onTextChanged reacts, so the state of Next follows every edit of the code field.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int count,
				int after) {
			updateNextButtonState();
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	void updateNextButtonState() {
		// Any non-empty text enables Next; the six-digit check happens on click, where a short
		// code brings up dialog 1.
		if (!codeEditText.getText().toString().equals("")) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accountManager = AccountService.getInstance(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LayoutResourceIds.account_fragment_register_verification_code_input_layout, 
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Running these again on resume updates the phone display and the state of Next after the
		// user comes back to the screen.
		updateNextButtonState();
		formatPhoneNumber();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// The timer is cancelled before the views are torn down, so it does not keep running past
		// this fragment's views.
		if (this.countDownTimer != null) {
			this.countDownTimer.cancel();
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// 获取电话号码
		String phoneNumStr = phoneText.getText().toString().trim();
		// 网络判断
		if (!NetworkUtils.isNetworkAvailable(this.getActivity().getApplicationContext())) {
			Toast.makeText(this.getActivity(), StringResourceIds.checknet, Toast.LENGTH_SHORT).show();
			return;
		} else if (v.getId() == AccountViewIds.next_btn) {
			// A Handler created here posts to the current thread's looper, so VerifyCodeRunnable
			// runs after onClick returns, whether or not the code is valid.
			Handler handler = new Handler();
			handler.post(new VerifyCodeRunnable(this, phoneNumStr));

			if (isCodeValid()) {
				// "点击到验证码页面的下一步"
				TalkingDataBridge.onEventWithLabel("注册", "验证支付密码");
				// Spaces are removed from the phone number and the code is trimmed before sending.
				verifyCode(SpaceUtil.removeSpaces(phoneText.getText().toString()), 
						codeEditText.getText().toString().trim());
			} else {
				// "短信验证码应为6位数字"
				showDialog(1);
			}
		} else if (v.getId() == AccountViewIds.account_getsms) {
			// "重新获取验证码"
			showDialog(0);
			// The resend request sends the trimmed phone text with its spaces removed.
			accountManager.queryByTwoParams(SpaceUtil.removeSpaces(phoneNumStr), 
					"2", new ResendSmsCallback(this));
		}
	}

	/**
	 * A 13-character value is shown as it is; any other non-empty value gets spaces after the 3rd
	 * and 7th digits. For example, "13812345678" becomes "138 12345678" and then "138 1234 5678".
	 * The cast requires an AccountRegisterActivity host.
	 */
	private void formatPhoneNumber() {
		// 格式化手机号字符串
		String str = ((AccountRegisterActivity) getActivity()).getPhoneNum();
		if (str.length() == 13){
			phoneText.setText(str);
		} else {
			if(!TextUtils.isEmpty(str)){
				if (str.length() > firstGroupLength) {
					str = str.substring(0, firstGroupLength) + " "
							+ str.substring(firstGroupLength, str.length());
				}
				if (str.length() > secondGroupLength) {
					str = str.substring(0, secondGroupLength)
							+ " "
							+ str.substring(secondGroupLength,
									str.length());
				}
				phoneText.setText(str);
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
	}

}
