/*
 * Recovers the login password by having the user answer a security question. onCreate reads the
 * phone (whitespace removed) and the SMS code from the intent, shows loading and requests the
 * user's question; the reply goes to FindPwdByQuestionLoadCallback. Submit sends the trimmed
 * answer together with the question ID, phone, location and SMS code, and the reply goes to
 * FindPwdByQuestionVerifyCallback. Result codes from later screens are forwarded through
 * onActivityResult, and back ends the screen with 10002.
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
import com.evlevio.bestpayclient.network.account.bean.request.LocationRequest;
import com.evlevio.bestpayclient.network.account.bean.request.SecurityQuestionVerifyRequest;
import com.evlevio.util.DeviceInfo;
import com.evlevio.commonui.ClearEditText;
import com.evlevio.commonui.titlebar.TitleBarHelper;

public class FindLoginPwdByQuestionActivity extends AccountBaseActivity
		implements View.OnClickListener {

	private final String TAG = FindLoginPwdByQuestionActivity.class
			.getSimpleName();

	private LinearLayout topLayout;
	String phoneNumber;
	String smsCode;
	TextView questionText;

	private View questionDivider;
	private ClearEditText answerEdit;
	private View answerDivider;
	private TextView answerError;
	private Button submitButton;
	String questionId;

	private TextWatcher answerWatcher = new AnswerTextWatcher(this);

	View.OnClickListener topBarListener = new FindPwdByQuestionCloseClickListener(
			this);

	/**
	 * Uses the app token and location. phoneNumber must already be set, and onCreate assigns it
	 * before calling this method.
	 */
	private void loadSecurityQuestion() {
		LocationRequest lcq = new LocationRequest(this,
				"getUserSecrurityAnwser", "",
				appHelper.getToken());
		lcq.setProductNo(phoneNumber);
		lcq.setLocation(appHelper.getLocation());
		accountNetwork.send(lcq,
				new FindPwdByQuestionLoadCallback(this));
	}

	/**
	 * questionId must be set before this runs; onClick calls it only when questionId is non-empty.
	 */
	private void verifyAnswer() {
		SecurityQuestionVerifyRequest sqvq = new SecurityQuestionVerifyRequest(
				this,
				"vailSecurityForLoginPwd", "",
				appHelper.getToken());
		String answer = answerEdit.getText().toString().trim();

		sqvq.setProductNo(phoneNumber);
		sqvq.setLocation(appHelper.getLocation());
		sqvq.setQuestionId(questionId);
		sqvq.setVerifyCode(smsCode);
		sqvq.setAnswer(answer);
		accountNetwork
				.send(sqvq,
						new FindPwdByQuestionVerifyCallback(
								this));
	}

	/**
	 * Enables submit for any non-blank answer; whitespace-only input counts as empty after
	 * trimming. The error shows only when showError is true and the answer is blank.
	 */
	final void updateSubmitState(boolean showError) {
		boolean isEnabled = !TextUtils.isEmpty(answerEdit
				.getText().toString().trim());

		if (!isEnabled && showError) {
			answerError.setVisibility(View.VISIBLE);
			answerError.setText(getString(StringResourceIds.please_input_security_question_answer));
		} else {
			answerError.setVisibility(View.GONE);
		}

		submitButton.setEnabled(isEnabled);
	}

	@Override
	protected void initLayout() {
		topLayout = (LinearLayout) findViewById(AccountViewIds.activity_find_login_pwd_by_question_set_top);
		TitleBarHelper.bindRewardTitleWithListener(this, topLayout,
				getString(StringResourceIds.find_login_pwd_by_security_question),
				topBarListener);
		questionText = (TextView) findViewById(AccountViewIds.security_question_tv);
		questionDivider = findViewById(AccountViewIds.divider_security_question_v);
		answerEdit = (ClearEditText) findViewById(AccountViewIds.security_question_answer_et);
		answerEdit.addTextChangedListener(answerWatcher);
		answerEdit
				.setOnFocusChangeListener(new FindPwdByQuestionFocusLostListener(
						this));
		answerDivider = findViewById(AccountViewIds.divider_answer_v);
		answerError = (TextView) findViewById(AccountViewIds.error_answer_tv);
		submitButton = (Button) findViewById(AccountViewIds.submit_btn);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Every exit path, including back and forwarded results, goes through here, so the keyboard is
	 * always hidden on leaving.
	 */
	@Override
	public void finish() {
		hideSoftInput();
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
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
		// Taps are ignored until questionId is non-empty, so a submit made before the question has
		// loaded sends nothing.
		if (v.getId() == AccountViewIds.submit_btn
				&& !TextUtils.isEmpty(questionId)) {
			showDefaultLoading();
			verifyAnswer();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutResourceIds.account_activity_find_login_pwd_by_question);
		initLayout();
		// initLayout runs first so the views exist. The phone and code are read after it but
		// before loadSecurityQuestion needs them.
		phoneNumber = DeviceInfo.removeWhitespace(getIntent().getStringExtra(
				"confirm_phoe"));
		smsCode = getIntent().getStringExtra("confirm_sms");

		showDefaultLoading();
		loadSecurityQuestion();
	}

	@Override
	protected void onDestroy() {
		// accountNetwork is stopped before the base teardown runs.
		accountNetwork.stop();
		super.onDestroy();
	}
}
