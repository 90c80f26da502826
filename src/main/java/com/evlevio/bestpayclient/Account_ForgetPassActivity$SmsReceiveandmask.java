/*
 * Fills in the SMS verification code on the password-recovery screen automatically when a matching
 * text message arrives. Each incoming SMS broadcast is decoded into its parts, and the bodies and
 * sender are joined together. If the sender is one of two numbers and the body contains the code
 * prefix, the six characters after the prefix are written into the owning activity's phoneEdit
 * field. The receiver keeps a reference to the activity that creates and registers it.
 */
package com.evlevio.bestpayclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.evlevio.bestpayclient.util.AppLogger;

public class Account_ForgetPassActivity$SmsReceiveandmask extends BroadcastReceiver {

	private String tag = "smsreceiveandmask";
	final Account_ForgetPassActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		AppLogger.log(tag, "sms_number.equals(10689858)" + intent.getAction());
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			AppLogger.log(tag, ">>>>>>>onReceive start");

			StringBuilder body = new StringBuilder(); // 短信内容
			StringBuilder number = new StringBuilder();// 短信电话
			Bundle bundle = intent.getExtras(); // 获取内容
			if (bundle != null) {
				// "pdus" holds one raw PDU per message part. A long SMS arrives as several parts,
				// which are decoded here in order.
				Object[] pdusObjs = (Object[]) bundle.get("pdus");
				SmsMessage[] message = new SmsMessage[pdusObjs.length];

				for (int i = 0; i < pdusObjs.length; i++) {
					message[i] = SmsMessage.createFromPdu((byte[]) pdusObjs[i]);
				}

				SmsMessage[] messageArray = message;
				int count = message.length;

				for (int i = 0; i < count; ++i) {
					SmsMessage currentMessage;

					currentMessage = messageArray[i];
					body.append(currentMessage.getDisplayMessageBody());
					// The sender is appended only when it differs from the text already held. A
					// multi-part SMS from one sender therefore yields that sender once, while all
					// the bodies are still concatenated.
					if (number.toString().equals(currentMessage.getDisplayOriginatingAddress())) // 判断是否是同一个号码
					{
						continue;
					}
					number.append(currentMessage.getDisplayOriginatingAddress());
				}

				String smsbody = body.toString();
				String sms_number = number.toString();

				// 去掉国家码+86
				if (sms_number.startsWith("+86")) {
					// For example, "+8611888" becomes "11888", so the international and national
					// forms both pass the check below.
					sms_number = sms_number.substring(3);
				}
				if (sms_number.equals("11888") || sms_number.equals("1069030011888")) {

					AppLogger.log(tag, "sms_number.equals(11888)");
					String checkFlag = "您的验证码为：";
					int index = -1;
					if ((index = smsbody.indexOf(checkFlag)) != -1) {
						// checkFlag is seven characters long, so index + 7 is the first character
						// after it. The six characters starting there are taken as the code.
						activity.phoneEdit.setText(smsbody.substring(index + 7, index + 7 + 6));
					}
				}
			}
			AppLogger.log(tag, ">>>>>>>onReceive end");
		}
	}

	public Account_ForgetPassActivity$SmsReceiveandmask(
			Account_ForgetPassActivity account_ForgetPassActivity) {
		activity = account_ForgetPassActivity;
	}
}
