/*
 * Two-step top-up form: the user types a telecom phone number and a free amount, the next button
 * checks them and copies the raw text into the confirmation layout, and the pay button formats
 * that amount and starts PosPayTask. The task also gets the logged-in user's number and a serial
 * fragment built from it. Cancel returns to the input layout and clears both fields, and the
 * detail button opens MyApp_Pos_DetailActivity. The task is kept in payTask so onDestroy can
 * cancel it, and onCreateDialog builds the ordering, success and error dialogs by id.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.AmountFormatter;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.MessageDialog;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

/**
 * POS充值
 */
public class MyApp_PosActivity extends Activity implements View.OnClickListener {

	LinearLayout inputLayout;// 输入
	LinearLayout confirmLayout;// 确认

	EditText phoneInput;// 输入手机号码
	EditText amountInput;// 输入交易金额

	private TextView phoneConfirmView;
	private TextView amountConfirmView;

	// 对话框常量
	private final int DIALOG_ORDERING = 1001;
	private final int DIALOG_SUCCESS = 1002;
	private final int DIALOG_ERROR = 1003;

	/**
	 * Set as a side effect while most validation MessageDialogs are built, and read by the
	 * DIALOG_ERROR dialog.
	 */
	String errorMessage = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myapp_pos_detail:
			startActivity(new Intent(this, MyApp_Pos_DetailActivity.class));
			break;
		case R.id.myapp_pos_cancel:
			inputLayout.setVisibility(View.VISIBLE);
			confirmLayout.setVisibility(View.GONE);
			phoneInput.setText("");// 返回输入界面时，清空页面原有数据。
			amountInput.setText("");
			break;
		case R.id.myapp_pos_pay:
			// Stored in the field before execute so onDestroy can cancel a payment that is still
			// running.
			payTask = new PosPayTask(this);

			// Pay reads the confirmation views, not the inputs, so it sends exactly what the user
			// confirmed.
			String phone = (String) phoneConfirmView.getText();
			String amount = amountConfirmView.getText().toString();
			amount = AmountFormatter.formatAmount(amount);

			ApplicationVar applicationVar = (ApplicationVar) getApplication();
			String number = applicationVar.getUserNumber();

			// Serial fragment: the characters at indices 7 to 10 of the user's number (the last
			// four of an 11-digit number, so "12345678901" gives "8901"), followed by
			// AmountFormatter's middle and end parts; a number shorter than 11 characters makes
			// subSequence throw.
			String chinaTelecomSerialNumberPart = new StringBuilder().append(
					number.subSequence(7, 11).toString())
					.append(AmountFormatter.serialMiddlePart())
					.append(AmountFormatter.serialEndPart()).toString();

			// Argument order: phone, formatted amount, user's number, serial fragment.
			payTask.execute(phone, amount, number, chinaTelecomSerialNumberPart);

			break;

		case R.id.myapp_pos_next:
			// Stays true only if no check below fails; the first failing check shows its message
			// and the remaining checks are skipped.
			boolean flag = true;// 判断是否输入正确
			// 先判断输入交易账号是否为空，不为空时，才判断电信帐号是否合法。
			if (TextUtils.isEmpty(phoneInput.getText().toString())) {
				MessageDialog messageDialog = new MessageDialog(this,
						errorMessage = getString(R.string.myapp_pos_recharge_note1));
				messageDialog.show();
				flag = false;
			} else if (!AmountFormatter.isTelecomNumber(phoneInput.getText().toString())) {
				MessageDialog messageDialog = new MessageDialog(this,
						errorMessage = getString(R.string.myapp_pos_recharge_note2));
				messageDialog.show();
				flag = false;
			} else if (phoneInput.getText().toString().length() != 11) {
				MessageDialog messageDialog = new MessageDialog(this,
						errorMessage = getString(R.string.myapp_pos_recharge_note2));
				messageDialog.show();
				flag = false;
			} else if (amountInput.getText().toString().length() == 0) {
				MessageDialog messageDialog = new MessageDialog(this,
						errorMessage = getString(R.string.myapp_pos_recharge_note3));
				messageDialog.show();
				flag = false;
			} else if (amountInput.getText().toString().equals("0")) {
				MessageDialog messageDialog = new MessageDialog(this,
						errorMessage = getString(R.string.myapp_pos_recharge_note5));
				messageDialog.show();
				flag = false;
			} else if (parseAmount(amountInput.getText().toString()) > 9999.99) {
				MessageDialog messageDialog = new MessageDialog(this,
						errorMessage = getString(R.string.error_pos_exceeds_limit));
				messageDialog.show();
				flag = false;
			} else if (!AmountFormatter.isValidAmount(amountInput.getText()
					.toString())) {
				// Unlike the branches above, this message does not update errorMessage.
				MessageDialog messageDialog = new MessageDialog(this,
						getString(R.string.pos_txt_fen));
				messageDialog.show();
				flag = false;
			}
			// 正确时，可以对页面进行跳转
			if (flag) {
				inputLayout.setVisibility(View.GONE);
				confirmLayout.setVisibility(View.VISIBLE);

				// The raw input text is copied here; formatting happens only at pay time.
				phoneConfirmView.setText(phoneInput.getText().toString());
				amountConfirmView.setText(amountInput.getText().toString());
			}
			break;
		}
	}

	/**
	 * Returns 0 for unparsable text so the limit check in onClick cannot throw.
	 */
	private float parseAmount(String text) {
		try {
			return Float.parseFloat(text);
		} catch (NumberFormatException e) {
			return 0f;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.myapp_pos);

		((Button) findViewById(R.id.myapp_pos_next)).setOnClickListener(this);
		((Button) findViewById(R.id.myapp_pos_cancel)).setOnClickListener(this);
		((Button) findViewById(R.id.myapp_pos_pay)).setOnClickListener(this);
		((Button) findViewById(R.id.myapp_pos_detail)).setOnClickListener(this);

		phoneInput = (EditText) findViewById(R.id.myapp_pos_input_phone);
		amountInput = (EditText) findViewById(R.id.myapp_pos_input_txnamount);

		phoneConfirmView = (TextView) findViewById(R.id.myapp_pos_input_phone_confirm);
		amountConfirmView = (TextView) findViewById(R.id.myapp_pos_input_txnamount_confirm);
		inputLayout = (LinearLayout) findViewById(R.id.myapp_pos_input);
		confirmLayout = (LinearLayout) findViewById(R.id.myapp_pos_input_confirm);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_ORDERING:
			ProgressDialogBuilder b1 = new ProgressDialogBuilder(this);
			b1.setTitle(R.string.mobilecheckout_str).setMessage(R.string.myapp_pos_ordering);
			dialog = b1.create();
			break;
		case DIALOG_SUCCESS:
			AlertDialogBuilder b4 = new AlertDialogBuilder(this, (byte) 0);
			dialog = b4
					.setTitle(getString(R.string.mobilecheckout_str))
					.setMessage(getString(R.string.myapp_pos_order_success))
					.setPositiveButton(getString(R.string.sure),
							new PosPaySuccessListener(this)).create();
			break;
		case DIALOG_ERROR:
			AlertDialogBuilder b5 = new AlertDialogBuilder(this, (byte) 0);
			dialog = b5.setTitle(getString(R.string.mobilecheckout_str))
					.setMessage(errorMessage)
					.setPositiveButton(getString(R.string.sure),
							new PosPayErrorListener(this)).create();
			break;
		}
		return dialog;
	}

	AsyncTask payTask;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 页面销毁时，取消充值
		if (payTask != null && payTask.getStatus() == AsyncTask.Status.RUNNING) {
			payTask.cancel(true);
		}
	}
}
