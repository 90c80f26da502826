/*
 * Fetches a share message from the server and opens Share_ChoiceActivity with it as SHARE_CONTENT.
 * Tapping the title bar's right image runs getSMSInfo if the user is logged in and opens the login
 * screen otherwise. loginSucessNormal and loginSucessSession call getSMSInfo again after login.
 * getSMSInfo posts the product number, location and session key in an AsyncTask, then branches on
 * ERRORCODE: open the share screen, silently log in and retry, clear tokens and log in again, or
 * show a dialog. The field noteMsg holds the text that the waiting and note dialogs show, so it
 * must be set before showDialog builds them.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.commonui.titlebar.RightImageListener;
import com.evlevio.commonui.titlebar.TitleBar;
import com.evlevio.commonui.titlebar.TitleBarHelper;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.apache.http.NameValuePair;

public class MoreShareActivity extends BaseActivity implements RightImageListener {
	private final int DIALOG_WAINTING = 1;
	private final int DIALOG_MSG_NOTE = 2;
	private final int DIALOG_MSG_NOTE_NET_ERROR = 1409011629;
	private final int DIALOG_GET_PERSON_UN_ACCOUNT = 114;
	/**
	 * Read by onCreateDialog only when a dialog is built, so its value at showDialog time is what
	 * the user sees.
	 */
	String noteMsg;
	private final int DIALOG_SET_NETWORK = 102;

	/*
	 * 向服务端获取分享的消息
	 */
	final void getSMSInfo() {
		// params[0] is the product number and params[1] the location, in the order passed to
		// execute below.
		AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {

			@Override
			protected String doInBackground(String... params) {
				String url = "https://client.wallet.example/MEPF_INF2/httppost";
				String productno=params[0];
				String location=params[1];
				String sessionkey = ((ApplicationVar) getApplication())
						.getSessionkey();
				// Request parameters come from Util.getJsonHttpParams with the method name
				// "friend.getmsg" and the current session key, and the two task inputs are added
				// after them.
				List<NameValuePair> nvpu3 = Util.getJsonHttpParams(
						MoreShareActivity.this, "friend.getmsg", "", sessionkey);
				nvpu3.add(new BasicNameValuePair("PRODUCTNO", productno));
				nvpu3.add(new BasicNameValuePair("LOCATION", location));

				String str_result = null;
				try {
					str_result = HttpRequest.httpRequest(url, nvpu3,
							MoreShareActivity.this);
				} catch (ClientProtocolException e) {
					e.getMessage();
					// On failure the result becomes the localized timeout text itself;
					// onPostExecute detects failure by comparing against that same resource
					// string.
					str_result = getResources().getString(
							R.string.conntect_time_out);
				} catch (IOException e) {
					e.getMessage();
					str_result = getResources().getString(
							R.string.conntect_time_out);
				}
				return str_result;
			}

			@Override
			protected void onPostExecute(String result) {
				// Removed first so every branch starts without the waiting dialog; only the
				// silent-login branch shows it again.
				removeDialog(DIALOG_WAINTING);

				if (!result.equals(getResources().getString(
						R.string.conntect_time_out))) {
					try {
						JSONObject json = new JSONObject(result);
						if ("000000".equals(json.getString("ERRORCODE"))) {
							// 成功
							String msg = json.getString("MSG");
							Intent intent = new Intent(MoreShareActivity.this,
									Share_ChoiceActivity.class);
							Bundle b = new Bundle();
							Log.i("life", "型号：" + Build.MODEL);
							// On the two device models named here, if the message contains a
							// full-width colon, only the part after the first colon is shared; for
							// example "Hi：link" becomes "link", while other models share the whole
							// text.
							if (msg.contains("：") && (Build.MODEL.equalsIgnoreCase("i700v") || Build.MODEL.equalsIgnoreCase("Coolpad 5930"))) {
								String tempMsg[] = msg.split("：");
								b.putString("SHARE_CONTENT", tempMsg[1]);
							} else {
								b.putString("SHARE_CONTENT", msg);
							}

							intent.putExtras(b);
							startActivity(intent);
						} else if ("010040".equals(json.getString("ERRORCODE"))) {
							ApplicationVar applicationVar = (ApplicationVar) getApplication();
							AutoLogin autoLogin = new AutoLogin(
									MoreShareActivity.this, applicationVar);
							// 静默登录中
							showDialog(DIALOG_WAINTING);
							// On success the whole request runs again through getSMSInfo, now with
							// the session key refreshed by the login.
							autoLogin.login(new LoginResult() {

								@Override
								public void LoginSuccess() {
									// 静默登录成功，然后重新加载
									removeDialog(DIALOG_WAINTING);
									getSMSInfo();
								}

								@Override
								public void LoginFailed(String errorCode) {
									// 登录失败，转入登录界面
									removeDialog(DIALOG_WAINTING);
									// Code "100006" clears the saved tokens and opens login with
									// mode 2; any other failure opens login with mode 1 and keeps
									// the tokens.
									if ("100006".equals(errorCode)) { // 登录信息无效，重新手动登录
										Util.clearTokenInfos(MoreShareActivity.this);
										startLoginActivity(2);
									} else {
										startLoginActivity(1);
									}
								}

								@Override
								public void LoginDateInvalid() {
									// 登录信息过期，重新登录
									removeDialog(DIALOG_WAINTING);
									startLoginActivity(1);
								}
							});
						} else if ("010046".equals(json.getString("ERRORCODE"))) {
							// Unlike "010040", this code does not retry: tokens are cleared and
							// the user must log in again.
							Util.clearTokenInfos(MoreShareActivity.this);
							startLoginActivity(2);
						} else if ("200010".equals(json.getString("ERRORCODE"))) {
							showDialog(DIALOG_GET_PERSON_UN_ACCOUNT);
						} else {
							noteMsg = json.getString("ERRORMSG");
							// The code is appended in parentheses, e.g. ERRORMSG "Busy" with code
							// "123456" gives "Busy(123456)"; this text is shown only on the
							// DIALOG_MSG_NOTE path.
							noteMsg = noteMsg + "("
									+ json.getString("ERRORCODE") + ")";
							// The code is trimmed before the comparison, so "019999" with
							// surrounding spaces still goes to the network-error dialog.
							if ("019999".equals(json.getString("ERRORCODE")
									.trim())) {
								showDialog(DIALOG_MSG_NOTE_NET_ERROR);
							} else {
								showDialog(DIALOG_MSG_NOTE);
							}
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						// A reply that is not valid JSON, or lacks a field read above, is reported
						// as a network error.
						showDialog(DIALOG_MSG_NOTE_NET_ERROR);
					}
				} else {
					noteMsg = getResources().getString(
							R.string.conntect_time_out);
					showDialog(DIALOG_MSG_NOTE);
				}
				super.onPostExecute(result);
			}

			@Override
			protected void onPreExecute() {
				// Set before showDialog so the waiting dialog built in onCreateDialog shows this
				// text.
				noteMsg = getString(R.string.account_tofriend_note4);
				showDialog(DIALOG_WAINTING);
			}
		};
		// 请求产品标识
		String productno = ((ApplicationVar) getApplication()).getProductno();
		// 请求位置信息
		String location=((ApplicationVar) getApplication()).getLocation();
		task.execute(productno,location);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_share);
		TitleBar titleBar = (TitleBar) findViewById(R.id.top_share_more_gtitlebar);
		TitleBarHelper.setupTitleWithBack(this, titleBar, R.drawable.share,
				getString(R.string.more_title_tofriend));
	}

	@Override
	public void onTitleRightImgonClick() {
		// 判断用户当前是否已登录

		if (checkIsLogin()) {
			// If the user is not logged in, the request is deferred; the login-success callbacks
			// below run it after login.
			getSMSInfo();
		} else {
			startLoginActivity(0);
		}

	}

	@Override
	protected void loginSucessNormal() {
		super.loginSucessNormal();
		getSMSInfo();
	}

	@Override
	protected void loginSucessSession() {
		super.loginSucessSession();
		getSMSInfo();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		CustomDialog.Builder builder;
		switch (id) {
		case DIALOG_WAINTING:
			LoadingProgressDialog.Builder customBuilder = new LoadingProgressDialog.Builder(
					this);
			customBuilder.setTitle(getString(R.string.note))
					.setMessage(noteMsg).setCancel(true);
			dialog = customBuilder.createGif();
			break;
		case DIALOG_MSG_NOTE_NET_ERROR:
			builder = new CustomDialog.Builder(this);
			builder.setPositiveButton(R.string.sure,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// removeDialog discards the cached dialog instead of only hiding it,
							// so it is built again next time.
							removeDialog(DIALOG_MSG_NOTE_NET_ERROR);
						}
					});
			dialog = builder.createNetErrorDialog();
			break;
		case DIALOG_GET_PERSON_UN_ACCOUNT:
			builder = new CustomDialog.Builder(this);
			builder.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Both buttons close the activity; the positive one first
									// opens Account_TelecomOpen.
									dialog.dismiss();
									finish();
								}
							})
					.setPositiveButton(R.string.account_open_account_open_online,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											MoreShareActivity.this,
											Account_TelecomOpen.class);
									startActivity(intent);
									dialog.dismiss();
									finish();
								}
							});
			dialog = builder.create();
			break;
		case DIALOG_SET_NETWORK: // 网络异常
			builder = new CustomDialog.Builder(this);
			builder.setTitle(R.string.network_error)
					.setMessage(R.string.network_error_message)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The cancel button opens the wireless settings screen and the
									// sure button does not, but both finish this activity.
									Intent intent = new Intent(
											Settings.ACTION_WIRELESS_SETTINGS);
									startActivity(intent);
									dialog.dismiss();
									finish();
								}
							})
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									finish();
								}
							});
			dialog = builder.create();
			break;
		case DIALOG_MSG_NOTE:
			builder = new CustomDialog.Builder(this);
			builder.setTitle(getString(R.string.note))
					.setMessage(noteMsg)
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Removed rather than dismissed so the next DIALOG_MSG_NOTE is
									// rebuilt with the new noteMsg instead of showing the cached
									// old text.
									removeDialog(DIALOG_MSG_NOTE);

								}
							});
			dialog = builder.create();
			break;
		default:
			// Ids not handled here go to the superclass.
			dialog = super.onCreateDialog(id);
		}

		return dialog;
	}

}
