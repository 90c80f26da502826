/*
 * Offers two account-opening forms, one under crmBodyLayout taking an optional post number and one
 * under notCrmBodyLayout taking a name, ID type, ID number and optional post number; both show the
 * phone number and need their agreement box ticked. onCreate wires the views, fills the ID type
 * spinner and starts AccountInfoTask. queryAccountInfo starts QueryAccountInfoTask with the same
 * phone number and lbsx. A sure click validates its form and starts CrmOpenAccountTask or
 * OpenAccountTask, and the agreement texts open More_HelpWebView. Every task is kept in the task
 * field, so onDestroy cancels only the latest one, if it is running.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.AmountFormatter;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.MessageDialog;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

public class Account_OpenAccountActivity extends Activity implements
		View.OnClickListener {
	LinearLayout crmBodyLayout;
	LinearLayout notCrmBodyLayout;
	private Button crmSureButton;
	private Button crmCancelButton;
	private Button notCrmSureButton;
	private Button notCrmCancelButton;
	private TextView agreeContentView;
	private TextView crmNumView;
	private EditText crmPostNumInput;
	private TextView notCrmNumView;
	private EditText notCrmUsernameInput;
	private EditText notCrmIdNumInput;
	private EditText notCrmPostNumInput;
	private CheckBox crmAgreeCheck;
	private CheckBox notCrmAgreeCheck;
	/**
	 * Labels for the ID type spinner, in display order.
	 */
	private static final String[] idTypes = { "身份证", "护照", "军官证", "士兵证",
			"回乡证", "临时身份证", "户口薄", "警官证", "台胞证" };
	private ArrayAdapter idTypeAdapter;
	private Spinner idTypeSpinner;
	/**
	 * errorMessage is read by the error dialog and successMessage by the success dialog, so each
	 * must be set before its dialog is shown.
	 */
	String errorMessage;
	String successMessage;
	LinearLayout waitingLayout;
	private final int waitingDialogId = 1;
	private final int errorDialogId = 2;
	private final int successDialogId = 3;
	private final int msgWaitingDialogId = 4;
	/**
	 * Sent to OpenAccountTask as a decimal string, and a value of 1 or 6 decides that the ID
	 * number gets checked. It starts at 1.
	 */
	int idTypeIndex = 1;
	AsyncTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_open_accountactivity);

		crmBodyLayout = (LinearLayout) findViewById(R.id.account_crm_open_account_body);
		notCrmBodyLayout = (LinearLayout) findViewById(R.id.account_not_crm_open_account_body);
		waitingLayout = (LinearLayout) findViewById(R.id.account_open_msg_waiting);

		crmSureButton = (Button) findViewById(R.id.account_crm_open_account_sure);
		crmCancelButton = (Button) findViewById(R.id.account_crm_open_account_cancel);
		crmSureButton.setOnClickListener(this);
		crmCancelButton.setOnClickListener(this);

		notCrmSureButton = (Button) findViewById(R.id.account_notcrm_open_account_sure);
		notCrmCancelButton = (Button) findViewById(R.id.account_notcrm_open_account_cancel);
		notCrmSureButton.setOnClickListener(this);
		notCrmCancelButton.setOnClickListener(this);
		// This field is reused for both agreement texts: each text gets the click listener, and
		// the field ends up holding the not-CRM one.
		agreeContentView = (TextView) findViewById(R.id.open_account_agree_content_crm);
		agreeContentView.setOnClickListener(this);
		agreeContentView = (TextView) findViewById(R.id.open_account_agree_content_not_crm);
		agreeContentView.setOnClickListener(this);
		crmAgreeCheck = (CheckBox) findViewById(R.id.open_account_agree_crm);
		notCrmAgreeCheck = (CheckBox) findViewById(R.id.open_account_agree_not_crm);
		String userAccount = ((ApplicationVar) getApplication()).getPhoneNum();
		crmNumView = (TextView) findViewById(R.id.account_crmopen_account_num);
		crmNumView.setText(userAccount);
		notCrmNumView = (TextView) findViewById(R.id.account_notcrmopen_account_num);
		notCrmNumView.setText(userAccount);
		notCrmUsernameInput = (EditText) findViewById(R.id.account_not_crm_open_account_username);
		notCrmIdNumInput = (EditText) findViewById(R.id.account_not_crm_open_account_id_num);
		notCrmPostNumInput = (EditText) findViewById(R.id.account_not_crm_open_account_post_num);
		crmPostNumInput = (EditText) findViewById(R.id.account_crm_open_account_post_num);
		idTypeSpinner = (Spinner) findViewById(R.id.account_not_crm_open_account_id_type);
		// The spinner uses the platform item layout for its closed view and the app's own layout
		// for the drop-down rows.
		idTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, idTypes);
		idTypeAdapter
				.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
		idTypeSpinner.setAdapter(idTypeAdapter);
		idTypeSpinner.setOnItemSelectedListener(new IdTypeSelectedListener(this));

		task = new AccountInfoTask(this);
		String phoneNum = ((ApplicationVar) getApplication()).getPhoneNum();
		String lbsx = ((ApplicationVar) getApplication()).getLbsx();
		// Starts the first query as soon as the screen is built, passing phone number then lbsx.
		task.execute(new String[] { phoneNum, lbsx });

	}

	/**
	 * Package-visible, so code in the same package can start a fresh query. It replaces any task
	 * reference held in the field.
	 */
	final void queryAccountInfo() {
		task = new QueryAccountInfoTask(this);
		String phoneNum = ((ApplicationVar) getApplication())
				.getPhoneNum();
		String lbsx = ((ApplicationVar) getApplication())
				.getLbsx();
		task.execute(new String[] { phoneNum, lbsx });
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.account_crm_open_account_sure : {

				// The post number is optional: an entry that is empty after trimming passes,
				// otherwise it must be 11 numeric characters, so "12345" is refused.
				if ((crmPostNumInput.getText().toString().trim().length() > 0)&&
						!(crmPostNumInput.getText().toString().trim()
								.length() == 11 && AmountFormatter
								.isNumeric(crmPostNumInput.getText().toString().trim()))) {
					new MessageDialog(this, getResources().getString(
							R.string.account_open_account_notcrm_note6)).show();
					break;
				}

				if (!crmAgreeCheck.isChecked()) {
					new MessageDialog(this, getResources().getString(
							R.string.account_open_account_notcrm_note5)).show();
					break;
				}
				// Both checks have passed. The task gets phone number, lbsx and the post number
				// text, which is sent as typed, without the trim used in the check.
				task = new CrmOpenAccountTask(this);
				String phoneNum = ((ApplicationVar) getApplication())
						.getPhoneNum();
				String lbsx = ((ApplicationVar) getApplication())
						.getLbsx();
				String postNum = crmPostNumInput
						.getText().toString();
				task.execute(new String[] { phoneNum, lbsx, postNum });
				break;
			}
			case R.id.account_crm_open_account_cancel :
			case R.id.account_notcrm_open_account_cancel : {

				// Both cancel buttons just close the screen, and a running task is then cancelled
				// in onDestroy.
				finish();
				break;
			}
			case R.id.open_account_agree_content_crm :
			case R.id.open_account_agree_content_not_crm : {

				// Both agreement texts open the help web view, passing the page name under the
				// WEBVIEW key.
				Intent intent = new Intent(this, More_HelpWebView.class);
				Bundle bundle = new Bundle();
				bundle.putString("WEBVIEW", "BIBestpay_openAccountAgree.html");
				intent.putExtras(bundle);
				startActivity(intent);

				break;
			}
			case R.id.account_notcrm_open_account_sure : {
				// The checks run as name, ID number present, agreement ticked, post number, then
				// ID number validity, and stop at the first failure.
				if (notCrmUsernameInput.getText().toString().trim().equals("")) {
					new MessageDialog(this, getResources().getString(
							R.string.account_open_account_notcrm_note1)).show();
					break;
				}
				if (notCrmIdNumInput.getText().toString().trim().equals("")) {
					new MessageDialog(this, getResources().getString(
							R.string.account_open_account_notcrm_note3)).show();
					break;
				}
				if (!notCrmAgreeCheck.isChecked()) {
					new MessageDialog(this, getResources().getString(
							R.string.account_open_account_notcrm_note5)).show();
					break;
				}

				if ((notCrmPostNumInput.getText().toString().trim().length() > 0)
						&& !(notCrmPostNumInput.getText().toString().trim()
								.length() == 11 && AmountFormatter
								.isNumeric(notCrmPostNumInput.getText().toString()
										.trim()))) {
					new MessageDialog(this, getResources().getString(
							R.string.account_open_account_notcrm_note6)).show();
					break;
				}

				String idNum = notCrmIdNumInput.getText().toString();
				// Only ID type 1 or 6 has its number checked with isValidIdNumber; for any other
				// type, any non-empty number passes.
				if ((idTypeIndex == 1 || idTypeIndex == 6)
						&& !AmountFormatter.isValidIdNumber(idNum)) {
					errorMessage = getResources().getString(
							R.string.account_open_account_notcrm_note4);
					new MessageDialog(this, errorMessage).show();
					break;
				}

				task = new OpenAccountTask(this);
				String userAccount = ((ApplicationVar) getApplication())
						.getPhoneNum();
				String open_account_note = notCrmUsernameInput.getText()
						.toString();
				String open_account_id_type= String.valueOf(idTypeIndex);
				String open_account_id_num = notCrmIdNumInput.getText()
						.toString();
				String lbsx = ((ApplicationVar) getApplication())
						.getLbsx();
				String open_account_post_num = notCrmPostNumInput.getText()
						.toString();
				// Argument order is phone number, username input, ID type, ID number, lbsx, then
				// post number. The text values are sent untrimmed.
				task.execute(new String[] { userAccount, open_account_note,
						open_account_id_type, open_account_id_num, lbsx, open_account_post_num });

				break;
			}

		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case waitingDialogId : {
				ProgressDialogBuilder pdb = new ProgressDialogBuilder(this);
				pdb.setTitle(R.string.note).setMessage(R.string.account_open_account_open_waiting);
				dialog = pdb.create();
				break;
			}
			case msgWaitingDialogId : {
				ProgressDialogBuilder pdb = new ProgressDialogBuilder(this);
				pdb.setTitle(R.string.note).setMessage(R.string.account_open_account_open_msg_waiting);
				dialog = pdb.create();
				break;
			}
			case errorDialogId : {
				AlertDialogBuilder ab = new AlertDialogBuilder(this, (byte) 0);
				// The error dialog puts its only button on the negative side, still labelled sure.
				ab.setTitle(R.string.note).setMessage(errorMessage).setNegativeButton(R.string.sure, new ErrorConfirmListener(this));
				dialog = ab.create();
				break;
			}
			case successDialogId : {
				AlertDialogBuilder ab = new AlertDialogBuilder(this, (byte) 0);
				ab.setTitle(R.string.note).setMessage(successMessage).setPositiveButton(R.string.sure, new SuccessConfirmListener(this));
				dialog = ab.create();
				break;
			}
		}
		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Only the task now in the field is checked; earlier tasks replaced by later clicks are
		// not reached here.
		if(task != null 
        	&& task.getStatus() == AsyncTask.Status.RUNNING){
        		task.cancel(true);    		
        }
	}

}
