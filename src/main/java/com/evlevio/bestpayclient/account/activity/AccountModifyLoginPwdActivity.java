/*
 * Changes the login password. When isFormLogin comes in through the intent, the phone and keys
 * arrive as extras; otherwise they come from AccountPrefs for a logged-in user. The old, new and
 * confirm PassGuardEdit fields are checked by three validators, and validateAll enables the
 * confirm button. Confirm validates, shows loading and queries the pay auth state.
 * completeChangePwd takes a key index and a cipher key, encrypts both passwords and sends a
 * changeLoginPassword request. finishWithResult returns RESULT_OK and, outside the login path,
 * ends the session and shows the common UI.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.bestpayclient.network.account.bean.request.PasswordChange;
import com.evlevio.commonui.passinput.PassGuardConfig;
import com.evlevio.commonui.titlebar.TitleBar;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.Toaster;

public class AccountModifyLoginPwdActivity extends AccountBaseActivity implements View.OnClickListener {

	PassGuardEdit newPwdEdit;
	PassGuardEdit confirmPwdEdit;
	private PassGuardEdit oldPwdEdit;
	private Button confirmButton;
	private AccountApiImpl networkManager;
	private AccountPrefs userInfo;
	private AccountService accountManager;
	/**
	 * The empty defaults keep these non-null if initLayout finishes early. In the extras path,
	 * getStringExtra returns null for a missing key.
	 */
	private String phone = "";
	private String sessionKey = "";
	private String keyMod = "";
	private String publicKey = "";
	private boolean isFormLogin;
	public final int requestCode = 1021;
	/**
	 * The phone number is read under a literal key in initLayout, not through one of these
	 * constants.
	 */
	public static String EXTRA_IS_FORM_LOGIN = "isFormLogin";
	public static String EXTRA_SESSION_KEY = "sessionkey";
	public static String EXTRA_PUBLIC_KEY = "publickey";
	public static String EXTRA_KEY_MOD = "keymod";
	/**
	 * The same maximum of 20 is applied to all three fields in bindViews.
	 */
	private int maxPwdLength = 20;
	Button clearOldPwdButton, clearNewPwdButton, clearSendNewPwdButton;

	String cachedValue = "";

	private void setFocusListener(PassGuardEdit editText) {
		// Each field gets its own listener instance that knows which field it belongs to.
		editText.setOnFocusChangeListener(new PassEditFocusChangeListener(this, editText));
	}

	// Encrypts both passwords with the given key and sends them prefixed by the key index
	void completeChangePwd(final String pubKeyIndex, final String cipherKey) {
		// The cipher key is set on both fields before getOutput1 is read, so both outputs use the
		// same key. If they are equal, loading is hidden, a toast shows and nothing is sent.
		oldPwdEdit.setCipherKey(cipherKey);
		newPwdEdit.setCipherKey(cipherKey);
		final String oldPwd = oldPwdEdit.getOutput1();
		String newPwd = newPwdEdit.getOutput1();
		if (oldPwd.equals(newPwd)) {
			hideLoading();
			Toaster.showLong(this, getResources().getString(StringResourceIds.hint_new_and_old_password_same));
		} else {
			// Session key and product number come from the values chosen in initLayout; the key
			// index comes from AccountPrefs.
			PasswordChange request = new PasswordChange(this, "changeLoginPassword", "", sessionKey);
			request.setPubKeyIndex(userInfo.getKid());
			request.setProductNo(phone);
			// The key index is joined directly to each value with no separator, for example "k" +
			// "abc" gives "kabc".
			request.setOldPasswd(pubKeyIndex + oldPwd);
			request.setNewPasswd(pubKeyIndex + newPwd);
			networkManager.send(request, new ModifyLoginPwdResultCallback(this));
		}
	}

	private void bindViews() {
		newPwdEdit = (PassGuardEdit) findViewById(AccountViewIds.edit_newpwd);
		oldPwdEdit = (PassGuardEdit) findViewById(AccountViewIds.edit_oldpwd);
		confirmPwdEdit = (PassGuardEdit) findViewById(AccountViewIds.edit_sendnewpwd);
		PassGuardConfig.configureWithLength(oldPwdEdit, maxPwdLength);
		PassGuardConfig.configureWithLength(newPwdEdit, maxPwdLength);
		PassGuardConfig.configureWithLength(confirmPwdEdit, maxPwdLength);
	}

	private void setListeners() {
		setFocusListener(newPwdEdit);
		setFocusListener(confirmPwdEdit);
		setFocusListener(oldPwdEdit);

		oldPwdEdit.addTextChangedListener(new OldPwdTextWatcher(this));
		newPwdEdit.addTextChangedListener(new NewPwdTextWatcher(this));
		confirmPwdEdit.addTextChangedListener(new ConfirmPwdTextWatcher(this));
		oldPwdEdit.setOnEditorActionListener(new OldPwdEditorActionListener(this));
		newPwdEdit.setOnEditorActionListener(new NewPwdEditorActionListener(this));
	}

	final boolean validateAll(boolean displayErrorMessage) {
		// The confirm field only needs to be non-empty here; onClick checks that it matches the
		// new password.
		boolean sendNewPwdType = confirmPwdEdit.getOutput3() > 0;
		// Because && short-circuits, an invalid old password means validateNewPwd does not run and
		// its error text is not updated.
		boolean valid = validateOldPwd(displayErrorMessage) && validateNewPwd(displayErrorMessage)
				&& sendNewPwdType;
		confirmButton.setEnabled(valid);
		return valid;
	}

	final boolean validateOldPwd(boolean displayErrorMessage) {
		boolean valid;
		final int length = oldPwdEdit.getOutput3();
		// Valid exactly when the length is positive.
		if (length > 0) {
			valid = true;
		} else {
			valid = false;
		}
		final TextView textErrorOldpwd = (TextView) findViewById(AccountViewIds.text_error_oldpwd);
		if (displayErrorMessage && !valid) {
			textErrorOldpwd.setVisibility(View.VISIBLE);
			textErrorOldpwd.setText(getResources().getString(StringResourceIds.hint_input_old_password));
		} else {
			// For lengths 1 to 5 only the text changes, and the view keeps its current visibility.
			// For example, length 3 is valid and shows the at-least-six text only if the view is
			// already visible. A length of 6 or more hides it.
			if (length < 6) {
				textErrorOldpwd.setText(getResources().getString(StringResourceIds.hint_no_lessthan_six));
			} else {
				textErrorOldpwd.setVisibility(View.GONE);
				textErrorOldpwd.setText("");
			}
		}
		return valid;
	}

	final boolean validateNewPwd(boolean displayErrorMessage) {
		boolean valid;
		int length = newPwdEdit.getOutput3();
		TextView textErrorNewPwd = (TextView) findViewById(AccountViewIds.text_error_newpwd);
		// Checks run in order: empty gives one message, 1 to 5 gives the weak message, a false d()
		// also gives the weak message, and otherwise the text is cleared. The error shows only
		// when the input is invalid and displayErrorMessage is true.
		if (length == 0) {
			textErrorNewPwd.setText(getResources().getString(StringResourceIds.hint_input_new_password));
			valid = false;
		} else if (length < 6) {
			textErrorNewPwd.setText(getResources().getString(StringResourceIds.register_week_pwd));
			valid = false;
		}  else if (!newPwdEdit.d()) {
			textErrorNewPwd.setText(getResources().getString(StringResourceIds.register_week_pwd));
			valid = false;
		} else {
			textErrorNewPwd.setText("");
			valid = true;
		}
		if (!valid && displayErrorMessage) {
			textErrorNewPwd.setVisibility(View.VISIBLE);
		} else {
			textErrorNewPwd.setVisibility(View.GONE);
		}
		return valid;
	}

	final boolean validateConfirmPwd(boolean displayErrorMessage) {
		boolean valid;
		String pwd = newPwdEdit.getOutput2();
		int length_sure_pwd = confirmPwdEdit.getOutput3();
		String pwd_sure = confirmPwdEdit.getOutput2();
		TextView textError = (TextView) findViewById(AccountViewIds.text_error_sencondpwd);
		if (length_sure_pwd == 0) {
			textError.setText(getResources().getString(StringResourceIds.hint_input_new_password));
			valid = false;
		} else if (TextUtils.isEmpty(pwd) || !pwd.equals(pwd_sure)) {
			textError.setText(getResources().getString(StringResourceIds.hint_new_and_old_password_nosame));
			valid = false;
		} else {
			valid = true;
		}
		if (!valid && displayErrorMessage) {
			textError.setVisibility(View.VISIBLE);
		} else {
			textError.setVisibility(View.GONE);
		}
		return valid;
	}

	final void queryAccountInfo() {
		accountManager.queryPayAuthState(phone, new ModifyLoginPwdTokenCallback(this));
	}

	final void finishWithResult() {
		setResult(RESULT_OK);
		// Only outside the login path is the session ended with onSessionExpired(0) and the common
		// UI shown. The result is set before finish in both cases.
		if (!isFormLogin) {
			onSessionExpired(0);
			accountManager.showCommonUi();
		}
		finish();
	}

	final void reloadAccount() {
		accountManager.queryUserInfo(new ModifyLoginPwdRefreshCallback(this));
	}

	@Override
	protected void initLayout() {
		TitleBarHelper.setupBackTitle(this,
				(TitleBar) findViewById(AccountViewIds.account_modify_login_top_gtitlebar), "修改登录密码");

		isFormLogin = getIntent().getBooleanExtra(AccountModifyLoginPwdActivity.EXTRA_IS_FORM_LOGIN, false);
		if (isFormLogin) {
			phone = getIntent().getStringExtra("confirm_phoe");
			sessionKey = getIntent().getStringExtra(EXTRA_SESSION_KEY);
			keyMod = getIntent().getStringExtra(EXTRA_KEY_MOD);
			publicKey = getIntent().getStringExtra(EXTRA_PUBLIC_KEY);
		} else {
			// finish() does not stop this method, so the views are still bound and listeners
			// attached even when the user is not logged in.
			if (userInfo.isLogin()) {
				phone = userInfo.getProductNo();
				sessionKey = userInfo.getSessionKey();
				keyMod = userInfo.getKeyMod();
				publicKey = userInfo.getPublicKey();
			} else {
				finish();
			}
		}

		clearOldPwdButton = (Button) findViewById(AccountViewIds.del_oldpwd);
		clearNewPwdButton = (Button) findViewById(AccountViewIds.del_newpwd);
		clearSendNewPwdButton = (Button) findViewById(AccountViewIds.del_sendnewpwd);
		clearOldPwdButton.setOnClickListener(this);
		clearNewPwdButton.setOnClickListener(this);
		clearSendNewPwdButton.setOnClickListener(this);

		// Fields must be bound before setListeners attaches focus, text and editor listeners to
		// them.
		bindViews();
		confirmButton = (Button) findViewById(AccountViewIds.bt_confirm);
		confirmButton.setOnClickListener(this);
		LinearLayout layoutNotice = (LinearLayout) findViewById(AccountViewIds.layout_notice);
		if (isFormLogin) {
			layoutNotice.setVisibility(View.VISIBLE);
		} else {
			layoutNotice.setVisibility(View.GONE);
		}
		setListeners();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == AccountViewIds.bt_confirm) {
			if (validateAll(true)) {
				int oldPswdLength = oldPwdEdit.getOutput3();
				if (oldPswdLength > 0) {
					// Runs without showing errors; a mismatch is reported by toast instead of the
					// inline text.
					boolean newPwdCondition = validateConfirmPwd(false);
					if (newPwdCondition) {
						showDefaultLoading();
						queryAccountInfo();
					} else {
						Toaster.showLong(this, getResources().getString(
								StringResourceIds.hint_new_and_old_password_nosame));
					}
				} else {
					Toaster.showLong(this, getResources().getString(StringResourceIds.hint_input_old_password));
				}
			}
		} else if (id == AccountViewIds.del_oldpwd) {
			// Each delete button acts only on its own field.
			oldPwdEdit.f();
		} else if (id == AccountViewIds.del_newpwd) {
			newPwdEdit.f();
		} else if (id == AccountViewIds.del_sendnewpwd) {
			confirmPwdEdit.f();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.activity_account_modify_login_pwd);
		// All three helpers are set before initLayout, which reads userInfo.isLogin and the prefs
		// values.
		userInfo = AccountPrefs.getInstance(this);
		networkManager = AccountApiImpl.getInstance(this);
		accountManager = AccountService.getInstance(this);
		initLayout();
	}

}
