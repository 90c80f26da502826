/*
 * Listens for incoming SMS broadcasts. For each message part from one fixed sender, it takes the
 * first run of six digits in the body and hands it to the callback registered through setCallback.
 * It then aborts the broadcast so that later receivers do not get it.
 */
package com.evlevio.bestpayclient.account.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Static, so a callback set through any instance is used by whichever instance the system
	 * creates for a broadcast; it has to be set before a matching message arrives.
	 */
	private static SmsCodeCallback callback;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			// 取得消息信息
			Bundle bundle = intent.getExtras();

			// 获取短信内容
			Object[] pdus = (Object[]) bundle.get("pdus");

			// 分析其中的每条信息
			for (Object pdu : pdus) {
				// 从pdu中获取消息到SmsMessage
				SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);

				// 获取发送人的手机号码
				String address = smsMessage.getDisplayOriginatingAddress();

				// 获取消息内容
				String fullMessage = smsMessage.getDisplayMessageBody();

				// 获取短信时间
				long timeMillis = smsMessage.getTimestampMillis();
				Date date = new Date(timeMillis);

				// 格式化时间
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String time = format.format(date);

				// 处理短信
				if ("11888".equals(address)) {
					String code = extractVerificationCode(fullMessage);
					callback.onCodeReceived(code);
					abortBroadcast();
				}
			}
		}
	}

	/**
	 * Returns null when the body has no six digits in a row. With a longer run such as 1234567 it
	 * returns 123456.
	 */
	private String extractVerificationCode(String fullMessage) {
		Pattern pattern = Pattern.compile("\\d{6}");
		Matcher matcher = pattern.matcher(fullMessage);
		String code = null;
		if (matcher.find()) {
			code = matcher.group();
		}
		return code;
	}

	public void setCallback(SmsCodeCallback callback) {
		SMSBroadcastReceiver.callback = callback;
	}

}
