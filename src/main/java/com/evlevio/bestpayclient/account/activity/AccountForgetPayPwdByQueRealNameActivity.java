/*
 * Runs the real-name form of payment password recovery, which asks for an ID number, a security
 * answer, an SMS code and an image captcha. onCreate loads services, binds views and requests a
 * captcha through AccountApi; tapping the captcha image repeats that request. submitReset sends
 * all inputs, with questionId and imageToken, to AccountService.verifyCertAndSecurity. Requests
 * made with a dialog show loading dialog 0, and every callback receives this activity. After
 * verification it can open AccountForgetPayResetPassActivity, whose RESULT_OK or 1001 is passed
 * back before this screen finishes.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Dialog;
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
import com.evlevio.bestpayclient.account.bank.BankCardInfo;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.util.SpaceUtil;
import com.evlevio.bestpayclient.network.account.AccountApi;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.bestpayclient.network.account.bean.request.DefaultAccountRequest;
import com.evlevio.bestpayclient.network.account.bean.request.LocationRequest;
import com.evlevio.commonui.ClearEditText;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.evlevio.commonui.titlebar.TitleBarHelper;

public class AccountForgetPayPwdByQueRealNameActivity extends
		AccountBaseActivity implements View.OnClickListener {
	private AccountService accountManager;
	private String accountNumber;
	private AccountApi networkService;

	private TextView accountView;
	ClearEditText smsCodeEdit;
	ClearEditText idNoEdit;
	TextView questionView;
	ClearEditText answerEdit;
	ClearEditText imageCodeEdit;
	ImageView imageCodeButton;
	Button smsSendButton;
	private Button okButton;

	/**
	 * Message for dialog 1, read only when Android first builds that dialog.
	 */
	String dialogMessage;

	TextView smsErrorView;
	TextView idErrorView;
	TextView answerErrorView;
	TextView imageErrorView;

	/**
	 * Four readiness flags. updateSubmitButton enables OK only when all four are true, and this
	 * class never changes them itself.
	 */
	boolean idValid = false;
	boolean answerValid = false;
	boolean idNoValid = false;
	boolean smsValid = false;

	/**
	 * Sent with the submit request. None of this class's own methods assigns them.
	 */
	String questionId;
	String questionText;
	
	String imageToken;

	TextWatcher idNoWatcher = new ForgetPayPwdByQueRealNameCardTextWatcher(this);
	TextWatcher smsWatcher = new SmsCodeWatcher(this);

	TextWatcher answerWatcher = new ForgetPayByRealNameAnswerWatcher(this);

	TextWatcher imageWatcher = new ImageCodeWatcher(this);

	View imageDividerView;
	View idDividerView;
	View smsDividerView;
	View answerDividerView;

	SmsCountDownTimer smsTimer;


	@Override
	protected void onDestroy() {
		super.onDestroy();
        clearAndFinish();
	}

	private void loadServices() {
		accountManager = AccountService.getInstance(this);
		networkService = AccountApiImpl.getInstance(this);
		BankCardInfo bankCardInfo = accountManager.getAccountInfo();
		if (bankCardInfo != null) {
			// The card info's bank code is the account number shown on screen and sent with the
			// SMS, question and submit requests.
			accountNumber = bankCardInfo.getBankCode();
		} else {
			// finish() only schedules the close. onCreate still runs initLayout and fetchImageCode
			// with accountNumber null.
			finish();
		}

	}

	void handleResult(final int requestCode) {
		// Queries user info and gives the callback this activity plus requestCode.
		accountManager.queryUserInfo(new StepResponseCallback(this,
				requestCode));
	}

	/**
	 * 返回操作
	 */
	private void clearAndFinish() {
		// All four inputs are cleared, and the SMS timer is cancelled if it exists.
		smsCodeEdit.getText().clear();
		idNoEdit.getText().clear();
		answerEdit.getText().clear();
		imageCodeEdit.getText().clear();
		if (smsTimer!=null){
			smsTimer.cancel();
		}
		finish();
	}

	final void openResetPassword() {
		// Uses request code 2. onActivityResult ignores it and acts on the result code.
		startActivityForResult(new Intent(this,AccountForgetPayResetPassActivity.class), 2);
	}

	final void fetchImageCode() {
		showDialog(0);
		// The captcha request carries only the account token. Each call shows loading dialog 0
		// again.
		DefaultAccountRequest requestBean = new DefaultAccountRequest(this,"imageValidationCode","",accountManager.getToken());
		networkService.send(requestBean,
				new CaptchaResponseCallback(this));
	}

	final void sendSmsCode(){
		showDialog(0);
		accountManager.changePayPasswordCode(accountNumber,new ResetPaySmsCallback(this));
	}

	final void submitReset() {
		showDialog(0);
		// The answer is trimmed, while the SMS and image codes go as typed. The ID has spaces
		// removed but, unlike the ID-based screen, is not upper-cased, so "1234 567x" is sent as
		// "1234567x".
		accountManager.verifyCertAndSecurity(
				accountNumber,
				questionId,
				answerEdit.getText().toString().trim(),
				smsCodeEdit.getText().toString(),
				imageCodeEdit.getText().toString(),
				imageToken,
				SpaceUtil.removeSpaces(idNoEdit.getText().toString()),
				new VerifyPassQuestionCallback(this));
	}

	/**
	 * Unlike the other security-question screen, no loading dialog is shown before this request.
	 */
	final void fetchSecurityQuestion() {
		LocationRequest requestBean = new LocationRequest(this,"getUserSecrurityAnwser","",accountManager.getToken());
		requestBean.setProductNo(accountNumber);
		requestBean.setLocation(accountManager.getSecurityCode());
		networkService.send(requestBean,new PassQuestionCallback(this));
	}

	final void updateSubmitButton() {
		// With no question text, dialog 2 shows a fixed network-error message and the button state
		// stays unchanged.
		if (TextUtils.isEmpty(questionView.getText())) {
			showDialog(2);
			return;
		}
		if(idValid && smsValid && answerValid && idNoValid){
			okButton.setEnabled(true);
		}else{
			okButton.setEnabled(false);
		}
	}

	@Override
	protected void initLayout() {
		TitleBarHelper.bindRewardTitleWithListener(this,
				(LinearLayout) findViewById(AccountViewIds.bestpay_top_layout), "密保问题找回",
				new ForgetPayPwdByQueRealNameFinishListener(this));

		smsCodeEdit = (ClearEditText) findViewById(AccountViewIds.sms_verify_edit);
		idNoEdit = (ClearEditText) findViewById(AccountViewIds.edit_id_no);
		questionView = (TextView) findViewById(AccountViewIds.text_mibao_question);
		answerEdit = (ClearEditText) findViewById(AccountViewIds.edit_mibao_answer);
		imageCodeEdit = (ClearEditText) findViewById(AccountViewIds.edit_img_verify);
		imageCodeButton = (ImageView) findViewById(AccountViewIds.login_img_verify_btn);
		smsSendButton = (Button) findViewById(AccountViewIds.sms_send_btn);
		okButton = (Button) findViewById(AccountViewIds.ok_button);
		accountView = (TextView) findViewById(AccountViewIds.text_account);

		smsErrorView = (TextView) findViewById(AccountViewIds.text_error_sms);
		idErrorView = (TextView) findViewById(AccountViewIds.text_error_id);
		answerErrorView = (TextView) findViewById(AccountViewIds.text_error_answer);
		imageErrorView = (TextView) findViewById(AccountViewIds.text_error_img_code);

		imageDividerView = findViewById(AccountViewIds.divider_img);
		idDividerView = findViewById(AccountViewIds.divider_id_no);
		smsDividerView = findViewById(AccountViewIds.divider_sms);
		answerDividerView = findViewById(AccountViewIds.divider_answer);

		accountView.setText(accountNumber);
		idNoEdit.setOnFocusChangeListener(new IdFocusListener(this));
		idNoEdit.addTextChangedListener(idNoWatcher);
		smsCodeEdit.addTextChangedListener(smsWatcher);
		smsCodeEdit
				.setOnFocusChangeListener(new SmsCodeFocusListener(this));
		answerEdit.addTextChangedListener(answerWatcher);
		answerEdit.setOnFocusChangeListener(new AnswerFocusListener(this));
		imageCodeEdit.addTextChangedListener(imageWatcher);
		imageCodeEdit.setOnFocusChangeListener(new ImageCodeFocusListener(this));
		smsSendButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// The captcha image itself is clickable and fetches a fresh code.
		imageCodeButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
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
		// No network check precedes any of these three requests.
		if(id == AccountViewIds.login_img_verify_btn){
			fetchImageCode();
		}else if(id == AccountViewIds.sms_send_btn){
			sendSmsCode();
		}else if(id == AccountViewIds.ok_button){
			submitReset();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.activity_account_forget_pay_pwd_by_que_real_name);
		loadServices();
		initLayout();
		// Opening the screen requests a captcha. onCreate does not fetch the security question.
		fetchImageCode();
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
			dialog.setOnCancelListener(new LoadingCancelListener(this,
					(LoadingDialog) dialog));
			break;
		case 1:
			builder.setTitle(getString(StringResourceIds.note))
					.setMessage(dialogMessage)
					.setNegativeButton("确定",
							new DismissDialogClickListener(this));
			dialog = builder.createDialogWithOptionalButtons();
			break;
		case 2:
			// Uses a fixed message rather than dialogMessage.
			builder.setTitle(getString(StringResourceIds.note))
					.setMessage("由于网络异常，您的数据有误，请重试")
					.setNegativeButton("确定",
							new FinishDialogClickListener(this));
			dialog = builder.createDialogWithOptionalButtons();
			break;
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}

}
