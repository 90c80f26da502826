/*
 * Runs the screen that resets the payment password by checking an ID number and an SMS code. It
 * shows the account's bank code, enables the OK button from field lengths, and sends the SMS and
 * verification requests through AccountService; each callback receives this activity. Managed
 * dialog 0 is the loading dialog shown before each request, 1 warns about a bad SMS code and 2
 * shows errorMessage. After verification it can open AccountForgetPayResetPassActivity, and when
 * that returns RESULT_OK or 1001 the same result is passed back and this screen finishes.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Dialog;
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
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.util.NetworkUtils;
import com.evlevio.bestpayclient.account.util.SpaceUtil;
import com.evlevio.util.Toaster;
import com.evlevio.commonui.ClearEditText;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.evlevio.commonui.titlebar.TitleBarHelper;

public class AccountForgetPayPwdByIdActivity extends AccountBaseActivity implements View.OnClickListener {
	private TextView accountView;
	ClearEditText smsCodeEdit;
	Button smsSendButton;
	ClearEditText idNoEdit;
	private Button okButton;
	TextWatcher smsWatcher = new ForgetPayByIdSmsWatcher(this);

	TextWatcher idNoWatcher = new ForgetPayPwdByIdCardTextWatcher(this);

	TextView idErrorView;
	TextView smsErrorView;
	String accountNumber;
	private AccountService accountManager;

	ForgetPayPwdByIdSmsCountDownTimer countdownTask;
	String errorMessage;
	View smsDividerView;
	View accountDividerView;

	/**
	 * Shows loading dialog 0, then asks AccountService to verify the certificate number and SMS
	 * code. From onClick, the email and cert name arrive as empty strings.
	 */
	final void submitResetRequest(String accountNumber,String email,String certNo, String certName,String authCode){
		showDialog(0);
		accountManager.verifyCertAndSmsCode(accountNumber,email,certNo,certName, authCode, new ForgetPayPwdByIdVerifyCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears both inputs and cancels the SMS countdown when the activity is destroyed.
		clearAndFinish();
	}

	/**
	 * 返回操作
	 */
	private void clearAndFinish() {
		smsCodeEdit.getText().clear();
		idNoEdit.getText().clear();
		// Null-checked because the countdown may never have been created.
		if (countdownTask!=null){
			countdownTask.cancel();
		}
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Queries user info and hands requestCode, together with this activity, to the callback, which
	 * handles the outcome.
	 */
	void handleResult(final int requestCode) {
		accountManager.queryUserInfo(new ForgetPayPwdByIdActionCallback(this,
				requestCode));
	}
	/**
	 * 加载账户信息并初始化布局
	 */
	private void loadAccount() {
		// accountManager must be set before initLayout runs. With no account info, accountNumber
		// stays null and the account view is given null.
		accountManager = AccountService.getInstance(this);
		if (accountManager.getAccountInfo() != null) {
			accountNumber = accountManager.getAccountInfo().getBankCode();
		}
		initLayout();
	}

	final void updateSubmitButton() {
		// Enables OK only when the raw ID text is exactly 20 characters and the SMS text exactly
		// 6. For example, 19 ID characters or a 5-digit code leave it disabled. Spaces count
		// toward the 20 here, although onClick strips them before sending.
		if(!TextUtils.isEmpty(smsCodeEdit.getText()) && !TextUtils.isEmpty(idNoEdit.getText()) && idNoEdit.getText().toString().length() == 20 && smsCodeEdit.getText().toString().length() == 6 ){
			okButton.setEnabled(true);
		}else{
			okButton.setEnabled(false);
		}
	}

	final void sendSmsCode(){
		showDialog(0);
		accountManager.changePayPasswordCode(accountNumber,new ForgetPayPwdByIdSmsCallback(this));
	}

	private boolean isSmsCodeValid(){
		// Valid means exactly 6 characters whose trimmed text is all digits. "123456" passes and
		// "12a456" fails. " 12345" also passes, because the length check sees 6 characters while
		// the regex sees the trimmed "12345".
		return !(smsCodeEdit.getText() == null || 6 != smsCodeEdit.getText().length() || !smsCodeEdit.getText().toString().trim().matches("[0-9]+"));
	}

	final void openResetPassword(){
		// Uses request code 1. onActivityResult does not look at the request code.
		startActivityForResult(new Intent(this, AccountForgetPayResetPassActivity.class), 1);

	}

	@Override
	protected void initLayout() {
		// Needs setContentView to have run first, since every lookup below reads the inflated
		// layout.
		TitleBarHelper.bindRewardTitleWithListener(this,
				(LinearLayout) findViewById(AccountViewIds.bestpay_top_layout),
				getResources().getString(StringResourceIds.forget_pass_ByID),
				new ForgetPayPwdByIdFinishListener(this));
		accountView = (TextView) findViewById(AccountViewIds.text_account);
		smsCodeEdit = (ClearEditText) findViewById(AccountViewIds.sms_verify_edit);
		smsSendButton = (Button) findViewById(AccountViewIds.sms_send_btn);
		idNoEdit = (ClearEditText) findViewById(AccountViewIds.edit_id_no);
		okButton = (Button) findViewById(AccountViewIds.ok_button);
		idErrorView = (TextView) findViewById(AccountViewIds.text_error_id);
		smsErrorView = (TextView) findViewById(AccountViewIds.text_error_sms);
		smsDividerView = findViewById(AccountViewIds.view_divider_sms);
		accountDividerView = findViewById(AccountViewIds.divider_account);
		okButton.setOnClickListener(this);
		idNoEdit.addTextChangedListener(idNoWatcher);
		smsCodeEdit.addTextChangedListener(smsWatcher);
		smsSendButton.setOnClickListener(this);
		smsCodeEdit.setOnFocusChangeListener(new ForgetPayPwdByIdSmsFocusListener(this));
		idNoEdit.setOnFocusChangeListener(new ForgetPayPwdByIdIdFocusListener(this));
		accountView.setText(accountNumber);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK and 1001 are copied to this activity's result before it finishes. Any other
		// result, such as RESULT_CANCELED from a back press on the reset screen, leaves this
		// screen open.
		if(RESULT_OK == resultCode){
		    setResult(RESULT_OK);
			finish();
		} else if (1001 == resultCode){
            setResult(1001);
			finish();
		}

		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Network is checked before either button acts, so offline neither a request nor dialog 1
		// is shown, only a retry toast.
		if(!NetworkUtils.isNetworkAvailable(getApplicationContext())){
			Toaster.showShort(this, "网络异常，请重试");
			return ;
		}
		if(id == AccountViewIds.ok_button){
			if(isSmsCodeValid()){
				// The ID is sent with spaces removed and upper-cased, so "1234 567x" becomes
				// "1234567X". The SMS code is sent untrimmed.
				submitResetRequest(accountNumber,"",SpaceUtil.removeSpaces(idNoEdit.getText().toString()).toUpperCase(),"",smsCodeEdit.getText().toString());
			}else{
				showDialog(1);
			}

		}else if(id == AccountViewIds.sms_send_btn){
			sendSmsCode();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.activity_account_forget_pay_pwd_by_id);
		// loadAccount also builds the layout, so the views exist only after this call.
		loadAccount();
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		switch (id) {
		case 0:
			dialog = LoadingDialog.createLoadingDialog(this);
			// Cancelable, so back dismisses it. The cancel listener also receives the loading
			// dialog itself.
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new ForgetPayPwdByIdLoadingCancelListener(this, (LoadingDialog) dialog));
			break;
		case 1:
			builder.setTitle(getString(StringResourceIds.note))
					.setMessage(
							getString(StringResourceIds.sms))
					.setNegativeButton("确定",
							new ForgetPayPwdByIdDismissDialog1Listener(this));
			dialog = builder.createDialogWithOptionalButtons();
			break;
		case 2:
			builder.setTitle(getString(StringResourceIds.note))
					.setMessage(errorMessage)
					.setNegativeButton("确定",new ForgetPayPwdByIdDismissDialog2Listener(this));
			dialog = builder.createDialogWithOptionalButtons();
			break;
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}

}
