/*
 * Lets a user finish a login password reset: they enter a six-digit verification code and a new
 * password twice, and the screen posts these to the payment service. Each of the three input
 * widgets gets a focus listener and a text watcher that strip filtered characters and call that
 * field's check method. Every check updates a shared validity flag, shows or hides a note, and
 * makes the confirm button live only when all three flags hold. Tapping confirm reruns the checks
 * with notes shown and starts an AsyncTask that encrypts the password, posts the form and, on
 * success, returns to the login screen.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.crypto.core.PasswordEncryptor;
import com.evlevio.bestpayclient.AccountResetHelper;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.ui.view.EditText_Common_Under_Fill_Tv_Clear;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘記登陸密碼，輸入密碼以及確認密碼，重置登陸密碼
 *
 */
public class ForgetLoginPassResultActivity extends Activity implements
		OnClickListener {

	/**
	 * Last non-empty text of the new-password field. checkpw sets it even when that text fails the
	 * pattern, and checkRenewPw compares the re-entry against it.
	 */
	private String password = "";
	/**
	 * Last non-empty re-entry text, written by both checkpw and checkRenewPw.
	 */
	private String repassword = "";
	/**
	 * Result of checkPhoneCode. checkFormComplete reads it together with the two flags below to
	 * decide whether the confirm button is live.
	 */
	private boolean imageCodeValidify = false;// 手机系统验证码是否正确
	private boolean newPwValidify = false;// 新密码是否正确
	private boolean reNewPwValidify = false;// 重复输入一遍新密码
	private Button sureBtn;
	private TextView resultNoteTv;

	/**
	 * Composite input widgets. The EditText and Button fields below are their inner
	 * payment_content_edit and del_content children, looked up in initTextWatch.
	 */
	EditText_Common_Under_Fill_Tv_Clear phoneCodeETC;
	EditText_Common_Under_Fill_Tv_Clear newPwETC;
	EditText_Common_Under_Fill_Tv_Clear reNewPwETC;
	EditText phoneCodeEdit;
	Button phoneCodeBtn;
	EditText newPwEdit;
	Button newPwBtn;
	EditText reNewPwEdit;
	Button reNewPwBtn;
	/**
	 * Underlines tinted by focus. divider_view3 is found inside reNewPwETC, while the first two
	 * come from the activity layout.
	 */
	View divider_view1;
	View divider_view2;
	View divider_view3;
	private CheckBox showPsw;
	private TextView phonecodeNoteTv, newpwNoteTv, reNewpwNoteTv;
	private ImageView reward_go_back;
	private TextView reward_title_txt;

	private SharedPreferences pref;
	/**
	 * The editor is used here only in the null check before AccountResetHelper.afterPasswordReset
	 * after a successful reset.
	 */
	SharedPreferences.Editor mEditor;

	protected ApplicationVar app;

	/**
	 * Text of the latest toast, reused for every outcome of the reset request.
	 */
	String message = "";
	/**
	 * Account number from the ACCOUNT extra, sent as PRODUCTNO. It stays empty when the extra is
	 * absent.
	 */
	private String phoneNo = "";
	/**
	 * Holds the most recently started reset task.
	 */
	private AsyncTask<String, String, String> mTask;
	/**
	 * Ids passed to showDialog and onCreateDialog. removeDialog with these ids drops the built
	 * dialog, so onCreateDialog builds it anew on the next show.
	 */
	private final int DIALOG_WAITING = 1;
	private final int DIALOG_MSG_NOTE_NET_ERROR = 2;// 這裡請求錯誤是彈出對話框，不是往常的tosat

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_loginpw_result);
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		mEditor = pref.edit();
		// init must run before initTextWatch because the listeners reach into the widgets and note
		// views that init looks up.
		init();
		initTextWatch();
		app = (ApplicationVar) getApplication();
	}

	/**
	 * 根据表单是否完整设置按钮背景及点击监听
	 * 
	 * @param isShow
	 *            是否可点击
	 * @param mBtn
	 *            要设置的按钮
	 */
	public void setButtonShowAndListener(boolean isShow, Button mBtn) {
		// Enabling re-attaches this activity as the click listener, so the confirm case in onClick
		// can fire. Disabling clears the listener, so taps on the button do nothing.
		if (isShow) { // 显示
			mBtn.setBackgroundResource(R.drawable.btn_background_nomal);
			mBtn.setOnClickListener(this);
		} else {
			mBtn.setBackgroundResource(R.drawable.btn_openaccount_nochecked);
			mBtn.setOnClickListener(null);
		}
	}

	private void init() {

		sureBtn = (Button) findViewById(R.id.forgetpass_sure_btn);
		resultNoteTv = (TextView) findViewById(R.id.forgetpw_result_note_tv);
		phoneCodeETC = (EditText_Common_Under_Fill_Tv_Clear) findViewById(R.id.forget_loginpass_phonecode);
		newPwETC = (EditText_Common_Under_Fill_Tv_Clear) findViewById(R.id.forget_loginpass_newpw);
		reNewPwETC = (EditText_Common_Under_Fill_Tv_Clear) findViewById(R.id.forget_loginpass_renewpw);

		divider_view1 = (View) findViewById(R.id.divider_line1);
		divider_view2 = (View) findViewById(R.id.divider_line2);
		divider_view3 = (View) reNewPwETC.findViewById(R.id.divider_view);

		reward_go_back = (ImageView) findViewById(R.id.reward_go_back);
		reward_title_txt = (TextView) findViewById(R.id.reward_title_txt);
		reward_title_txt.setText(R.string.forget_logo_pw);
		reward_go_back.setOnClickListener(this);
		reward_title_txt.setOnClickListener(this);

		phonecodeNoteTv = (TextView) findViewById(R.id.phonecode_note);
		newpwNoteTv = (TextView) findViewById(R.id.newpw_note);
		reNewpwNoteTv = (TextView) findViewById(R.id.renewpw_note);
		// 设置输入框的hint
		phoneCodeETC.setHint(getResources().getString(
				R.string.forgetpw_phonecode_hint));
		phoneCodeETC.setHintTextColor("#a7a7a7");
		phoneCodeETC.setTextSize(2, 15);
		phoneCodeETC.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneCodeETC.setTvVisible(false);
		// Six digits matches the exact length that checkPhoneCode requires.
		phoneCodeETC.setMaxLength(6);
		phoneCodeETC.getFocus();

		newPwETC.setHint(getResources().getString(R.string.forgetpw_newpw_hint));
		newPwETC.setHintTextColor("#a7a7a7");
		newPwETC.setTextSize(2, 15);
		newPwETC.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPwETC.setViewPassword(false);
		newPwETC.setTvVisible(false);
		// The 18-character cap matches the upper bound of the {6,18} pattern in checkpw and
		// checkRenewPw.
		newPwETC.setMaxLength(18);

		reNewPwETC.setHint(getResources().getString(
				R.string.forgetpw_renewpw_hint));
		reNewPwETC.setHintTextColor("#a7a7a7");
		reNewPwETC.setTextSize(2, 15);
		reNewPwETC.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		reNewPwETC.setViewPassword(false);
		reNewPwETC.setTvVisible(false);
		reNewPwETC.setMaxLength(18);

		showPsw = (CheckBox) findViewById(R.id.forgetloginpw_showpw);
		// Starts unchecked so both password fields begin masked. The listener in initTextWatch
		// toggles the two fields together.
		showPsw.setChecked(false);

		// With an ACCOUNT extra, an 11-character value switches the note to forgetpw_result3 and
		// any other length keeps the layout's text. Without the extra the note is hidden.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getString("ACCOUNT") != null) {
			phoneNo = getIntent().getExtras().getString("ACCOUNT");
			if (phoneNo.length() == 11) {
				resultNoteTv.setText(R.string.forgetpw_result3);
			}
		} else {
			resultNoteTv.setVisibility(View.GONE);
		}

		// Attached unconditionally, so the button responds until the first check calls
		// setButtonShowAndListener.
		sureBtn.setOnClickListener(this);

	}

	private void initTextWatch() {
		showPsw.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					newPwETC.setViewPassword(true);
					reNewPwETC.setViewPassword(true);
				} else {
					newPwETC.setViewPassword(false);
					reNewPwETC.setViewPassword(false);
				}
			}
		});

		// Each composite widget uses the same child ids, so each lookup must go through its own
		// parent widget rather than the activity.
		phoneCodeEdit = (EditText) phoneCodeETC
				.findViewById(R.id.payment_content_edit);
		phoneCodeBtn = (Button) phoneCodeETC.findViewById(R.id.del_content);

		phoneCodeEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View pView01, final boolean hasFocus) {
				// 验证码输入框根据是否有焦点来判断提示内容
				checkPhoneCode(true);
				// Validation with notes runs on both gaining and losing focus, before the
				// underline and clear button are updated.
				if (hasFocus) {
					divider_view1
							.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
					if (phoneCodeEdit.getText() != null
							&& !"".equals(phoneCodeEdit.getText().toString())) {
						phoneCodeBtn.setVisibility(View.VISIBLE);
					}
				} else {
					divider_view1
							.setBackgroundResource(R.drawable.openaccount_divider_nomal);
					phoneCodeBtn.setVisibility(View.GONE);
				}

				// Only the code field drives the soft keyboard. It is hidden on blur, and on focus
				// it is shown 100 ms later through a posted Runnable.
				if (pView01 == phoneCodeEdit) {
					if (!hasFocus) {
						((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(
										phoneCodeETC.getWindowToken(), 0);
					} else {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
										.showSoftInput(phoneCodeEdit,
												InputMethodManager.SHOW_FORCED);
							}
						}, 100);
					}
				}
			}
		});
		phoneCodeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int count) {
				// setText re-enters this watcher. The second pass finds the text already filtered,
				// so the recursion stops after one round, and the caret is moved to the end.
				String editablestr = phoneCodeEdit.getText().toString();
				String ss = specialStrFilter(editablestr);
				if (!editablestr.equals(ss)) {
					phoneCodeEdit.setText(ss);
					phoneCodeEdit.setSelection(ss.length()); // 强制输入
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The clear button needs both non-blank text and the widget's own isShowDelButton.
				// The silent check (flag false) then updates the button without showing a note.
				if (phoneCodeEdit.getText().toString().trim().length() > 0
						&& phoneCodeETC.isShowDelButton()) {
					phoneCodeBtn.setVisibility(View.VISIBLE);
				} else {
					phoneCodeBtn.setVisibility(View.GONE);
				}
				checkPhoneCode(false);
			}
		});
		phoneCodeBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Clearing the text fires the watcher, which hides this button and revalidates.
				phoneCodeEdit.setText("");
			}
		});

		newPwEdit = (EditText) newPwETC.findViewById(R.id.payment_content_edit);
		newPwBtn = (Button) newPwETC.findViewById(R.id.del_content);

		// Unlike the code field, the password fields leave the soft keyboard alone on focus
		// changes.
		newPwEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View pView04, final boolean hasFocus) {
				// 输入框根据是否有焦点来判断提示内容
				checkpw(true);
				if (hasFocus) {
					divider_view2
							.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
					if (newPwEdit.getText() != null
							&& !"".equals(newPwEdit.getText().toString())) {
						newPwBtn.setVisibility(View.VISIBLE);
					}
				} else {
					divider_view2
							.setBackgroundResource(R.drawable.openaccount_divider_nomal);
					newPwBtn.setVisibility(View.GONE);
				}
			}
		});
		newPwEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int count) {
				// The same filter removes whitespace and other listed characters from passwords as
				// they are typed.
				String editablestr = newPwEdit.getText().toString();
				String ss = specialStrFilter(editablestr);
				if (!editablestr.equals(ss)) {
					newPwEdit.setText(ss);
					newPwEdit.setSelection(ss.length()); // 强制输入
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (newPwEdit.getText().toString().trim().length() > 0
						&& newPwETC.isShowDelButton()) {
					newPwBtn.setVisibility(View.VISIBLE);
				} else {
					newPwBtn.setVisibility(View.GONE);
				}
				checkpw(false);
			}
		});
		newPwBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				newPwEdit.setText("");
			}
		});

		reNewPwEdit = (EditText) reNewPwETC
				.findViewById(R.id.payment_content_edit);
		reNewPwBtn = (Button) reNewPwETC.findViewById(R.id.del_content);

		reNewPwEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View pView04, final boolean hasFocus) {
				// 输入框根据是否有焦点来判断提示内容
				checkRenewPw(true);
				if (hasFocus) {
					divider_view3
							.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
					if (reNewPwEdit.getText() != null
							&& !"".equals(reNewPwEdit.getText().toString())) {
						reNewPwBtn.setVisibility(View.VISIBLE);
					}
				} else {
					divider_view3
							.setBackgroundResource(R.drawable.openaccount_divider_nomal);
					reNewPwBtn.setVisibility(View.GONE);
				}
			}
		});
		reNewPwEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int count) {
				String editablestr = reNewPwEdit.getText().toString();
				String ss = specialStrFilter(editablestr);
				if (!editablestr.equals(ss)) {
					reNewPwEdit.setText(ss);
					reNewPwEdit.setSelection(ss.length()); // 强制输入
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (reNewPwEdit.getText().toString().trim().length() > 0
						&& reNewPwETC.isShowDelButton()) {
					reNewPwBtn.setVisibility(View.VISIBLE);
				} else {
					reNewPwBtn.setVisibility(View.GONE);
				}
				checkRenewPw(false);
			}
		});
		reNewPwBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				reNewPwEdit.setText("");
			}
		});
	}

	/**
	 * Stores and returns whether the code is exactly 6 characters once spaces are removed. Blank
	 * text is invalid but never shows a note. With flag true, "12345" clears and then re-shows the
	 * error note; with flag false the note stays hidden.
	 */
	final boolean checkPhoneCode(boolean flag) {
		// 验证手机验证码是否正确
		if (phonecodeNoteTv.getVisibility() == View.VISIBLE) {
			phonecodeNoteTv.setVisibility(View.GONE);
		}

		if (phoneCodeETC.getText() == null
				|| "".equals(phoneCodeETC.getText().toString().trim())) {
			imageCodeValidify = false;
		} else if (phoneCodeETC.getText().toString().replace(" ", "").length() == 6) {
			imageCodeValidify = true;
		} else {
			imageCodeValidify = false;
			if (flag) {
				phonecodeNoteTv.setVisibility(View.VISIBLE);
				phonecodeNoteTv.setText(getResources().getString(
						R.string.forgetpw_phonecode_error));
			}
		}
		setButtonShowAndListener(checkFormComplete(), sureBtn);
		return imageCodeValidify;
	}

	/**
	 * Checks the new password against letters, digits and the other characters of the class, 6 to
	 * 18 long: "abc123" passes and "abc12" fails. Empty text marks it invalid without touching
	 * password, which keeps its last value.
	 */
	final boolean checkpw(boolean flag) {

		if (newpwNoteTv.getVisibility() == View.VISIBLE) {
			newpwNoteTv.setVisibility(View.GONE);
		}

		if (newPwEdit.getText() == null
				|| "".equals(newPwEdit.getText().toString())) {
			newPwValidify = false;
		} else {
			password = newPwEdit.getText().toString();
			Pattern pattern = Pattern.compile("[0-9a-z-_A-Z]{6,18}");
			Matcher matcher;
			matcher = pattern.matcher(password);
			if (!matcher.matches()) {
				newPwValidify = false;
				if (flag) {
					newpwNoteTv.setVisibility(View.VISIBLE);
					newpwNoteTv.setText(getResources().getString(
							R.string.forgetpw_newpw_error));
				}
			} else {
				newPwValidify = true;
				// 如果第一次密码格式正确，然后第一密码修改了，那么之前输入的第二次的密码验证状态需要改变
				if (reNewPwEdit.getText() == null
						|| "".equals(reNewPwEdit.getText().toString())) {
					;
				} else {
					repassword = reNewPwEdit.getText().toString();
					if (!repassword.equals(password)) {
						reNewPwValidify = false;
						reNewpwNoteTv.setVisibility(View.VISIBLE);
						reNewpwNoteTv.setText(getResources().getString(
								R.string.forgetpw_renewpw_error));
					} else {
						reNewPwValidify = true;
						reNewpwNoteTv.setVisibility(View.GONE);
					}
				}
			}
		}
		setButtonShowAndListener(checkFormComplete(), sureBtn);
		return newPwValidify;
	}

	/**
	 * The re-entry must both match the pattern and equal password. With flag false, notes appear
	 * only once the re-entry is at least as long as password, so partial typing stays quiet. With
	 * password "abc123", typing "abc12" shows nothing, while "abc124" shows the mismatch note.
	 */
	final boolean checkRenewPw(boolean flag) {
		if (reNewpwNoteTv.getVisibility() == View.VISIBLE) {
			reNewpwNoteTv.setVisibility(View.GONE);
		}

		if (reNewPwEdit.getText() == null
				|| "".equals(reNewPwEdit.getText().toString())) {
			reNewPwValidify = false;
		} else {
			repassword = reNewPwEdit.getText().toString();
			Pattern pattern = Pattern.compile("[0-9a-z-_A-Z]{6,18}");
			Matcher matcher = pattern.matcher(repassword);

			if (matcher.matches()) {
				if (repassword.equals(password)) {
					reNewPwValidify = true;
				} else {
					reNewPwValidify = false;
					if (flag) {
						reNewpwNoteTv.setVisibility(View.VISIBLE);
						reNewpwNoteTv.setText(getResources().getString(
								R.string.forgetpw_renewpw_error));
					} else {
						if (repassword.length() > 0
								&& repassword.length() >= password.length()) {
							reNewpwNoteTv.setVisibility(View.VISIBLE);
							reNewpwNoteTv.setText(getResources().getString(
									R.string.forgetpw_renewpw_error));
						}
					}
				}
			} else {
				// A pattern failure shows the new-password format message, not the mismatch
				// message.
				reNewPwValidify = false;
				if (flag) {
					reNewpwNoteTv.setVisibility(View.VISIBLE);
					reNewpwNoteTv.setText(getResources().getString(
							R.string.forgetpw_newpw_error));
				} else {
					if (repassword.length() > 0
							&& repassword.length() >= password.length()) {
						reNewpwNoteTv.setVisibility(View.VISIBLE);
						reNewpwNoteTv.setText(getResources().getString(
								R.string.forgetpw_newpw_error));
					}
				}
			}
		}
		setButtonShowAndListener(checkFormComplete(), sureBtn);
		return reNewPwValidify;
	}

	private void resetLoginPw() {
		// onPreExecute shows the waiting dialog on the UI thread. doInBackground receives account,
		// code and password in the order passed to execute below.
		mTask = new AsyncTask<String, String, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showDialog(DIALOG_WAITING);
			}

			@Override
			protected String doInBackground(String... params) {
				String productNo = params[0];
				String verifyCode = params[1];
				String newPassword = params[2];
				String strRet = null;
				// The password is encrypted with the public key and modulus held by
				// ApplicationVar. PUBKEYINDEX carries app.getKid() alongside it.
				PasswordEncryptor pe = new PasswordEncryptor();
				String sessionkey = ((ApplicationVar) getApplication())
						.getSessionkey();
				// Util.getJsonHttpParams supplies the base parameter list for
				// differentLoginPassword.reset with the session key, and the fields below are
				// appended to it.
				List<NameValuePair> list = Util.getJsonHttpParams(
						ForgetLoginPassResultActivity.this,
						"differentLoginPassword.reset", "", sessionkey);
				list.add(new BasicNameValuePair("PRODUCTNO", productNo));
				list.add(new BasicNameValuePair("VERIFYCODE", verifyCode));
				list.add(new BasicNameValuePair("PUBKEYINDEX", app.getKid()));
				list.add(new BasicNameValuePair("NEWPASSWD",
						pe.encrypt(newPassword, "", app.getPublickey(),
								app.getKeymod())));
				
				//当前是修改登陆密码
				list.add(new BasicNameValuePair("LOCATION", "40"));

				try {
					strRet = HttpRequest.httpRequest(
							"https://client.payservice.example/MEPF_INF2/httppost", list,
							ForgetLoginPassResultActivity.this);
					Log.i("life", "重置登录密码接口返回的result:" + strRet);
				} catch (ClientProtocolException e) {
					strRet = e.getMessage();
					strRet = getResources().getString(R.string.conntect_time_out);
				} catch (IOException e) {
					strRet = e.getMessage();
					strRet = getResources().getString(R.string.conntect_time_out);
				}
				return strRet;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				removeDialog(DIALOG_WAITING);
				Message msg = new Message();
				if (result.equals(getResources().getString(
						R.string.conntect_time_out))) {
					message = getResources().getString(R.string.timeout_note);
					CustomToast toast1 = new CustomToast(
							ForgetLoginPassResultActivity.this, message);
					toast1.show();
					return;
				}

				// A body that is not JSON, or one missing ERRORCODE or ERRORMSG, throws
				// JSONException, which is handled below with the forgetpw_reset_ioerror toast.
				try {
					JSONObject json = new JSONObject(result);
					String errorcode = json.getString("ERRORCODE");
					String errormsg = json.getString("ERRORMSG");
					// "000000" takes the success path. CLEAR_TOP removes the activities above an
					// existing LoginActivity in the task, and finish closes this screen.
					if ("000000".equals(errorcode)) {
						if (mEditor != null) {
							AccountResetHelper.afterPasswordReset(app);
						}
						message = getResources().getString(
								R.string.forgetpw_resetok);
						new CustomToast(
								ForgetLoginPassResultActivity.this,
								message).show();
						Intent towardEdit = new Intent(
								ForgetLoginPassResultActivity.this,
								LoginActivity.class);
						towardEdit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(towardEdit);
						finish();
					} else if ("019999".equals(errorcode)) {// 请求网络错误
						showDialog(DIALOG_MSG_NOTE_NET_ERROR);
					} else {
						// Other codes show the server message with its code in parentheses, for
						// example "msg(123456)".
						message = errormsg + "(" + errorcode + ")";
						new CustomToast(
								ForgetLoginPassResultActivity.this,
								message).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					message = getResources().getString(
							R.string.forgetpw_reset_ioerror);
					new CustomToast(
							ForgetLoginPassResultActivity.this,
							message).show();
				}
			}
		};
		// The field values are read here on the UI thread before execute, so the background thread
		// never touches views.
		String phoneCode = phoneCodeEdit.getText().toString();
		String newPassword = newPwEdit.getText().toString();
		mTask.execute(phoneNo, phoneCode, newPassword);
	}

	/**
	 * 手机号码，用户名过滤特殊字符
	 */
	public static String specialStrFilter(String str) {
		// Builds a character class from tmp and deletes every match. The \s in the class also
		// strips spaces, tabs and newlines. The method is static and compiles the pattern again on
		// each call.
		String tmp = "`.\\-~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\s";
		String regex = "[" + tmp + "]";

		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

	/**
	 * True only when all three flags are set. Each flag is updated by its own check method, so the
	 * result reflects the last check of each field rather than the current text.
	 */
	public boolean checkFormComplete() {
		if (imageCodeValidify && newPwValidify && reNewPwValidify) {
			return true;
		}
		return false;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_WAITING:
			LoadingProgressDialog.Builder builder = new LoadingProgressDialog.Builder(
					ForgetLoginPassResultActivity.this, false);
			builder.setTitle(R.string.account_net_bank_dialog_note)
					.setMessage(R.string.account_tofriend_note3);
			dialog = builder.createGif();
			break;
		case DIALOG_MSG_NOTE_NET_ERROR:
			CustomDialog.Builder pushGifBuilder = new CustomDialog.Builder(this);
			pushGifBuilder.setPositiveButton(R.string.sure,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// removeDialog is used rather than dismiss, so the dialog is rebuilt
							// on the next showDialog.
							removeDialog(DIALOG_MSG_NOTE_NET_ERROR);

						}
					});
			dialog = pushGifBuilder.createNetErrorDialog();
			break;
		default:
			// Unknown ids fall through to the platform default, which returns null.
			dialog = super.onCreateDialog(id);
		}

		return dialog;
	}

	@Override
	public void onClick(View pView) {
		switch (pView.getId()) {
		case R.id.reward_go_back:
		case R.id.reward_title_txt:
			finish();
			break;
		case R.id.forgetpass_sure_btn:
			// This short-circuits: if checkpw fails, the code and re-entry checks do not run and
			// their notes are not shown. The reset starts only when all three checks pass with
			// notes enabled.
			if (checkpw(true) && checkPhoneCode(true) && checkRenewPw(true)) {
				resetLoginPw();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() { // talking data
		super.onPause();
		// Analytics calls follow the super calls and are paired across pause and resume.
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() { // talking data
		super.onResume();
		TCAgent.onResume(this);
	}
}
