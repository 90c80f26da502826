/*
 * Screen shown after a prize claim fails, with a button to try again. onCreate reads
 * qualificationId, userName and userCode from the launching intent. It copies the box index from
 * the static currentIndex of Lottery_TreasureBoxActivity, so that value must be set before this
 * screen opens. onCreateDialog builds four dialogs by id: an account-opening note, a back/retry
 * choice, a dialog showing the message field, and a waiting dialog. onActivityResult closes the
 * screen when the child started with request code 11112 returns RESULT_OK.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.LotteryBean;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingProgressDialog;

/**
 * 领奖失败
 *
 */
public class Lottery_GetFailActivity extends BaseActivity{

	/**
	 * Ids 1023 to 1026 are the keys for showDialog and onCreateDialog, so each must stay distinct
	 * within this activity.
	 */
	private final int noteDialogId = 1023;
	private final int messageDialogId = 1024;
	private final int retryDialogId = 1025;
	private final int waitingDialogId = 1026;
	private Button againButton;
	Context context;
	LotteryBean lotteryGetBean;
	/**
	 * Read only when the message dialog is first built. A managed dialog is cached per id, so
	 * changing message later has no effect until that dialog is removed.
	 */
	String message = "";
	String qualificationId = "";
	int boxIndex = 0;
	String userName = "";
	String userCode = "";
	private final int requestCode = 11112;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.get_lottery_fail);
		// getStringExtra returns null when the extra is missing, which replaces the empty-string
		// defaults above.
		qualificationId = getIntent().getStringExtra("qualificationId");
		userName = getIntent().getStringExtra("userName");
		userCode = getIntent().getStringExtra("userCode");
		// This is a snapshot taken at creation, so later changes to the static index do not reach
		// this screen.
		boxIndex = Lottery_TreasureBoxActivity.currentIndex;
		
		againButton = (Button) findViewById(R.id.getLotteryAgain);
		againButton.setOnClickListener(new GetFailRetryClickListener(this));
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case noteDialogId:
			AlertDialogBuilder noteDialogBuilder = new AlertDialogBuilder(context);
			noteDialogBuilder.setTitle(R.string.note)
			.setMessage(R.string.account_open_account_note_open)
			.setNegativeButton(R.string.cancel,new GetFailNoteCancelListener(this))
			.setPositiveButton(R.string.account_open_account_open_online,new GetFailNoteOpenAccountListener(this))
			.setCancelable(true).setOnDismissListener(new GetFailNoteDismissListener(this));
			dialog = noteDialogBuilder.create();
			break;
		case retryDialogId:
			AlertDialogBuilder retryDialogBuilder = new AlertDialogBuilder(this);
			// The positive button goes back and the negative button retries, which is the reverse
			// of the usual placement.
			retryDialogBuilder
			.setPositiveButton(R.string.telecom_back,new GetFailBackClickListener(this))
			.setNegativeButton(R.string.telecom_retry,new GetFailRetryDialogListener(this))
			.setCancelable(true).setOnDismissListener(new GetFailRetryDismissListener(this));
			dialog = retryDialogBuilder.createButtonDialog();
			break;
		case messageDialogId:
			dialog = new AlertDialogBuilder(this).setMessage(message)
			.setPositiveButton(getString(R.string.sure),new GetFailMessageOkListener(this))
			.setCancelable(true).create();
			break;
		case waitingDialogId:
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
			LoadingProgressDialog progressBarDialog = new LoadingProgressDialog(this);
			View textEntryView = inflater.inflate(R.layout.dialog_waiting, null);
			progressBarDialog.addContentView(textEntryView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView tv_message = (TextView) textEntryView.findViewById(R.id.tv_message);
			tv_message.setText(getString(R.string.lotteryGet));
			progressBarDialog.setContentView(textEntryView);
			dialog = progressBarDialog;
			break;
		default:
			dialog = null;
		}
		return dialog;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The field is read through this because the parameter of the same name shadows it. An OK
		// result from any other request is ignored.
		if(requestCode == this.requestCode && resultCode == RESULT_OK){
			finish();
		}
	}
}
