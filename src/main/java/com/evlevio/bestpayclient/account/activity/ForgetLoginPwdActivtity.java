/*
 * Entry screen for a forgotten login password: the user types a mobile number and an image
 * captcha. onCreate binds the views and requests a captcha with DefaultAccountRequest; the reply
 * goes to ForgetPwdCaptchaCallback. Confirm checks both fields, stores the trimmed number in
 * account and sends a VerifyCodeCheck whose reply goes to ForgetPwdCheckCallback. onAccountChecked
 * either opens ForgetLoginPwdChooseAcitivity with request code 100, or shows the server message
 * and loads a new captcha.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.network.account.bean.request.DefaultAccountRequest;
import com.evlevio.bestpayclient.network.account.bean.request.VerifyCodeCheck;
import com.evlevio.bestpayclient.network.account.bean.response.VerifyCodeCheckResponse;
import com.evlevio.util.DeviceInfo;
import com.evlevio.commonui.ClearEditText;
import com.evlevio.commonui.titlebar.TitleBarHelper;

/**
 * 忘记密码入口
 */
public class ForgetLoginPwdActivtity extends AccountBaseActivity implements
		View.OnClickListener {

	final String TAG = ForgetLoginPwdActivtity.class.getSimpleName();

	private LinearLayout topLayout;
	private ClearEditText accountEdit;
	private ClearEditText imageCodeEdit;
	View divider;
	ImageView imageCodeView;
	Button confirmButton;
	private TextView accountError;
	private TextView imageCodeError;
	/**
	 * Sent as the verify timestamp in verifyImageCode.
	 */
	String phoneNumber;
	String tempText;
	/**
	 * Snapshot of the trimmed account taken when confirm is pressed. Both the captcha check and
	 * the next screen use this value rather than the live field.
	 */
	private String account;

	private TextWatcher watcher = new ForgetPwdWatcher(this);

	/**
	 * Error code "000000" counts as success and opens the choose screen with the account. Any
	 * other code shows the server's message and requests a fresh captcha, so the user gets a new
	 * image to try.
	 */
	void onAccountChecked(VerifyCodeCheckResponse br) {

		if ("000000".equals(br.getErrorCode())) {

			Intent fpi = new Intent(this, ForgetLoginPwdChooseAcitivity.class);
			fpi.putExtra("confirm_phone_number", account);
			startActivityForResult(fpi, 100);

		} else {
			showNoteDialog(br.getErrorMessage(), false);
			loadImageCode();
		}
	}

	void showAccountError(Boolean bshow) {
		if (bshow) {
			accountError.setText(getString(StringResourceIds.please_input_right_yizhifu_account));
			accountError.setVisibility(View.VISIBLE);
		} else {
			accountError.setVisibility(View.GONE);
		}
	}

	/**
	 * The stored account, not the live field, goes into the request, along with the location, the
	 * typed code and phoneNumber as the timestamp.
	 */
	private void verifyImageCode(String code) {
		VerifyCodeCheck ic = new VerifyCodeCheck(this,
				"imageValidationCodeVail", "",
				appHelper.getToken());
		ic.setPhone(account);
		ic.setLocation(appHelper.getLocation());
		ic.setVerifyCode(code);
		ic.setVerifyTimestamp(phoneNumber);
		accountNetwork.send(ic,
				new ForgetPwdCheckCallback(this));
	}

	private void loadImageCode() {
		DefaultAccountRequest rf = new DefaultAccountRequest(this,
				"imageValidationCode", "",
				appHelper.getToken());
		accountNetwork.send(rf,
				new ForgetPwdCaptchaCallback(this));
	}

	void showImageCodeError(Boolean show) {
		if (show) {
			imageCodeError.setText(getString(StringResourceIds.please_input_image_verify_code));
			imageCodeError.setVisibility(View.VISIBLE);
		} else {
			imageCodeError.setVisibility(View.GONE);
		}
	}

	private void bindClickListeners() {

		imageCodeView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Short-circuits, so the captcha field is checked only when the account is valid.
	 */
	final boolean isFormValid() {
		return isAccountValid() && isImageCodeValid();
	}

	/**
	 * The local account shadows the field. This method reads the live text and leaves the stored
	 * snapshot unchanged.
	 */
	final boolean isAccountValid() {
		String account = accountEdit.getText().toString().trim();

		boolean accountValid = !TextUtils.isEmpty(account)
				&& DeviceInfo.isMobileNumber(account);
		return accountValid;
	}

	/**
	 * Accepts any trimmed input of four or more characters: "abc" fails and "a1b2" passes. The
	 * characters themselves are not checked.
	 */
	final boolean isImageCodeValid() {
		String code = imageCodeEdit.getText().toString().trim();

		boolean validCode = !TextUtils.isEmpty(code)
				&& code.length() >= 4;

		return validCode;
	}

	@Override
	protected void initLayout() {
		topLayout = (LinearLayout) findViewById(AccountViewIds.activity_forget_pwd_set_top);
		TitleBarHelper.bindRewardTitle(this, topLayout,
				getString(StringResourceIds.forget_login_password));
		accountEdit = (ClearEditText) findViewById(AccountViewIds.input_account_et);
		accountEdit.addTextChangedListener(watcher);
		accountEdit.setOnFocusChangeListener(new ForgetPwdPhoneFocusListener(
				this));
		imageCodeEdit = (ClearEditText) findViewById(AccountViewIds.input_image_verify_code_et);
		imageCodeEdit.addTextChangedListener(watcher);
		imageCodeEdit.setOnFocusChangeListener(new ForgetPwdCodeFocusListener(
				this));
		divider = findViewById(AccountViewIds.divider_line_v);
		imageCodeView = (ImageView) findViewById(AccountViewIds.image_verify_code_iv);
		accountError = (TextView) findViewById(AccountViewIds.error_account_tv);
		imageCodeError = (TextView) findViewById(AccountViewIds.error_img_code_tv);
		confirmButton = (Button) findViewById(AccountViewIds.confirm_btn);
	}

	@Override
	public void finish() {
		hideSoftInput();
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK and 10001 are forwarded and close this screen; any other result,
		// including 10002, leaves it open.
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			setResult(Activity.RESULT_OK);
			finish();
		} else if (10001 == resultCode) {
			setResult(10001);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		// Tapping the captcha image requests a new one.
		if (vId == AccountViewIds.image_verify_code_iv) {
			loadImageCode();
		} else if (vId == AccountViewIds.confirm_btn) {
			// Nothing happens on an invalid form; no error label is shown from here.
			boolean isFormValid = isFormValid();
			if (isFormValid) {
				this.account = accountEdit.getText().toString().trim();
				String code = imageCodeEdit.getText().toString().trim();
				showDefaultLoading();
				hideSoftInput();
				verifyImageCode(code);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutResourceIds.account_activity_forget_pwd);
		initLayout();
		bindClickListeners();
		loadImageCode();

	}

	@Override
	protected void onDestroy() {
		// accountNetwork is reset and then released, both before the base teardown.
		accountNetwork.reset();
		accountNetwork.release();
		super.onDestroy();
	}
}
