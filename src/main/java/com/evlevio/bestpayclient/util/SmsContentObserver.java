/*
 * Watches the SMS store and, on each change, scans the inbox newest first for a recent message
 * from the expected sender. It cuts a six-character code from that message's body and posts it to
 * the Handler as an SMSCODE_OK Message with the code as obj. The type set by the constructor picks
 * which body marker is searched for.
 */
package com.evlevio.bestpayclient.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public class SmsContentObserver extends ContentObserver {
	private Handler mHandler;
	private Activity mActivity;
	public static final String SENDSMSNUM_LOGIN = "11888";
	public static final String SENDSMSNUM_REGISTER = "1069030011888";
	public static final int SENDSMSNUM_TYPE_LOGIN_REGISTER = 1;// 登录,注册
	public static final int SENDSMSNUM_TYPE_REALNAME_VERIFY = 2;// 实名认证
	/**
	 * Posted for both message types when a code is found.
	 */
	public static final int SMSCODE_OK = 19900527;
	public static final int SMSCODE_OK2 = 19900528;
	private static final String SMSBODY = "验证码为：";
	/**
	 * Ends with SMSBODY, so the login/register search also finds codes that follow this longer
	 * marker.
	 */
	private static final String SMSBODY1 = "您的验证码为：";
	private String sendNumber;// 监听的短信号码
	private int sendNumberType;// 监听的短信类型:登录、注册；实名认证

	public SmsContentObserver(Handler handler, Activity activity,
			String smsNumber) {
		super(handler);
		mHandler = handler;
		mActivity = activity;
		Log.d("sys", "shezhiduanxin");
		this.sendNumberType = SENDSMSNUM_TYPE_LOGIN_REGISTER;
		this.sendNumber = smsNumber;
	}

	public SmsContentObserver(Handler handler, Activity activity,
			String smsNumber, int type) {
		super(handler);
		mHandler = handler;
		mActivity = activity;
		Log.d("sys", "shezhiduanxin");
		this.sendNumberType = type;
		this.sendNumber = smsNumber;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onChange(boolean selfChange) {
		Log.v("onchange1", "sms_number.equals(10689858)");
		getSmsCode(1);

		Cursor cursor = null;

		try {
			cursor = mActivity.managedQuery(Uri.parse("content://sms/inbox"),
					new String[] { "_id", "address", "body", "date", "read" },
					null, null, "date desc");

			if (cursor != null) {
				int num = 0;
				while (cursor.moveToNext()) {
					num++;
					int nameColumn = cursor.getColumnIndex("address"); // sms发送号码
					int personColumn = cursor.getColumnIndex("body"); // sms内容
					int dateColumn = cursor.getColumnIndex("date"); // sms接收时间
					int readColumn = cursor.getColumnIndex("read"); // 已读未读
					String smsNumber = cursor.getString(nameColumn);
					String smsBody = cursor.getString(personColumn);
					long datetime = cursor.getLong(dateColumn);
					String smsRead = cursor.getString(readColumn);
					Log.d("lmn", "smsNumber == " + smsNumber);
					// Matches an address equal to sendNumber, or any address of 8 or more
					// characters that starts with 106 and ends with 11888, e.g. 1069030011888.
					if (smsNumber.equals(sendNumber)
							|| (smsNumber.length() >= 8
									&& smsNumber.substring(0, 3).equals("106") && smsNumber
										.substring(smsNumber.length() - 5).equals(
												"11888"))) // 验证码发送号码
					{
						// 超过5分钟的短信忽略
						if (System.currentTimeMillis() - datetime >= 5 * 60 * 1000) {
							// A matching message 300000 ms old or older is skipped, and the scan
							// goes on to the next row.
							continue;
						}
						if (sendNumberType == SENDSMSNUM_TYPE_LOGIN_REGISTER) {
							int subAddr1 = smsBody.indexOf(SMSBODY);
							// Takes the six characters after the marker; if fewer follow it,
							// substring throws and the catch below swallows the exception.
							String sms = smsBody.substring(subAddr1 + SMSBODY.length(),
									subAddr1 + SMSBODY.length() + 6);// 短信内容
							if (Util.isSmsCode(sms)) {
								Message msg = new Message();
								msg.what = SMSCODE_OK;
								msg.obj = sms;
								mHandler.sendMessage(msg);
							}
							break;
						}
						if (sendNumberType == SENDSMSNUM_TYPE_REALNAME_VERIFY) {
							int subAddr1 = smsBody.indexOf(SMSBODY1);
							String sms = smsBody.substring(subAddr1 + SMSBODY1.length(),
									subAddr1 + SMSBODY1.length() + 6);// 短信内容
							if (Util.isSmsCode(sms)) {
								Message msg = new Message();
								msg.what = SMSCODE_OK;
								msg.obj = sms;
								mHandler.sendMessage(msg);
							}
						}
						// The first recent matching message ends the scan for every type, so older
						// messages are never read.
						break;
					}

				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			// The cursor is closed by hand only below Ice Cream Sandwich; newer versions leave the
			// managed cursor to the activity.
			if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if (cursor != null)
					cursor.close();
			}
		}
		super.onChange(selfChange);
	}

	/**
	 * Does nothing here; onChange calls it with 1 before each inbox query.
	 */
	public void getSmsCode(int i) {
	}
}
