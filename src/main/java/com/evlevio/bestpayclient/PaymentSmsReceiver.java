/*
 * Watches incoming SMS broadcasts and, while the payment screen's is_auto_receive_sms preference
 * is on (it defaults to true), joins all message parts into one body and one sender. When that
 * sender, with any +86 prefix removed, is 10659858, it copies the six characters after a fixed
 * marker text into the payment activity's smsEdit field.
 */
package com.evlevio.bestpayclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.evlevio.bestpayclient.util.AppLogger;

public class PaymentSmsReceiver
  extends BroadcastReceiver
{
   
   private String tag = "smsreceiveandmask";
   /**
    * Payment screen that supplies the preference and receives the extracted code.
    */
   final PaymentActivity activity;
   
  public PaymentSmsReceiver(PaymentActivity paymentActivity)
  {
	  super();
     activity = paymentActivity;
  }

  public void onReceive(Context context, Intent intent)
  { 
	AppLogger.log(tag, "sms_number.equals(10689858)"+intent.getAction());
    if (!intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
     return;
    
    if(!activity.prefs.getBoolean("is_auto_receive_sms", true)) {
		return;  	
    }
	       
    ///msg不为空时处理
    AppLogger.log(tag, ">>>>>>>onReceive start");
    StringBuilder sb = new StringBuilder();
    StringBuilder sb_sender = new StringBuilder();
    Bundle bundle = intent.getExtras();
	if (bundle != null) {
		Object[] pdus = (Object[]) bundle.get("pdus");
		SmsMessage[] msg_array = new SmsMessage[pdus.length];
		for (int i = 0; i < pdus.length; i++) {
			msg_array[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
		}
		for (SmsMessage smsMessage : msg_array) {
	         sb.append(smsMessage.getDisplayMessageBody());							    
             // The sender is appended only when the text so far differs from this part's address,
             // so parts from one sender record it once. For two parts from +8610659858, the first
             // part appends it and the second matches and is skipped.
             if(!sb_sender.toString().equals(smsMessage.getDisplayOriginatingAddress())){
                      sb_sender.append(smsMessage.getDisplayOriginatingAddress()); 
                        }
                    }
				    
             String message_detail = sb.toString();
	         String sender = sb_sender.toString();
	         String sms_number = sender;
		     if(sms_number.startsWith("+86")){
				     sms_number = sms_number.substring(3);
			}
				    
			if(sms_number.equals("10659858")){
			    AppLogger.log(tag, "sms_number.equals(10689858)"+message_detail);
			    int index = message_detail.indexOf("积分兑换验证码是：");
			    if(index != -1){
			      // The marker is nine characters long, so the code starts at index + 9 and runs
			      // for six characters: with the marker at 20, characters 29 to 34 are taken. The
			      // body must hold at least six characters after the marker.
			      String strsms = message_detail.substring(index + 9,index + 9 + 6);
			      activity.smsEdit.setText(strsms);
			    }
			}						   
		}
		
    AppLogger.log(tag, ">>>>>>>onReceive end");
    
	}
  
	
}
