/*
 * Lets the user top up a phone number with one of three fixed amounts (20, 50 or 100) in two
 * steps, an input layout and a confirmation layout, only one of them visible at a time. onCreate
 * fills in the logged-in user's own number, and the contact button starts a picker whose result
 * onActivityResult passes to ContactResultHandler with a PhoneRechargeContactCallback. An amount
 * button runs selectAmount, which checks the number, stores the amount in the amount field and
 * switches to the confirmation layout. The pay button then reads that field and the confirmed
 * number and starts PhoneRechargeTask.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.contact.ContactIntents;
import com.evlevio.bestpayclient.contact.ContactResultHandler;
import com.evlevio.bestpayclient.util.AmountFormatter;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.MessageDialog;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

public class MyApp_PhoneRechargeActivity extends Activity implements View.OnClickListener {
	
	EditText phoneInput;
	private TextView phoneConfirmView;
	private TextView amountConfirmView;
	LinearLayout inputLayout;
	LinearLayout confirmLayout;
	private ImageView selectContactButton;
	/**
	 * Whole-yuan amount as plain digits, such as "50"; only selectAmount sets it, so pay relies on
	 * an amount button having been pressed first.
	 */
	private String amount;
	
	// 选择联系人
	private final int REQUEST_CONTACT = 0;
	
	// 对话框常量
	private final int DIALOG_WAITING = 1001;
	private final int DIALOG_SUCCESS = 1002;
	private final int DIALOG_ERROR = 1003;
	/**
	 * Message for the DIALOG_ERROR dialog; selectAmount sets it only while building its
	 * MessageDialog and then resets it to empty.
	 */
	String errorMessage = "";

	/**
	 * 完成页面跳转
	 * @param amountValue
	 */
	private void selectAmount(int amountValue) {
		// Checks run in this order and only the first failure is shown: empty, then a length other
		// than 11, then AmountFormatter.isPhoneNumber; for example "12345" has 5 characters and
		// gets phone_recharge_note2.
		String phone = phoneInput.getText().toString();
		// 检验手机号
		if(phone.length()==0){
			MessageDialog messageDialog = new MessageDialog(this, errorMessage = getString(R.string.phone_recharge_note1));
			messageDialog.show();
			errorMessage="";
		} else if (phone.length() != 11) {
			MessageDialog messageDialog = new MessageDialog(this, errorMessage = getString(R.string.phone_recharge_note2));
			messageDialog.show();
			errorMessage="";
		} else if (!AmountFormatter.isPhoneNumber(phone)) {
			MessageDialog messageDialog = new MessageDialog(this, errorMessage = getString(R.string.phone_recharge_note3));
			messageDialog.show();
			errorMessage="";
		} else {
			// 跳转至确认页
			inputLayout.setVisibility(View.GONE);
			confirmLayout.setVisibility(View.VISIBLE);
			phoneConfirmView.setText(phone);
			// An amount of 50 is shown as "50元" but stored as "50", the form that pay later passes
			// to AmountFormatter.formatAmount.
			amountConfirmView.setText(amountValue + "元");
			amount = "" + amountValue;
		}
		
	}
	
	// 选择联系人返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// When the picker returns without RESULT_OK, the REQUEST_CONTACT case has no break, so
		// control falls through to default and the superclass handles the result.
		switch(requestCode){
		case REQUEST_CONTACT:
			if(resultCode == Activity.RESULT_OK){
				// 获取当前选择联系人的手机号信息
				ContactResultHandler.getInstance().handleResult(this, data, new PhoneRechargeContactCallback(this));
				break;
			}
			// 未选择联系人时交由父类处理
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myapp_phone_recharge_select_contact:
			// 选择联系人
			Intent contact = ContactIntents.createPickIntent();
			startActivityForResult(contact, REQUEST_CONTACT);
			break;
		case R.id.myapp_phone_recharge_amount_20:
			selectAmount(20);
			break;
		case R.id.myapp_phone_recharge_amount_50:
			selectAmount(50);
			break;
		case R.id.myapp_phone_recharge_amount_100:
			selectAmount(100);
			break;
		case R.id.myapp_phone_recharge_cancel:
			inputLayout.setVisibility(View.VISIBLE);
			confirmLayout.setVisibility(View.GONE);
			break;
		case R.id.myapp_phone_recharge_pay:
			
			// The local copy shadows the field, so the formatting below leaves the stored amount
			// as plain digits for a later pay attempt.
			String amount=this.amount;
			ApplicationVar applicationVar=(ApplicationVar)getApplication();
			String userNumber=applicationVar.getUserNumber();
			String telPhone=(String) phoneConfirmView.getText();
			amount=AmountFormatter.formatAmount(amount);
			
			// Argument order: the payer's account number, the number to top up, the formatted
			// amount.
			new PhoneRechargeTask(this).execute(userNumber,telPhone,amount); // 充值
			break;
		}//switch
	}
	
	/**
	 * 页面入口
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myapp_phone_recharge_activity);
		// 绑定事件
		((Button) findViewById(R.id.myapp_phone_recharge_amount_20)).setOnClickListener(this);
		((Button) findViewById(R.id.myapp_phone_recharge_amount_50)).setOnClickListener(this);
		((Button) findViewById(R.id.myapp_phone_recharge_amount_100)).setOnClickListener(this);
		((Button) findViewById(R.id.myapp_phone_recharge_pay)).setOnClickListener(this);
		((Button) findViewById(R.id.myapp_phone_recharge_cancel)).setOnClickListener(this);

		inputLayout = (LinearLayout) findViewById(R.id.myapp_phone_recharge_input);
		confirmLayout = (LinearLayout) findViewById(R.id.myapp_phone_recharge_input_confirm);
		
		phoneInput=(EditText)findViewById(R.id.myapp_phone_recharge_phone);
		//获取当前用户的登录帐号信息
		ApplicationVar applicationVar=(ApplicationVar)getApplication();
		String number=applicationVar.getUserNumber();
		// The logged-in account's own number is filled in, so a self top-up needs no typing.
		phoneInput.setText(number);
		
		// 电话簿
		selectContactButton = (ImageView) findViewById(R.id.myapp_phone_recharge_select_contact);
		selectContactButton.setOnClickListener(this);
		
		phoneConfirmView = (TextView) findViewById(R.id.myapp_phone_recharge_phone_confirm);
		amountConfirmView = (TextView) findViewById(R.id.myapp_phone_recharge_amount_confirm);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// The platform calls this only the first time an id is shown and then reuses that dialog,
		// so the error dialog keeps the errorMessage value from that first call; an unknown id
		// returns null.
		Dialog dialog = null;
		switch (id) {
		case DIALOG_WAITING:
			ProgressDialogBuilder b0 = new ProgressDialogBuilder(this);
			b0.setTitle(R.string.note).setMessage(R.string.myapp_recharge_waiting);
			dialog = b0.create();
			break;
		case DIALOG_SUCCESS:
			AlertDialogBuilder b4 = new AlertDialogBuilder(this, (byte) 0);
			dialog = b4.setTitle(getString(R.string.mobilecheckout_str))
					.setMessage(getString(R.string.myapp_pos_order_success))
					.setPositiveButton(getString(R.string.sure),
							new PhoneRechargeSuccessListener(this))
					.create();
			break;
		case DIALOG_ERROR:
			AlertDialogBuilder b5 = new AlertDialogBuilder(this, (byte) 0);
			dialog = b5.setTitle(getString(R.string.mobilecheckout_str))
					.setMessage(errorMessage)
					.setPositiveButton(getString(R.string.sure),
							new PhoneRechargeErrorListener(this))
					.create();
			break;
		}
		return dialog;
	}
	
}
