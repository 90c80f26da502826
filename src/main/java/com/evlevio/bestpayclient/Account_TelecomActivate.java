/*
 * Opens a telecom account for the stored user. onCreate shows the phone number from preferences
 * and starts LoadAccountInfoTask with the product number and location held in ApplicationVar.
 * checkAndActivate checks an optional 11-digit postNum and the agreement checkbox, then starts
 * activateTask or, for a non-telecom number, PostNumCheckTask. Six numbered dialogs cover waiting,
 * errors, confirmation and load failures. onDestroy cancels whichever task is still running.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.EditText_Clear;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;

/**
 * 电信账户开通Activity
 */
public class Account_TelecomActivate extends Activity {
	EditText_Clear postNumInput;
	TextView phoneView;
	TextView nameView;
	TextView idTypeView;
	TextView idNumberView;
	private TextView delayView;
	private Button okButton;

	/**
	 * Dialog ids in this order: activation wait, activation error, confirmation, info query wait,
	 * load failure, load error with retry.
	 */
	private final int stepOne = 1;
	private final int stepTwo = 2;
	private final int stepThree = 3;
	private final int stepFour = 4;
	private final int stepFive = 5;
	private final int stepSix = 6;
	/**
	 * dialogMessage feeds only dialog stepTwo; dialogSureMessage feeds stepThree, stepFive and
	 * stepSix.
	 */
	String dialogMessage, dialogSureMessage;
	/**
	 * Created once with the activity, and an AsyncTask instance can run execute only once, so a
	 * second execute on this same object throws IllegalStateException.
	 */
	AsyncTask activateTask = new ActivateTask(this);
	AsyncTask loadTask;

	/* 校验输入后发起开通 */
	static void checkAndActivate(Account_TelecomActivate activate) {
		// An empty postNum skips every number check. Branches are tried in order, so a wrong
		// length or a non-phone number is reported before an unticked agreement box, and the
		// agreement is checked before the telecom test.
		String postNum = activate.postNumInput.getText().toString().trim();
		if (postNum.length() > 0 && postNum.length() != 11) {
			new MessageToast(activate,
					activate.getString(R.string.account_open_account_notcrm_note6)).show(1);
		} else if (postNum.length() > 0 && !AppUtils.isPhoneNumber(postNum)) {
			new MessageToast(activate,
					activate.getString(R.string.account_open_account_notcrm_note6)).show(1);
		} else if (!((CheckBox) activate.findViewById(R.id.telecom_account_check)).isChecked()) {
			new MessageToast(activate, activate.getString(R.string.check_agree_failed)).show(1);
		} else if (postNum.length() > 0 && postNum.length() == 11
				&& !AppUtils.isTelecomNumber(postNum)) {
			// An 11-digit phone number that is not a telecom number goes to PostNumCheckTask with
			// byte argument 0 instead of starting activation.
			new PostNumCheckTask(activate, (byte) 0).execute(new Void[0]);
		} else {
			// Reached with an empty postNum or an 11-digit telecom number. The request sends the
			// displayed phone number and stored location, not postNum.
			String location = PreferenceManager.getDefaultSharedPreferences(activate)
					.getString("bestpay_location_update", "");
			activate.showDialog(1);
			activate.activateTask.execute(new String[] {
					activate.phoneView.getText().toString().trim(), location });
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telecom_activate);

		postNumInput = ((EditText_Clear) findViewById(R.id.telecom_account_post_num));
		phoneView = (TextView) findViewById(R.id.telecom_account_phonenum);
		nameView = (TextView) findViewById(R.id.telecom_account_name);
		idTypeView = (TextView) findViewById(R.id.telecom_account_id_type);
		idNumberView = (TextView) findViewById(R.id.telecom_account_id_number);
		delayView = (TextView) findViewById(R.id.telecom_account_delay);
		okButton = (Button) findViewById(R.id.telecom_account_ok);

		postNumInput.setHint(getString(R.string.str_postnum));
		// The phone input type and the 11-character cap match the length rule in checkAndActivate.
		postNumInput.setInputType(InputType.TYPE_CLASS_PHONE);
		postNumInput.setMaxLength(11);

		TextView agree = (TextView) findViewById(R.id.telecom_account_agree);
		agree.setOnClickListener(new ActivateAgreementClickListener(this));
		delayView.setOnClickListener(new ActivateDelayClickListener(this));
		okButton.setOnClickListener(new ActivateOkClickListener(this));

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String phoneNumber = prefs.getString(
				"bestpay_productno_update", "");
		// The number shown here, and later sent for activation, comes from preferences, while the
		// load task below uses ApplicationVar's product number and location.
		phoneView.setText(phoneNumber);
		nameView.setText("");
		idNumberView.setText("");

		loadTask = new LoadAccountInfoTask(this);
		String userNo = ((ApplicationVar) getApplication()).getProductNo();
		String location = ((ApplicationVar) getApplication()).getLocation();
		loadTask.execute(new String[] { userNo, location });
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		switch (id) {
		case stepOne:
			LoadingDialogBuilder ldb = new LoadingDialogBuilder(this);
			ldb.setTitle(R.string.note)
			.setMessage(R.string.account_activate_waiting)
			.setCancelable(true);
			return ldb.create();

		case stepTwo:
			AlertDialogBuilder adb_wrong = new AlertDialogBuilder(this);
			adb_wrong
					.setTitle(R.string.note)
					.setMessage(this.dialogMessage)
					.setPositiveButton(R.string.sure,
							new ActivateErrorSureListener(this))
					.setCancelable(true)
					.setOnCancelListener(new ActivateErrorCancelListener(this));
			return adb_wrong.create();

		case stepThree:
			// The confirmation dialog's only button is the negative one, labelled sure.
			AlertDialogBuilder adb_sure = new AlertDialogBuilder(this);
			adb_sure.setTitle(R.string.note)
					.setMessage(this.dialogSureMessage)
					.setNegativeButton(R.string.sure,
							new ActivateConfirmSureListener(this))
					.setCancelable(true)
					.setOnCancelListener(new ActivateConfirmCancelListener(this));
			return adb_sure.create();
			
		case stepFour:
			LoadingDialogBuilder ldb_id = new LoadingDialogBuilder(this);
			// Only this waiting dialog has a cancel listener, so cancelling the info query goes
			// through InfoQueryCancelListener.
			ldb_id.setTitle(R.string.per_info).setMessage(R.string.per_info_query).setCancelable(true)
			.setOnCancelListener(new InfoQueryCancelListener(this));
			return ldb_id.create();

			
		case stepFive:
			AlertDialogBuilder adb_load_failed = new AlertDialogBuilder(this);
			adb_load_failed
					.setTitle(getString(R.string.note))
					.setMessage(this.dialogSureMessage)
					.setPositiveButton(R.string.sure,
							new LoadFailedSureListener(this))
					.setCancelable(true)
					.setOnCancelListener(new LoadFailedCancelListener(this));
			return adb_load_failed.create();

		case stepSix:
			// Back and retry go to separate listeners, and cancelling goes to a third one.
			AlertDialogBuilder adb_load_wrong = new AlertDialogBuilder(this);
			adb_load_wrong
					.setTitle(R.string.note)
					.setMessage(this.dialogSureMessage)
					.setPositiveButton(R.string.telecom_back,
							new LoadErrorBackListener(
									this))
					.setNegativeButton(R.string.telecom_retry,
							new LoadErrorRetryListener(this))
					.setCancelable(true)
					.setOnCancelListener(new LoadErrorCancelListener(this));
			return adb_load_wrong.create();
		default:
			return null;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Running activation and load tasks are cancelled here.
		if (this.activateTask != null
				&& activateTask.getStatus() == AsyncTask.Status.RUNNING) {
			this.activateTask.cancel(true);
		}
		if (this.loadTask != null
				&& loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			this.loadTask.cancel(true);
		}
	}
}
