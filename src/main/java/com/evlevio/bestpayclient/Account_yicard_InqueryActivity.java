/*
 * Looks up a card by its 16-digit number: the query button validates the input and, when it
 * passes, starts YicardQueryTask with the session key, card number and msisdn. Invalid input is
 * reported straight away through a MessageDialog, while onCreateDialog builds the managed dialogs
 * for four ids, each showing the shared dialogMessage or an open-account prompt. An InqueryHandler
 * created with the activity receives an initial message from onCreate, and onDestroy cancels a
 * still-running query.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.AmountFormatter;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.MessageDialog;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

public class Account_yicard_InqueryActivity extends Activity implements View.OnClickListener {
	// 查询按钮
	private Button queryButton;

	// 卡号输入框
	AutoCompleteTextView cardNumberInput;

	TextView resultView;

	private final int noteDialogId = 1; // 提示

	private final int sureDialogId = 2;

	private final int failDialogId = 3;

	private final int openAccountDialogId = 4; // 开通对话框

	/**
	 * Shared text for the instant message dialogs and for the note, sure and fail dialogs; the
	 * managed ones read it when they are first built.
	 */
	String dialogMessage; // 提示信息

	AsyncTask queryTask; // AsyncTask异步请求任务

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_yicard_inquery_btn:
			String cardNumber = cardNumberInput.getText().toString().trim(); // 读取输入框号码
			// Validation runs on the trimmed text: empty gives note1; exactly 16 characters that
			// AmountFormatter.isNumeric accepts start the query; anything else, such as "1234" or
			// a 16-character string containing a letter, gives note3.
			if (cardNumber.length() == 0) {
				dialogMessage = getString(R.string.account_yi_card_query_note1);
				MessageDialog dialog = new MessageDialog(Account_yicard_InqueryActivity.this, dialogMessage);
				dialog.show();
			} else if (cardNumber.length() == 16 && AmountFormatter.isNumeric(cardNumber)) {
				queryTask = new YicardQueryTask(Account_yicard_InqueryActivity.this, cardNumber);
				String key = ((ApplicationVar) getApplication()).getKey();
				String msisdn = ((ApplicationVar) getApplication()).getMsisdn();
				// A new task is built on every valid click and replaces the previous reference, so
				// onDestroy can only cancel the most recent one.
				queryTask.execute(new String[] { key, cardNumber, msisdn });
			} else {
				dialogMessage = getString(R.string.account_yi_card_query_note3);
				MessageDialog dialog = new MessageDialog(Account_yicard_InqueryActivity.this, dialogMessage);
				dialog.show();
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.account_yicard_inquery);

		// 获取卡号输入框对象
		cardNumberInput = (AutoCompleteTextView) findViewById(R.id.account_yicard_inquery_cardnum);
		// 向处理器发送初始消息
		Message msg = new Message();
		// The handler receives an Integer 0 as obj; handler is a field initialized before onCreate
		// runs, so it is already non-null here.
		msg.obj = 0;
		handler.sendMessage(msg);

		// 获取查询按钮事件处理
		queryButton = (Button) findViewById(R.id.account_yicard_inquery_btn);
		queryButton.setOnClickListener(this);

		// 获取查询结果对象
		resultView = (TextView) findViewById(R.id.account_yicard_inquery_result);

	}

	// 创建对话框
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialogBuilder alertBuilder;
		ProgressDialogBuilder builder;
		switch (id) {
		// The note id uses a progress-style dialog rather than an alert, showing dialogMessage.
		case noteDialogId:
			builder = new ProgressDialogBuilder(this);
			builder.setTitle(R.string.note).setMessage(dialogMessage);
			dialog = builder.create();
			break;

		case sureDialogId:
			alertBuilder = new AlertDialogBuilder(this, (byte) 0);
			alertBuilder.setTitle(getString(R.string.note)).setMessage(dialogMessage).setPositiveButton(R.string.sure, new SureClickListener(this));
			dialog = alertBuilder.create();
			break;

		case failDialogId:
			alertBuilder = new AlertDialogBuilder(this, (byte) 0);
			alertBuilder.setTitle(getString(R.string.note)).setMessage(dialogMessage).setPositiveButton(R.string.sure, new InqueryErrorListener(this));
			dialog = alertBuilder.create();
			break;
		case openAccountDialogId:
			AlertDialogBuilder alertBuilder2 = new AlertDialogBuilder(Account_yicard_InqueryActivity.this, (byte) 0);
			alertBuilder2
					.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel, new CancelOpenClickListener(this))
					.setPositiveButton(R.string.account_open_account_open_online,
							new OpenOnlineInqueryListener(this));
			dialog = alertBuilder2.create();
			break;
		default:
			break;
		}
		return dialog;
	}

	/*
	 * 复写onDestroy方法,取消未完成的任务
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a RUNNING query is cancelled, with interruption of its worker thread.
		if (queryTask != null && queryTask.getStatus() == AsyncTask.Status.RUNNING) {
			queryTask.cancel(true);
		}
	}

	// 处理器
	Handler handler = new InqueryHandler(this);

}
