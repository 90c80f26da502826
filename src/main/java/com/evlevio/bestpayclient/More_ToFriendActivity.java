/*
 * Lets the user type numbers or pick contacts, then sends the recommendation text as an SMS to
 * each entry that parses as a number. onCreate starts ContactsInitTask and registers two receivers
 * for the sent and delivered actions, and onDestroy unregisters them and cancels the current task.
 * Each outgoing message carries its number and a random token. A broadcast whose token matches
 * closes the progress dialog, and on success it shows a note and saves a record through
 * RecordSaveTask. Picked contacts come back either through ContactResultHandler or as a
 * "GET_CONTACT" list appended to the input as name<number> entries.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.bestpayclient.contact.ContactIntents;
import com.evlevio.bestpayclient.contact.ContactResultHandler;
import com.evlevio.bestpayclient.util.AmountFormatter;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.MessageDialog;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 向朋友推荐翼支付 属于帐户页面
 *
 */
public class More_ToFriendActivity extends Activity implements View.OnClickListener {

	/**
	 * 号码
	 */
	EditText phoneInput;

	/**
	 * 内容
	 */
	TextView contentText;

	/**
	 * 状态
	 */
	TextView statusText;

	/**
	 * 进度对话框
	 */
	private final int progressDialogId = 1;

	/**
	 * 提示对话框
	 */
	private final int noteDialogId = 2;

	/**
	 * 确认对话框
	 */
	private final int confirmDialogId = 3;

	/**
	 * 需要开通账户对话框
	 */
	private final int openAccountDialogId = 4;

	/**
	 * 通讯录选择
	 */
	private final int pickContactRequest = 100;

	/**
	 * 通讯录选择
	 */
	private final int pickContactResult = 101;

	/**
	 * 对话框提示信息
	 */
	String dialogMessage;

	/**
	 * Holds whichever task started last: ContactsInitTask from onCreate, then a RecordSaveTask for
	 * each successful send. onDestroy can therefore cancel only the latest one.
	 */
	AsyncTask sendTask;

	// 发送短信状态消息广播监听
	private MyServiceReceiver sentReceiver;

	/**
	 * Both receivers are the same class and act alike; they differ only in the action each was
	 * registered for.
	 */
	private MyServiceReceiver deliveredReceiver;
	// 发送短信状态对话框
	private final int sendDialogId = 102;
	// 短信发送成功对话框
	private final int sentDialogId = 103;
	// 短信发送广播
	private String sentAction = "SMS_SEND_ACTIOIN";
	// 短信投递广播
	private String deliveredAction = "SMS_DELIVERED_ACTION";
	// 短信状态广播校验值
	private final String broadcastToken = new BigInteger(130, new SecureRandom()).toString(32);
	// 收信人
	String recipients = "";
	// 已发送号码
	String sentNumbers = "";
	// 成功计数
	int sendCount = 0;
	/**
	 * Entries from the latest sendSms call, as split by AmountFormatter.splitNumbers.
	 */
	String phoneNumbers[];
	
	/**
	 * An entry shaped like name<number> is sent only when ">" sits exactly 12 places after "<",
	 * which leaves 11 characters between them; the name may be empty. For example,
	 * "Ann<12345678901>" has "<" at 3 and ">" at 15, giving substring(4, 15). Any other entry must
	 * pass isMobileNumber. Only results of length 11 are sent.
	 */
	private void sendSms(String num, String msg) {
		SmsManager sms = SmsManager.getDefault();
		try {

			Log.d("lmn", "num = " + num);
			// sentNumbers is reset on each call and collects every number sent, joined with no
			// separator.
			phoneNumbers = AmountFormatter.splitNumbers(num);
			sentNumbers = "";
			for(int i = 0; i<phoneNumbers.length; i++){
				String sendNum = null;
				int bid_start_index = phoneNumbers[i].indexOf("<");
				int bid_end_index = phoneNumbers[i].indexOf(">");
				if (bid_start_index >= 0 && bid_end_index == bid_start_index+12 ) {// 包含BID号码
					sendNum = phoneNumbers[i].substring(bid_start_index + 1, bid_end_index);
				} else {
					if (AmountFormatter.isMobileNumber(phoneNumbers[i])) {
						sendNum = phoneNumbers[i];
					}
				}
				
				Log.d("sendNum","sendNum == " + sendNum);

				if (sendNum != null && sendNum.length() == 11) {
					
					Log.d("lmn", sendNum + "短信已发送！");
					Bundle bundle = new Bundle();
					bundle.putString("num", sendNum);
					bundle.putString("token", broadcastToken);
					
					// setPackage keeps the status broadcasts inside this app. The token in the
					// extras lets MyServiceReceiver tell them apart from any other broadcast with
					// the same action.
					Intent sentIntent = new Intent(sentAction);
					sentIntent.setPackage(getPackageName());
					sentIntent.putExtras(bundle);
					Intent deliveredIntent = new Intent(deliveredAction);
					deliveredIntent.setPackage(getPackageName());
					deliveredIntent.putExtras(bundle);

					// The sent PendingIntent carries the number and token back as a broadcast to
					// sentReceiver once SmsManager reports the send result.
					PendingIntent sentPI = PendingIntent.getBroadcast(getApplicationContext(),
							(int) System.currentTimeMillis(), sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					PendingIntent.getBroadcast(getApplicationContext(), (int) System
							.currentTimeMillis(), deliveredIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					
					// The text is cut to its first 70 characters, so a 90-character text keeps
					// characters 0 to 69. The cut stays in msg, so every later recipient in this
					// call gets the shortened text.
					if (msg.length() > 70) {
						msg = msg.substring(0, 70);
					}
					Log.d("smsmsg", "to_friend_sms:" + msg);
					sms.sendTextMessage(sendNum, null, msg, sentPI, null);
					sentNumbers =sentNumbers+sendNum;
				}
			}
			// The input is cleared even when no entry qualified. An exception closes the progress
			// dialog and tells the user.
			phoneInput.setText("");
		} catch (Exception ex) {
			ex.printStackTrace();
			// removeDialog both dismisses and forgets the progress dialog, so the next showDialog
			// rebuilds it with the current dialogMessage.
			removeDialog(progressDialogId);
			dialogMessage = "发送失败";
			new MessageDialog(this, dialogMessage).display();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.account_add_person:
				intent = ContactIntents.pickContact();
				startActivityForResult(intent, pickContactRequest);
				break;
			case R.id.account_send_sms_btn:
				recipients = phoneInput.getText().toString().trim();
				// Input shorter than 11 characters, including empty input, shows a note instead of
				// sending. The test checks the whole trimmed text, not each entry.
				if (recipients.length() == 0 || recipients.length() < 11) {
					dialogMessage = getString(R.string.account_tofriend_note1);
					MessageDialog msgDialog = new MessageDialog(this, dialogMessage);
					msgDialog.display();
				} else {
					// A trailing comma is added when missing, so "13800000000" becomes
					// "13800000000,", the same ending the contact picker appends.
					if (!recipients.endsWith(",")) {
						recipients = recipients + ",";
					}
					// dialogMessage must be set before showDialog because onCreateDialog reads it
					// when building the progress dialog.
					dialogMessage = "正在发送短信，请稍候……";
					showDialog(progressDialogId);
					// sendCount restarts at zero on each press, and the receivers increment it on
					// each success.
					sendCount = 0;
					sendSms(recipients, contentText.getText().toString());
				}
				break;
			default:
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_to_friend);

		phoneInput = (EditText) findViewById(R.id.account_send_num);
		contentText = (TextView) findViewById(R.id.account_send_content);
		statusText = (TextView) findViewById(R.id.account_tofriend_msg);

		Button btnAddPerson = (Button) findViewById(R.id.account_add_person);
		btnAddPerson.setOnClickListener(this);
		// For the listed device model strings the contact picker button is hidden. The first two
		// compare case-sensitively and the others ignore case.
		if (Build.MODEL.equals("9900") || Build.MODEL.equals("5860") ||
			Build.MODEL.equalsIgnoreCase("SH330T") || Build.MODEL.equalsIgnoreCase("Sharp SH330T") ) {
			btnAddPerson.setVisibility(View.GONE);
		}
		
		((Button) this.findViewById(R.id.account_send_sms_btn)).setOnClickListener(this);

		sendTask = new ContactsInitTask(this);

		String skey = ((ApplicationVar) getApplication()).getSkey();
		String phoneNum = ((ApplicationVar) getApplication()).getPhoneNum();

		// The session key and phone number come from the application object, as in startSendTask
		// and the receiver.
		sendTask.execute(new String[] { skey, phoneNum });

		IntentFilter sentfilter = new IntentFilter(sentAction);
		sentReceiver = new MyServiceReceiver(this);
		// Receivers are registered here and unregistered in onDestroy, so status broadcasts are
		// handled only while the activity exists.
		this.registerReceiver(sentReceiver, sentfilter);
		
		IntentFilter deliveredfilter = new IntentFilter(deliveredAction);
		deliveredReceiver = new MyServiceReceiver(this);
		this.registerReceiver(deliveredReceiver, deliveredfilter);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		ProgressDialogBuilder builder;
		AlertDialogBuilder alertBuilder;
		switch (id) {
			case progressDialogId:
				builder = new ProgressDialogBuilder(this);
				builder.setTitle(getString(R.string.note)).setMessage(dialogMessage).setCancelable(true);
				dialog = builder.create();
				break;
			case noteDialogId:
				alertBuilder = new AlertDialogBuilder(this, (byte) 0);
				alertBuilder.setTitle(getString(R.string.note)).setMessage(dialogMessage).setPositiveButton(R.string.sure, new ToFriendNoteListener(this));
				dialog = alertBuilder.create();
				break;
			case confirmDialogId:
				alertBuilder = new AlertDialogBuilder(this, (byte) 0);
				alertBuilder.setTitle(getString(R.string.note)).setMessage(dialogMessage).setPositiveButton(R.string.sure, new ToFriendDoneListener(this));
				dialog = alertBuilder.create();
				break;
			case openAccountDialogId:
				AlertDialogBuilder openAccountBuilder = new AlertDialogBuilder(this, (byte) 0);
				openAccountBuilder.setTitle(R.string.note).setMessage(R.string.account_open_account_note_open).setNegativeButton(R.string.cancel, new OpenAccountCancelListener(this)).setPositiveButton(
						R.string.account_open_account_open_online, new OpenAccountOnlineListener(this));
				dialog = openAccountBuilder.create();
				break;

			default:
				break;
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Both receivers are unregistered unconditionally, which relies on onCreate having
		// registered both.
		unregisterReceiver(sentReceiver);
		unregisterReceiver(deliveredReceiver);
		
		if (sendTask != null) {
			if (sendTask.getStatus() == AsyncTask.Status.RUNNING) {
				sendTask.cancel(true);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case (pickContactRequest):
				if (resultCode == Activity.RESULT_OK) {
					// A successful pick is handed to ContactResultHandler with
					// ContactPickResultListener and returns early, skipping the superclass call at
					// the end.
					ContactResultHandler contactHandler = ContactResultHandler.getInstance();
					contactHandler.handleResult(this, data, new ContactPickResultListener(this));
					return;
				}
				break;
			case (pickContactResult):
				if (resultCode == Activity.RESULT_OK) {
					Bundle bundle = data.getExtras();
					ArrayList<String> numbers = null;
					if (bundle != null) {
						numbers = bundle.getStringArrayList("GET_CONTACT");

					}
					Log.d("lmn", String.valueOf(numbers));
					if (numbers != null) {
						String num0 = "";
						Iterator iter = numbers.iterator();
						while (iter.hasNext()) {
							String value = (String) iter.next();
							String num = value;
							// Dashes and "+86" are stripped, and a newline after the first
							// character splits the number from the name. For example,
							// "138-0000-0000\nAnn" becomes "Ann<13800000000>,". Without such a
							// newline the whole string is the number and the name stays empty,
							// giving "<13800000000>,".
							num = num.replace("-", "").trim();
							num = num.replace("-", "");
							num = num.replace("+86", "");
							String name = "";
							if(num.toString().indexOf("\n")>0){
							name = num.toString().substring(num.toString().indexOf("\n") + 1, num.length());
							num0 = num.toString().substring(0, num.toString().indexOf("\n"));
							}else{
								num0 = num;
							}
							// Entries are added to whatever recipients already holds, so repeated
							// picks accumulate in the input.
							recipients = recipients + name + "<" + num0 + ">" + ",";
						}
						if (recipients != null) {
							phoneInput.setText(recipients);
						}
					}
				}
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Saves a send record in the background with the same parameters as the receiver's inline
	 * save.
	 */
	void startSendTask(String num) {
		sendTask = new RecordSaveTask(this);
		String skey = ((ApplicationVar) getApplication()).getSkey();
		String phoneNum = ((ApplicationVar) getApplication()).getPhoneNum();
		sendTask.execute(new String[] { skey, phoneNum, num });
	}
	
	 /**
	  * Handles both sent and delivered status broadcasts, reading and writing fields of the
	  * enclosing activity.
	  */
	 public class MyServiceReceiver extends BroadcastReceiver
	  {
	    final More_ToFriendActivity owner;

	    public MyServiceReceiver(More_ToFriendActivity activity)
	    {
	      super();
	      owner = activity;
	    }

	    @Override
	    public void onReceive(Context context, Intent intent)
	    {
	    	 Bundle bundle = intent.getExtras();
	    	 // Broadcasts with no extras or with a different token are ignored before anything
	    	 // else runs.
	    	 if (bundle == null || !owner.broadcastToken.equals(bundle.getString("token"))) {
	    		 return;
	    	 }
	    	// The progress dialog closes on the first matching broadcast, whatever its result.
	    	removeDialog(progressDialogId);
			 String  num = null; 
			 if (bundle != null) {
				 num = bundle.getString("num");
			 }
			 Log.d("lmn", sentNumbers + "----发送短信成功---------------------------|" + getResultCode());
			
			 try {
            switch (getResultCode())
            {

            // RESULT_OK shows the success note and saves a record for this broadcast's number
            // alone. Any other result code shows the failure text.
            case Activity.RESULT_OK:  
            	
            	Log.d("lmn", sentNumbers + "----发送短信成功---------------------------");
            	dialogMessage = owner.getString(R.string.account_tofriend_note2);
	            MessageDialog msgDialog = new MessageDialog(owner, dialogMessage);
	            msgDialog.display();
	            // Each successful broadcast saves just that broadcast's number.
	            sendCount++;
	            //发送记录保存
	            sendTask = new RecordSaveTask(owner);
	            String skey = ((ApplicationVar) getApplication()).getSkey();
	            String phoneNum = ((ApplicationVar) getApplication()).getPhoneNum();
	            sendTask.execute(new String[] { skey, phoneNum, num });
              break;

            default:
            	dialogMessage = "发送失败";
    			MessageDialog msgDialog0 = new MessageDialog(owner, dialogMessage);
    			msgDialog0.display();
                break;
            }
            
          }
          catch (Exception e)
          {
        	  e.getStackTrace();
          }
	      
	    }
	  }

}
