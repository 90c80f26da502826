/*
 * Lets the user set a new login password: it validates two PassGuard password fields and, in one
 * mode, an ID number, then starts the reset request. Intent extras pick the mode: coming from
 * login shows a notice, and the ID field appears only when that extra is also set. The confirm
 * button runs checkAllInput, then checkPwdMatch, then shows loading and calls requestResetPwd.
 * requestResetPwd queries pay-auth state through ResetPassKeyCallback. Two public methods build
 * the SMS-code and ID-number reset requests, each with its own result callback. The activity
 * finishes with result 10001 on cancel and 10002 on the back key.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.network.account.bean.request.PasswordResetByCertRequest;
import com.evlevio.bestpayclient.network.account.bean.request.PasswordResetRequest;
import com.evlevio.commonui.passinput.PassGuardConfig;
import com.evlevio.commonui.titlebar.TitleBarHelper;

public class AccountResetPassActivity extends AccountBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	String pendingValue;

	PassGuardEdit pwdEdit;
	PassGuardEdit pwdConfirmEdit;

	EditText idNoEdit;

	private LinearLayout noticeLayout;

	private CheckBox passCheck;

	private Button confirmBtn;

	Button delPwdBtn;
	Button delPwdConfirmBtn;

	Button delIdBtn;

	private String phone;

	private String sessionKey = "";

	private Context context = this;
	private String smsCode;
	/** Message of the last refused reset */
	String errorMsg;
	boolean fromLogin;

	/**
	 * Only used together with fromLogin; without fromLogin the ID section stays hidden whatever
	 * this holds.
	 */
	private boolean needIdNo;

	private void initPassGuard() {
		pwdEdit = (PassGuardEdit) findViewById(AccountViewIds.edit_pwd);
		pwdConfirmEdit = (PassGuardEdit) findViewById(AccountViewIds.edit_pwd_confirm);
		// Both password fields are capped at 20 characters through the same PassGuardConfig call.
		PassGuardConfig.configureWithLength(pwdEdit, 20);
		PassGuardConfig.configureWithLength(pwdConfirmEdit, 20);
	}

	@Override
	protected void initLayout() {
		// The extra key is read exactly as spelled here, so callers must put the phone under
		// "confirm_phoe".
		phone = getIntent().getStringExtra("confirm_phoe");

		fromLogin = getIntent().getBooleanExtra("isfromlogin", false);

		needIdNo = getIntent().getBooleanExtra("isneedid", false);

		// The session key comes from the intent only in the from-login mode; otherwise it keeps
		// its "" default. Both request builders below use accountService.getSessionKey() instead.
		if (fromLogin == true) {
			sessionKey = getIntent().getStringExtra("sessionkey");
		}

		smsCode = getIntent().getStringExtra("confirm_sms");

		String titlestr = getResources().getString(
				StringResourceIds.m_hint_reset_pwd);

		LinearLayout topLayout = (LinearLayout) findViewById(AccountViewIds.bestpay_top_layout);
		TitleBarHelper.bindRewardTitleWithListener(this, topLayout, titlestr,
				backClickListener);

		initPassGuard();
		idNoEdit = (EditText) findViewById(AccountViewIds.edit_idno);

		noticeLayout = (LinearLayout) this
				.findViewById(AccountViewIds.layout_notice);
		// The notice shows whenever fromLogin is true, and the ID section only when needIdNo is
		// also true.
		if (fromLogin) {
			noticeLayout.setVisibility(View.VISIBLE);
			if (needIdNo) {
				setIdNoVisible(true);
			} else {
				setIdNoVisible(false);
			}
		} else {
			noticeLayout.setVisibility(View.GONE);
			setIdNoVisible(false);
		}

		passCheck = (CheckBox) findViewById(AccountViewIds.pass_check);
		passCheck.setOnCheckedChangeListener(this);

		confirmBtn = (Button) findViewById(AccountViewIds.account_reset_pass_confirm);
		confirmBtn.setOnClickListener(this);

		delPwdBtn = (Button) findViewById(AccountViewIds.btn_del_pwd);
		delPwdConfirmBtn = (Button) findViewById(AccountViewIds.btn_del_pwd_confirm);
		delIdBtn = (Button) findViewById(AccountViewIds.btn_del_id);

		delPwdBtn.setOnClickListener(this);
		delPwdConfirmBtn.setOnClickListener(this);
		delIdBtn.setOnClickListener(this);

		pwdEdit.addTextChangedListener(new ResetPassPwdTextWatcher(this));
		pwdEdit.setOnFocusChangeListener(new ResetPassPwdFocusListener(this));
		pwdConfirmEdit.setOnFocusChangeListener(new ResetPassFocusLossListener(this));
		pwdConfirmEdit.addTextChangedListener(new ResetPassPwdConfirmTextWatcher(this));
		idNoEdit.addTextChangedListener(new ResetPassIdNoTextWatcher(this));
		idNoEdit.setOnFocusChangeListener(new ResetPassIdNoFocusListener(this));

	}

	/**
	 * 设置是否输入身份证号这个模块是否显示
	 * 
	 * @param show
	 *            false为不显示，否则显示
	 */
	private void setIdNoVisible(boolean show) {
		// The ID layout and its divider are always toggled together so no stray divider is left.
		if (!show) {
			findViewById(AccountViewIds.layout_id).setVisibility(View.GONE);
			findViewById(AccountViewIds.view_divider_idno).setVisibility(
					View.GONE);
		} else {
			findViewById(AccountViewIds.layout_id).setVisibility(
					View.VISIBLE);
			findViewById(AccountViewIds.view_divider_idno).setVisibility(
					View.VISIBLE);
		}
	}

	/**
	 * 两种重置密码方式：短息验证码和身份证号验证
	 * @param verifyCode 短信验证码
	 */
	public void requestResetWithVerifyCode(String verifyCode) {
		// Sends the phone and the intent's smsCode together with the given verification code; no
		// new password is set on this request. The result goes to ResetPassV2ResultCallback.
		PasswordResetRequest request = new PasswordResetRequest(context,
				"verifyCodeLoginPasswordReset",
				"", accountService.getSessionKey());
		request.setPhone(phone);
		request.setDeviceId(accountService.getDeviceInfo().getDeviceId());
		request.setUserId(accountService.getUserId());
		request.setVerifyCode(verifyCode);
		request.setSmsCode(smsCode);
		accountNetwork.send(request, new ResetPassV2ResultCallback(AccountResetPassActivity.this));
	}

	/**
	 * The certificate variant sends the new password and ID number with the smsCode, and its
	 * result goes to ResetPassResultCallback.
	 */
	public void requestResetWithoutVerifyCode(String idno, String newpwd) {
		PasswordResetByCertRequest request = new PasswordResetByCertRequest(context,
				"noVerifyCodeLoginPasswordReset", "",
				accountService.getSessionKey());
		request.setNewPassword(newpwd);
		request.setDeviceId(accountService.getDeviceInfo().getDeviceId());
		request.setUserId(accountService.getUserId());
		request.setIdNo(idno);
		request.setSmsCode(smsCode);
		accountNetwork.send(request, new ResetPassResultCallback(AccountResetPassActivity.this));
	}

	public void requestResetPwd() {
		// Only queries pay-auth state for the phone; any reset request after that is
		// ResetPassKeyCallback's job.
		accountService.queryPayAuthState(phone, new ResetPassKeyCallback(AccountResetPassActivity.this));
	}

	final boolean checkPwdStrength(boolean focusCurrent) {

		// getOutput3 is treated as the entered length. Traces: 0 gives the empty prompt; 4 gives
		// the weak-password text; 8 gives the weak text if pwdEdit.d() is false and is accepted
		// otherwise.
		int inputlength = pwdEdit.getOutput3();

		boolean res = false;
		String errorStr = null;
		TextView errTextView = (TextView) this
				.findViewById(AccountViewIds.text_error_first);
		if (inputlength == 0) {
			res = false;
			errorStr = "请输入新登录密码";
		} else if (inputlength < 6) {
			res = false;
			errorStr = getResources().getString(
					StringResourceIds.register_week_pwd);
		} else if (!pwdEdit.d()) {
			res = false;
			errorStr = getResources().getString(
					StringResourceIds.register_week_pwd);
		} else {
			res = true;
			errorStr = "";
		}
		// The text is always replaced (empty when valid), but the error view is visible only when
		// the input is invalid and focusCurrent is true.
		errTextView.setText(errorStr);
		if (res) {
			errTextView.setVisibility(View.GONE);
		} else if (focusCurrent) {
			errTextView.setVisibility(View.VISIBLE);
		} else {
			errTextView.setVisibility(View.GONE);
		}
		return res;
	}

	final boolean checkIdNo(boolean focusCurrent) {
		// The input is trimmed, so an all-space entry counts as empty. Only emptiness is checked
		// here, not the ID format.
		String input = idNoEdit.getText().toString().trim();
		boolean res = false;
		String errorStr = null;
		TextView errTextView = (TextView) this
				.findViewById(AccountViewIds.text_error_idno);
		if (TextUtils.isEmpty(input)) {
			res = false;
			errorStr = "请输入身份证";
		} else {
			res = true;
			errorStr = "";
		}
		errTextView.setText(errorStr);
		if (!res && focusCurrent) {
			errTextView.setVisibility(View.VISIBLE);
		} else {
			errTextView.setVisibility(View.GONE);
		}
		return res;
	}

	/**
	 * 
	 * @param focusLast
	 * @return
	 */
	final boolean checkAllInput(boolean focusLast) {
		// The confirmation field is only checked for being non-empty here; whether it matches is
		// left to checkPwdMatch.
		int inputlengthConfirm = pwdConfirmEdit
				.getOutput3();

		boolean res=false;
		boolean resPwd = checkPwdStrength(focusLast);
		boolean resConfirm = (inputlengthConfirm > 0) ? true
				: false;
		if (fromLogin && needIdNo) {
			// the ID number is only checked once the password inputs are valid
			res = resPwd && resConfirm && checkIdNo(focusLast);
		} else {
			res = resPwd && resConfirm;
		}
		
		// Enabling or disabling the confirm button is a side effect of every call, not just the
		// returned value.
		confirmBtn.setEnabled(res);
		return res;
	}

	boolean checkPwdMatch(boolean focusCurrent) {
		int inputlengthConfirm = pwdConfirmEdit.getOutput3();
		String pwd = pwdEdit.getOutput2();
		String pwdConfirm = pwdConfirmEdit.getOutput2();

		boolean res = false;
		String errorStr = null;
		TextView errTextView = (TextView) this
				.findViewById(AccountViewIds.text_error_second);
		if (inputlengthConfirm == 0) {
			res = false;
			errorStr = "请再次输入新登录密码";
		} else if (pwdConfirm.equals(pwd)) {
			res = true;
		} else {
			res = false;
			errorStr = "两次输入密码不一致";
		}
		if (errorStr != null) {
			errTextView.setText(errorStr);
		}
		if (res) {
			errTextView.setVisibility(View.GONE);
		} else if (focusCurrent) {
			errTextView.setVisibility(View.VISIBLE);
		} else {
			errTextView.setVisibility(View.GONE);
		}
		return res;
	}

	/**
	 * The field initialiser runs at construction, before onCreate calls initLayout, so the title
	 * bar binding there gets a non-null listener.
	 */
	View.OnClickListener backClickListener = new ResetPassCloseListener(this);

	@Override
	public void onBackPressed() {
		this.setResult(10002);
		finish();
	}

	private void finishWithCancel() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when some view has focus and a window token.
		if (imm != null && this.getCurrentFocus() != null
				&& this.getCurrentFocus().getApplicationWindowToken() != null) {
			imm.hideSoftInputFromWindow(this.getCurrentFocus()
					.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// 10001 marks a cancel, while the back key returns 10002, so the caller can tell them
		// apart.
		this.setResult(10001);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.activity_account_reset_pass);
		initLayout();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// One checkbox unmasks or masks both password fields together.
			pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			pwdConfirmEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			pwdConfirmEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == AccountViewIds.bestpay_top_layout) {
			finishWithCancel();
		} else if (viewId == AccountViewIds.account_reset_pass_confirm) { // 点击确定按钮
			boolean pwdCheck = checkAllInput(true);
			
			if (pwdCheck) {
				// Passing false keeps the mismatch error text hidden, so a mismatch is reported
				// only through the toast. Example: "abc123" against "abc124" passes checkAllInput
				// but ends here with the toast and no request.
				boolean pwdConfirmCheck = checkPwdMatch(false);
				if (pwdConfirmCheck) {
					showDefaultLoading();
					requestResetPwd();
				} else {
					Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
				}
			}

		} else if (viewId == AccountViewIds.btn_del_pwd) {
			// The ID field is emptied directly, while each password field is cleared through its
			// own PassGuardEdit method.
			pwdEdit.f();
		} else if (viewId == AccountViewIds.btn_del_pwd_confirm) {
			pwdConfirmEdit.f();
		} else if (viewId == AccountViewIds.btn_del_id) {
			idNoEdit.setText("");
		}
	}

}
