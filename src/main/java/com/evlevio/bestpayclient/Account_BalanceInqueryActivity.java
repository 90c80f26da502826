/*
 * Balance query screen. onCreate looks up three result text views and at once starts
 * BalanceQueryTask with the phone number and lbsx from the application object. The views and the
 * message and accountInfo fields are package-visible for code in the same package. onCreateDialog
 * builds a progress dialog, a note showing message, and an open-account prompt with cancel and
 * online listeners. A task that is still running at destroy is cancelled.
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

public class Account_BalanceInqueryActivity extends Activity {
	String message;
	TextView userAccountView;
	TextView balanceView;
	TextView creditView;
	AsyncTask task;
	String accountInfo;
	/**
	 * Dialog ids numbered from 1001 to 1003. They are constant variables, so they can serve as
	 * case labels.
	 */
	private final int balanceDialogId = 1001;
	private final int noteDialogId = 1002;
	private final int openAccountDialogId = 1003;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_balance_inquery);
		
		userAccountView = (TextView) findViewById(R.id.balance_inquery_useraccount);
		balanceView = (TextView) findViewById(R.id.balance_inquery_balance);
		creditView = (TextView) findViewById(R.id.balance_inquery_credit);
		
		task = new BalanceQueryTask(this);
		String userAccount = ((ApplicationVar) getApplication()).getPhoneNum();
		String accountNumber = ((ApplicationVar) getApplication()).getLbsx();
		
		// The query starts from onCreate, so every new instance of this activity, including one
		// recreated by the system, runs its own query.
		task.execute(new String[]{userAccount, accountNumber});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case balanceDialogId:
				{
					ProgressDialogBuilder pdb = new ProgressDialogBuilder(
							this);
					pdb.setTitle(R.string.balance_inquiry).setMessage(
							R.string.balance_inquiry_query);
					dialog = pdb.create();
					break;
				}
			case noteDialogId:
				{
					// message is read while this dialog is built, so it has to hold the text
					// before noteDialogId is shown.
					AlertDialogBuilder ab = new AlertDialogBuilder(this, (byte) 0);
					ab.setTitle(getString(R.string.note))
							.setMessage(message)
							.setPositiveButton(R.string.sure, new BalanceNoteListener(this));
					dialog = ab.create();
					break;
				}
			case openAccountDialogId:
				{
					AlertDialogBuilder ab = new AlertDialogBuilder(this, (byte) 0);
					ab.setTitle(R.string.note)
							.setMessage(R.string.account_open_account_note_open)
							.setNegativeButton(R.string.cancel,
									new BalanceOpenAccountCancelListener(this))
							.setPositiveButton(R.string.account_open_account_open_online,
									new BalanceOpenAccountOnlineListener(this));
					dialog = ab.create();
					break;
				}
		}

		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		// Here super.onDestroy runs first, and then a running task is cancelled with interruption.
		super.onDestroy();
		
		if(task != null 
        	&& task.getStatus() == AsyncTask.Status.RUNNING){
        		task.cancel(true);    		
        }
	}
	
	
}
