/*
 * Runs a phone-number and SMS-code login screen inside LoginActivity. The send button validates
 * the number, shows loading dialog 0 and calls queryByTwoParams. The login button validates both
 * fields and calls unbindRequest. Both requests take callbacks built with this fragment. A
 * returned UserInfoResponse goes through handleUserInfo to a frozen-account dialog, a set-password
 * prompt, or completeLogin, which saves the result, sets the push alias and finishes the activity.
 * The typed number is kept in the activity: it is read back in onResume and setUserVisibleHint and
 * written in onStop. startCountdown posts one delayed message to countdownHandler for each call.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.base.AccountBaseFragment;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.BestPayApi;
import com.evlevio.bestpayclient.network.BaseApi;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.util.HintUtil;
import com.evlevio.bestpayclient.account.util.SpaceUtil;
import com.evlevio.model.CountHolder;
import com.evlevio.commonui.ClearEditText;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

/**
 * Clicks from the views registered in initView arrive at onClick, which dispatches on view id.
 */
public class LoginBySmsFragment extends AccountBaseFragment implements View.OnClickListener {

	public static final String TAG = LoginBySmsFragment.class.getSimpleName();

	LoginActivity loginActivity;
	ClearEditText accountInput;
	private EditText smsCodeInput;
	Button sendSmsButton;
	private Button loginButton;
	AccountService accountManager;
	private String phone;

	private BaseApi networkClient;
	private Button registerButton;
	private TextView loginPwdLink;
	ImageView smsCodeIcon;
	ImageView phoneIcon;
	// 清空短信验证码的按钮
	private ImageView deleteAccountIcon;
	
	/**
	 * The watchers are created with this fragment when it is constructed, before any view exists;
	 * initView attaches them to the inputs.
	 */
	TextWatcher smsTextWatcher = new LoginBySmsTextWatcher(this);
	
	TextWatcher accountTextWatcher = new PhoneNumberTextWatcher(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException if the host activity is not a LoginActivity; every
		// later use of loginActivity depends on this cast.
		loginActivity = (LoginActivity) getActivity();
	}
	
	/**
	 * A Handler with no argument is bound to the Looper of the thread that constructs the
	 * fragment.
	 */
	private Handler countdownHandler = new LoginBySmsHandler(this);

	/**
	 * Seconds still left to show on the send button; startCountdown puts it back to 60 once it
	 * reaches 0.
	 */
	private int countdownSeconds = 60;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout parameters from the XML are not
		// applied.
		View rootView = inflater.inflate(LayoutResourceIds.account_fragment_login_by_sms, null);
		accountManager = AccountService.getInstance(getActivity());
		networkClient = BestPayApi.getInstance(getActivity());
		return rootView;
	}

	
	
	/**
	 * 开启倒计时
	 */
	void startCountdown(Button button) {
		// Starting at 60, the button shows "60", the counter drops to 59 and message 1 is sent
		// after 1000 ms. After the call that shows "1" the counter is 0, so the next call resets
		// it to 60, restores the shoudong text and re-enables the button.
		if (countdownSeconds > 0) {
			button.setEnabled(false);
			button.setText(countdownSeconds + "");
			Message msg = countdownHandler.obtainMessage(1);
			// The counter is decremented before the message is queued, so the next call shows a
			// value one lower.
			countdownSeconds -= 1;
			countdownHandler.sendMessageDelayed(msg, 1000);
		} else {
			countdownSeconds = 60;
			button.setText(StringResourceIds.shoudong);
			button.setEnabled(true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any pending verify-code request and drops every queued countdown message, so no
		// late tick touches the button after destruction.
		networkClient.cancelLoginVerifyCode();
		countdownHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the page becomes visible, the field is refilled from the activity's stored
		// phone number.
		if (isVisibleToUser) {
			accountInput.setText(loginActivity.getPhoneNumber());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
        String strAccount = loginActivity.getAccount();
		accountInput.setText(strAccount);
		// The cursor moves to the end only when there is text, so the user can keep typing after
		// the restored value.
		if(!"".equals(accountInput.getText().toString())) {
			accountInput.setSelection(accountInput.getText().length());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only a non-empty field is written back, so clearing the field does not erase the account
		// the activity already holds.
		if (!"".equals(accountInput.getText().toString())) {
			loginActivity.setAccount(accountInput.getText().toString());
		}
		
	}

	void handleUserInfo(UserInfoResponse userinfo) {
		// The frozen check comes first, so a frozen account with pwdCreateType "0" gets dialog 2,
		// not dialog 3.
		if (userinfo.isFrozen()) {
			showDialog(2);
		} else if ("0".equals(userinfo.getPwdCreateType())) {
			showDialog(3);
		} else {
			completeLogin(userinfo);
		}
	}

	private void loginWithSms(String phone, String verifyCode) {
		// Loading dialog 0 stays up until the callback dismisses it or the user cancels it.
		showDialog(0, null);

        accountManager.unbindRequest(
                SpaceUtil.removeSpaces(phone),
                verifyCode, new LoginBySmsVerifyCallback(this,
                        phone));
	}

	private void completeLogin(UserInfoResponse userInfo) {
		// The account is read again from the field, trimmed and with spaces removed, not taken
		// from the phone field. checkGestureLock runs before finish.
		accountManager.saveLoginResult(1,
				SpaceUtil.removeSpaces(accountInput.getText().toString().trim()),
				userInfo);
		loginActivity.checkGestureLock();
		// The alias is the number that onLoginClick stored in the activity just before the
		// request.
		JPushInterface.setAlias(getActivity(), loginActivity.getPhoneNumber(), null);
		loginActivity.finish();
	}

	final void refreshLoginButton(){
		// The button is disabled only when both fields are empty; text in either one enables it.
		if("".equals(accountInput.getText().toString()) && "".equals(smsCodeInput.getText().toString())) {
			loginButton.setEnabled(false);
		}else{
			loginButton.setEnabled(true);
		}
	}

	final void refreshDeleteIcon(){
		// The delete icon follows the SMS-code field, and its click clears that field.
		if(!"".equals(smsCodeInput.getText().toString()))
		{
			deleteAccountIcon.setVisibility(View.VISIBLE);
		}else{
			deleteAccountIcon.setVisibility(View.GONE);
		}
	}
	private void onSendSmsClick() {
		// Spaces are removed but the string is not trimmed. For example, "138 0000 0000" becomes
		// "13800000000" and passes: it is all digits, at least 11 characters and starts with "1".
		// A number starting with "2" fails.
		phone = SpaceUtil.removeSpaces(accountInput.getText().toString());
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(loginActivity, "请输入翼支付账号", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isDigitsOnly(phone) || phone.length() < 11 || !phone.startsWith("1")) {
			Toast.makeText(loginActivity, "请输入正确的翼支付账号（11位手机号码）", Toast.LENGTH_SHORT).show();
		} else {
			requestSmsCode(phone);
			// The button is disabled with a waiting label right away; this method does not start
			// the countdown itself.
			sendSmsButton.setText(getString(StringResourceIds.shoudong_waiting));
			sendSmsButton.setEnabled(false);
		}
	}
	
	private void onLoginClick() {
		phone = SpaceUtil.removeSpaces(accountInput.getText().toString().trim());
		String vcode = smsCodeInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(loginActivity, "请输入翼支付账号", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isDigitsOnly(phone) || phone.length() < 11 || !phone.startsWith("1")) {
			Toast.makeText(loginActivity, "请输入正确的翼支付账号（11位手机号码）", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(vcode) || !TextUtils.isDigitsOnly(vcode) || vcode.length() < 6 ) {
			Toast.makeText(loginActivity, "请输入6位短信验证码", Toast.LENGTH_SHORT).show();
		} else {
			// The number is stored in the activity before the request, so completeLogin can use it
			// as the push alias.
			loginActivity.setPhoneNumber(phone);
			loginWithSms(phone, vcode);
		}
	}
	
	final void goToRegister() {
		Intent intent = new Intent(loginActivity, AccountRegisterActivity.class);
		startActivity(intent);
	}

	@Override
	protected void initView(View rootView) {
		smsCodeIcon = (ImageView)rootView.findViewById(AccountViewIds.sms_code);
		phoneIcon = (ImageView)rootView.findViewById(AccountViewIds.sms_phone);
		sendSmsButton = (Button) rootView.findViewById(AccountViewIds.btn_send_sms);
		loginButton = (Button) rootView.findViewById(AccountViewIds.btn_ok);
		accountInput = (ClearEditText) rootView.findViewById(AccountViewIds.edit_account);
		smsCodeInput = (EditText) rootView.findViewById(AccountViewIds.account_sms_edit_sms);
		registerButton = (Button) rootView.findViewById(AccountViewIds.btn_register);
		loginPwdLink = (TextView) rootView.findViewById(AccountViewIds.btn_login_pwd);
		deleteAccountIcon = (ImageView) rootView.findViewById(AccountViewIds.iv_delete_logincode);
		deleteAccountIcon.setOnClickListener(this);
		accountInput.addTextChangedListener(accountTextWatcher);
		accountInput.setOnFocusChangeListener(new LoginBySmsSecondFocusListener(this));

        // The account field takes focus and the soft keyboard is requested for it as soon as the
        // views are bound.
        accountInput.setFocusable(true);
        accountInput.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) accountInput.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(accountInput, 0);
		smsCodeInput.setOnFocusChangeListener(new LoginBySmsFirstFocusListener(this));
		smsCodeInput.addTextChangedListener(smsTextWatcher);
		loginPwdLink.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		HintUtil.setFormattedHint(accountInput, 15, "请输入手机号码");
		HintUtil.setFormattedHint(smsCodeInput, 15, "请输入短信验证码");
	}

	public void requestSmsCode(String phone) {
		showDialog(0, null);
		// The spaces are removed again because this public method may be called with raw input.
		phone = SpaceUtil.removeSpaces(phone);
		accountManager.queryByTwoParams(phone, "1", new LoginBySmsCallback(this));
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (AccountViewIds.btn_send_sms == vId) {
			onSendSmsClick();
		} else if (AccountViewIds.btn_ok == vId) {
			onLoginClick();
		} else if (AccountViewIds.btn_register == vId) {
			goToRegister();
		} else if (AccountViewIds.btn_login_pwd == vId) {
			CountHolder event = new CountHolder();
			event.count = 0;
			// The sticky post means a subscriber that registers later still receives this count-0
			// event.
			EventBus.getDefault().postSticky(event);
		} else if (AccountViewIds.iv_delete_logincode == vId) {
			// This clears only the SMS-code field; the account field keeps its text.
			smsCodeInput.getText().clear();
		} 
	}

	@Override
	protected Dialog createDialog(int id, Bundle args) {
		Dialog result = null;
		final CustomDialogBuilder builder = new CustomDialogBuilder(loginActivity);
		switch (id) {

		// Id 0 is a cancelable loading dialog, shared by both network requests.
		case 0:
			result = LoadingDialog.createLoadingDialog(loginActivity);
			result.setCancelable(true);
			break;

		case 1:
			builder.setCancelable(false);
			// For id 1, args must not be null, and its "msg" value becomes the message.
			builder.setMessage(args.getString("msg"));
			builder.setCanceledOnTouchOutside(false);
			builder.setPositiveButton(new LoginBySmsStep1ClickListener(this));
			builder.setCancelable(false);
			result = builder.createSingleButtonDialog();
			break;
		case 2:
			// The message ends with the phone field, which holds the number from the last send or
			// login click.
			builder.setTitle(getString(StringResourceIds.login_exception_dialog_title))
					.setMessage(getResources().getString(StringResourceIds.login_exception_dialog_content) + phone)
					.setCancelable(false)
					.setNegativeButton(getString(StringResourceIds.commonui_dialog_btn_cancel), new LoginBySmsStep2CancelTimerListener(this))
					.setPositiveButton(getString(StringResourceIds.commonui_dialog_btn_ok), new LoginBySmsStep2ClickListener(this));
			result = builder.createDialogWithOptionalButtons();
			break;

		case 3:
			builder.setTitle(getString(StringResourceIds.note)).setMessage(getString(StringResourceIds.login_onlySMS_alert)).setCancelable(false)
					.setNegativeButton(getString(StringResourceIds.login_no), new LoginBySmsStep3CancelTimerListener(this))
					.setPositiveButton("去设置", new LoginBySmsStep3ResetListener(this));
			result = builder.createDialogWithOptionalButtons();
			break;
		case 4:
			// Id 4 offers registration ("去注册") or cancel when the user does not exist.
			builder.setTitle("提示").setCancelable(false).setMessage("亲，用户不存在")
					.setPositiveButton("去注册", new LoginBySmsStep4ResetListener(this))
					.setNegativeButton("取消", new LoginBySmsStep4ClickListener(this));
			result = builder.createDialogWithOptionalButtons();
			break;

		default:
			// Any other id falls through to the base fragment.
			result = super.createDialog(id, args);
		}
		return result;
	}

}
