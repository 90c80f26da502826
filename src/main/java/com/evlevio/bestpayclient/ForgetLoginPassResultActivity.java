/*
 * Runs the second step of the reset: the user enters the 6-character SMS code and a new password
 * twice, and submission starts ResetPasswordTask2 with the account, the code and the new password.
 * Three flags, one per field, are kept current by the check methods, and canSubmit combines them
 * to set the submit button's state. The account arrives as the "ACCOUNT" intent extra, and when it
 * is 11 characters long a masked form is shown in the note. The checks depend on each other
 * through the cached newPassword, which the confirm-password check compares against.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.EditText_Clear;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageDialogBuilder;

import java.util.regex.Pattern;

/**
 * Implements OnClickListener only for the submit button. The other widgets use separate listener
 * classes that call back into the checks.
 */
public class ForgetLoginPassResultActivity extends Activity implements View.OnClickListener {
    private TextView phoneCodeNote;
    private TextView newPwNote;
    private TextView renewPwNote;
    private CheckBox showPwCheck;
    private TextView resultNote;
    EditText phoneCodeContent;
    EditText newPwContent;
    EditText renewPwContent;
    private Button submitButton;
    Button phoneCodeClear;
    Button newPwClear;
    Button renewPwClear;
    /**
     * Both caches are updated only when their field is non-empty, so clearing a field leaves the
     * previous text in place.
     */
    private String newPassword;
    private String renewPassword;
    String lastInput;
    /**
     * Holds the most recently started reset task.
     */
    private AsyncTask checkTask;
    private boolean phoneCodeValid;
    private boolean newPwValid;
    private boolean renewPwValid;
    EditText_Clear phoneCodeInput;
    EditText_Clear newPwInput;
    EditText_Clear renewPwInput;


    private final int stepOne = 1;
    private final int stepTwo = 2;

    /**
     * Stays "" unless the intent carries an ACCOUNT extra. It is passed as the first task
     * parameter.
     */
    private String account;
    protected ApplicationVar appState;
    private SharedPreferences prefs;
    /**
     * Taken from the default shared preferences in onCreate and left package-visible.
     */
    SharedPreferences.Editor prefsEditor;

    // Removes ASCII and full-width punctuation as well as whitespace.
    public static String stripSpecialChars(String str) {
        return Pattern.compile("[`.\\-~!@#$%^&*()+=|{}':;',\\[\\]<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\\s]").matcher(str).replaceAll("");
    }

    /**
     * Activity is signalled only by the background and by attaching or detaching the click
     * listener. The button itself is never disabled.
     */
    private void setButtonEnabled(boolean z, Button button) {
        if (z) {
            button.setBackgroundResource(R.drawable.btn_forgetlogin_pw);
            button.setOnClickListener(this);
            return;
        }
        button.setBackgroundResource(R.drawable.forgetloginpw_nochecked);
        button.setOnClickListener(null);
    }

    /**
     * All three flags must hold before submission is allowed.
     */
    private boolean canSubmit() {
        return this.phoneCodeValid && this.newPwValid && this.renewPwValid;
    }

    /**
     * A valid password consists of 6 to 18 characters drawn from digits, lowercase letters, - and
     * _, and must match in full. For example, "abc123" passes, "Abc123" fails on the capital
     * letter and "abc12" is too short. When the password is valid and the confirm field is
     * non-empty, that field is re-compared too, and a mismatch note is shown in either mode. An
     * invalid password shows its note only in strict mode.
     */
    private boolean checkNewPassword(boolean z) {
        if (this.newPwNote.getVisibility() == 0) {
            this.newPwNote.setVisibility(8);
        }
        if (this.newPwContent.getText() == null || "".equals(this.newPwContent.getText().toString())) {
            this.newPwValid = false;
        } else {
            this.newPassword = this.newPwContent.getText().toString();
            if (Pattern.compile("[0-9a-z-_]{6,18}").matcher(this.newPassword).matches()) {
                this.newPwValid = true;
                // Re-checking here keeps renewPwValid correct when the first password is edited
                // after the confirmation was typed.
                if (this.renewPwContent.getText() != null && !"".equals(this.renewPwContent.getText().toString())) {
                    this.renewPassword = this.renewPwContent.getText().toString();
                    if (this.renewPassword.equals(this.newPassword)) {
                        this.renewPwValid = true;
                        this.renewPwNote.setVisibility(8);
                    } else {
                        this.renewPwValid = false;
                        this.renewPwNote.setVisibility(0);
                        this.renewPwNote.setText(getResources().getString(R.string.forgetpw_renewpw_error));
                    }
                }
            } else {
                this.newPwValid = false;
                if (z) {
                    this.newPwNote.setVisibility(0);
                    this.newPwNote.setText(getResources().getString(R.string.forgetpw_newpw_error));
                }
            }
        }
        setButtonEnabled(canSubmit(), this.submitButton);
        return this.newPwValid;
    }

    // Accessor used by the listener classes of this screen.
    static boolean access$1000(ForgetLoginPassResultActivity activity, boolean z) {
        return activity.checkNewPassword(z);
    }

    /**
     * The confirmation must satisfy the same pattern and equal the cached newPassword. In typing
     * mode, the note waits until the confirmation is at least as long as newPassword. For example,
     * with "abc123" cached, typing "abc12" shows nothing, but "abc124" shows the mismatch note. A
     * pattern failure reuses the new-password error text.
     */
    final boolean checkRenewPassword(boolean z) {
        if (this.renewPwNote.getVisibility() == 0) {
            this.renewPwNote.setVisibility(8);
        }
        if (this.renewPwContent.getText() == null || "".equals(this.renewPwContent.getText().toString())) {
            this.renewPwValid = false;
        } else {
            this.renewPassword = this.renewPwContent.getText().toString();
            if (Pattern.compile("[0-9a-z-_]{6,18}").matcher(this.renewPassword).matches()) {
                if (this.renewPassword.equals(this.newPassword)) {
                    this.renewPwValid = true;
                } else {
                    this.renewPwValid = false;
                    if (z) {
                        this.renewPwNote.setVisibility(0);
                        this.renewPwNote.setText(getResources().getString(R.string.forgetpw_renewpw_error));
                    } else if (!z && this.renewPassword.length() > 0 && this.renewPassword.length() >= this.newPassword.length()) {
                        this.renewPwNote.setVisibility(0);
                        this.renewPwNote.setText(getResources().getString(R.string.forgetpw_renewpw_error));
                    }
                }
            } else {
                this.renewPwValid = false;
                if (z) {
                    this.renewPwNote.setVisibility(0);
                    this.renewPwNote.setText(getResources().getString(R.string.forgetpw_newpw_error));
                } else if (!z && this.renewPassword.length() > 0 && this.renewPassword.length() >= this.newPassword.length()) {
                    this.renewPwNote.setVisibility(0);
                    this.renewPwNote.setText(getResources().getString(R.string.forgetpw_newpw_error));
                }
            }
        }
        setButtonEnabled(canSubmit(), this.submitButton);
        return this.renewPwValid;
    }

    /**
     * Spaces are removed before the length check, so "123 456" becomes "123456" and passes. Only
     * the length is checked here. The digit restriction comes from the input type set in onCreate.
     * An empty or all-space entry is invalid and shows no note.
     */
    final boolean checkPhoneCode(boolean z) {
        if (this.phoneCodeNote.getVisibility() == 0) {
            this.phoneCodeNote.setVisibility(8);
        }
        if (this.phoneCodeInput.getText() == null || "".equals(this.phoneCodeInput.getText().toString().trim())) {
            this.phoneCodeValid = false;
        } else {
            String replace = this.phoneCodeInput.getText().toString().replace(" ", "");
            if (replace.length() == 6) {
                this.phoneCodeValid = true;
            } else {
                this.phoneCodeValid = false;
                if (z) {
                    this.phoneCodeNote.setVisibility(0);
                    this.phoneCodeNote.setText(getResources().getString(R.string.forgetpw_phonecode_error));
                }
            }
        }
        setButtonEnabled(canSubmit(), this.submitButton);
        return this.phoneCodeValid;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgetpass_sure_btn:
                // All three checks run in strict mode. Short-circuiting stops at the first
                // failure, so later fields show no error yet.
                if (checkNewPassword(true) && checkPhoneCode(true) && checkRenewPassword(true)) {
                    this.checkTask = new ResetPasswordTask2(this);
                    String obj = this.phoneCodeContent.getText().toString();
                    String obj2 = this.newPwContent.getText().toString();
                    // Parameters are passed in this order: account, SMS code, then new password.
                    this.checkTask.execute(new String[]{this.account, obj, obj2});
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.forget_loginpw_result);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefsEditor = this.prefs.edit();
        this.submitButton = (Button) findViewById(R.id.forgetpass_sure_btn);
        this.resultNote = (TextView) findViewById(R.id.forgetpw_result_note_tv);
        this.phoneCodeInput = (EditText_Clear) findViewById(R.id.forget_loginpass_phonecode);
        this.newPwInput = (EditText_Clear) findViewById(R.id.forget_loginpass_newpw);
        this.renewPwInput = (EditText_Clear) findViewById(R.id.forget_loginpass_renewpw);
        this.phoneCodeNote = (TextView) findViewById(R.id.phonecode_note);
        this.newPwNote = (TextView) findViewById(R.id.newpw_note);
        this.renewPwNote = (TextView) findViewById(R.id.renewpw_note);
        this.phoneCodeInput.setHint(getResources().getString(R.string.forgetpw_phonecode_hint));
        this.phoneCodeInput.setHintColor("#989898");
        // Input type 2 is the number class, and the length of 6 matches what checkPhoneCode
        // requires.
        this.phoneCodeInput.setInputType(2);
        this.phoneCodeInput.setMaxLength(6);
        this.phoneCodeInput.requestFocus();
        this.newPwInput.setHint(getResources().getString(R.string.forgetpw_newpw_hint));
        this.newPwInput.setHintColor("#989898");
        // Input type 128 is the password variation, and setTextVisible(false) starts the field
        // hidden. The limit of 18 matches the upper bound of the password pattern.
        this.newPwInput.setInputType(128);
        this.newPwInput.setTextVisible(false);
        this.newPwInput.setMaxLength(18);
        this.renewPwInput.setHint(getResources().getString(R.string.forgetpw_renewpw_hint));
        this.renewPwInput.setHintColor("#989898");
        this.renewPwInput.setInputType(128);
        this.renewPwInput.setTextVisible(false);
        this.renewPwInput.setMaxLength(18);
        this.showPwCheck = (CheckBox) findViewById(R.id.forgetloginpw_showpw);
        this.showPwCheck.setChecked(false);
        // With no extras or no ACCOUNT, the note is hidden and account stays "".
        if (getIntent().getExtras() == null || getIntent().getExtras().getString("ACCOUNT") == null) {
            this.resultNote.setVisibility(8);
        } else {
            this.account = getIntent().getExtras().getString("ACCOUNT");
            if (this.account.length() == 11) {
                // For example, "13812345678" is shown as "138****5678", with text before and after
                // it taken from resources. Accounts of other lengths leave the note as the layout
                // defines it.
                this.resultNote.setText(String.valueOf(getResources().getString(R.string.forgetpw_result1)) + this.account.substring(0, 3) + "****" + this.account.substring(this.account.length() - 4, this.account.length()) + getResources().getString(R.string.forgetpw_result2));
            }
        }
        // The listener is attached without calling setButtonEnabled, so until a check first runs,
        // the button can be clicked and triggers the strict checks in onClick.
        this.submitButton.setOnClickListener(this);
        this.showPwCheck.setOnCheckedChangeListener(new ShowPasswordListener(this));
        this.phoneCodeContent = (EditText) this.phoneCodeInput.findViewById(R.id.payment_content_edit);
        this.phoneCodeClear = (Button) this.phoneCodeInput.findViewById(R.id.del_content);
        this.phoneCodeContent.setOnFocusChangeListener(new PhoneCodeFocusListener(this));
        this.phoneCodeContent.addTextChangedListener(new PhoneCodeTextWatcher(this));
        this.phoneCodeClear.setOnClickListener(new ClearPhoneCodeListener(this));
        this.newPwContent = (EditText) this.newPwInput.findViewById(R.id.payment_content_edit);
        this.newPwClear = (Button) this.newPwInput.findViewById(R.id.del_content);
        this.newPwContent.setOnFocusChangeListener(new NewPwFocusListener(this));
        this.newPwContent.addTextChangedListener(new NewPwTextWatcher(this));
        this.newPwClear.setOnClickListener(new ClearNewPwListener(this));
        this.renewPwContent = (EditText) this.renewPwInput.findViewById(R.id.payment_content_edit);
        this.renewPwClear = (Button) this.renewPwInput.findViewById(R.id.del_content);
        this.renewPwContent.setOnFocusChangeListener(new RenewPwFocusListener(this));
        this.renewPwContent.addTextChangedListener(new RenewPwTextWatcher(this));
        this.renewPwClear.setOnClickListener(new ClearRenewPwListener(this));
        this.appState = (ApplicationVar) getApplication();
    }

    @Override // android.app.Activity
    protected Dialog onCreateDialog(int i) {
        switch (i) {
            case 1:
                LoadingDialogBuilder boVar = new LoadingDialogBuilder(this, false);
                boVar.setTitle(R.string.account_net_bank_dialog_note).setMessage(R.string.account_tofriend_note3);
                return boVar.create();
            case 2:
                MessageDialogBuilder qVar = new MessageDialogBuilder(this);
                qVar.setPositiveButton(R.string.sure, new ResultDialogOkListener(this));
                return qVar.createPlain();
            default:
                return super.onCreateDialog(i);
        }
    }

    /**
     * Starting values: every flag is false and every string is "", so canSubmit is false and
     * account is "" until onCreate reads the intent.
     */
    public ForgetLoginPassResultActivity() {
        this.newPassword = "";
        this.renewPassword = "";
        this.phoneCodeValid = false;
        this.newPwValid = false;
        this.renewPwValid = false;
        this.lastInput = "";
        this.account = "";
    }
}
