/*
 * Lets a user who has already confirmed a phone number and SMS code (both received as intent
 * extras) prove their identity with an ID card number. initLayout binds the views, and
 * addListeners attaches text and focus listeners that each receive this activity. Those listeners
 * sit beside validateIdNo, validateSmsCode and updateOkButton, which show or hide the inline error
 * labels. Pressing OK revalidates with errors shown, shows loading and sends a CertNoRequest whose
 * reply goes to FindPwdByIdCheckCallback. Each exit ends the screen with a result code, either its
 * own or one forwarded from a child screen.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.network.account.bean.request.CertNoRequest;
import com.evlevio.util.DeviceInfo;
import com.evlevio.commonui.titlebar.TitleBarHelper;

public class FindLoginPwdByIDActivity extends AccountBaseActivity implements
		View.OnClickListener {
	private TextView accountText;
	private EditText smsCodeEdit;
	private EditText idNoEdit;
	private Button okButton;
	/**
	 * Holds this activity; it is passed as the Context when the CertNoRequest is built.
	 */
	Context context = this;
	Button deleteSmsButton;
	Button deleteIdButton;
	String emptyText = "";
	String phone;
	String smsCode;
	private Button smsSendButton;

	private void addListeners() {
		smsCodeEdit.addTextChangedListener(new FindPwdByIdSmsWatcher(this));
		smsCodeEdit
				.setOnFocusChangeListener(new FindPwdByIdFocusListener(this));
		idNoEdit.addTextChangedListener(new IdNoWatcher(this));
		idNoEdit.setOnFocusChangeListener(new FindPwdByIdFocusLostListener(
				this));
	}

	/**
	 * Enables OK only when the ID number passes validateIdNo; the SMS field takes no part in this
	 * check. The same flag is returned so onClick can send the request only on a valid input.
	 */
	final boolean updateOkButton(boolean showError) {

		boolean isIdnoValid = validateIdNo(showError);

		okButton.setEnabled(isIdnoValid);
		return isIdnoValid;
	}

	View.OnClickListener topBarListener = new FindPwdByIdCloseClickListener(this);

	/**
	 * The keyboard is hidden only when there is a focused view with a window token, because
	 * hideSoftInputFromWindow needs that token. The screen then ends with result code 10001.
	 */
	private void dismissWithResult() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && this.getCurrentFocus() != null
				&& this.getCurrentFocus().getApplicationWindowToken() != null) {
			imm.hideSoftInputFromWindow(
					this.getCurrentFocus().getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		setResult(10001);
		finish();
	}
	
	/**
	 * Trims the input and accepts it only if it is non-empty and DeviceInfo.isValidIdCard agrees.
	 * With showError false the error label is hidden even for invalid input, so callers can check
	 * silently. With true, an invalid value shows the checkidentity message.
	 */
	final boolean validateIdNo(boolean showError) {
		String idNo = idNoEdit.getText().toString().trim();

		boolean isIdnoValid = !TextUtils.isEmpty(idNo)
				&& DeviceInfo.isValidIdCard(idNo);
		TextView textViewError = (TextView) findViewById(AccountViewIds.text_error_id);
		if ((!isIdnoValid) && showError) {
			textViewError.setVisibility(View.VISIBLE);
			textViewError.setText(getResources().getString(
					StringResourceIds.checkidentity));

		} else {
			textViewError.setVisibility(View.GONE);
		}
		return isIdnoValid;

	}

	/**
	 * Accepts a trimmed code made only of digits and at least six characters long: "12345" fails
	 * on length, "12345a" fails on digits, and "123456" passes. The error label follows the same
	 * showError rule as validateIdNo.
	 */
	final boolean validateSmsCode(boolean showError) {
		String idNo = smsCodeEdit.getText().toString().trim();

		boolean isSmsCodeValid = !TextUtils.isEmpty(idNo)
				&& TextUtils.isDigitsOnly(idNo)
				&& idNo.length() >= 6;
		TextView textViewError = (TextView) findViewById(AccountViewIds.text_error_sms);
		if ((!isSmsCodeValid) && showError) {
			textViewError.setVisibility(View.VISIBLE);
			textViewError.setText(getResources().getString(
					StringResourceIds.checkcode));

		} else {
			textViewError.setVisibility(View.GONE);
		}
		return isSmsCodeValid;

	}

	@Override
	protected void initLayout() {
		String titleText = this.getResources().getString(
				StringResourceIds.m_hint_throw_by_id);
		TitleBarHelper.bindRewardTitleWithListener(this,
				(LinearLayout) findViewById(AccountViewIds.bestpay_top_layout),
				titleText, topBarListener);

		// The caller must supply both extras under these exact keys; a missing one leaves the
		// field null and the account label empty.
		phone = this.getIntent().getStringExtra("confirm_phoe");
		smsCode = this.getIntent().getStringExtra("confirm_sms");
		accountText = (TextView) this.findViewById(AccountViewIds.text_account);
		accountText.setText(phone);
		smsCodeEdit = (EditText) this.findViewById(AccountViewIds.sms_verify_edit);
		idNoEdit = (EditText) this.findViewById(AccountViewIds.edit_id_no);
		okButton = (Button) this.findViewById(AccountViewIds.ok_button);
		smsSendButton = (Button) this.findViewById(AccountViewIds.sms_send_btn);
		smsSendButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

		deleteSmsButton = (Button) this.findViewById(AccountViewIds.btn_del_sms);
		deleteIdButton = (Button) this.findViewById(AccountViewIds.btn_del_id_no);
		deleteSmsButton.setOnClickListener(this);
		deleteIdButton.setOnClickListener(this);
		addListeners();

	}

	/**
	 * The request carries the phone with whitespace removed, the session and city code from
	 * accountService, and the ID number upper-cased and then passed through
	 * DeviceInfo.base64EncodeString. The SMS code sent is the one received in the intent, not the
	 * text in smsCodeEdit.
	 */
	public void verifyIdAndSms() {
		String idNo = idNoEdit.getText().toString().trim();
		CertNoRequest cs = new CertNoRequest(context, "vailCertAndSmsCodeForLoginPwd",
				"", accountService.getSessionId());
		cs.setProductNo(DeviceInfo.removeWhitespace(phone));
		cs.setCityCode(accountService.getCityCode());
		
		cs.setCertNo(DeviceInfo.base64EncodeString(idNo.toUpperCase()));
		cs.setVerifyCode(smsCode);
		accountNetwork.send(cs,
				new FindPwdByIdCheckCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK, 10001 and 10002 from a child screen are each forwarded unchanged and this
		// screen closes. Any other code leaves it open.
		if (Activity.RESULT_OK == resultCode) {
			setResult(Activity.RESULT_OK);
			finish();
		}
		if (10001 == resultCode) {
			setResult(10001);
			finish();
			
		}
		if(10002 == resultCode)
		{
			this.setResult(10002);
			this.finish();
		}

	}

	@Override
	public void onBackPressed() {
		// Back ends the screen with 10002, the same code that onActivityResult forwards from child
		// screens.
		this.setResult(10002);
		finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == AccountViewIds.bestpay_top_layout) {
			dismissWithResult();
		} else if (id == AccountViewIds.ok_button) {

			// Passing true makes an invalid ID number show its error; loading, keyboard hiding and
			// the request happen only when the number is valid.
			boolean checked = updateOkButton(true);
			if (checked) {
				showDefaultLoading();
				hideSoftInput();
				verifyIdAndSms();
			}
		} else if (id == AccountViewIds.btn_del_sms) {
			// setText notifies the field's text watchers, so clearing a field here runs the same
			// listeners as typing.
			smsCodeEdit.setText(emptyText);
		} else if (id == AccountViewIds.btn_del_id_no) {
			idNoEdit.setText(emptyText);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutResourceIds.activity_find_login_pwd_by_id);
		// initLayout has to run after setContentView because it looks up views in that layout.
		this.initLayout();
	}

}
