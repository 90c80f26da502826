/*
 * Shows a login dialog with a secure password field and runs a two-step password check for an
 * account. The Builder inflates the layout, stores its progress bar, message view and password
 * edit in static fields that every instance and the builder share, and wires the confirm button.
 * On confirm it checks the entered length, asks OldAccountManager for a per-login key whose result
 * arrives on the builder's handler, then passes the key index plus the edit's output to
 * getLoginCheck. That method sends the request on an AsyncTask and maps the JSON reply to message
 * codes, which the dialog's own handler turns into an error text or a login-success broadcast.
 * create() must run before any of these steps, because they all read the static views it fills.
 */
package com.evlevio.bestpayclient.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.security.crypto.PasswordEncryptor;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.event.GetPrivateKeyEvent;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异网登陆dialog
 */
public class CustomOtherNetworkDialog extends Dialog {
	/**
	 * Static, so the context, views and edit are shared by every dialog and builder; each Builder
	 * constructor and each create() call overwrites them.
	 */
	static Context mcontext;
	static PassGuardEdit passGuardEdit;
	static ProgressBar progressBar;
	static TextView pointMessage;
	/**
	 * Last error text shown to the user; it is also the obj of the message sent to the handler for
	 * codes 10, 20 and 30.
	 */
	String mMsg;

	public CustomOtherNetworkDialog(Context context) {
		super(context);
		mcontext = context;
	}

	public CustomOtherNetworkDialog(Context context, int theme) {
		super(context, theme);

	}

	public CustomOtherNetworkDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context);
	}

	public static class Builder {
		private String title;
		private String message;
		private int which = 1;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;

		private CustomOtherNetworkDialog dialog;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener neutralButtonCliackListener;
		private OnClickListener negativeButtonClickListener;

		/**
		 * Built with the no-argument Handler constructor, so it is bound to the looper of the
		 * thread that creates the Builder, and key results are handled there.
		 */
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 19738938:
					Object obj = msg.obj;
					// Only GetPrivateKeyEvent payloads are acted on; any other obj under this code
					// is dropped.
					if (obj instanceof GetPrivateKeyEvent) {
						onGetPrivateKeyResult((GetPrivateKeyEvent) obj);// 获得专属密钥事件
					}
					break;
				default:
					break;
				}
			}
		};

		private boolean cancel;

		public Builder(Context context, boolean cancel) {
			mcontext = context;
			this.cancel = cancel;
		}

		public Builder(Context context) {
			mcontext = context;
		}

		public Builder(Context context, int theme) {
			mcontext = context;

		}

		/**
		 * 获取登录专属密钥.
		 */
		void getPrivateKey() {
			progressBar.setVisibility(View.VISIBLE);
			OldAccountManager accountManager = OldAccountManager
					.getInstance(mcontext);
			String account = accountManager.getSaveAccount();
			accountManager.getPrivateKey(account, handler);
		}

		/**
		 * 处理专属密钥结果，成功则异网登录.
		 * 
		 * @param event
		 */
		void onGetPrivateKeyResult(GetPrivateKeyEvent event) {
			// On success the server key replaces the fixed cipher key set in create(), so the
			// edit's output is produced with the issued key rather than the default.
			if (event.isSuccess()) {
				// 设置专属密钥
				passGuardEdit.setCipherKey(event.getKey());

				// 开始登录
				String privatepwd = event.getKeyIndex()
						+ passGuardEdit.getOutput1();

				// The builder's title is sent as the PRODUCTNO account, so setTitle must carry the
				// account before the user confirms; dialog is only non-null after create().
				dialog.getLoginCheck(title, privatepwd, mcontext);

			} else {
				// On failure the spinner is hidden and the event's own message is shown in place
				// of a login attempt.
				progressBar.setVisibility(View.GONE);
				pointMessage.setVisibility(View.VISIBLE);
				pointMessage.setText(event.getMsg());
			}

		}

		/**
		 * 根据布局创建对话框.
		 * 
		 * @return 对话框
		 */
		@SuppressLint("InflateParams")
		public CustomOtherNetworkDialog create() {
			LayoutInflater layoutInflater = (LayoutInflater) mcontext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The builder's constructor has already stored mcontext, which the dialog's back-key
			// handling and login check read.
			dialog = new CustomOtherNetworkDialog(mcontext, R.style.Dialog);
			final View layout = layoutInflater.inflate(R.layout.dialogothernetworkl,
					null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Touching outside does not close the dialog; the back key is handled in onKeyDown.
			dialog.setCanceledOnTouchOutside(false);
			// 上部标题
			TextView textView = (TextView) layout.findViewById(R.id.localphone);
			textView.setText(title);
			progressBar = (ProgressBar) layout
					.findViewById(R.id.customprogress_id);
			progressBar.setAnimation(null);
			progressBar.setVisibility(View.GONE);
			pointMessage = (TextView) layout.findViewById(R.id.pointMessage);

			passGuardEdit = (PassGuardEdit) layout
					.findViewById(R.id.edit_newpwd);
			// Matches the upper bound of 20 in the match regex below.
			passGuardEdit.setMaxLength(20);

			// 安全键盘设置
			passGuardEdit.setCipherKey("abcdefghijklmnopqrstuvwxyz123456");
			// The public key is used by the edit together with the cipher key; the cipher key is
			// replaced later by the server-issued key.
			passGuardEdit
					.setPublicKey("30818902818100bf93ed34a23e19562ddC952ed42cf83dbd8ebdaf22c55f91b67c9fe4379035c2a5e91ebd47bc4c3031d53dd61b22218b9a8ca1b3189817af50845b3988b5836728866f68da19c7aa936984b3c6162e32f261d72cf5f7d8df90e002d9302154572c5f387b05d7a204c1281327b3cbe52733ff6613a62c3b176bdadd03d6d79db30203010001");
			// 匹配的正则表达式
			passGuardEdit
					.setMatchRegex("^(?![a-zA-Z]+$)(?!\\d+$)(?![!@#$%^&*]+$)[a-zA-Z\\d!@#$%^&*]{6,20}$");
			// 支持外部输入
			passGuardEdit.setWatchOutside(true);
			// 密码加密
			passGuardEdit.setEncrypt(true);
			// 安全键盘设置的固定参数
			passGuardEdit.setButtonPress(true);

			passGuardEdit.c();

			// 删除字符
			final Button button = (Button) layout.findViewById(R.id.del_pwd);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					passGuardEdit.f();
				}
			});
			// Any edit clears the previous error, and the delete button is shown only while
			// getOutput3 reports a non-zero length.
			passGuardEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable editable) {
					pointMessage.setVisibility(View.GONE);
					if (passGuardEdit.getOutput3() == 0) {// 判断长度
						button.setVisibility(View.GONE);
					} else {
						button.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}
			});
			// Switches the divider drawable to reflect focus.
			passGuardEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					View view = layout.findViewById(R.id.divider_view);
					if (hasFocus) {
						view.setBackgroundResource((R.drawable.openaccount_divider_hasfocus));
					} else {
						view.setBackgroundResource((R.drawable.openaccount_divider_nomal));
						passGuardEdit.b();
					}
				}
			});

			// 确定按钮
			Button rightButton = (Button) layout
					.findViewById(R.id.positiveButton);
			rightButton.setText(R.string.m_hint_confirm);
			rightButton.setTextColor(mcontext.getResources().getColor(
					R.color.activecolor));
			rightButton.setBackgroundResource(R.drawable.auth_bg);

			// (确定) 事件
			rightButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					passGuardEdit.b();
					// Length checks run here before any network call: 0 characters shows the
					// empty-password text, 1 to 5 show the too-short text, and 6 or more go on to
					// fetch the key.
					int len = passGuardEdit.getOutput3();
					if (len == 0) {
						pointMessage.setVisibility(View.VISIBLE);
						pointMessage.setText("密码不能为空!");
						return;
					}
					if (len < 6) {
						pointMessage.setVisibility(View.VISIBLE);
						pointMessage.setText("密码不能小于6位!");
						return;
					}

					getPrivateKey();
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * 设置 cancel 标志
		 * 
		 * @param cancel
		 * @return
		 */
		public Builder setCancel(Boolean cancel) {
			this.cancel = cancel;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = (String) mcontext.getText(message);
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		// 有两种显示形式
		/**
		 * api level less than 14 用 positive 按钮，否则用 negative 按钮
		 * 
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText,
				OnClickListener listener) {
			// Below API 14 the text and listener go into the positive slot with which = 1; on
			// newer levels they go into the negative slot with which = 2.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				this.which = 1;
				this.positiveButtonText = (String) mcontext
						.getText(positiveButtonText);
				this.positiveButtonClickListener = listener;
			} else {
				this.which = 2;
				this.negativeButtonText = (String) mcontext
						.getText(positiveButtonText);
				this.negativeButtonClickListener = listener;
			}
			return this;
		}

		/**
		 * 设置 positive 按钮
		 * 
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(String positiveButtonText,
				OnClickListener listener) {
			this.which = 1;
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) mcontext.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The broadcast is restricted to this app's package by setPackage; the key is still passed
		// to the default handling afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent("ACTION_CLOSE_DIALOG");
			intent.setPackage(mcontext.getPackageName());
			mcontext.sendBroadcast(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Holds the running login task so the handler can cancel it and drop the reference once a
	 * result is processed.
	 */
	AsyncTask<String, Void, String> otherNetWork;

	/**
	 * 异网登录校验.
	 * 
	 * @param productno 账号
	 * @param password 密码
	 * @param activity 上下文
	 */
	@SuppressWarnings("unchecked")
	final void getLoginCheck(final String productno, final String password,
			final Context activity) {
		final ApplicationVar app = (ApplicationVar) activity
				.getApplicationContext();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity);
		@SuppressWarnings("unused")
		Editor edit = prefs.edit();

		otherNetWork = new AsyncTask<String, Void, String>() {

			@Override
			protected String doInBackground(String... params) {
				// AsyncTask worker threads are reused, and Looper.prepare throws RuntimeException
				// if the thread already has a looper, so that case is swallowed.
				try {
					Looper.prepare();
				} catch (RuntimeException e) {
				}

				// IMSI 检查，结果未使用
				TelephonyManager tm = (TelephonyManager) activity
						.getSystemService(Context.TELEPHONY_SERVICE);
				String imsi = tm.getSubscriberId();
				if (imsi != null && !imsi.equals("") && Util.isNumeric(imsi)
						&& imsi.length() != 15) {
				}

				// The request carries the verify.pw action, the account, the key-index-prefixed
				// password and the app's KID.
				List<NameValuePair> maps = Util.getJsonHttpParams(
						mcontext, "verify.pw", "", "");
				maps.add(new BasicNameValuePair("PRODUCTNO", productno));
				PasswordEncryptor pe = new PasswordEncryptor();
				String encryptPsd = password;
				maps.add(new BasicNameValuePair("LOGINPASSWORD", encryptPsd));
				maps.add(new BasicNameValuePair("KID", app.getKid()));

				String result = "";
				// Both protocol and IO failures are turned into the timeout string, which
				// onPostExecute recognises by exact text comparison.
				try {
					result = HttpRequest.httpRequest(Util.getUrl(app), maps, activity);
				} catch (ClientProtocolException e) {
					e.getMessage();
					result = activity.getResources().getString(
							R.string.conntect_time_out);
				} catch (IOException e) {
					e.getMessage();
					result = activity.getResources().getString(
							R.string.conntect_time_out);
				}
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Log.d("sys", " 异网登录 的result = " + result);
				// Runs on the main thread, so it can hide the spinner before routing the result.
				progressBar.setVisibility(View.GONE);
				Message msg = new Message();

				// A null result fails instanceof, so no message is sent and only the spinner is
				// hidden.
				if (result instanceof String) {
					if (!result.equals(activity.getResources().getString(
							R.string.conntect_time_out))) {
						try {
							JSONObject resultObj = new JSONObject(result);
							// Called once before the comparisons so that a reply without ERRORCODE
							// throws JSONException and goes to code 20.
							resultObj.getString("ERRORCODE");
							// "000000" maps to 40 (success), "403017" to 50 (lock-out text), and
							// any other code to 10 with the server's ERRORMSG; a missing ERRORMSG
							// also throws and yields code 20.
							if ("000000".equals(resultObj
									.getString("ERRORCODE"))) {
								msg.what = 40;
							} else if ("403017".equals(resultObj
									.getString("ERRORCODE"))) {

								msg.what = 50;
							} else {
								mMsg = resultObj
										.getString("ERRORMSG");
								msg.obj = mMsg;
								msg.what = 10;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mMsg = activity.getString(R.string.login_failed);
							msg.obj = mMsg;
							msg.what = 20;
						}
					} else {
						// The timeout string maps to code 30 with the login_failed2 text.
						mMsg = activity.getString(R.string.login_failed2);
						msg.obj = mMsg;
						msg.what = 30;

					}
					handler.sendMessage(msg);
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				Log.i("info", "ctwap login");
			}
		};
		otherNetWork.execute(productno, password);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each handled case first cancels the task if it is still RUNNING and clears the
			// reference, then updates the message view.
			switch (msg.what) {
			case 40:
				pointMessage.setVisibility(View.GONE);
				if (otherNetWork != null
						&& otherNetWork.getStatus() == AsyncTask.Status.RUNNING) {
					otherNetWork.cancel(true);
					otherNetWork = null;
				}

				// Success is reported only by this package-restricted broadcast; the dialog is not
				// dismissed here.
				Intent intent = new Intent("ACTION_LOGIN_SUCCESS");
				intent.setPackage(mcontext.getPackageName());
				mcontext.sendBroadcast(intent);
				break;
			case 50:
				if (otherNetWork != null
						&& otherNetWork.getStatus() == AsyncTask.Status.RUNNING) {
					otherNetWork.cancel(true);
					otherNetWork = null;
				}
				pointMessage.setVisibility(View.VISIBLE);
				pointMessage.setText("亲，登陆密码错误次数超限被锁定，请在1小时后再试");
				break;
			case 10:
				if (otherNetWork != null
						&& otherNetWork.getStatus() == AsyncTask.Status.RUNNING) {
					otherNetWork.cancel(true);
					otherNetWork = null;
				}

				pointMessage.setVisibility(View.VISIBLE);
				// The texts for codes 10, 20 and 30 come from msg.obj, which onPostExecute always
				// sets for those codes.
				pointMessage.setText(msg.obj.toString());
				break;
			case 20:// error result
				if (otherNetWork != null
						&& otherNetWork.getStatus() == AsyncTask.Status.RUNNING) {
					otherNetWork.cancel(true);
					otherNetWork = null;
				}

				pointMessage.setVisibility(View.VISIBLE);
				pointMessage.setText(msg.obj.toString());
				break;
			case 30:// error result
				if (otherNetWork != null
						&& otherNetWork.getStatus() == AsyncTask.Status.RUNNING) {
					otherNetWork.cancel(true);
					otherNetWork = null;
				}
				pointMessage.setVisibility(View.VISIBLE);
				pointMessage.setText(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};
}
