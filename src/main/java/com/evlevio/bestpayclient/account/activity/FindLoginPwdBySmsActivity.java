/*
 * Recovers the login password through an SMS code. The screen shows the phone from the
 * "confirm_phoe" extra, lets the user request a code and then submit it. requestSmsCode sends a
 * TypeLocationRequest with type "00", and its reply goes to FindPwdBySmsSendCodeCallback. Submit
 * copies the trimmed field into smsCode and sends a VerifyCodeSubmit, whose reply goes to
 * FindPwdBySmsVerifyCallback. onCountdownUpdate overrides a base-class hook and switches the send
 * button between a countdown and its normal label.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.network.account.bean.request.TypeLocationRequest;
import com.evlevio.bestpayclient.network.account.bean.request.VerifyCodeSubmit;
import com.evlevio.commonui.ClearEditText;
import com.evlevio.commonui.titlebar.TitleBarHelper;

public class FindLoginPwdBySmsActivity extends AccountBaseActivity implements
		View.OnClickListener {

	final String TAG = FindLoginPwdBySmsActivity.class.getSimpleName();

	private LinearLayout topLayout;
	private TextView accountText;

	private ClearEditText smsCodeEdit;
	private Button sendCodeButton;

	private View smsDivider;
	private TextView smsError;
	private Button submitButton;
	String phoneNumber;
	String smsCode;

	private TextWatcher smsWatcher = new SmsTextWatcher(this);

	View.OnClickListener topBarListener = new FindPwdBySmsCloseClickListener(this);

	/**
	 * Must run after initLayout, which assigns both buttons; calling it earlier would dereference
	 * null fields.
	 */
	private void bindButtons() {
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Sends the smsCode field, so onClick must copy the edit text into it before calling this.
	 */
	private void verifySmsCode() {
		VerifyCodeSubmit vpc = new VerifyCodeSubmit(this,
				"verifyPhoneCode", "",
				appHelper.getToken());
		vpc.setProductNo(phoneNumber);
		vpc.setLocation(appHelper.getLocation());
		vpc.setVerifyCode(smsCode);

		accountNetwork.send(vpc,
				new FindPwdBySmsVerifyCallback(this));
	}

	/**
	 * Same rule as the ID screen: a trimmed, digits-only code of at least six characters. For
	 * example, "98765" fails and "987654" passes. The error label shows only when showError is
	 * true and the code is invalid.
	 */
	final void updateSubmitState(boolean showError) {
		String code = smsCodeEdit.getText().toString().trim();

		boolean isSmsCodeValid = !TextUtils.isEmpty(code)
				&& TextUtils.isDigitsOnly(code)
				&& code.length() >= 6;

		if (!isSmsCodeValid && showError) {
			smsError.setVisibility(View.VISIBLE);
			smsError.setText(getString(StringResourceIds.please_input_right_sms_verify_code));
		} else {
			smsError.setVisibility(View.GONE);
		}

		submitButton.setEnabled(isSmsCodeValid);
	}

	private void requestSmsCode() {
		TypeLocationRequest smsRequest = new TypeLocationRequest(this,
				"sendauthcode.changeLoginPassword", "",
				appHelper.getToken());
		smsRequest.setProductNo(phoneNumber);
		smsRequest.setLocation(appHelper.getLocation());
		smsRequest.setType("00");
		accountNetwork.send(smsRequest,
				new FindPwdBySmsSendCodeCallback(this));
	}

	@Override
	protected void initLayout() {
		topLayout = (LinearLayout) findViewById(AccountViewIds.activity_find_login_pwd_by_sms_set_top);
		TitleBarHelper.bindRewardTitleWithListener(this, topLayout,
				getString(StringResourceIds.find_login_pwd_by_sms_verify_code),
				topBarListener);
		accountText = (TextView) findViewById(AccountViewIds.account_tv);
		smsCodeEdit = (ClearEditText) findViewById(AccountViewIds.sms_verify_code_et);
		smsCodeEdit.addTextChangedListener(smsWatcher);
		smsCodeEdit
				.setOnFocusChangeListener(new FindPwdBySmsFocusLostListener(
						this));
		sendCodeButton = (Button) findViewById(AccountViewIds.get_sms_verify_code_btn);
		smsDivider = findViewById(AccountViewIds.divider_sms_verify_code_v);
		smsError = (TextView) findViewById(AccountViewIds.error_sms_tv);
		submitButton = (Button) findViewById(AccountViewIds.submit_btn);
	}

	@Override
	protected void onCountdownUpdate(boolean isFinished) {
		if (isFinished) {
			sendCodeButton.setEnabled(isFinished);
			sendCodeButton
					.setText(getString(StringResourceIds.get_sms_verify_code));
		} else {
			sendCodeButton.setEnabled(isFinished);
			sendCodeButton.setText("" + countdown);
		}
	}

	@Override
	public void finish() {
		hideSoftInput();
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK, 10001 and 10002 are forwarded unchanged and this screen closes; any other
		// code leaves it open.
		if (Activity.RESULT_OK == resultCode) {
			setResult(Activity.RESULT_OK);
			finish();
		} else if (10001 == resultCode) {
			setResult(10001);
			finish();
		} else if (10002 == resultCode) {
			setResult(10002);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		this.setResult(10002);
		finish();
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == AccountViewIds.get_sms_verify_code_btn) {
			// The button is disabled and relabelled at once, so a second tap cannot send another
			// request. In this file only onCountdownUpdate enables it again.
			sendCodeButton
					.setText(getString(StringResourceIds.get_sms_verify_code_ing));
			sendCodeButton.setEnabled(false);
			requestSmsCode();
		} else if (vId == AccountViewIds.submit_btn) {
			// No validation happens here; the button's enabled state, set by updateSubmitState, is
			// the only gate in this file.
			smsCode = smsCodeEdit.getText().toString().trim();
			showDefaultLoading();
			hideSoftInput();
			verifySmsCode();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutResourceIds.account_activity_find_login_pwd_by_sms);
		initLayout();
		bindButtons();
		// Read after initLayout so that accountText already exists.
		phoneNumber = getIntent().getStringExtra("confirm_phoe");
		accountText.setText(phoneNumber);
	}
}
