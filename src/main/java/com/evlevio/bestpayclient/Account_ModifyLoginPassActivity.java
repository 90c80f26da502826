/*
 * Runs the login-password change screen. onCreate first checks that the device-bound product
 * number (the "bestpay_productno_client" preference) is empty or equals the logged-in one, and
 * only then binds the three password fields with their clear buttons, tips and show-password
 * checkbox; otherwise it shows a conflict dialog and leaves the views unbound. A confirm click
 * validates format and match, then submitPasswordChange encrypts both passwords and hands the
 * request to ChangeLoginPassTask on a new thread together with handler. The static helpers take
 * the activity or views as arguments, so other classes in the package can call them.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.crypto.cipher.PasswordCipher;
import com.evlevio.bestpayclient.task.ChangeLoginPassTask;
import com.evlevio.bestpayclient.task.LogoutTask;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.LogoutParamBuilder;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//登录密码修改
public class Account_ModifyLoginPassActivity extends
		BaseActivity implements View.OnClickListener {

	/**
	 * Package-private so other classes in this package can reach them; they stay null when the
	 * account-conflict branch is taken.
	 */
	EditText oldPassText;
	EditText newPassText;
	EditText newDupPassText;

	private CheckBox displayPassCheck;
	private Button confirmButton;
	private Button deleteNewPassButton;
	private Button deleteNewDupPassButton;
	private Button deleteOldPassButton;
	
	private TextView oldPassTips;
	private TextView newPassTips;
	private TextView newDupPassTips;

	/**
	 * Set to this activity in onCreate; logout and the dialog builders read it, so they must run
	 * after onCreate.
	 */
	Context context;
	/**
	 * Message for the password-error dialog; it is read only when that dialog is first built,
	 * because showDialog creates a managed dialog once per id and then reuses it.
	 */
	String dialogMessage;
    private SharedPreferences prefs;

    
    /**
     * Logged-in product number from ApplicationVar, shown in the conflict dialog title.
     */
    private String currentAccount = "";
	/**
	 * Dialog ids for showDialog/onCreateDialog; their constant initializers let them serve as case
	 * labels.
	 */
	private final int waitingDialogId = 1001; // 等待对话框
	private final int passwordErrorDialogId = 1007; // 密码错误的提示框
	private final int netErrorDialogId = 1006;
	/**
	 * Static, so every instance shares it; onCreate clears it and logout sets it.
	 */
	public static boolean loggedOut = false;

    private final int accountConflictDialogId = 1008;

	/**
	 * Given with the request to ChangeLoginPassTask, which runs on its own thread.
	 */
	private Handler handler = new ModifyLoginPassHandler(this);
    
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.password_modify);
		loggedOut = false;

        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        String productNo = prefs.getString("bestpay_productno_client", "");
        
        currentAccount = ((ApplicationVar) this.getApplication()).getProductNo();
        
        // Example: a stored bound number of "" or one equal to the current account builds the
        // form; stored "111" with current "222" shows only the conflict dialog, so no fields or
        // listeners are set up.
        if("".equals(productNo) || productNo.equals(this.currentAccount)) {
           
            oldPassText = (EditText) findViewById(R.id.et_oldPass);
            newPassText = (EditText) findViewById(R.id.et_newPass);
            newDupPassText = (EditText) findViewById(R.id.et_newDuplicatePass);
         
            newPassTips = (TextView)findViewById(R.id.tv_newPassTips);
            newDupPassTips = (TextView)findViewById(R.id.tv_newDupPassTips);
            oldPassTips = (TextView)findViewById(R.id.tv_oldPassTips);
            
            displayPassCheck = (CheckBox) findViewById(R.id.cb_displayPass);
            confirmButton = (Button) findViewById(R.id.bt_confirm);
            deleteNewPassButton = (Button) findViewById(R.id.bt_delete_newPass);
            deleteOldPassButton  = (Button) findViewById(R.id.bt_delete_oldPass);
            deleteNewDupPassButton = (Button) findViewById(R.id.bt_delete_newDupPass);
         
            // 处理删除按钮
            deleteNewPassButton.setVisibility(Button.GONE);
            deleteOldPassButton.setVisibility(Button.GONE);
            deleteNewDupPassButton.setVisibility(Button.GONE);
            newDupPassTips.setVisibility(TextView.GONE);
            newPassTips.setVisibility(TextView.GONE);
            oldPassTips.setVisibility(TextView.GONE);
            // 绑定按钮监听
            confirmButton.setOnClickListener(this);
            deleteNewPassButton.setOnClickListener(this);
            deleteOldPassButton.setOnClickListener(this);
            deleteNewDupPassButton.setOnClickListener(this);
            displayPassCheck.setOnCheckedChangeListener(new DisplayPassListener(this));
           
            // Each field gets its own watcher and focus listener, pairing it with its own clear
            // button and tip.
            bindClearButton(newPassText, deleteNewPassButton);
            bindClearButton(oldPassText, deleteOldPassButton);
            bindClearButton(newDupPassText, deleteNewDupPassButton);
            
           bindFocusTips(newPassText,newPassTips);
           bindFocusTips(newDupPassText,newDupPassTips);
           bindFocusTips(oldPassText,oldPassTips);
        } else {
            // 警告，当前登录的账号与手机绑定的账号不同
            showDialog(accountConflictDialogId);
        }

	}

	
	   // 绑定删除按钮
    private void bindClearButton(EditText editText, final Button button) {
        editText.addTextChangedListener(new ClearButtonWatcher(this,button));
    }
    //绑定提示文字
    private void bindFocusTips(EditText editText,final TextView textView) {
          editText.setOnFocusChangeListener(new FocusTipsListener(this,textView,editText));
    }

    // 切换密码明文/密文显示，并把光标移到末尾
    static void setPasswordVisible(EditText editText, boolean visible) {
        // false applies the dot mask; true shows plain text through
        // HideReturnsTransformationMethod.
        if (!visible) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Puts the caret after the last character, so typing continues at the end after the
        // switch.
        Editable editable = editText.getText();
        Selection.setSelection(editable, editable.length());
    }

    // 退出登录：通知注销、删除会话文件、清除本地登录信息
    static void logout(Account_ModifyLoginPassActivity activity) {
        // Broadcasts a logout action to other receivers before local state is torn down.
        activity.sendBroadcast(new Intent("com.galtaria.trunkbow.msg_logout"));
        // Deletes the cached session file on external storage if it exists.
        File sessionFile = new File(Environment.getExternalStorageDirectory().getPath()
                + "/bestpay/sessioninfo.xml");
        if (sessionFile.exists()) {
            sessionFile.delete();
        }
        ApplicationVar application = (ApplicationVar) activity.getApplication();
        new LogoutParamBuilder();
        // Notifies the server on a background thread, using the product number and sign key read
        // before any local state is cleared.
        new Thread(new LogoutTask(LogoutParamBuilder.build(application.getProductNo(),
                application.getSignKey()), activity.context)).start();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String clientProductNo = sharedPreferences.getString("bestpay_productno_client", "");
        // Tokens are cleared only when the bound client number is non-empty, passes
        // AppUtils.isValidProductNo and differs from the number the token belongs to; e.g. client
        // "111" with token owner "222" clears them, while both "111" keeps them.
        if (clientProductNo != null && !clientProductNo.equals("") && AppUtils.isValidProductNo(clientProductNo)
                && !clientProductNo.equals(sharedPreferences.getString("bestpay_productno_token", ""))) {
            editor.putString("bestpay_productno_token", "");
            editor.putString("bestpay_location_token", "");
            editor.putString("bestpay_logintoken", "");
            editor.putLong("bestpay_logintoken_time", System.currentTimeMillis());
            application.setLoginToken("");
        }
        // The saved password is cleared in every case; commit writes the changes synchronously
        // before the login status and flag change.
        editor.putString("G_Save_Psw", "");
        editor.commit();
        application.setLoginStatus(0);
        loggedOut = true;
        // -1 equals Activity.RESULT_OK, telling the caller that this activity ended after logout.
        activity.setResult(-1);
        activity.navigateTo(0);
    }

    //控制提示文本是否显示
    static void setTipVisible(boolean validateResult,TextView prompt_et){
        
        // true shows the tip; false uses GONE, so the tip also takes no layout space.
        if(validateResult) {
            prompt_et.setVisibility(TextView.VISIBLE);
        }
        else {
            prompt_et.setVisibility(TextView.GONE);
        }
        
    }
    
    //判断密码是否符合要求
    static boolean isValidPassword(String password){
        // Empty input fails before the regex runs; otherwise 6 to 18 characters of digits, ASCII
        // letters, underscore or hyphen: "abc_12" passes, "abc12" (five) and "abc 123" (space)
        // fail.
        return AppUtils.isEmpty(password)?false:Pattern.compile("^[0-9a-zA-Z_-]{6,18}$").matcher(password).find();
    }
    
	// 提交更改
	final void submitPasswordChange() {
		// Reads the plain text as it stands; no validation is repeated here, so onClick's checks
		// must pass first.
		String oldPassword = this.oldPassText.getText().toString();
		String newPassword = this.newPassText.getText().toString();
		String productno = ((ApplicationVar) this.getApplication()).getProductNo();
		PasswordCipher pc = new PasswordCipher();
		// Both passwords are encrypted with the application's public key and parameter, and the
		// matching key index goes along as PUBKEYINDEX.
		oldPassword = pc.encrypt(oldPassword, "",
				((ApplicationVar) this.getApplication()).getPublicKey(), ((ApplicationVar) this
						.getApplication()).getPublicKeyParam());
		newPassword = pc.encrypt(newPassword, "",
				((ApplicationVar) this.getApplication()).getPublicKey(), ((ApplicationVar) this
						.getApplication()).getPublicKeyParam());

		String sign = ((ApplicationVar) this.getApplication()).getSignKey();

		// Base parameters carry the "changeLoginPassword" action and the sign key; the four fields
		// are appended after them.
		List<NameValuePair> params = AppUtils.buildRequestParams(context,
				"changeLoginPassword", "", sign);
		params.add(new BasicNameValuePair("PUBKEYINDEX", ((ApplicationVar) this
				.getApplication()).getPubKeyIndex()));
		params.add(new BasicNameValuePair("PRODUCTNO", productno));
		params.add(new BasicNameValuePair("OLDPASSWD", oldPassword));
		params.add(new BasicNameValuePair("NEWPASSWD", newPassword));
		// The waiting dialog is shown before the thread starts, so it is already up when the task
		// reports back.
		showDialog(waitingDialogId);
        new Thread(new ChangeLoginPassTask(this, handler, params)).start();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids not handled below return null.
		Dialog dialog = null;
		switch (id) {
		case waitingDialogId:
			LoadingDialogBuilder loadingDialogBuilder = new LoadingDialogBuilder(
					context);
			// Cancelable; cancelling runs WaitDialogCancelListener.
			loadingDialogBuilder
					.setTitle(R.string.account_net_bank_dialog_note)
					.setMessage(R.string.account_modifypass_waiting)
					.setCancelable(true)
					.setButtonListener(new WaitDialogNetListener(this))
					.setOnCancelListener(new WaitDialogCancelListener(this));
			dialog = loadingDialogBuilder.create();
			break;
		case netErrorDialogId:
			AlertDialogBuilder netErrorDialomessageg = new AlertDialogBuilder(
					context);
			dialog = netErrorDialomessageg.setPositiveButton(R.string.sure,
					new SureListener(this)).setCancelable(true).createSimple();
			break;
		case passwordErrorDialogId:
			AlertDialogBuilder errorDialogBuilder = new AlertDialogBuilder(
					context);
			dialog = errorDialogBuilder
					.setTitle(getString(R.string.account_net_bank_dialog_note))
					.setMessage(dialogMessage)
					.setPositiveButton(getString(R.string.sure),
							new ErrorSureListener2(this))
					.setCancelable(true).create();
			break;

		case accountConflictDialogId:
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(
                    this);
            // Built with createFixed, with ConflictSureListener as its only button.
            dialog = dialogBuilder
                    .setTitle("当前账户： "+currentAccount)
                    .setMessage(getResources().getString(R.string.accountConflictTips))
                    
                    .setPositiveButton(getString(R.string.sure),
                            new ConflictSureListener(this)).createFixed();
            break;
		default:
			break;
		}
		return dialog;
	}



	/**
	 * 点击进行修改密码
	 * */



	@Override
	public void onClick(View click) {
		// Stays false unless every check passes, and only then is submitPasswordChange called.
		boolean inValidate = false;
		switch (click.getId()) {
		case R.id.bt_confirm:
			// 取新旧密码进行匹配
			String newPass = newPassText.getText().toString();
			String newDupPass = newDupPassText.getText().toString();


		
			// 密码格式校验，尽可能优先给出提示
			if(!isValidPassword(oldPassText.getText().toString())){
			    inValidate = false;
			    setTipVisible(true,oldPassTips);
			}else if(!isValidPassword(newPass)){
			    inValidate = false;
			    setTipVisible(true,newPassTips);
			}else if(!isValidPassword(newDupPass)){
			    inValidate = false;
			    setTipVisible(true,newDupPassTips);
			}else if(!newPass.equals(newDupPass)){
			    inValidate=false;
				new MessageToast(this,getResources().
				        getString(R.string.passwordCheck)).show();
			}else
		    {
			    inValidate = true;
		    }
			
			
			// 验证通过，提交
			if (inValidate) {
				submitPasswordChange();
			}
			break;
		case R.id.bt_delete_newPass://删除新密码 
			// setText fires the field's text watchers, so its ClearButtonWatcher sees the emptied
			// text.
			newPassText.setText(""); 
	
			break;
		case R.id.bt_delete_oldPass://删除原密码
			oldPassText.setText("");
		
			break;
		case R.id.bt_delete_newDupPass: //删除确认密码
			newDupPassText.setText("");

			break;
		default:
			break;
		}
	}

	@Override
	final void onLoginSucceeded() {
		super.onLoginSucceeded();
		new MessageToast(this,this.getResources().getString(R.string.login_sucess))
		.show();
	}

	@Override
	final void onLoginCancelled() {
		super.onLoginCancelled();
		new MessageToast(this,this.getResources().getString(R.string.login_sucess))
		.show();
	}

	@Override
	final void onLoginFailed() {
		super.onLoginFailed();
		// A failed login closes this screen.
		this.finish();
	}

	@Override
	final void onAlreadyLoggedIn() {
		super.onAlreadyLoggedIn();
	}
}
