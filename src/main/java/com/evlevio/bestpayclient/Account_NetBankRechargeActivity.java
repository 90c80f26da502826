/*
 * Lets the user top up the account through one of three channels. Each button sets payType and
 * payChannel, then submitRecharge checks the account and amount and either shows the first failed
 * check in a MessageDialog or starts RechargeTask. submitRechargeOrder is a static entry that
 * starts RechargeOrderTask from the same inputs plus an order id and order info. Results for
 * wapRechargeRequestCode arrive in onActivityResult, which starts WapPayResultTask or shows a
 * result dialog. The waiting dialog's text follows payChannel, and several dialogs read the shared
 * message field, so it must be set before they are shown.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.AmountFormatter;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.Logger;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.MessageDialog;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

public class Account_NetBankRechargeActivity extends Activity implements View.OnClickListener {
	String message;
	TextView accountView;
	EditText amountInput;
	AsyncTask task;
	/**
	 * Sent to WapPayResultTask when the request returns with result code 1, as the field holds it
	 * at that moment.
	 */
	String rechargeId;
	private final int wapRechargeRequestCode = 1007;
	private final int openAccountDialogId = 1008;
	private final int messageDialogId = 1;
	private final int payWaitingDialogId = 2;
	private final int resultCheckingDialogId = 3;
	private final int resultDialogId = 4;
	private final int successDialogId = 5;
	private final int failDialogId = 6;
	/**
	 * payType and payChannel start out as the wap channel (2 and 1), and onClick updates them
	 * before each submit.
	 */
	int payType = 2;
	int payChannel = 1;//默认是wap支付

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_net_balance_recharge);
		
		accountView = (TextView) findViewById(R.id.account_net_bank_recharge_account);
		String userAccount = ((ApplicationVar) getApplication()).getPhoneNum();
		accountView.setText(userAccount);
		amountInput = (EditText) findViewById(R.id.account_net_bank_recharge_count);
		Button wapButton = (Button) findViewById(R.id.account_rechage_wap);
		wapButton.setOnClickListener(this);
		Button yipayCardButton = (Button) findViewById(R.id.account_rechage_yipay_card);
		yipayCardButton.setOnClickListener(this);
		Button zhifubaoButton = (Button) findViewById(R.id.account_rechage_zhifubao);
		zhifubaoButton.setOnClickListener(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		switch (id) {
			case openAccountDialogId:{
				AlertDialogBuilder ab = new AlertDialogBuilder(this, (byte) 0);
				ab.setTitle(R.string.note)
						.setMessage(R.string.account_open_account_note_open)
						.setNegativeButton(R.string.cancel,
								new RechargeOpenAccountCancelListener(this))
						.setPositiveButton(R.string.account_open_account_open_online,
								new RechargeOpenAccountOnlineListener(this));
				dialog = ab.create();
				break;
		    }
			case messageDialogId:
				{
					dialog = new AlertDialogBuilder(this, (byte) 0).setTitle(
							getString(R.string.account_net_bank_dialog_note))
							.setMessage(message)
							.setPositiveButton(getString(R.string.sure),
									new RechargeNoteSureListener(this)).create();
					break;
				}
			case payWaitingDialogId:{
				ProgressDialogBuilder pdb = new ProgressDialogBuilder(this);
			    int id_str = R.string.account_net_bank_recharge_waiting_wap;
			    // The message follows payChannel: 3 picks the Alipay note, 2 the card recharge
			    // text, and any other value, such as the default 1, the wap waiting text.
			    if(payChannel == 3){
			    	id_str = R.string.wap_pay_note_message_alipay;
			    }else if(payChannel == 2){
			    	id_str = R.string.to_bestpay_card_recharge;
			    }
				pdb.setTitle(R.string.account_net_bank_dialog_note).setMessage(
						id_str);
				dialog = pdb.create();
				break;
			}
			case resultCheckingDialogId:{
				ProgressDialogBuilder pdb = new ProgressDialogBuilder(this);
				pdb.setTitle(R.string.account_net_bank_dialog_note).setMessage(
						R.string.account_net_bank_recharge_resut_checking);
				dialog = pdb.create();
				break;
			}
			case resultDialogId:{
				AlertDialogBuilder ab = new AlertDialogBuilder(this, (byte) 0);
				ab
				.setTitle(R.string.account_net_bank_dialog_note)
				.setMessage(message)
				.setPositiveButton(R.string.sure, new RechargeResultSureListener(this));
		        dialog = ab.create();   
				break;
			}
			case successDialogId:{
				AlertDialogBuilder ab = new AlertDialogBuilder(this, (byte) 0);
				ab
				.setTitle(R.string.note)
				.setMessage(message)
				.setPositiveButton(R.string.sure, new RechargeSuccessSureListener(this));
		        dialog = ab.create();   
				break;
			}
			case failDialogId:{
				AlertDialogBuilder ab = new AlertDialogBuilder(this, (byte) 0);
				ab
				.setTitle(R.string.note)
				.setMessage(message)
				.setPositiveButton(R.string.sure, new RechargeFailSureListener(this));
		        dialog = ab.create();   
				break;
			}
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(task != null 
        	&& task.getStatus() == AsyncTask.Status.RUNNING){
        		task.cancel(true);    		
        }
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.account_rechage_wap:{
				payType = 2;
				payChannel = 1;
				submitRecharge();
				break;
			}
			case R.id.account_rechage_yipay_card:{
				// The card button changes only payChannel, so payType keeps its last value: 2 by
				// default, or 3 after the Alipay button was pressed.
				payChannel = 2;
				submitRecharge();
				break;
			}
			case R.id.account_rechage_zhifubao:{
				payType = 3;
				payChannel = 3;
				submitRecharge();
				break;
			}
		}
	}
	
	private void submitRecharge(){
		// The checks run in order and stop at the first failure, each showing its own message in a
		// MessageDialog.
		String userAccount = accountView.getText().toString();
		String rechargeAmount = amountInput.getText().toString();
		// First the account must not be empty. Then it must be exactly 11 characters and numeric
		// according to AmountFormatter.isNumeric, so a 10-digit entry gets note2.
		if (userAccount.equals("")) {
			message = getString(R.string.account_net_bank_dialog_note1);
			new MessageDialog(this, message).show();
		} else if (!(userAccount.length() == 11
		  			&& AmountFormatter.isNumeric(userAccount))) {
			message = getString(R.string.account_net_bank_dialog_note2);
			new MessageDialog(this, message).show();
		}else if (rechargeAmount.equals("")) {
			message = getString(R.string.account_net_bank_dialog_note3);
			new MessageDialog(this, message).show();
		}else if (rechargeAmount.startsWith("0") && !rechargeAmount.startsWith("0.")) {
			new MessageDialog(this, getString(R.string.start_with_zero)).show();
		} else if (AmountFormatter.formatAmount(rechargeAmount)
						.equals("0.0")
			|| AmountFormatter.formatAmount(rechargeAmount).equals("0")) {
			// Reached when the amount formats to "0" or "0.0", so a zero amount is refused.
			message = getString(R.string.account_net_bank_dialog_note5);
			new MessageDialog(this, message).show();
		}else if (!AmountFormatter.isValidAmount(rechargeAmount)) {
			new MessageDialog(this, getString(R.string.account_net_bank_dialog_note6)).show();
		}else {
			// The new task replaces the field, so onDestroy cancels only this one.
			task = new RechargeTask(this);
			String lbsx = ((ApplicationVar) getApplication()).getLbsx();
			String amount = AmountFormatter.formatAmount(amountInput
						.getText().toString());
			// Arguments go as account text, formatted amount, an order number made of the prefix
			// followed by the suffix, and lbsx, in that order.
			task.execute(new String[]{accountView.getText().toString(), amount, String.valueOf(AmountFormatter.orderNumberPrefix())+AmountFormatter.orderNumberSuffix(), lbsx});
		}
	}

	// Sends the recharge order for the entered account and amount together with the two given order values.
	static void submitRechargeOrder(Account_NetBankRechargeActivity activity, String orderId, String orderInfo) {
		activity.task = new RechargeOrderTask(activity);
		String amount = AmountFormatter.formatAmount(activity.amountInput.getText().toString());
		String lbsx = ((ApplicationVar) activity.getApplication()).getLbsx();
		// Arguments go as account, formatted amount, orderId, orderInfo, then lbsx. The amount is
		// formatted again from the current input, not taken from the earlier submit.
		activity.task.execute(new String[]{activity.accountView.getText().toString(), amount, orderId, orderInfo, lbsx});
	}
	
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// super runs first. Only the wap request code is handled below, and results for any other
		// code are ignored.
		super.onActivityResult(requestCode, resultCode, data);
		//wap支付回调
		if (requestCode == wapRechargeRequestCode) {
			Logger.debug("", "wappayview_test" + resultCode);
			// Result 1 starts WapPayResultTask with phone number, rechargeId and lbsx. Result 0
			// shows the success text and any code but 2 the failure text, both through
			// resultDialogId, while 2 shows nothing.
			if (resultCode == 1) {
				task = new WapPayResultTask(this);
				String phoneNum = ((ApplicationVar) getApplication())				
				.getPhoneNum();
				String lbsx = ((ApplicationVar) getApplication())				
				.getLbsx();
				task.execute(new String[]{phoneNum, rechargeId, lbsx});
			} else if (resultCode == 0) {
				message = getResources().getString(R.string.recharge_sucess);
				showDialog(resultDialogId);
			} else if (resultCode != 2) {
				message = getResources().getString(R.string.recharge_fail);
				showDialog(resultDialogId);
			} 

		}
	}
}
