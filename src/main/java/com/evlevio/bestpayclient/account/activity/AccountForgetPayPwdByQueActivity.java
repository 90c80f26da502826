/*
 * Runs the screen that resets the payment password through a security question plus an SMS code.
 * onCreate loads the account, binds the views, then fetches the question with a LocationRequest
 * sent through AccountApi. The answer and SMS code are checked by
 * AccountService.verifySecurityCode. Each request shows loading dialog 1 first, and every callback
 * receives this activity. After verification it can open AccountForgetPayResetPassActivity, whose
 * RESULT_OK or 1001 is handed back before this screen finishes.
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
import com.evlevio.bestpayclient.account.bank.BankCardInfo;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.AccountApi;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.bestpayclient.network.account.bean.request.LocationRequest;
import com.evlevio.commonui.ClearEditText;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.evlevio.commonui.titlebar.TitleBarHelper;

public class AccountForgetPayPwdByQueActivity extends AccountBaseActivity implements View.OnClickListener{
	private AccountService accountManager;
	private String accountNumber;
	String idNumber;
	private AccountApi networkService;

	private TextView accountView;
	ClearEditText smsCodeEdit;
	Button smsSendButton;
	TextView questionView;
	ClearEditText answerEdit;
	private Button okButton;


	TextWatcher answerWatcher = new ForgetPayByQueAnswerWatcher(this);
	/**
	 * Readiness flags for the two inputs. updateSubmitButton enables OK only when both are true;
	 * this class itself never changes them.
	 */
	boolean smsFilled = false;
	boolean answerFilled = false;
	TextWatcher smsWatcher = new ForgetPayPwdByQueSmsTextWatcher(this);

	TextView smsErrorView;
	TextView answerErrorView;
	String questionText;
	View smsDividerView;
	View answerDividerView;
	ForgetPayPwdByQueSmsCountDownTimer countdownTask;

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
			// The card info's bank code is the account number that is shown and sent in every
			// request below.
			accountNumber = bankCardInfo.getBankCode();
		} else {
			// finish() only schedules the close. onCreate still goes on to initLayout and
			// fetchSecurityQuestion with accountNumber null.
			finish();
		}
	}

	void handleResult(final int requestCode) {
		accountManager.queryUserInfo(new ForgetPayPwdByQueActionCallback(this, requestCode));
	}

	final void updateSubmitButton() {
		// An empty question view shows dialog 3, with its fixed network-error message, instead of
		// changing the button.
		if (TextUtils.isEmpty(questionView.getText())) {
			showDialog(3);
			return;
		}
		// For example, answerFilled true with smsFilled false leaves OK disabled.
		if(answerFilled && smsFilled){
			okButton.setEnabled(true);
		}else{
			okButton.setEnabled(false);
		}
	}

    /**
     * 返回操作
     */
    private void clearAndFinish() {
        smsCodeEdit.getText().clear();
        answerEdit.getText().clear();
        // Null-checked because the countdown may never have been created.
        if (countdownTask!=null){
            countdownTask.cancel();
        }
        finish();

    }

	final void submitAnswer(){
		showDialog(1);
		// The answer and SMS code are trimmed before sending. idNumber is passed exactly as the
		// field holds it.
		accountManager.verifySecurityCode(accountNumber,idNumber, answerEdit.getText().toString().trim(),smsCodeEdit.getText().toString().trim(),new ForgetPayPwdByQueVerifyCallback(this));
	}

	final void fetchSecurityQuestion(){
		// Built with the token from AccountService. The product number and location are then set
		// from the account number and the stored security code.
		LocationRequest requestBean = new LocationRequest(this,"getUserSecrurityAnwser","", accountManager.getToken());
		requestBean.setProductNo(accountNumber);
		requestBean.setLocation(accountManager.getSecurityCode());
		showDialog(1);
		networkService.send(requestBean,new ForgetPayPwdByQueQuestionCallback(this)
		);
	}

	final void openResetPassword(){
		// Uses request code 3. onActivityResult acts on the result code alone.
		startActivityForResult(new Intent(this, AccountForgetPayResetPassActivity.class), 3);
	}

	final void sendSmsCode(){
		showDialog(1);
		accountManager.changePayPasswordCode(accountNumber,new ForgetPayPwdByQueSmsCallback(this));
	}

	@Override
	protected void initLayout() {
		TitleBarHelper.bindRewardTitleWithListener(this,
				(LinearLayout) findViewById(AccountViewIds.bestpay_top_layout), "密保问题找回",
				new ForgetPayPwdByQueFinishListener(this));

		accountView = (TextView) findViewById(AccountViewIds.text_account);
		smsCodeEdit = (ClearEditText) findViewById(AccountViewIds.sms_verify_edit);
		smsSendButton = (Button) findViewById(AccountViewIds.sms_send_btn);
		questionView = (TextView) findViewById(AccountViewIds.text_mibao_question1);
		answerEdit = (ClearEditText) findViewById(AccountViewIds.edit_mibao_answer);
		okButton = (Button) findViewById(AccountViewIds.ok_button);
		smsErrorView = (TextView) findViewById(AccountViewIds.text_error_sms);
		answerErrorView = (TextView) findViewById(AccountViewIds.text_error_answer);
		smsDividerView = findViewById(AccountViewIds.divider_sms);
		answerDividerView = findViewById(AccountViewIds.divider_answer);
		smsCodeEdit.addTextChangedListener(smsWatcher);
		smsCodeEdit.setOnFocusChangeListener(new ForgetPayPwdByQueSmsFocusListener(this));
		answerEdit.addTextChangedListener(answerWatcher);
		answerEdit.setOnFocusChangeListener(new ForgetPayPwdByQueAnswerFocusListener(this));

		smsSendButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		accountView.setText(accountNumber);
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
		// Unlike the ID-based screen, there is no network check here, so OK submits directly.
		if(id == AccountViewIds.ok_button){
			submitAnswer();
		}else if(id == AccountViewIds.sms_send_btn){
			sendSmsCode();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.activity_account_forget_pay_pwd_by_que);
		// Order matters: services must load before initLayout sets the account text and before
		// fetchSecurityQuestion reads the token and security code.
		loadServices();
		initLayout();
		fetchSecurityQuestion();
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		switch (id) {
		case 1:
			dialog = LoadingDialog.createLoadingDialog(this);
			dialog.setCancelable(true);
			// One loading dialog serves the question fetch, the SMS send and the submit.
			dialog.setOnCancelListener(new ForgetPayPwdByQueLoadingCancelListener(this, (LoadingDialog) dialog));
			break;
		case 2:
			builder.setTitle(getString(StringResourceIds.note))
					.setMessage(questionText)
					.setNegativeButton("确定",new ForgetPayPwdByQueDismissDialog2Listener(this));
			dialog = builder.createDialogWithOptionalButtons();
			break;
		case 3:
			builder.setTitle(getString(StringResourceIds.note))
					.setMessage("由于网络异常，您的数据有误，请重试")
					.setNegativeButton("确定",new ForgetPayPwdByQueDismissDialog3FinishListener(this));
			dialog = builder.createDialogWithOptionalButtons();
			break;
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}

}
