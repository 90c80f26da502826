/*
 * Runs a phone-number verification dialog. It asks a server to send a verification code, can read
 * that code from an incoming SMS, and submits the code for checking. ctWapLogin and checkSmsVarify
 * each run an AsyncTask and turn its result into a numbered Message for one Handler. That Handler
 * changes widget text, visibility and listeners on its own thread. A Timer posts a tick every
 * second to run the resend-button countdown through the same Handler. The widgets, context, task
 * slot and flags are static, so every instance shares them, and they must be set before any
 * Handler case runs.
 */
package com.evlevio.bestpayclient.ui.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;
import com.evlevio.bestpayclient.dal.net.NetworkState;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomNetworkLocalDialog extends Dialog {
	/**
	 * Each constructor overwrites this, so all instances use the context of the most recently
	 * created dialog.
	 */
	static Context mcontext;
	Timer timer;
	/**
	 * Seconds left before resend is allowed. The Timer thread decrements it, and startCountdown
	 * and case 20 reset it to 60.
	 */
	int sms_wait_count = 60;
	/**
	 * Kept apart from the server-result codes 10 to 120 and from SMSCODE_OK, so ticks never fall
	 * into another case.
	 */
	final int MSG_CHANGE_BTN_COUNT = 1010;
	static final int SMSCODE_OK = 1000;
	/**
	 * Set only by case 50. Being static, it stays true for dialogs created afterwards.
	 */
	static boolean isSuccess = false;
	/**
	 * Set when the server reports the SMS route (ISSMS "01") with mode 1 or 2. It then makes
	 * wrong-code messages use fixed text instead of the server's ERRORMSG.
	 */
	static boolean issmsState = false;
	static Button positiveButton;
	static TextView phone;
	static EditText authCode;
	static ProgressBar progressBar;
	static TextView local_message;
	static Button btn_rest;
	static TextView textPhone;
	static TextView pointMessage;
	static Button getSms;
	/**
	 * One shared slot for all tasks. checkSmsVarify starts a new task only when this is null or
	 * not RUNNING, so a running code request blocks verification.
	 */
	static AsyncTask<String, Void, Object> mNetworkTask;
	public BroadcastReceiver borad = new BroadcastReceiver() {
		private String TAG = "smsreceiveandmask";

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.v(TAG,
					"sms_number.equals(10689858)" + intent.getAction());
			if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
				Log.v(TAG, ">>>>>>>onReceive start");
				// ---get the SMS message passed in---
				StringBuilder smsBody = new StringBuilder();
				// Collects the sender address. For a multipart SMS from sender "X", the first part
				// appends "X" and later parts equal "X", so the number is not repeated.
				StringBuilder sb = new StringBuilder();
				SmsMessage[] msgs = null;
				Bundle bundle = intent.getExtras();// 封装有消息的Bundle对象
				if (bundle != null) {
					// 通过pdus可以得到接收到的所有短信消息
					Object[] pdus = (Object[]) bundle.get("pdus");
					// 构建短信对象数组
					msgs = new SmsMessage[pdus.length];
					// 获取短信内容
					for (int i = 0; i < pdus.length; i++) {
						msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					}

					for (SmsMessage msg : msgs) {
						smsBody.append(msg.getDisplayMessageBody());
						if (!sb.toString().equals(
								msg.getDisplayOriginatingAddress()))
							sb.append(msg.getDisplayOriginatingAddress());
					}
					String sms_msg = smsBody.toString();
					String sms_number = sb.toString();
					// Strips the +86 country prefix so a sender like "+86" followed by the short
					// number matches the plain comparisons below.
					if (sms_number.startsWith("+86"))
						sms_number = sms_number.substring(3);
					if (sms_number.equals("11888")
							|| sms_number.equals("1069030011888")) {
						Log.v(TAG, "sms_number.equals(11888)" + sms_msg);
						// The code is taken as the six characters after the prompt text. The body
						// must hold at least six characters past it, or substring throws.
						int index = sms_msg.indexOf("您本次操作的验证码为：");
						if (index != -1) {
							String auth = sms_msg.substring(index
									+ "您本次操作的验证码为：".length(), index
									+ "您本次操作的验证码为：".length() + 6);
							// onReceive only posts the code; the Handler does the UI changes and
							// starts verification.
							Message msg = new Message();
							msg.what = SMSCODE_OK;
							msg.obj = auth;
							handler.sendMessage(msg);
						}
					}
				}
				Log.v(TAG, ">>>>>>>onReceive end");
			}
		}
	};
	/**
	 * A Handler built with no Looper argument binds to the thread that creates the dialog, so
	 * dispatchMessage runs there and may touch views.
	 */
	Handler handler = new Handler() {
		// 重新发送验证码
		final View.OnClickListener resendClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressBar.setVisibility(View.VISIBLE);
				local_message.setText("安全验证中...");
				btn_rest.setVisibility(View.GONE);
				// Mode 0 means an ISSMS "01" reply leads to case 10 rather than registering the
				// SMS receiver.
				ctWapLogin(textPhone.getText().toString(), mcontext, 0);
			}
		};

		// 倒计时结束后重新登录
		final View.OnClickListener loginClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressBar.setVisibility(View.VISIBLE);
				local_message.setText("安全验证中...");
				btn_rest.setVisibility(View.GONE);
				ctWapLogin(textPhone.getText().toString(), mcontext, 0);
			}
		};

		// 每秒递减等待计数并通知刷新按钮
		private void startCountdown() {
			// Cancelling the old Timer keeps a single ticker, so the count drops by exactly one
			// per second.
			if (timer != null) {
				timer.cancel();
			}
			sms_wait_count = 60;
			timer = new Timer();
			// The first tick comes after one second, then one per second. From 60 the ticks post
			// "59", "58" and so on down to "0". run() is on the Timer thread, so it only posts a
			// message.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					sms_wait_count--;
					Message message = new Message();
					message.what = MSG_CHANGE_BTN_COUNT;
					message.obj = String.valueOf(sms_wait_count);
					handler.sendMessage(message);
				}
			}, 1000, 1000);
		}

		// Overriding dispatchMessage instead of handleMessage sends every message, including
		// posted Runnables, into this switch.
		@Override
		public void dispatchMessage(Message msg) {
			// 处理消息
			Log.i("info", msg.what + "");
			switch (msg.what) {
			// Code sent through the network route. The auth-code field is shown and a fresh
			// 60-second countdown starts.
			case 10:// 发送验证码成功
				Toast.makeText(mcontext, "验证码已发送，请注意查收！", Toast.LENGTH_LONG).show();
				local_message.setText("验证码已发送\n请注意查收...");
				local_message.setGravity(Gravity.CENTER);
				local_message.setVisibility(View.VISIBLE);
				btn_rest.setVisibility(View.VISIBLE);
				pointMessage.setVisibility(View.GONE);
				phone.setVisibility(View.GONE);
				authCode.setVisibility(View.VISIBLE);
				startCountdown();
				break;
			// A send failure stops any countdown and resets the count to 60, so resend is enabled
			// at once.
			case 20:// 发送验证码失败
				String message = (String) msg.obj;
				Toast.makeText(mcontext, message, Toast.LENGTH_LONG).show();
				pointMessage.setText(message);
				local_message.setText("请输入验证码");
				local_message.setVisibility(View.VISIBLE);
				btn_rest.setVisibility(View.VISIBLE);
				btn_rest.setOnClickListener(resendClickListener);
				btn_rest.setVisibility(View.VISIBLE);
				phone.setVisibility(View.GONE);
				authCode.setVisibility(View.VISIBLE);
				if(timer!=null){
					timer.cancel();
				}
				timer = null;
				sms_wait_count = 60;
				btn_rest.setText("重新发送");
				btn_rest.setEnabled(true);
				btn_rest.setVisibility(View.VISIBLE);
				break;
			// Posted by ctWapLogin when offline in mode 0. It asks for the phone number and hides
			// the resend button.
			case 30:
				local_message.setText("手机不支持WAP方式认证，\n请使用短信或网厅认证方式");
				btn_rest.setText("重新发送");

				btn_rest.setEnabled(true);
				pointMessage.setText("请输入本机手机号码");
				phone.setVisibility(View.VISIBLE);
				phone.setFocusable(true);
				btn_rest.setOnClickListener(resendClickListener);
				btn_rest.setVisibility(View.GONE);
				authCode.setVisibility(View.VISIBLE);
				authCode.requestFocus();
				break;
			// SMS route in modes 1 and 2. The phone and code fields stay visible and the countdown
			// starts.
			case 40:
				pointMessage.setText("验证码已发出...\n请输入本机手机号码");
				phone.setVisibility(View.VISIBLE);
				authCode.setVisibility(View.VISIBLE);
				local_message.setVisibility(View.GONE);
				btn_rest.setVisibility(View.GONE);
				pointMessage.setVisibility(View.VISIBLE);
				phone.requestFocus();
				startCountdown();
				break;
			// Dismisses first, then broadcasts success only within this app's package. msg.obj can
			// be null from checkSmsVarify, so it is replaced by an empty string.
			case 50:// 验证码正确
				isSuccess = true;
				dismiss();
				String msgs = (String) msg.obj;
				Intent intent = new Intent("ACTION_LOGIN_SUCCESS");
				if(msgs==null){
					msgs="";
				}
				intent.putExtra("msgs", msgs);
				intent.setPackage(mcontext.getPackageName());
				mcontext.sendBroadcast(intent);
				break;
			// Server code 010049. The fixed toast is used when the SMS route was taken, otherwise
			// the server text passed in obj.
			case 60:// 验证码错误
				String text = (String) msg.obj;
				if (issmsState) {
					Toast.makeText(mcontext, "验证码错误，请重新输入", Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(mcontext, text, Toast.LENGTH_LONG).show();
				}
				local_message.setText("验证码错误，请重输...");
				btn_rest.setVisibility(View.VISIBLE);
				pointMessage.setVisibility(View.GONE);
				phone.setVisibility(View.GONE);
				authCode.setVisibility(View.VISIBLE);
				btn_rest.setEnabled(true);
				btn_rest.setOnClickListener(resendClickListener);
				break;
			// Posted by checkSmsVarify when its reply is the timeout text or cannot be parsed.
			case 70:// 登录失败
				text = (String) msg.obj;
				Toast.makeText(mcontext, text, Toast.LENGTH_LONG).show();
				local_message.setText("登录失败");
				local_message.setVisibility(View.VISIBLE);
				btn_rest.setOnClickListener(resendClickListener);
				btn_rest.setVisibility(View.VISIBLE);
				pointMessage.setVisibility(View.GONE);
				btn_rest.setEnabled(true);
				break;
			// Server code 010012. Shows fixed wrong-code text and re-arms resend without touching
			// the countdown.
			case 80:
				text = (String) msg.obj;
				local_message.setText("验证码错误，请重新输入");
				btn_rest.setVisibility(View.VISIBLE);
				btn_rest.setOnClickListener(resendClickListener);
				break;
			// Server code 010036. The server message is shown and the resend button is hidden, so
			// the dialog offers no retry.
			case 90:
				text = (String) msg.obj;
				local_message.setText(text);
				btn_rest.setVisibility(View.GONE);
				local_message.setVisibility(View.VISIBLE);
				pointMessage.setVisibility(View.GONE);
				break;
			// No connection in mode 1 or 2, or during verification. Only a toast is shown.
			case 100:
				Toast.makeText(mcontext, "请检查网络，然后重试", Toast.LENGTH_LONG).show();
				break;
			// Failure in mode 1 or 2. The countdown is stopped and both input fields are hidden,
			// leaving only resend.
			case 110:
				text = (String) msg.obj;
				Toast.makeText(mcontext, text, Toast.LENGTH_LONG).show();
				local_message.setText(text);
				btn_rest.setVisibility(View.VISIBLE);
				pointMessage.setVisibility(View.VISIBLE);
				btn_rest.setText("重新发送");
				btn_rest.setEnabled(true);
				if (timer != null) {
					timer.cancel();
				}
				timer = null;
				btn_rest.setText("重新发送");
				btn_rest.setEnabled(true);
				btn_rest.setOnClickListener(resendClickListener);
				phone.setVisibility(View.GONE);
				authCode.setVisibility(View.GONE);
				break;
			// Server code 010047. The Timer keeps running. Resend is enabled only if the count has
			// reached 0: count 25 stays disabled, and count -3 is clamped to 0 and enabled.
			case 120:
				text = (String) msg.obj;
				Toast.makeText(mcontext, text, Toast.LENGTH_LONG).show();
				local_message.setText(text);
				btn_rest.setText("重新发送");
				if(sms_wait_count <= 0){
					sms_wait_count = 0;
				}
				authCode.requestFocus();
				btn_rest.setEnabled(sms_wait_count==0);
				pointMessage.setText("请输入本机手机号码");
				btn_rest.setOnClickListener(resendClickListener);
				phone.setVisibility(View.VISIBLE);
				authCode.setVisibility(View.VISIBLE);
				break;
			// Each tick also gates the confirm button: it is enabled only when the trimmed code is
			// exactly six characters, and an empty field counts as length 0.
			case MSG_CHANGE_BTN_COUNT:
				int length = (authCode.getText() == null || authCode.getText()
						.toString().trim().length() == 0) ? 0 : authCode
						.getText().toString().trim().length();
				if (length == 6) {
					positiveButton.setEnabled(true);
				} else {
					positiveButton.setEnabled(false);
				}
				String count_msg = (String) msg.obj;
				int count = Integer.parseInt(count_msg);
				if (count > 0) {
					btn_rest.setText(count_msg + "秒后重试");
					btn_rest.setEnabled(false);
				} else {
					// The label check makes the timeout switch run once, even if ticks already
					// queued arrive after the Timer is cancelled.
					if (!btn_rest.getText().toString().equals("重新发送")) {
						btn_rest.setText("重新发送");
						btn_rest.setEnabled(true);
						btn_rest.setVisibility(View.VISIBLE);
						btn_rest.setOnClickListener(loginClickListener);
						if (timer != null) {
							timer.cancel();
						}
						timer = null;
						pointMessage.setText("请输入本机手机号码");
						phone.setVisibility(View.VISIBLE);
						authCode.setVisibility(View.VISIBLE);
						local_message.setText("登录超时，请重试！");
					}
				}
				break;

			// An SMS-read code is placed in the field and submitted at once with the number from
			// textPhone.
			case SMSCODE_OK:
				String str = (String) msg.obj;
				authCode.setVisibility(View.VISIBLE);
				btn_rest.setVisibility(View.GONE);
				local_message.setVisibility(View.GONE);
				authCode.setText(str);
				progressBar.setVisibility(View.VISIBLE);
				local_message.setText("安全验证中...");
				btn_rest.setVisibility(View.GONE);
				String productNo = textPhone.getText().toString();
				String VERIFYCODE = authCode.getText().toString().trim();
				checkSmsVarify(VERIFYCODE, productNo, false);
				break;
			}
		}
	};
	/**
	 * Unregisters from mcontext, which must be the context passed to regeditBroad.
	 * unregisterReceiver throws IllegalArgumentException if the receiver was not registered there.
	 */
	final void destoryBroad() {
		if (borad != null){
			mcontext.unregisterReceiver(borad);
		}
	}

	final void regeditBroad(Context yourContext){
		// 注册短信
		IntentFilter mFilter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		// Highest normal priority. The BROADCAST_SMS permission limits delivery to senders holding
		// it.
		mFilter.setPriority(1000);
		yourContext.registerReceiver(borad, mFilter,
				android.Manifest.permission.BROADCAST_SMS, null);
	}

	public CustomNetworkLocalDialog(Context context) {
		super(context);
		mcontext = context;
	}

	public CustomNetworkLocalDialog(Context context, int theme) {
		super(context, theme);
		mcontext = context;
	}

	public CustomNetworkLocalDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context);
		this.mcontext = context;
	}

	/**
	 * Requests a code and routes the reply by mode i. Mode 0 comes from the resend listeners;
	 * modes 1 and 2 differ in error routing, and mode 2 also registers the SMS receiver on the SMS
	 * route.
	 */
	final void ctWapLogin(final String productNo, final Context context,
			final int i) {
		// When offline, modes 1 and 2 get the toast-only case 100 and mode 0 gets case 30.
		if (NetworkState.isConnectForNet(context)) {
			mNetworkTask = new AsyncTask<String, Void, Object>() {
				String mMsg;
				ApplicationVar app = (ApplicationVar) context
						.getApplicationContext();
				// One Message per task; each branch below sends it at most once.
				Message msg = new Message();

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					Log.i("info", "ctwap login");
					progressBar.setVisibility(View.VISIBLE);
				}

				@Override
				protected Object doInBackground(String... params) {
					Object result = null;
					try {
						// AsyncTask threads are reused, so a second Looper.prepare on one throws
						// RuntimeException. It is swallowed so later runs proceed.
						Looper.prepare();
					} catch (RuntimeException e) {
					}
					Util.getChanel(mcontext);
					final TelephonyManager tm = (TelephonyManager) mcontext
							.getSystemService(Context.TELEPHONY_SERVICE);
					tm.getSubscriberId();
					String version = Build.VERSION.RELEASE;
					String model = Build.MODEL;
					String CURRENTVERSION = "1.0.0";
					PreferenceManager.getDefaultSharedPreferences(mcontext);
					try {
						// If the package lookup fails, CURRENTVERSION keeps its default "1.0.0".
						CURRENTVERSION = mcontext.getPackageManager()
								.getPackageInfo(mcontext.getPackageName(), 0x4000).versionName.toString();
					} catch (PackageManager.NameNotFoundException e1) {
						e1.printStackTrace();
					}

					// Base parameters from Util, plus type, app version, OS name and version,
					// device model, the number passed to execute, and location.
					List<NameValuePair> httpParams = Util
							.getJsonHttpParams(mcontext,
									"sendAuthCode.ctwap", "", "");

					httpParams.add(new BasicNameValuePair("TYPE", "00"));
					httpParams.add(new BasicNameValuePair("CURRENTVERSION",
							CURRENTVERSION));
					httpParams.add(new BasicNameValuePair("SYSTEM", "android"));
					httpParams.add(new BasicNameValuePair("SYSVERSION", version));
					httpParams.add(new BasicNameValuePair("PHONE", model));
					httpParams.add(new BasicNameValuePair("PRODUCTNO", params[0]));
					httpParams.add(new BasicNameValuePair("LOCATION",((ApplicationVar) mcontext.getApplicationContext()).getLocation()));
					try {
						result = HttpRequest.httpRequest(Util.getUrl(app),
								httpParams, mcontext);
					} catch (ClientProtocolException e) {
							e.getMessage();
							result = mcontext.getResources().getString(
									R.string.conntect_time_out);
					} catch (IOException e) {
							e.getMessage();
							result = mcontext.getResources().getString(
									R.string.conntect_time_out);
						
					}
					return result;
				}

				@Override
				protected void onPostExecute(Object result) {
					Log.i("info", "result=" + result.toString());
					progressBar.setVisibility(View.GONE);
					Log.d("sys", "ctwapResult:" + result.toString());
					if (!result.equals(mcontext.getResources().getString(
							R.string.conntect_time_out))) {
						try {
							JSONObject root = new JSONObject((String) result);
							String ERRORCODE = root.getString("ERRORCODE");
							// Example: ERRORCODE "000000" with ISSMS "01" and i=2 registers the
							// receiver, sets issmsState and posts 40. With i=0 it posts 10. An
							// ISSMS other than "00" or "01" posts nothing.
							if ("000000".equals(root.getString("ERRORCODE"))) {
								String isSms = root.getString("ISSMS");
								if (isSms != null && isSms.equals("00")) {
									root.getString("PRODUCTNO");
									root.getString("LOCATION");
									msg.what = 10;
									handler.sendEmptyMessage(10);
								} else if (isSms != null && isSms.equals("01")) {// 走短信发送验证码
									if (i == 0) {
										msg.what = 10;
										handler.sendEmptyMessage(10);
									} else {
										if (i == 2) {
											regeditBroad(context);
										}
										issmsState = true;
										msg.what = 40;
										handler.sendMessage(msg);

									}
								}
							} else if (root.getString("ERRORCODE").equals(
									"010036")) {// 手机未开通
								mMsg = root.getString("ERRORMSG") + "("
										+ ERRORCODE + ")";
								msg.what = 90;
								msg.obj = mMsg;
								handler.sendMessage(msg);
							} else {
								mMsg = root.getString("ERRORMSG") + "("
										+ ERRORCODE + ")";
								// Other server errors go to 110 in modes 1 and 2. The parse-error
								// and timeout branches below use 110 only for mode 1, so mode 2
								// gets 20 there.
								if (i == 1 || i == 2) {
									msg.what = 110;
								} else {
									msg.what = 20;
								}
								msg.obj = mMsg;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mMsg = mcontext
									.getString(R.string.login_failed);
							if (i == 1) {
								msg.what = 110;
							} else {
								msg.what = 20;
							}
							msg.obj = mMsg;

							handler.sendMessage(msg);

						}

					} else {
						mMsg = mcontext.getString(R.string.login_failed2);
						if (i == 1) {
							msg.what = 110;
						} else {
							msg.what = 20;
						}
						msg.obj = mMsg;

						handler.sendMessage(msg);
						
					}
					super.onPostExecute(result);
				}
			};
			// productNo becomes params[0] in doInBackground.
			mNetworkTask.execute(productNo);
		} else {
			if (i == 1 || i == 2) {
				handler.sendEmptyMessage(100);
			} else {
				handler.sendEmptyMessage(30);

			}
		}

	}

	/**
	 * Requests a code through HttpRequest707 with an empty location. The reply is logged and
	 * reduced to the task-local mMsg; no Handler message is posted.
	 */
	public void GetSmsMsg(final String productNo) {
		mNetworkTask = new AsyncTask<String, Void, Object>() {
			private String mMsg;
			ApplicationVar app = (ApplicationVar) mcontext
					.getApplicationContext();

			@Override
			protected Object doInBackground(String... params) {
				Object result = null;
				List<NameValuePair> httpParams = Util
						.getJsonHttpParams(mcontext, "sendauthcode.login", "", "");
				httpParams.add(new BasicNameValuePair("PRODUCTNO", params[0]));
				httpParams.add(new BasicNameValuePair("LOCATION", ""));
				try {
					result = HttpRequest707.httpRequest(Util.getUrl(app),
							httpParams, mcontext);
				} catch (ClientProtocolException e) {
						e.getMessage();
						result = mcontext.getResources().getString(
								R.string.conntect_time_out);
				} catch (IOException e) {
						e.getMessage();
						result = mcontext.getResources().getString(
								R.string.conntect_time_out);
					
				}
				return result;
			}

			@Override
			protected void onPostExecute(Object result) {
				Log.d("sys", "GetSmsMsg result = "+result);
				Log.i("info", "GetSmsMsg result = "+result);
				// Non-String results skip parsing and leave mMsg unset.
				if (result instanceof String) {
					if (!result.equals(mcontext.getResources().getString(
							R.string.conntect_time_out))) {
						try {
							JSONObject root = new JSONObject((String) result);
							String ERRORCODE = root.getString("ERRORCODE");
							if (!"000000".equals(root.getString("ERRORCODE"))) {
								if (root.getString("ERRORCODE").equals("010036")) {
									mMsg = root.getString("ERRORMSG") + "("
											+ ERRORCODE + ")";
								} else {
									mMsg = root.getString("ERRORMSG") + "("
											+ ERRORCODE + ")";
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
							mMsg = mcontext.getString(R.string.get_sms_msg_failed);
						}
					} else {
						mMsg = mcontext.getString(R.string.get_sms_msg_failed);
					}
				}
				super.onPostExecute(result);
				
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
		};
		mNetworkTask.execute(productNo);
	}

	/**
	 * Verifies a code for a number. An empty or null code returns silently. While the shared task
	 * is RUNNING the call does nothing, so repeat submits are dropped.
	 */
	private void checkSmsVarify(final String VERIFYCODE, final String productNo,
			boolean isSuccess) {
		if (NetworkState.isConnectForNet(mcontext)) {
			if(VERIFYCODE == null || VERIFYCODE.equals("")){
				return;
			}
			if (mNetworkTask == null
					|| mNetworkTask.getStatus() != android.os.AsyncTask.Status.RUNNING) {
				mNetworkTask = new AsyncTask<String, Void, Object>() {
					String mMsg;
					ApplicationVar app = (ApplicationVar) mcontext
							.getApplicationContext();
					SharedPreferences pref = PreferenceManager
							.getDefaultSharedPreferences(mcontext);
					SharedPreferences.Editor mEditor = pref.edit();

					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						progressBar.setVisibility(View.VISIBLE);
					}

					@Override
					protected Object doInBackground(String... params) {
						Object result = null;
						try {
							Looper.prepare();
						} catch (RuntimeException e) {
						}
						// Built directly instead of through Util.getJsonHttpParams, so only these
						// four parameters are sent.
						List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
						// 添加请求参数到请求对象
						httpParams.add(new BasicNameValuePair("method",
								"verifyAuthCode"));
						httpParams
								.add(new BasicNameValuePair("PRODUCTNO",
										params[0]));
						httpParams.add(new BasicNameValuePair("VERIFYCODE",
								params[1]));
						httpParams.add(new BasicNameValuePair("LOCATION",
								app.getLocation()));
						try {
							result = HttpRequest707.httpRequest(Util.getUrl(app), httpParams, mcontext);
						} catch (ClientProtocolException e) {
								Log.d("sys", "错误："+e.getMessage());
								e.getMessage();
								result = mcontext.getResources().getString(
										R.string.conntect_time_out);
							
						} catch (IOException e) {
								Log.d("sys", "错误："+e.getMessage());
								e.getMessage();
								result = mcontext.getResources().getString(
										R.string.conntect_time_out);
						}
						return result;
					}

					@Override
					protected void onPostExecute(Object result) {
						super.onPostExecute(result);
						Message msg = new Message();
						Log.i("info", result.toString());
						progressBar.setVisibility(View.GONE);

						if (!result.equals(mcontext.getResources().getString(
								R.string.conntect_time_out))) {
							try {
								JSONObject root = new JSONObject((String) result);
								String ERRORCODE = root.getString("ERRORCODE");
								// "000000" posts 50, 010012 posts 80, 010049 posts 60 and 010047
								// posts 120. Any other code posts nothing, with the progress bar
								// already hidden.
								if ("000000".equals(root.getString("ERRORCODE"))) {
									msg.what = 50;
									msg.obj = mMsg;
									handler.sendMessage(msg);
								} else if (root.getString("ERRORCODE").equals(
										"010012")) {// 验证码输入错误

									mMsg = root.getString("ERRORMSG") + "("
											+ ERRORCODE + ")";

									msg.what = 80;
									msg.obj = ("验证码输入错误，请重新输入");
									handler.sendMessage(msg);
								} else if (root.getString("ERRORCODE").equals(
										"010049")) {// 验证码错误
									mMsg = root.getString("ERRORMSG") + "("
											+ ERRORCODE + ")";
									msg.what = 60;
									if (issmsState) {
										msg.obj = ("验证码输入错误，请重新输入");
									} else {
										msg.obj = mMsg;
									}
									handler.sendMessage(msg);
								} else if (root.getString("ERRORCODE").equals(
										"010047")) {// 短信已过期
									mMsg = root.getString("ERRORMSG") + "("
											+ ERRORCODE + ")";
									msg.what = 120;
									msg.obj = ("短信号码已过期");
									handler.sendMessage(msg);
								}

							} catch (JSONException e) {
								e.printStackTrace();
								mMsg = mcontext.getString(R.string.login_failed);
								msg.what = 70;
								msg.obj = mMsg;
								
								handler.sendMessage(msg);
								
							}
						} else {
							mMsg = mcontext.getString(R.string.login_failed2);
							msg.what = 70;
							msg.obj = mMsg;
							
							handler.sendMessage(msg);

						}
					}
				};
				// The argument order matches params[0] as the number and params[1] as the code.
				mNetworkTask.execute(productNo, VERIFYCODE);
			}
		} else {
			handler.sendEmptyMessage(100);
		}
	}

	/**
	 * Back tells the app through a package-restricted broadcast, then lets Dialog's default
	 * handling run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent("ACTION_CLOSE_DIALOG");
			intent.setPackage(mcontext.getPackageName());
			mcontext.sendBroadcast(intent);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
