/*
 * Lets the user enter a new payment password twice after a forgot-password flow. Both
 * PassGuardEdit fields get default configuration, focus listeners and text watchers built around
 * this activity. updateConfirmState enables the confirm button only when both inputs match.
 * Confirm shows loading dialog 0 and queries the pay auth state with an EncodeKeyCallback.
 * checkAccount and loadUserState start the change-password and user-info requests. Dialogs 1 to 3
 * show success, a note built from dialogMessage, or failure.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.evlevio.commonui.passinput.PassGuardConfig;
import com.evlevio.commonui.titlebar.TitleBarHelper;

public class AccountForgetPayResetPassActivity extends AccountBaseActivity implements View.OnClickListener {

	private PassGuardEdit firstPassEdit;
	/**
	 * Package-private together with the focus lines, so the listener classes built with this
	 * activity can reach them.
	 */
	PassGuardEdit secondPassEdit;
	private TextView errorText1, errorText2;
	private Button confirmButton;
	/**
	 * Read when dialog 2 or 3 is first built.
	 */
	String dialogMessage;
	private AccountService accountManager;
	/**
	 * checkAccount sends whatever value this holds at the moment it is called.
	 */
	String accountNo;
	View firstPassFocusLine, secondPassFocusLine;

	private String mobileNo;

	/**
	 * The manager must exist before initLayout, which reads the account info to get mobileNo.
	 */
	private void initData() {
		accountManager = AccountService.getInstance(this);
		initLayout();
	}

	final void checkAccount() {
		accountManager.changePayPassword(accountNo, new ResetPayPassCallback(this));
	}

	@Override
	protected void initLayout() {
		TitleBarHelper.bindRewardTitleWithListener(this,
				(LinearLayout) findViewById(AccountViewIds.bestpay_top_layout), getResources()
				.getString(StringResourceIds.forget_payPass), new ResetPassClickListener(this));
		firstPassEdit = (PassGuardEdit) findViewById(AccountViewIds.account_modifypass_pass_firstpass);
		PassGuardConfig.configureDefault(firstPassEdit);
		secondPassEdit = (PassGuardEdit) findViewById(AccountViewIds.account_modifypass_pass_secondpass);
		PassGuardConfig.configureDefault(secondPassEdit);
		errorText1 = (TextView) findViewById(AccountViewIds.texterror1);
		errorText2 = (TextView) findViewById(AccountViewIds.texterror2);
		confirmButton = (Button) findViewById(AccountViewIds.account_reset_pass_confirm);
		firstPassFocusLine = findViewById(AccountViewIds.account_modifypass_pass_firstpass_hasfocus);
		secondPassFocusLine = findViewById(AccountViewIds.account_modifypass_pass_secondpass_hasfocus);

		confirmButton.setOnClickListener(this);
		firstPassEdit.setOnFocusChangeListener(new PassEditFocusListener(this));
		secondPassEdit.setOnFocusChangeListener(new SecondPassEditFocusListener(this));

		// The watcher fields are instance initialisers, so they already exist when onCreate
		// reaches this point.
		firstPassEdit.addTextChangedListener(firstPassWatcher);
		secondPassEdit.addTextChangedListener(secondPassWatcher);
		// Unlike the choice screen, this read has no null check, so account info must already be
		// cached.
		mobileNo = accountManager.getAccountInfo().getMobileNo();
	}

	@Override
	public void onBackPressed() {
		// Back goes through the same clearing path as any other exit.
		finishWithResult();
	}

	final void finishWithResult() {
		// Both fields are cleared before leaving, then result code 10001 is returned to the
		// caller.
		firstPassEdit.getText().clear();
		secondPassEdit.getText().clear();
		setResult(10001);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == AccountViewIds.account_reset_pass_confirm) {
			requestReset();
		}
	}

	final void requestReset() {
		// The loading dialog is shown before the request starts, so it covers the whole auth-state
		// round trip.
		showDialog(0);
		accountManager.queryPayAuthState(mobileNo, new EncodeKeyCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.activity_account_forget_pay_reset_pass);
		initData();
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(this);
		Dialog dialog;
		switch (id) {
		case 0:
			dialog = LoadingDialog.createLoadingDialog(this);
			dialog.setCancelable(true);
			// The listener is given the dialog itself as well as the activity.
			dialog.setOnCancelListener(new DismissLoadingListener(this, (LoadingDialog) dialog));
			break;
		case 1:
			customDialogBuilder
					.setTitle(getResources().getString(StringResourceIds.forget_pass_reset_success))
					.setMessage(
							getResources().getString(StringResourceIds.forget_pass_reset_success_notice))
					.setNegativeButton("确定", new ResetPassSuccessClickListener(this));
			dialog = customDialogBuilder.createDialogWithOptionalButtons();
			break;
		case 2:
			customDialogBuilder.setTitle(getString(StringResourceIds.note)).setMessage(dialogMessage)
					.setNegativeButton("确定", new DialogDismissClickListener(this));
			dialog = customDialogBuilder.createDialogWithOptionalButtons();
			break;
		case 3:
			customDialogBuilder
					.setTitle(getResources().getString(StringResourceIds.forget_pass_reset_failed))
					.setMessage(dialogMessage)
					.setNegativeButton("确定", new ResetPassFinishClickListener(this));
			dialog = customDialogBuilder.createDialogWithOptionalButtons();
			break;
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	final void loadUserState() {
		accountManager.queryUserInfo(new ResetPassCallback(this));
	}

	TextWatcher firstPassWatcher = new FirstPassTextWatcher(this);

	// The button is enabled only when both inputs have six characters and match
	final void updateConfirmState() {
		// Both values must equal 6 and the getOutput2 values must match. For example, values of 6
		// and 5 disable the button and show errorText2. errorText1 is hidden only on success and
		// is otherwise left as it was.
		int input1Length = firstPassEdit.getOutput3();
		int inputLength2 = secondPassEdit.getOutput3();
		if (6 == input1Length && 6 == inputLength2 && firstPassEdit.getOutput2().equals(secondPassEdit.getOutput2())) {
			confirmButton.setEnabled(true);
			errorText1.setVisibility(View.GONE);
			errorText2.setVisibility(View.GONE);
		} else {
			confirmButton.setEnabled(false);
			errorText2.setVisibility(View.VISIBLE);
		}
	}

	TextWatcher secondPassWatcher = new SecondPassTextWatcher(this);
}
