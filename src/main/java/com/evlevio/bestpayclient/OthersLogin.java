/*
 * A login form fragment. It reads the login type and an is-from-app flag from its arguments, wires
 * the account and password fields to listener objects, and pre-fills them from the default shared
 * preferences, decoding the saved password through the native BestpayJNI class. Its static helpers
 * take the fragment as a parameter and work on its package-visible fields, which lets other code
 * drive validation (checkAndLogin), post-login routing by gesture-lock state (startNextPage) and
 * result delivery (finishWithResult). Each helper reads activity and app, so onActivityCreated
 * must have run first.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.lib.BestpayJNI;
import com.evlevio.bestpayclient.task.AccountSyncRunnable;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.CommonUtils;
import com.evlevio.bestpayclient.util.GestureLockHelper;
import com.evlevio.bestpayclient.view.TipDialog;

public class OthersLogin extends Fragment {
	
	/** 登陆方式 */
	protected int loginType;
	
	/** 登陆对话框是否来源于应用中 */
	protected boolean isFromApp ;
	
	/**
	 * Replaced in startNextPage with a helper built for the account currently held in app.
	 */
	GestureLockHelper loginStateManager;
	
	String password;
	Button loginButton;
	EditText accountEdit;
	EditText passwordEdit;
	ImageView accountClearImage;
	ImageView passwordClearImage;
	
	private TextView forgetPwText;
	private CheckBox savePwCheckBox;
	private View rootView;
	
	Boolean savePasswordDefault = true;
	/**
	 * Loaded from the isSave_Psw preference in onActivityCreated, and false when that key has
	 * never been written.
	 */
	Boolean isSavePassword;
	
	private SharedPreferences preferences;
	SharedPreferences.Editor prefsEditor;
	protected ApplicationVar app;
	
	Activity activity;
	
	/**
	* 根据手势密码状态跳转页面
	*/
	static void startNextPage(OthersLogin login) {
		// There are three routes. With a gesture set or skipped, the code starts MainActivity when
		// app.shouldStartMain() is true, and otherwise posts to the main handler. With neither
		// flag, it opens the gesture setup page and finishes. gestureSet is tested before
		// gestureSkipped, so a set gesture wins when both are true.
		Intent intent = new Intent();
		// The helper and the current account both use app.getAccount(), so the logged-in account
		// must already be stored in app before this runs.
		login.loginStateManager = new GestureLockHelper(login.activity, login.app.getAccount());
		login.app.setCurrentAccount(login.app.getAccount());
		boolean gestureSkipped = GestureLockHelper.isGestureSkipped(login.activity);
		boolean gestureSet = GestureLockHelper.isGestureSet(login.activity);
		boolean startMain = login.app.shouldStartMain();
		if (gestureSet) {
			// The reset flag is cleared in the set-gesture and setup branches, but not in the
			// skipped branch.
			if (GestureLockHelper.isGestureReset(login.activity)) {
				GestureLockHelper.setGestureReset(login.activity, false);
			}
			if (startMain) {
				intent.setClass(login.activity, MainActivity.class);
				login.startActivity(intent);
			} else {
				// The message is sent only when a main handler exists and the login did not come
				// from inside the app. Otherwise this branch does nothing and the activity stays
				// open.
				if (ApplicationVar.getMainHandler() != null && !login.isFromApp) {
					ApplicationVar.getMainHandler().sendEmptyMessage(1407241502);
				}
			}
		} else if (gestureSkipped) {
			if (startMain) {
				intent.setClass(login.activity, MainActivity.class);
				login.startActivity(intent);
			} else {
				if (ApplicationVar.getMainHandler() != null && !login.isFromApp) {
					ApplicationVar.getMainHandler().sendEmptyMessage(1407241502);
				}
			}
		} else {
			if (GestureLockHelper.isGestureReset(login.activity)) {
				GestureLockHelper.setGestureReset(login.activity, false);
			}
			// 进入手势密码设置页面
			intent.setClass(login.activity, Account_GestureSetPwd.class);
			// pageType 3 and isFromLogin are always sent. otherLogin=1 is added only when
			// startMain is true.
			intent.putExtra("pageType", 3);
			intent.putExtra("isFromLogin", true);
			intent.putExtra("isFromApp", login.isFromApp);
			if (startMain) {
				intent.putExtra("otherLogin", 1);
			}
			login.startActivity(intent);
			// Finishing after startActivity takes the login screen off the back stack behind the
			// setup page.
			login.activity.finish();
		}
	}
	
	/**
	* 按登陆方式设置返回结果并关闭页面
	*/
	static void finishWithResult(OthersLogin login) {
		// The sync runs on a bare thread that is never joined. The result code is set and the
		// activity finished without waiting for it.
		if (CommonUtils.shouldSyncAccount(login.activity)) {
			String account = ((ApplicationVar) login.activity.getApplication()).getAccount();
			new Thread(new AccountSyncRunnable(login.activity.getApplicationContext(), account)).start();
		}
		// loginType 1 and 0 map to separate result codes. Any other value finishes with whatever
		// result was already set, which by default is RESULT_CANCELED.
		if (login.loginType == 1) {
			login.activity.setResult(1023);
		} else if (login.loginType == 0) {
			login.activity.setResult(1022);
		}
		login.activity.finish();
	}
	
	/**
	* 校验账号和密码后发起登陆
	*/
	static void checkAndLogin(OthersLogin login) {
		String account = login.accountEdit.getText().toString();
		String psw = login.passwordEdit.getText().toString();
		// The checks run in order: non-empty account, then exactly 11 numeric characters, then
		// non-empty password, then the kind of number. For example, a 10-digit account fails the
		// length check and shows the get_login_sms_failed tip even when a password is typed.
		if (account != null && !account.equals("")) {
			if (CommonUtils.isNumeric(account) && account.length() == 11) {
				if (psw != null && !psw.equals("")) {
					// A number that isMobileNumber rejects goes to AccountLoginTask. A telecom
					// number is refused with a tip. Any other mobile number shows dialog 12 and
					// runs MobileLoginTask with the raw account and password. The task is kept in
					// loginTask so onDestroy can cancel it.
					if (!CommonUtils.isMobileNumber(account)) {
						login.loginTask = new AccountLoginTask(login, (byte) 0).execute();
					} else if (CommonUtils.isTelecomNumber(account)) {
						new TipDialog(login.activity, login.getString(R.string.is_telecom_mobile)).showWithType(1);
					} else {
						login.activity.showDialog(12);
						login.loginTask = new MobileLoginTask(login, account, psw, (byte) 0).execute();
					}
				} else {
					new TipDialog(login.activity, login.getString(R.string.login_check_psw_failed)).showWithType(1);
				}
			} else {
				new TipDialog(login.activity, login.getString(R.string.get_login_sms_failed)).showWithType(1);
			}
		} else {
			new TipDialog(login.activity, login.getString(R.string.login_check_account_failed)).showWithType(1);
		}
	}
	
	/** 
	* 该方法为寻找密码按钮设置是否有效
	* @param alterButton void
	*/
	public final void updateForgetPwButton(Button alterButton){
		
		// The button is enabled only when both fields hold text. Enabling attaches a new listener
		// and disabling removes it, so a disabled button ignores taps instead of only changing its
		// look.
		boolean isEnabled = accountEdit.getText() != null
				&& !"".equals(accountEdit.getText().toString()) 
				&& passwordEdit.getText() != null
				&& !"".equals(passwordEdit.getText().toString()) ;

		if(isEnabled) {
			alterButton.setBackgroundResource(R.drawable.btn_forgetlogin_pw);
			alterButton.setOnClickListener(new ForgetPwButtonClickListener(this));
		} else {
			alterButton.setBackgroundResource(R.drawable.forgetloginpw_nochecked);
			alterButton.setOnClickListener(null);
		}
	}
	
	/**
	 * Holds the task most recently started by checkAndLogin.
	 */
	AsyncTask loginTask;
	
	/**
	 * Set from the host activity in onAttach and cleared in onDetach.
	 */
	LoginCallback loginCallback;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// All views are looked up through rootView, which onCreateView assigns earlier in the
		// fragment lifecycle.
		activity = getActivity();
		app = (ApplicationVar)getActivity().getApplication();
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		prefsEditor = preferences.edit();
		
		// Without arguments, loginType stays 0 and isFromApp stays false.
		if (getArguments()!=null) {
			loginType = getArguments().getInt("login_type");
			isFromApp = getArguments().getBoolean("isFromApp", false);
		}
		
		forgetPwText = (TextView) rootView.findViewById(R.id.forgetloginpass);
		loginButton = (Button) rootView.findViewById(R.id.login_button);
		
		accountEdit = (EditText) rootView.findViewById(R.id.login_bestpay_account_edit);
		passwordEdit = (EditText) rootView.findViewById(R.id.login_bestpay_password_edit);
		accountEdit.setHint(this.getString(R.string.login_bestpay_account));
		accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		passwordEdit.setHint(this.getString(R.string.login_password));
		accountEdit.setOnFocusChangeListener(new AccountFocusListener(this));
		accountClearImage = (ImageView) rootView.findViewById(R.id.imv_login_account_clear_holder);
		passwordClearImage = (ImageView) rootView.findViewById(R.id.imv_login_pw_clear_holder);
		
		accountEdit.addTextChangedListener(new AccountTextWatcher(this));
		accountClearImage.setOnClickListener(new AccountClearListener(this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		passwordClearImage.setOnClickListener(new PasswordClearListener(this));
		
		forgetPwText.setOnClickListener(new ForgetPwTextClickListener(this));
		savePwCheckBox = (CheckBox)rootView.findViewById(R.id.login_g_save_password);
		
		// When the checkbox starts checked, the saved account and decoded password are filled in.
		// An empty saved password leaves the password field untouched.
		isSavePassword = preferences.getBoolean("isSave_Psw", false);	
		savePwCheckBox.setChecked(isSavePassword);
		savePwCheckBox.setOnCheckedChangeListener(new SavePasswordCheckedListener(this));
		
		if (savePwCheckBox.isChecked()) {
			accountEdit.setText(preferences.getString("G_Save_Acc", ""));
			String psw = preferences.getString("G_Save_Psw", "");
			BestpayJNI nativeHandler = new BestpayJNI();
			if (!psw.equals("")) {
				passwordEdit.setText(nativeHandler.bestpayPasswordDecode(psw));
			}
		}
		
		((TextView)rootView.findViewById(R.id.register)).setOnClickListener(new RegisterClickListener(this));
		
		loginButton.setOnClickListener(new LoginClickListener(this));
		accountEdit.requestFocus();
	}
	
	@Override
	public void onAttach(Activity activity) {
		// The cast runs before super.onAttach, so a host that does not implement LoginCallback
		// throws ClassCastException right here.
		loginCallback = (LoginCallback)activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.login_others, container, false);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a RUNNING task is cancelled, with interruption. A PENDING or FINISHED task is left
		// alone and its reference kept.
		if(loginTask!=null && loginTask.getStatus()==AsyncTask.Status.RUNNING){
			loginTask.cancel(true);
			loginTask = null;
		}
	}
	
	@Override
	public void onDetach() {
		loginCallback = null;
		super.onDetach();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// preferences is null until onActivityCreated. After that, every resume overwrites both
		// fields from the saved values, whatever the checkbox state. An empty saved password
		// clears the password field.
		if (preferences!=null) {
			String accountString = preferences.getString("G_Save_Acc", "");
			accountEdit.setText(accountString);
			
			String psw = preferences.getString("G_Save_Psw", "");
			BestpayJNI nativeHandler = new BestpayJNI();
			if(psw != null && !psw.equals("")) {
				passwordEdit.setText(nativeHandler.bestpayPasswordDecode(psw));
			}else{
				passwordEdit.setText("");
			}
		}

		accountEdit.requestFocus();
		
		// Moves the cursor to the end of the account text.
		if (accountEdit.getText()!=null) {
			Editable ea = accountEdit.getText();
			Selection.setSelection(ea, ea.length());
		}
		
	}
}
