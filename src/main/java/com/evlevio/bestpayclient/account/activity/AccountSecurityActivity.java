/*
 * Lets the user set or reset the answer to a payment security question, confirming the change with
 * an SMS code and a six-digit pay password typed into a PassGuardEdit secure keyboard. The "isSet"
 * intent extra picks set or reset mode in initLayout, which then loads the question list through
 * SecuritySpinnerCallback. The send button asks for an SMS code with verifyPayPassword. The
 * confirm button checks all inputs, stores the trimmed answer and queries the pay authorisation
 * state. submitSecurityAnswer then sends that stored answer with questionNo, the SMS code and the
 * encrypted password, so it depends on the confirm click having run first.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.util.SpaceUtil;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.bestpayclient.network.account.bean.request.ProductLocationInfoRequest;
import com.evlevio.bestpayclient.network.account.bean.request.SecurityQuestionRequest;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.util.Toaster;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付安全设置页面
 * 
 */
public class AccountSecurityActivity extends AccountBaseActivity implements
		View.OnClickListener {
	String encryptedAccount;
	/**
	 * Set to "1" in set mode and copied from the "questionNo" extra in reset mode; sent as is by
	 * submitSecurityAnswer.
	 */
	String questionNo;
	private Intent intent;
	private AccountService accountManager;
	private AccountApiImpl networkService;
	String[] questions;
	private EditText smsCodeEdit;
	private LinearLayout questionSetLayout, questionResetLayout,
			questionSelectLayout;
	private TextView answerSetText, answerNewText;
	EditText answerEdit;
	private PassGuardEdit payPasswordEdit;
	private Button payButton;
	private ImageView shareImage, backImage, pushDownImage;
	private TextView titleText;
	Spinner questionSpinner;
	ArrayAdapter<String> questionAdapter;
	private int selectWidth;
	/**
	 * Trimmed answer text saved in onClick just before queryUserInfo; submitSecurityAnswer reads
	 * this field, not the live EditText.
	 */
	private String answer;
	/**
	 * The words argument joined to the PassGuard output, rebuilt on each submit.
	 */
	private String encryptedAnswer;
	View answerUnderLine, answerSmsLine;
	Button sendSmsButton;
	/**
	 * Alias of the activity itself, passed as the Context for requests, toasts and dialogs.
	 */
	Context context = this;
	private Handler timerHandler = new SecurityHandler(this);
	/**
	 * Seconds shown on the send button; startCountdown counts it down and puts it back to 60.
	 */
	private int sendCountdown = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.activity_account_security);

		accountManager = AccountService.getInstance(context);
		networkService = AccountApiImpl.getInstance(context);

		initLayout();

	}

	/**
	 * Each call with sendCountdown above zero shows the value, disables the button and posts message
	 * 1 after 1000 ms. Repeated calls show 60, 59 … 1. The call that finds zero resets the counter
	 * to 60 and re-enables the button, so the next send starts a fresh run.
	 */
	void startCountdown(Button sendBtn) {
		if (sendCountdown > 0) {
			sendBtn.setEnabled(false);
			sendBtn.setText(sendCountdown + "");
			Message message = timerHandler.obtainMessage(1);
			sendCountdown--;
			timerHandler.sendMessageDelayed(message, 1000);
		} else {
			sendCountdown = 60;
			sendBtn.setText(StringResourceIds.shoudong);
			sendBtn.setEnabled(true);
		}
	}

	/**
	 * 安全键盘的属性设置
	 * 
	 * @param passwordEdit
	 */
	private void setupPassGuard(PassGuardEdit passwordEdit) {

		// These three strings are passed to the control unchanged: public key, license token and
		// cipher mapping string.
		final String publicModulus = "30818902818100bf93ed34a23e19562ddC952ed42cf83dbd8eb"
				+ "daf22c55f91b67c9fe4379035c2a5e91ebd47bc4c3031d53dd61b22218b9a8ca1b3189817af50845b3988b"
				+ "5836728866f68da19c7aa936984b3c6162e32f261d72cf5f7d8df90e002d930215457"
				+ "2c5f387b05d7a204c1281327b3cbe52733ff6613a62c3b176bdadd03d6d79db30203010001";

		final String token = "Ykg0aVI0VnUweHVaMHM0TnJ6YmdsenJQdlZ1cE8vNXJweDJ6QjRNV2V6QThWdmxlNm"
				+ "o2d3B6c0F0NFgyZFZpYm4wZnJmcUIrL3RKMlFsVWozM1NLTXc5VmkyWmdZNmRWL21xa2l6KzdqSW"
				+ "dPQ0s1ajdVYVhDZy81eFBvblVmYmZWQ2x2UU9lRXJvRFQyZ2pMbUJWeGtFeEdNV2pFT2JUUGZ4cm"
				+ "dsUm9XMHFNPXsiaWQiOjAsInR5cGUiOiJ0ZXN0IiwicGxhdGZvcm0iOjIsIm5vdGJlZm9yZSI6IjI"
				+ "wMTUwODEyIiwibm90YWZ0ZXIiOiIyMDE1MTExMiJ9";

		final String keyCode = "abcdefghijklmnopqrstuvwxyz123456";

		/** 设置公钥和token值 */
		passwordEdit.setPublicKey(publicModulus);
		// setLicense is static, so the license applies to the PassGuardEdit class, not only this
		// instance.
		PassGuardEdit.setLicense(token);
		/** 设置随机键盘映射字符串 */
		passwordEdit.setCipherKey(keyCode);
		/** 设置通信加密 */
		passwordEdit.setEncrypt(true);
		/** 控制默认输入法 */
		passwordEdit.setButtonPress(true);
		passwordEdit.a(true);
		/** 开启屏幕外区域点击无效 */
		passwordEdit.setWatchOutside(true);
		/** 设置最大输入长度 */
		passwordEdit.setMaxLength(6);
		passwordEdit.c();
	}

	void submitSecurityAnswer(String keyCode, String words) {
		/** 密码安全控件变化键盘后动态设置映射字符串 */
		payPasswordEdit.setCipherKey(keyCode);
		// The password is read only after the cipher key is updated above. Example: words "ab" and
		// output "XYZ" give "abXYZ".
		encryptedAnswer = words + payPasswordEdit.getOutput1();
		SecurityQuestionRequest request = new SecurityQuestionRequest(context,
				"setSecrurityAnwser", "", accountManager.getToken());
		request.setKid(accountManager.getAccountInfo().getKid());
		request.setSecurityCode(accountManager.getSecurityCode());
		request.setEncryptedAnswer(encryptedAnswer);
		request.setAnswer(answer);
		request.setQuestionNo(questionNo);
		request.setSmsCode(smsCodeEdit.getText().toString().trim());
		networkService.send(request, new SecuritySaveCallback(this));
		return;
	}

	/**
	 * 判断字符是否是字母或数字
	 * 
	 * @param checkStr
	 * @return
	 */
	public static boolean isTruthValue(char checkStr) {
		// matches() must cover the whole one-character string, so 'a' or '7' gives true and '_' or
		// a Chinese character gives false.
		String regex = "^[0-9a-zA-Z]";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(checkStr + "");
		return m.matches();
	}

	/**
	 * 判断字符串是否只含中文、字母或数字
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isChineseOrAlphanumeric(String str) {
		// An empty string skips the loop and returns true.
		boolean result = true;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// The range covers the common CJK ideographs. For "中a1" every character passes; for "a
			// b" the loop stops at the space and returns false.
			if (String.valueOf(c).matches("[\u4e00-\u9fa5]")) {
				// 是中文
				result = true;
			} else if (isTruthValue(c)) {
				// 是数字或字母
				result = true;
			} else {// 其它字符
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * 查询密保问题
	 */
	void requestSecurityQuestion(int mode) {
		// mode is handed to SecurityActionCallback unchanged, which handles the user-info result.
		accountManager.queryUserInfo(new SecurityActionCallback(this, mode));
	}

	/**
	 * 绑定事件监听器
	 */
	private void bindListeners() {
		// Both text fields get focus listeners, and long presses on the password control go to
		// SuppressLongClickListener.
		answerEdit.setOnFocusChangeListener(new SecurityDividerFocusListener(
				this));
		smsCodeEdit.setOnFocusChangeListener(new DividerFocusListener(this));
		answerEdit.addTextChangedListener(new SecurityInputWatcher(this));
		payPasswordEdit.setOnLongClickListener(new SuppressLongClickListener(
				this));
	}

	final void loadSecurityList() {

		// Requests the question list with the session token, kid and security code; the reply goes
		// to SecuritySpinnerCallback.
		ProductLocationInfoRequest request = new ProductLocationInfoRequest(
				context, "getSecrurityList", "", accountManager.getToken());
		request.setKid(accountManager.getAccountInfo().getKid());
		request.setSecurityCode(accountManager.getSecurityCode());
		networkService.send(request, new SecuritySpinnerCallback(this));
	}

	/**
	 * Queries the pay authorisation state (the key table) for the account's phone number, not the
	 * user info. The result goes to SecurityQueryCallback.
	 */
	final void queryUserInfo() {
		accountManager.queryPayAuthState(accountManager.getAccountInfo()
				.getProductNo(), new SecurityQueryCallback(this));
	}

	private void closeActivity() {
		// The soft keyboard is hidden through answerEdit's window token before finishing, and only
		// when the input method is active.
		if (answerEdit.isFocusable()) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(answerEdit.getWindowToken(), 0);
			}
		}
		this.finish();
	}

	@Override
	protected void initLayout() {
		// 页面控件绑定
		answerUnderLine = findViewById(AccountViewIds.password_protection_answer_under_line);
		answerSmsLine = findViewById(AccountViewIds.password_protection_answer_sms_line);
		questionSpinner = (Spinner) findViewById(AccountViewIds.spinner_passguard_question);
		shareImage = (ImageView) findViewById(AccountViewIds.reward_share);
		titleText = (TextView) findViewById(AccountViewIds.reward_title_txt);
		backImage = (ImageView) findViewById(AccountViewIds.reward_go_back);

		shareImage.setVisibility(View.GONE);

		questionSetLayout = (LinearLayout) findViewById(AccountViewIds.password_protection_question_set);
		questionResetLayout = (LinearLayout) findViewById(AccountViewIds.password_protection_question_reset);
		questionSelectLayout = (LinearLayout) findViewById(AccountViewIds.protection_select_question);

		pushDownImage = (ImageView) findViewById(AccountViewIds.push_down_btn);
		answerSetText = (TextView) findViewById(AccountViewIds.password_protection_answer_set);
		answerNewText = (TextView) findViewById(AccountViewIds.password_protection_answer_new);
		answerEdit = (EditText) findViewById(AccountViewIds.password_protection_answer);
		payPasswordEdit = (PassGuardEdit) findViewById(AccountViewIds.password_protection_pay_password);
		setupPassGuard(payPasswordEdit);
		payButton = (Button) findViewById(AccountViewIds.password_protection_pay);
		sendSmsButton = (Button) findViewById(AccountViewIds.btn_send_sms);
		sendSmsButton.setOnClickListener(this);

		backImage.setOnClickListener(this);

		payButton.setOnClickListener(this);

		smsCodeEdit = (EditText) findViewById(AccountViewIds.account_sms_edit_sms);

		selectWidth = questionSelectLayout.getWidth();

		intent = getIntent();

		// The "isSet" extra must be present. If it is neither "set" nor "reset", no layout is
		// switched and questionNo stays null.
		if (intent.getStringExtra("isSet").equals("set")) {
			questionResetLayout.setVisibility(View.GONE);
			questionSetLayout.setVisibility(View.VISIBLE);
			answerSetText.setVisibility(View.VISIBLE);
			answerNewText.setVisibility(View.GONE);
			payButton
					.setText(StringResourceIds.m_set_password_protection_sure_btn);
			titleText.setText(StringResourceIds.account_password_protection_set);
			questionNo = "1";
		} else if (intent.getStringExtra("isSet").equals("reset")) {
			questionResetLayout.setVisibility(View.VISIBLE);
			questionSetLayout.setVisibility(View.GONE);
			answerSetText.setVisibility(View.GONE);
			answerNewText.setVisibility(View.VISIBLE);
			titleText
					.setText(getResources()
							.getString(StringResourceIds.account_password_protection_reset));
			payButton
					.setText(StringResourceIds.m_set_password_protection_sure_btn);
			questionNo = intent.getStringExtra("questionNo");
		}

		// Listeners are bound once the views exist, then the loading indicator stays up while the
		// question list loads.
		bindListeners();
		showDefaultLoading();
		loadSecurityList();
	}

	// 连接超时提示框
	public void showHintDialog() {
		// Shown on connection timeout; the buttons hand off to SecurityRetryClickListener and
		// SecurityExitClickListener.
		CustomDialogBuilder hintDialogBuilder = new CustomDialogBuilder(context);
		hintDialogBuilder
				.setTitle(StringResourceIds.note)
				.setMessage(
						getResources().getString(
								StringResourceIds.hint_connection_timeout_answer))
				.setPositiveButton(StringResourceIds.sure,
						new SecurityRetryClickListener(this))
				.setNegativeButton(StringResourceIds.cancel,
						new SecurityExitClickListener(this))
				.createDialogWithOptionalButtons();
	}

	// 请求发送短信验证码
	public void verifyPayPassword(String phone) {
		// Spaces are removed from the phone number before it is sent with type "6".
		String pass = SpaceUtil.removeSpaces(phone);
		accountManager.queryByTwoParams(pass, "6",
				new SecuritySettingCallback(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == AccountViewIds.btn_send_sms) {
			// The button is disabled with a waiting text at once, before any reply, so it can't be
			// pressed twice; startCountdown only enables it again after counting down to zero.
			verifyPayPassword(this.accountManager.getAccountInfo().getProductNo());
			sendSmsButton
					.setText(getString(StringResourceIds.shoudong_waiting));
			sendSmsButton.setEnabled(false);
		} else if (id == AccountViewIds.password_protection_pay) {
			// Checks run in order and stop at the first failure: SMS code of exactly 6 characters
			// (untrimmed), non-empty answer, non-empty password, then password length.
			if (smsCodeEdit.getText().toString().length() != 6) {
				Toaster.showShort(
						context,
						getResources().getString(
								StringResourceIds.checkcode));
			} else if (answerEdit.getText().toString() == null
					|| answerEdit.getText().length() == 0) {
				Toaster.showShort(context,
						getResources()
								.getString(StringResourceIds.hint_answer_no_null));
				answerEdit.setFocusable(true);
			} else if (payPasswordEdit.getText() == null
					|| payPasswordEdit.getOutput3() == 0) {
				Toaster.showShort(
						context,
						getResources()
								.getString(
										StringResourceIds.m_hint_set_password_protection_pay_password));
			} else if (payPasswordEdit.getOutput3() < 6) {
				// Reached for 1 to 5 password characters. With the maximum length of 6 set in
				// setupPassGuard, only exactly 6 reaches the else branch.
				Toaster.showShort(context,
						getResources().getString(
								StringResourceIds.checkpaypass_number));
			} else {
				// The answer is stored before the query so the later submit step sends this value.
				answer = answerEdit.getText().toString().trim();
				showDefaultLoading();
				queryUserInfo();
			}
		} else if (id == AccountViewIds.reward_go_back) {
			closeActivity();
		}
	}

	@Override
	protected void onDestroy() {
		// Drops any pending countdown message so that no tick touches the button after the
		// activity is destroyed.
		timerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
