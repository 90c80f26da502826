/*
 * Login verification-code screen with a countdown on the send-SMS button. Each call to
 * showSendVerifyCode does one step. While countdownSeconds is positive it disables the button,
 * shows the number and posts message 1 to verifyCodeHandler one second later. At zero it resets to
 * 60 and enables the button again.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;

public class AccountLoginVerifyCodeActivity extends AccountBaseActivity implements View.OnClickListener {

	private TextView telText;
	private EditText smsEdit;
	private Button okButton;
	Button sendSmsButton;
	/**
	 * Built with this activity; onDestroy clears its queue so no tick is handled after the screen
	 * is gone.
	 */
	private Handler verifyCodeHandler = new VerifyCodeHandler(this);
	private int countdownSeconds = 60;

	// Shows the remaining seconds and schedules the next tick until the countdown ends
	void showSendVerifyCode(Button button) {
		// Starting from 60, successive calls show 60 down to 1. The call that finds 0 then
		// restores the button text.
		if (countdownSeconds > 0) {
			button.setEnabled(false);
			button.setText(countdownSeconds + "");
			Message msg = verifyCodeHandler.obtainMessage(1);
			countdownSeconds--;
			verifyCodeHandler.sendMessageDelayed(msg, 1000);
		} else {
			countdownSeconds = 60;
			// Resets the counter first, so the next countdown starts again from 60.
			button.setText(StringResourceIds.shoudong);
			button.setEnabled(true);
		}
	}

	@Override
	protected void initLayout() {
		telText = (TextView) findViewById(AccountViewIds.account_activity_login_verifycode_tel_text);
		smsEdit = (EditText) findViewById(AccountViewIds.account_sms_edit_sms);
		okButton = (Button) findViewById(AccountViewIds.btn_ok);
		okButton.setOnClickListener(this);

		sendSmsButton = (Button) findViewById(AccountViewIds.btn_send_sms);
		sendSmsButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// In effect only a send-SMS click is handled: it shows the waiting text and disables the
		// button.
		if (id != AccountViewIds.btn_ok && id == AccountViewIds.btn_send_sms) {
			sendSmsButton.setText(getString(StringResourceIds.shoudong_waiting));
			sendSmsButton.setEnabled(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.account_activity_login_verifycode);
		initLayout();

	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending message and callback, including a countdown tick.
		verifyCodeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
