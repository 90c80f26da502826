/*
 * First step of recovering the payment password through a bound card: the user asks for an SMS
 * code for the account's own number, types it and has it verified with phoneAuthSms. Results
 * arrive as EventBus events on the main thread, and onEventMainThread routes them to the send
 * handler or the verify handler. A successful send starts a Handler-driven 60-second lock on the
 * send button. A successful check opens FindPayByBandCardNxtStepActivity and passes the card list
 * it received on to it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.dal.bean.AccountInfo;
import com.evlevio.bestpayclient.dal.bean.CardDataBean;
import com.evlevio.bestpayclient.event.Event;
import com.evlevio.bestpayclient.event.GetSmsEvent;
import com.evlevio.bestpayclient.event.VerifyPhoneCodeEvent;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FindPayPwdByBandCardActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = FindPayPwdByBandCardActivity.class
			.getSimpleName();
	private static final int DIALOG_LOADING = 0;
	private static final int DIALOG_TIME_OUT = 1;
	private EventBus mEventBus;

	Button okButton, delMySmsButton, sendMySmsButton;
	EditText mySmsEdit;
	private static final int REQUEST_RESET_PWD = 101;

	public static final int COUNT_COUNTDOWN = 60;
	private static final int MESSAGE_COUNTDOWN = 1;
	private static final int MESSAGE_COUNTDOWN_PWD = 2;
	private int currentCount = COUNT_COUNTDOWN;
	private Handler mHandler;

	private OldAccountManager mOldAccountManager;
	private String mProductNo = "";
	private TextView productText;
	private String mMsg = "";
	private String mVerifyCode = "";

	/**
	 * Card list from the caller, forwarded unchanged to the next step.
	 */
	private ArrayList<CardDataBean> sourceData = new ArrayList<CardDataBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_paypwd_bandcard);
		mOldAccountManager = OldAccountManager.getInstance(this);
		mEventBus = EventBus.getDefault();
		mEventBus.register(this);
		// Replaces the empty list; getParcelableArrayListExtra returns null when the extra is
		// absent.
		sourceData = getIntent().getParcelableArrayListExtra("SOURCEDATA");
		AccountInfo accountInfo = mOldAccountManager.getAccountInfo();
		LinearLayout layout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
		Util.setTopBg(this, layout, "通过快捷绑卡找回");
		if (accountInfo != null) {
			mProductNo = accountInfo.getProductNo();
		} else {
			finish();
		}
		// initViews must run before initTextWatcher, which uses mySmsEdit and okButton;
		// initHandler must run before any countdown posts to mHandler.
		initViews();
		initTextWatcher();
		initHandler();
	}

	private void initViews() {
		productText = (TextView) findViewById(R.id.text_account);
		// Shows the product number, or an empty string when no account was found.
		productText.setText(mProductNo);
		mySmsEdit = (EditText) findViewById(R.id.edit_sms_my);
		delMySmsButton = (Button) findViewById(R.id.btn_del_sms_my);
		delMySmsButton.setOnClickListener(this);
		sendMySmsButton = (Button) findViewById(R.id.btn_send_account_sms);
		sendMySmsButton.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(this);
	}

	private void initHandler() {
		mHandler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case MESSAGE_COUNTDOWN:
					// Each delayed tick calls back into countdown to show the next number.
					countdown(sendMySmsButton);
					break;
				}
			}
		};
	}

	private void initTextWatcher() {
		mySmsEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// OK is disabled before every edit and enabled again only when the text is at
				// least 6 characters.
				okButton.setEnabled(false);
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(mySmsEdit.getText())
						&& mySmsEdit.getText().length() >= 6) {
					delMySmsButton.setVisibility(View.VISIBLE);
					okButton.setEnabled(true);
				} else {
					delMySmsButton.setVisibility(View.GONE);
					okButton.setEnabled(false);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// OK closes this screen with OK. A timeout only sets the result, so this screen stays open
		// until the user leaves.
		if (RESULT_OK == resultCode) {
			setResult(RESULT_OK);
			finish();
		} else if (FindPayByBandCardPaySmsActivity.RESULT_TIMEOUT == resultCode) {
			setResult(FindPayByBandCardPaySmsActivity.RESULT_TIMEOUT);
		}
	}

	@Override
	public void finish() {
		hideKeyboard();
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_button:
			verifyPhoneCode();
			break;
		case R.id.btn_send_account_sms:
			sendAccountSms();
			break;
		case R.id.btn_del_sms_my:
			mySmsEdit.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		switch (id) {
		case DIALOG_LOADING:
			LoadingProgressDialog.Builder dialog = new LoadingProgressDialog.Builder(
					this);
			dialog.setTitle(R.string.note).setMessage(
					R.string.login_check_message);
			return dialog.createGif();
		case DIALOG_TIME_OUT:
			builder.setTitle(getString(R.string.note))
					.setMessage(mMsg)
					.setPositiveButton(getString(R.string.sure),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialogInterface, int i) {
									removeDialog(DIALOG_TIME_OUT);
								}
							});
			return builder.create();
		default:
			return super.onCreateDialog(id);
		}
	}

	@Override
	protected void onDestroy() {
		mEventBus.unregister(this);
		// Passing null clears every pending message, including any queued countdown tick.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public void onEventMainThread(Event event) {
		if (event instanceof VerifyPhoneCodeEvent) {
			onVerifyPhoneSmsReuslt((VerifyPhoneCodeEvent) event);
		} else if (event instanceof GetSmsEvent) {
			onGetSmsResult((GetSmsEvent) event);
		}
	}

	private void onGetSmsResult(Event event) {
		if (event.isSuccess()) {
			// The countdown runs from currentCount, which is 60 unless an earlier countdown is
			// still running.
			countdown(sendMySmsButton);
		} else {
			// Unlocks the send button so the user can request a code again.
			sendMySmsButton.setText(R.string.shoudong);
			sendMySmsButton.setEnabled(true);
			mMsg = event.getMsg();
			showDialog(DIALOG_TIME_OUT);
		}
	}

	public void onVerifyPhoneSmsReuslt(Event event) {
		// Removes the loading dialog before either outcome is handled.
		removeDialog(DIALOG_LOADING);
		if (event.isSuccess()) {
			Intent intent = new Intent(this,
					FindPayByBandCardNxtStepActivity.class);
			Bundle b = new Bundle();
			// The key is written with a null value, so it exists in the extras but holds nothing.
			b.putString("SMSVerycode", null);
			intent.putExtras(b);
			intent.putParcelableArrayListExtra("SOURCEDATA", sourceData);
			startActivityForResult(intent, REQUEST_RESET_PWD);
		} else {
			mMsg = event.getMsg();
			showDialog(DIALOG_TIME_OUT);
		}
	}

	private void sendAccountSms() {
		// The button waits in this state until onGetSmsResult starts the countdown or unlocks it.
		mOldAccountManager.getRestPaySms(mProductNo, null);
		sendMySmsButton.setText(R.string.shoudong_waiting);
		sendMySmsButton.setEnabled(false);
	}

	/**
	 * Same tick logic as the bank SMS screen: from 60 it shows 60 down to 1, one second apart; the
	 * call after "1" resets the count to 60 and re-enables the button.
	 */
	final void countdown(Button sender) {
		if (sender.getId() == R.id.btn_send_account_sms) {// 支付验证码
			if (currentCount > 0) {
				sender.setEnabled(false);
				sender.setText("" + currentCount);
				Message msg = mHandler.obtainMessage(MESSAGE_COUNTDOWN);
				--currentCount;
				mHandler.sendMessageDelayed(msg, 1000);
			} else {
				currentCount = COUNT_COUNTDOWN;
				sender.setText(R.string.shoudong);
				sender.setEnabled(true);
			}
		}
	}

	private void verifyPhoneCode() {
		showDialog(DIALOG_LOADING);
		// The code is sent as typed, without trimming; the loading dialog stays up until
		// onVerifyPhoneSmsReuslt.
		mVerifyCode = mySmsEdit.getText().toString();
		mOldAccountManager.phoneAuthSms(mProductNo, mVerifyCode, null);
		// Logs the product number at verbose level.
		Log.v(TAG, "本机号是: " + mProductNo);
	}
}
