/*
 * Runs the payment-password change screen on PassInput fields. Like the login-password screen,
 * onCreate builds the form only when the device-bound product number is empty or equals the
 * logged-in one; otherwise it shows a fixed conflict dialog. A confirm click runs an ordered chain
 * of checks, shows the waiting dialog and calls submitChange, which encrypts both passwords with a
 * time-based sequence number and runs ChangePassTask on a new thread with handler. The
 * forget-password link starts for result under requestCode, and onActivityResult closes this
 * screen when that activity returns result code 1.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.crypto.cipher.PasswordCipher;
import com.evlevio.bestpayclient.task.CancelCardNoPayTask;
import com.evlevio.bestpayclient.task.ChangePassTask;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;
import com.evlevio.bestpayclient.view.PassInput;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 支付密码修改
public class Account_ModifyPass extends BestPayParentActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Message for the password-error dialog; it is read only when that dialog is first built,
	 * since showDialog reuses dialogs per id.
	 */
	String errorMessage;
	private PassInput oldPassInput;
	private PassInput newPassInput;
	private PassInput renewPassInput;
	private Button confirmButton;
	private CheckBox passCheckBox;
	private TextView consultServiceView;
	private TextView forgetPswView;

	/** 等待对话框 */
	public final int waitingDialogId = 1001;
	/**
	 * Dialog ids for showDialog/onCreateDialog; their constant initializers make them usable as
	 * case labels.
	 */
	public final int passwordEmptyDialogId = 1002;
	/** 密码修改成功 */
	public final int successDialogId = 1003;
	/** 响应操作 */
	public final int passwordErrorDialogId = 1007;
	/** 网络错误 */
	public final int netErrorDialogId = 1006;

    public final int accountConflictDialogId = 1008;
    /**
     * Request code for the forget-password activity, checked again in onActivityResult.
     */
    public final int requestCode = 10110;

    private SharedPreferences prefs;
    private String currentAccount;

	/**
	 * Given to ChangePassTask and CancelCardNoPayTask, whose work runs on separate threads.
	 */
	Handler handler = new ModifyPassHandler(this);

	/**
	 * Compared with the returned result code; any value other than 1 leaves this screen open.
	 */
	private final int resultOk = 1;

	// 取消卡号支付信息
	static void cancelCardNoPayInfo(Account_ModifyPass pass) {
		// Builds a "cardNoPayInfoCanceled" request with product number and location, then runs it
		// on a new thread that reports through the activity's handler.
		String productno = ((ApplicationVar) pass.getApplication()).getProductNo();
		List<NameValuePair> params = AppUtils.buildRequestParams(pass,
				"cardNoPayInfoCanceled", "", ((ApplicationVar) pass
						.getApplication()).getSignKey());
		params.add(new BasicNameValuePair("PRODUCTNO", productno));
		params.add(new BasicNameValuePair("LOCATION", ((ApplicationVar) pass
				.getApplication()).getLocation()));
		new Thread(new CancelCardNoPayTask(pass, pass.handler, params)).start();
	}

	/**
	 * 提交更改
	 * */
	final void submitChange() {
		// No validation happens here; onClick checks emptiness, validity, difference and match,
		// and shows the waiting dialog before calling this.
		String oldPassword = oldPassInput.getPassword();
		String newPassword = newPassInput.getPassword();
		String productno = ((ApplicationVar) this.getApplication()).getProductNo();
		Date date = new Date();
		// "yyMMddHHmmssS" gives two digits each from year to second, then unpadded milliseconds
		// (1–3 digits), so clientID is productno's first five characters plus 13–15 digits;
		// productno must have at least five characters or substring throws.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmssS");
		String seqNo = sdf.format(date);
		String clientID = productno.substring(0, 5) + seqNo;
		PasswordCipher pc = new PasswordCipher();
		// Both passwords are encrypted with "00000"+productno and the same clientID, which is also
		// sent as SEQNO.
		oldPassword = pc.encryptWithSeqNo(oldPassword, "00000" + productno, clientID,
				((ApplicationVar) this.getApplication()).getPublicKey(), ((ApplicationVar) this
						.getApplication()).getPublicKeyParam());
		newPassword = pc.encryptWithSeqNo(newPassword, "00000" + productno, clientID,
				((ApplicationVar) this.getApplication()).getPublicKey(), ((ApplicationVar) this
						.getApplication()).getPublicKeyParam());

		// Uses the "changepw" action and the sign key; KID carries the index of the public key
		// used above.
		List<NameValuePair> params = AppUtils.buildRequestParams(this,
				"changepw", "", ((ApplicationVar) this
						.getApplication()).getSignKey());

		params.add(new BasicNameValuePair("PRODUCTNO", productno));
		params.add(new BasicNameValuePair("LOCATION", ((ApplicationVar) this
				.getApplication()).getLocation()));
		params.add(new BasicNameValuePair("OLDPASSWD", oldPassword));
		params.add(new BasicNameValuePair("NEWPASSWD", newPassword));
		params.add(new BasicNameValuePair("KID", ((ApplicationVar) this
				.getApplication()).getPubKeyIndex()));
		params.add(new BasicNameValuePair("SEQNO", clientID));
        new Thread(new ChangePassTask(this, handler, params)).start();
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
		this.finish();
	}

	@Override
	final void onLoginDenied() {
		super.onLoginDenied();
		this.finish();
	}

	@Override
	final void onAlreadyLoggedIn() {
		super.onAlreadyLoggedIn();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The parameter shadows the field, so this.requestCode is needed; the screen finishes only
		// when forget-password returns result 1.
		if (requestCode == this.requestCode && resultCode == resultOk) {
			finish();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
		// Applies the checkbox state to all three fields.
		if (isChecked) {
			oldPassInput.setPasswordVisible(true);
			newPassInput.setPasswordVisible(true);
			renewPassInput.setPasswordVisible(true);
		} else {
			oldPassInput.setPasswordVisible(false);
			newPassInput.setPasswordVisible(false);
			renewPassInput.setPasswordVisible(false);

		}
	}

	@Override
	public void onClick(View click) {
		switch (click.getId()) {
		case R.id.account_modify_pass_confirm:
			// 校验是否符合规范
			if (oldPassInput.getPassword().length() == 0) {
				// 原密码不能为空
				new MessageToast(this,
						getResources().getString(
								R.string.account_modifypass_error_note1)).show();
			} else if (!this.oldPassInput.isValidPassword()) {
				// 不可以小于六位
				new MessageToast(this, getResources().getString(
						R.string.account_modifypass_error_sixlength)).show();
			} else if (newPassInput.getPassword().length() == 0) {
				// 不可为空
				new MessageToast(this,
						getResources().getString(
								R.string.account_modifypass_error_note2)).show();
			} else if (!this.newPassInput.isValidPassword()) {
				// 不可以小于六位
				new MessageToast(this, getResources().getString(
						R.string.account_modifypass_error_sixlength)).show();
			} else if (newPassInput.getPassword().equals(
					this.oldPassInput.getPassword())) {
				// 新密码旧密码不可以相同
				new MessageToast(this, getResources().getString(
						R.string.account_modifypass_old_new_error_equal)).show();
			} else if (!newPassInput.getPassword().equals(
					renewPassInput.getPassword())) {
				// 密码不一致
				new MessageToast(this, getResources().getString(
						R.string.account_modifypass_error_equal)).show();
			} else {
				// The dialog is shown before the request starts, so it is up when the task reports
				// back.
				showDialog(waitingDialogId);
				submitChange();
			}
			break;
		case R.id.psd_consult_service:
			startActivity(new Intent(this, More_MainActivity.class));
			break;
		case R.id.forgetPsw:
			Intent intent = new Intent();
			intent.setClass(Account_ModifyPass.this,
					Account_ForgetPassActivity.class);
			// Started for result so the returning activity reaches onActivityResult with this
			// requestCode.
			startActivityForResult(intent, requestCode);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_modifypass);
		
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        String productNo = prefs.getString("bestpay_productno_client", "");
        
        currentAccount = ((ApplicationVar) this.getApplication()).getProductNo();
        
        // A bound number that is empty or equal to the logged-in one builds the form; any other
        // value shows only the conflict dialog and leaves every view field null.
        if("".equals(productNo) || productNo.equals(this.currentAccount)) {
        
            // FLAG_ALT_FOCUSABLE_IM keeps this focusable window from using the system input
            // method; the PassInput fields show and hide their keyboards through their own
            // isKeyboardShowing/hideKeyboard calls.
            getWindow().addFlags(LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            oldPassInput = (PassInput) findViewById(R.id.account_modifypass_pass_oldpass);
            this.oldPassInput.setHintResource(R.string.account_password_hint1);
            newPassInput = (PassInput) findViewById(R.id.account_modifypass_pass_newpass);
            this.newPassInput.setHintResource(R.string.account_password_hint1);
            renewPassInput = (PassInput) findViewById(R.id.account_modifypass_pass_renewpass);
            this.renewPassInput.setHintResource(R.string.account_password_hint2);
            confirmButton = (Button) findViewById(R.id.account_modify_pass_confirm);
            confirmButton.setOnClickListener(this);
            passCheckBox = (CheckBox) findViewById(R.id.pass_check);
            passCheckBox.setOnCheckedChangeListener(this);
            consultServiceView = (TextView) findViewById(R.id.psd_consult_service);
            consultServiceView.setOnClickListener(this);
    		forgetPswView = (TextView) findViewById(R.id.forgetPsw);
    		forgetPswView.setOnClickListener(this);
        }else {
            // 警告，当前登录的账号与手机绑定的账号不同
            showDialog(accountConflictDialogId);
        }

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case waitingDialogId:
			LoadingDialogBuilder loadingDialogBuilder = new LoadingDialogBuilder(
					this);
			loadingDialogBuilder
					.setTitle(R.string.account_net_bank_dialog_note)
					.setMessage(R.string.account_modifypass_waiting)
					.setCancelable(true)
					.setButtonListener(
							new WaitDialogNetListenerAlt(
									this)).setOnCancelListener(
							new WaitDialogCancelListenerAlt(this));
			// Cancelable; cancelling goes to WaitDialogCancelListenerAlt.
			dialog = loadingDialogBuilder.create();
			break;
		case successDialogId:
			AlertDialogBuilder successDialogBuilder = new AlertDialogBuilder(
					this);
			dialog = successDialogBuilder
					.setTitle(getString(R.string.account_net_bank_dialog_note))
					.setMessage(getString(R.string.account_modifypass_success))
					.setPositiveButton(getString(R.string.sure),
							new SuccessSureListener(this)).setCancelable(true)
					.create();
			break;

		case netErrorDialogId:
			AlertDialogBuilder netbuilder = new AlertDialogBuilder(this);
			dialog = netbuilder
					.setTitle(getString(R.string.account_net_bank_dialog_note))
					.setMessage(getString(R.string.account_modifypass_error_net))
					.setPositiveButton(getString(R.string.sure),
							new NetErrorSureListener(this))
					.setCancelable(true).create();
			break;
		case passwordErrorDialogId:

			AlertDialogBuilder asureDialogBuilder = new AlertDialogBuilder(this);
			dialog = asureDialogBuilder
					.setTitle(getString(R.string.account_net_bank_dialog_note))
					.setMessage(errorMessage).setPositiveButton(getString(R.string.sure),
							new ConflictPromptListener(this))
					.setCancelable(true).create();
			break;
		case accountConflictDialogId:
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(
                    this);
            dialog = dialogBuilder
                    .setTitle("当前账户： "+currentAccount)
                    .setMessage("当前登录账户与本机号码不符，为保障账户安全，请使用本机登录此账户进行密码重置，感谢配合。")
                    .setPositiveButton(getString(R.string.sure),
                            new ConflictSureListenerAlt(this)).createFixed();
            break;
		default:
			// Ids not handled here go to the parent activity.
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes any showing keyboard, checking old, new, then confirm, and consumes
		// the press; only when none is showing does default back handling run. This relies on the
		// fields bound in onCreate.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			
			if(this.oldPassInput.isKeyboardShowing())
			{
				this.oldPassInput.hideKeyboard();
				return true;
			}else if(this.newPassInput.isKeyboardShowing())
			{
				this.newPassInput.hideKeyboard();
				return true;
			}else if(this.renewPassInput.isKeyboardShowing())
			{
				this.renewPassInput.hideKeyboard();
				return true;
			}
			
		}
		return super.onKeyDown(keyCode, event);
	}

}
