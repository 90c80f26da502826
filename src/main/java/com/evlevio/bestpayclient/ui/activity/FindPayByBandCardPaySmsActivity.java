/*
 * Second step of recovering the payment password through a bound bank card: the user types the
 * code from the bank's SMS and the screen submits it with the card holder details it received as
 * intent extras. Requests go out through OldAccountManager, and their results come back as
 * EventBus events on the main thread. onEventMainThread routes each event to the verify handler or
 * the resend handler. A Handler-driven 60-second countdown locks the resend button, so initHandler
 * must run before the first countdown call in onCreate. After a successful check it opens the
 * reset screen and passes an OK or timeout result back to its caller.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.dal.bean.AccountInfo;
import com.evlevio.bestpayclient.event.Event;
import com.evlevio.bestpayclient.event.GetBankSmsEvent;
import com.evlevio.bestpayclient.event.VerifyAuthEvent;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;
import com.evlevio.bestpayclient.util.Util;

import de.greenrobot.event.EventBus;

public class FindPayByBandCardPaySmsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Ids for showDialog; onCreateDialog builds the matching dialog.
	 */
	private static final int DIALOG_LOADING = 0;
	private static final int DIALOG_TIME_OUT = 1;
	private static final int REQUEST_RESET_PWD = 102;
	/**
	 * Public so the previous screen can recognise a timeout result passed back from this flow.
	 */
	public static final int RESULT_TIMEOUT = 10001;
	private static final int MESSAGE_COUNTDOWN_PWD = 2;

	/**
	 * Length of the resend lock, in one-second ticks.
	 */
	public static final int COUNT_COUNTDOWN = 60;
	Button okButton, delEidt, getSmsCode;
	EditText editPaySmsMy;
	/**
	 * Seconds left in the current countdown; countdown resets it to COUNT_COUNTDOWN when it
	 * reaches zero.
	 */
	private int currentCountPwd = COUNT_COUNTDOWN;

	private OldAccountManager mOldAccountManager;
	private String mProductNo;

	private EventBus mEventBus;
	private TextView textAccount;

	private String phone;
	private String bankCardNo;
	private String userName;
	private String idNo;

	/**
	 * accountSMSCode, timeStamp and iqNo come from the extras and go unchanged into
	 * verifyBandCard; a successful resend replaces iqNo.
	 */
	private String accountSMSCode;
	private String timeStamp;
	private String iqNo;
	private String bankSms;
	/**
	 * Text for DIALOG_TIME_OUT; it must be set before showDialog, because onCreateDialog reads it
	 * when the dialog is built.
	 */
	private String mMsg;
	private ImageView back;
	
	private Handler mHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pay_by_band_card_pay_sms);
		mEventBus = EventBus.getDefault();
		// Registration is what lets onEventMainThread receive results; onDestroy unregisters.
		mEventBus.register(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.bestpay_top_layout);

		mOldAccountManager = OldAccountManager.getInstance(this);
		AccountInfo accountInfo = mOldAccountManager.getAccountInfo();
		Util.setTopBg(this, layout, "通过快捷绑卡找回");
		if (accountInfo != null) {
			mProductNo = accountInfo.getProductNo();
		} else {
			// finish() only schedules closing, so the rest of onCreate still runs, with mProductNo
			// left null.
			finish();
		}
		// initData must precede initView, which shows phone; initHandler must precede countdown,
		// which posts to mHandler. This leaves the resend button locked for the first 60 seconds.
		initData();
		initView();
		initHandler();
		countdown(getSmsCode);
	}

	public void initView() {
		okButton = (Button) findViewById(R.id.ok_button);
		delEidt = (Button) findViewById(R.id.btn_del_sms_my);
		getSmsCode = (Button) findViewById(R.id.btn_send_account_pay_sms);
		back = (ImageView) findViewById(R.id.reward_go_back);

		delEidt.setOnClickListener(this);
		okButton.setOnClickListener(this);
		getSmsCode.setOnClickListener(this);
		back.setOnClickListener(this);

		textAccount = (TextView) findViewById(R.id.text_account);
		textAccount.setText(phone);

		editPaySmsMy = (EditText) findViewById(R.id.edit_pay_sms_my);
		editPaySmsMy.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					findViewById(R.id.divider_sms_cardphone)
							.setBackgroundResource(
									R.drawable.openaccount_divider_hasfocus);
				} else {
					findViewById(R.id.divider_sms_cardphone)
							.setBackgroundResource(
									R.drawable.openaccount_divider_nomal);
					// Losing focus validates the field and shows the inline error if the code is
					// invalid.
					checkPhoneSms(true);
				}

			}
		});
		editPaySmsMy.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Disables OK before every edit; afterTextChanged enables it again once the text
				// is long enough.
				okButton.setEnabled(false);
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only length is checked here, so "12ab56" enables OK; the digits rule is applied
				// only in checkPhoneSms.
				if (!TextUtils.isEmpty(editPaySmsMy.getText())
						&& editPaySmsMy.getText().length() >= 6) {
					delEidt.setVisibility(View.VISIBLE);
					okButton.setEnabled(true);
				} else {
					delEidt.setVisibility(View.GONE);
					okButton.setEnabled(false);
				}
			}
		});
	}

	/**
	 * Valid means trimmed, non-empty, all digits and at least 6 characters: " 123456 " passes,
	 * "12345" and "12a456" fail. With showErrorText false, the error is always hidden.
	 */
	final boolean checkPhoneSms(boolean showErrorText) {
		String smsText = editPaySmsMy.getText().toString().trim();
		boolean valid = (!TextUtils.isEmpty(smsText)
				&& TextUtils.isDigitsOnly(smsText) && smsText.length() >= 6);

		TextView errorText = (TextView) findViewById(R.id.text_error_sms_cardphone);
		if (showErrorText && !valid) {
			errorText.setText("请输入6位数字短信验证码");
			errorText.setVisibility(View.VISIBLE);
		} else {
			errorText.setText("");
			errorText.setVisibility(View.GONE);
		}
		return valid;
	}

	public void initData() {
		// Each key is read only when present; a missing key leaves its field null, and that null
		// is passed on to the manager calls.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("phone"))
				phone = bundle.getString("phone");
			if (bundle.containsKey("bankCardNo"))
				bankCardNo = bundle.getString("bankCardNo");
			if (bundle.containsKey("userName"))
				userName = bundle.getString("userName");
			if (bundle.containsKey("idNo"))
				idNo = bundle.getString("idNo");
			if (bundle.containsKey("accountSMSCode"))
				accountSMSCode = bundle.getString("accountSMSCode");
			if (bundle.containsKey("timeStamp"))
				timeStamp = bundle.getString("timeStamp");
			if (bundle.containsKey("iqNo"))
				iqNo = bundle.getString("iqNo");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_button: {
			// The loading dialog stays up until onVerifyResult removes it, or until the auto-login
			// retry fails.
			showDialog(DIALOG_LOADING);
			bankSms = editPaySmsMy.getText().toString().trim();
			verifyBank();
			break;
		}
		case R.id.btn_send_account_pay_sms:
			// sendPhoneSms puts the button into its waiting state; the countdown restarts only
			// when the success event arrives.
			sendPhoneSms(phone, idNo, bankCardNo, userName);
			break;
		case R.id.btn_del_sms_my:
			editPaySmsMy.setText("");
			break;
		case R.id.reward_go_back:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		switch (id) {
		case DIALOG_TIME_OUT:
			builder.setTitle(getString(R.string.note))
					.setMessage(mMsg)
					.setPositiveButton(getString(R.string.sure),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialogInterface, int i) {
									// removeDialog rather than dismiss, so the next showDialog
									// rebuilds the dialog with the current mMsg.
									removeDialog(DIALOG_TIME_OUT);
								}
							});
			return builder.create();
		case DIALOG_LOADING: {
			LoadingProgressDialog.Builder dialog = new LoadingProgressDialog.Builder(
					this);
			dialog.setTitle(R.string.note).setMessage(
					R.string.login_check_message);
			return dialog.createGif();
		}
		default:
			return super.onCreateDialog(id);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An OK or timeout result from the reset screen closes this screen with the same code; any
		// other result leaves it open.
		if (RESULT_OK == resultCode) {
			setResult(RESULT_OK);
			finish();
		} else if (RESULT_TIMEOUT == resultCode) {
			setResult(RESULT_TIMEOUT);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		mEventBus.unregister(this);
		// Drops the pending tick so the handler cannot touch views after destroy.
		mHandler.removeMessages(MESSAGE_COUNTDOWN_PWD);
		super.onDestroy();
	}

	/**
	 * EventBus finds this method by name and calls it on the main thread; it dispatches on the
	 * event's subtype.
	 */
	public void onEventMainThread(Event event) {
		if (event instanceof VerifyAuthEvent) {
			onVerifyResult((VerifyAuthEvent) event);
		} else if (event instanceof GetBankSmsEvent) {
			onGetBandPhoneResult((GetBankSmsEvent) event);
		}
	}
	
	private void onGetBandPhoneResult(GetBankSmsEvent event) {
		if (event.isSuccess()) {
			// The countdown restarts from currentCountPwd, which is 60 again after a finished
			// countdown; the new iqNo is used by the next verifyBank.
			countdown(getSmsCode);
			iqNo = event.getIqNo();
		} else {
			// Unlocks the button so the user can retry at once.
			getSmsCode.setText("获取");
			getSmsCode.setEnabled(true);
			mMsg = event.getMsg();
			showDialog(DIALOG_TIME_OUT);
		}
	}

	final void verifyBank() {
		hideKeyboard();
		mOldAccountManager.verifyBandCard(mProductNo, phone, idNo, bankCardNo,
				userName, accountSMSCode, bankSms, timeStamp, null, iqNo, null);
	}

	private void onVerifyResult(VerifyAuthEvent event) {
		if (event.isSuccess()) {
			removeDialog(DIALOG_LOADING);
			Intent intent = new Intent(this, Accont_Reset_PassActivity.class);
			startActivityForResult(intent, REQUEST_RESET_PWD);
		} else if ("010040".equals(event.getCode())) {
			ApplicationVar application = (ApplicationVar) getApplication();
			AutoLogin login = new AutoLogin(this, application);
			login.login(new LoginResult() {

				@Override
				public void LoginSuccess() {
					verifyBank();
				}

				@Override
				public void LoginFailed(String error) {
					removeDialog(DIALOG_LOADING);
					startLoginActivity();
				}

				@Override
				public void LoginDateInvalid() {
					removeDialog(DIALOG_LOADING);
					startLoginActivity();
				}
			});
		} else {
			removeDialog(DIALOG_LOADING);
			mMsg = event.getMsg();
			showDialog(DIALOG_TIME_OUT);
		}

	}

	private void sendPhoneSms(String phone, String idNo, String bandcardNo,
			String cardholder) {
		mOldAccountManager.sendBankSms(mProductNo, phone, idNo, bandcardNo,
				cardholder, null);
		getSmsCode.setText(R.string.shoudong_waiting);
		getSmsCode.setEnabled(false);
	}

	/**
	 * Acts only on the resend button. Each call shows the remaining count, decrements it and posts
	 * a tick one second later. From 60 it shows 60 down to 1; the call after "1" finds 0, resets
	 * the count and re-enables the button.
	 */
	final void countdown(Button sender) {
		if (sender.getId() == R.id.btn_send_account_pay_sms) {// 支付验证码
			if (currentCountPwd > 0) {
				sender.setEnabled(false);
				sender.setText("" + currentCountPwd);
				Message msg = mHandler.obtainMessage(MESSAGE_COUNTDOWN_PWD);
				--currentCountPwd;
				mHandler.sendMessageDelayed(msg, 1000);
			} else {
				currentCountPwd = COUNT_COUNTDOWN;
				sender.setText(R.string.shoudong);
				sender.setEnabled(true);
			}
		}
	}

	private void initHandler() {
		// A no-argument Handler binds to the creating thread's looper, here the main thread, so
		// ticks may update views.
		mHandler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case MESSAGE_COUNTDOWN_PWD:
					countdown(getSmsCode);
					break;
				}
			}

		};
	}

	@Override
	public void finish() {
		// Hiding the keyboard here covers every path that closes the screen.
		hideKeyboard();
		super.finish();
	}
}
