/*
 * Displays the current account's personal details screen: onCreate binds six text views and starts
 * LoadAccountTask with the session key and msisdn taken from the ApplicationVar application
 * object. Dialogs are built on demand by onCreateDialog for three ids: a progress dialog for the
 * query, a note carrying noteMessage with a confirm button, and an open-account prompt offering
 * cancel or opening online. onDestroy cancels the task if it is still running.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

public class Account_PersonalInfoActivity extends Activity {
	private final int queryDialogId = 1001;

	private final int noteDialogId = 1002;

	private final int openAccountDialogId = 1003; 

	// 提示信息
	String noteMessage;

	// AsyncTask异步请求任务
	AsyncTask loadTask;

	TextView usernameView;

	TextView idTypeView;

	TextView idNoView;

	private TextView telephoneView;

	private TextView emailView;

	private TextView addressView;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.account_per_info);

		usernameView = (TextView) findViewById(R.id.per_info_username);
		idTypeView = (TextView) findViewById(R.id.per_info_idtype);
		idNoView = (TextView) findViewById(R.id.per_info_idno);
		telephoneView = (TextView) findViewById(R.id.per_info_telephone);
		emailView = (TextView) findViewById(R.id.per_info_email);
		addressView = (TextView) findViewById(R.id.per_info_address);

		// The task receives this activity as its constructor argument, and the reference kept in
		// loadTask is what lets onDestroy cancel it later.
		loadTask = new LoadAccountTask(Account_PersonalInfoActivity.this);
		String key = ((ApplicationVar) getApplication()).getKey();
		String msisdn = ((ApplicationVar) getApplication()).getMsisdn();
		// 按顺序填充key，msisdn
		loadTask.execute(new String[] { key, msisdn });
	}

	// 创建对话框
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialogBuilder alertBuilder;
		ProgressDialogBuilder builder;
		switch (id) {
		case queryDialogId:
			builder = new ProgressDialogBuilder(this);
			builder.setTitle(R.string.per_info).setMessage(R.string.per_info_query);
			dialog = builder.create();
			break;
		case noteDialogId:
			alertBuilder = new AlertDialogBuilder(Account_PersonalInfoActivity.this, (byte) 0);
			alertBuilder.setTitle(getString(R.string.note)).setMessage(noteMessage).setPositiveButton(R.string.sure, new ConfirmClickListener(this));
			dialog = alertBuilder.create();
			break;
		case openAccountDialogId:
			AlertDialogBuilder alertBuilder2 = new AlertDialogBuilder(this, (byte) 0);
			alertBuilder2
					.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel,
							new CancelClickListener(this))
					.setPositiveButton(R.string.account_open_account_open_online,
							new OpenOnlineClickListener(this));
			dialog = alertBuilder2.create();
			break;
		default:
			break;
		}
		// Ids other than the three handled above return null.
		return dialog;
	}


	/*
	 * 复写onDestroy方法,取消未完成的任务
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a task in RUNNING state is cancelled; a task still PENDING or already FINISHED is
		// left as is, and cancel(true) also interrupts the worker thread.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
	}

}
