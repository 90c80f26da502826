/*
 * Runs the first step of a login-password reset: it collects a phone number and a captcha answer,
 * checks both as the user types or leaves a field, and then asks the server to send an SMS code.
 * The two checks share the phoneValid and imageCodeValid flags, and every check ends by
 * recomputing whether the confirm button is active. Separate listener classes drive the checks
 * through checkPhone and the access$1000 accessor. A confirmed request runs HttpRequestTask2 on a
 * new thread, and its result comes back through handler, which can bring up the managed dialogs
 * built in onCreateDialog.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.net.HttpRequestTask2;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.CaptchaGenerator;
import com.evlevio.bestpayclient.view.EditText_Clear;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageDialogBuilder;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

/**
 * One click handler serves both the confirm button and the captcha area, and it tells them apart
 * by view id.
 */
public class ForgetLoginPassActivity extends Activity implements View.OnClickListener {
    /**
     * The inner text field of phoneInput, found in onCreate. checkPhone validates it and onClick
     * sends its text as PRODUCTNO.
     */
    EditText phoneContent;
    private TextView phoneNote;
    private EditText_Clear phoneInput;

    /**
     * Free-text captcha answer, compared case-insensitively against the generator's current code.
     */
    EditText imageCodeInput;
    private TextView imageCodeNote;

    private ImageView captchaImage;
    private LinearLayout captchaLayout;
    private Button sureButton;
    private Button clearButton;
    /**
     * Read only when dialog 2 is first built. Activity caches managed dialogs per id, so a later
     * change to this field does not reach a dialog that already exists.
     */
    String dialogMessage;
    /**
     * These share their values with the dialog ids 1, 2 and 3 that onCreateDialog handles.
     */
    private final int stepOne = 1;
    private final int stepTwo = 2;
    private final int stepThree = 3;
    public final int requestCode = 1021;

    /**
     * Both start false, so the button stays inactive until a check passes for each field.
     */
    private boolean phoneValid = false;
    private boolean imageCodeValid = false;
    /**
     * Size handed to the captcha generator each time a new image is drawn, both at startup and on
     * tap.
     */
    private int captchaWidth = 100;
    private int captchaHeight = 50;

    // Removes ASCII and full-width punctuation as well as whitespace.
    public static String stripSpecialChars(String str) {
        return Pattern.compile("[`.\\-~!@#$%^&*()+=|{}':;',\\[\\]<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\\s]").matcher(str).replaceAll("");
    }

    /**
     * The button is never disabled through setEnabled. It stays clickable, but without a listener
     * a click does nothing, and the background is swapped to show the state.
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

    private boolean canSubmit() {
        return this.phoneValid && this.imageCodeValid;
    }

    /**
     * When z is true (strict), any mismatch shows the error note. When z is false (typing), the
     * note appears only once exactly 4 characters are entered. For example, if the code is "aB3d",
     * then "AB3D" passes, while "ab3" fails silently in typing mode. An empty field is invalid and
     * shows no note.
     */
    private boolean checkImageCode(boolean z) {
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. Hiding the note first means each call
        // decides visibility from scratch.
        if (this.imageCodeNote.getVisibility() == 0) {
            this.imageCodeNote.setVisibility(8);
        }
        if (this.imageCodeInput.getText() == null || "".equals(this.imageCodeInput.getText().toString())) {
            this.imageCodeValid = false;
            this.imageCodeNote.setVisibility(8);
        } else {
            if (!this.imageCodeInput.getText().toString().equalsIgnoreCase(CaptchaGenerator.getInstance().getCode())) {
                if (z) {
                    this.imageCodeNote.setVisibility(0);
                    this.imageCodeNote.setText(getResources().getString(R.string.forgetpw_imagecode_error));
                } else if (!z && this.imageCodeInput.getText().toString().length() == 4) {
                    this.imageCodeNote.setVisibility(0);
                    this.imageCodeNote.setText(getResources().getString(R.string.forgetpw_imagecode_error));
                }
                this.imageCodeValid = false;
            } else {
                this.imageCodeValid = true;
                this.imageCodeNote.setVisibility(8);
            }
        }
        // Runs on every path, so the button always reflects the latest pair of flags.
        setButtonEnabled(canSubmit(), this.sureButton);
        return this.imageCodeValid;
    }

    // Accessor used by the listener classes of this screen.
    static boolean access$1000(ForgetLoginPassActivity activity, boolean z) {
        return activity.checkImageCode(z);
    }

    /**
     * The length is checked before the number format. With fewer or more than 11 characters, the
     * note appears only in strict mode. An 11-character value that AppUtils.isValidPhoneNumber
     * rejects shows the other error note in both modes. An empty field is invalid and shows no
     * note.
     */
    final boolean checkPhone(boolean z) {
        if (this.phoneNote.getVisibility() == 0) {
            this.phoneNote.setVisibility(8);
        }
        if (this.phoneContent.getText() == null || "".equals(this.phoneContent.getText().toString())) {
            this.phoneValid = false;
        } else {
            String lowerCase = this.phoneContent.getText().toString();
            if (this.phoneContent.getText().toString().length() != 11) {
                if (z) {
                    this.phoneNote.setVisibility(0);
                    this.phoneNote.setText(getResources().getString(R.string.forgetpw_phone_error2));
                }
                this.phoneValid = false;
            } else if (AppUtils.isValidPhoneNumber(lowerCase)) {
                this.phoneNote.setVisibility(8);
                this.phoneValid = true;
            } else {
                this.phoneNote.setVisibility(0);
                this.phoneNote.setText(getResources().getString(R.string.forgetpw_phone_error1));
                this.phoneValid = false;
            }
        }
        setButtonEnabled(canSubmit(), this.sureButton);
        return this.phoneValid;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgetpass_sure_btn:
                // Both checks run in strict mode here, so clicking shows any remaining error.
                // Because of short-circuiting, the captcha is not checked while the phone number
                // fails.
                if (checkPhone(true) && checkImageCode(true)) {
                    // Shows the loading dialog (id 1) before the request starts.
                    showDialog(1);
                    ApplicationVar applicationVar = (ApplicationVar) getApplication();
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(new BasicNameValuePair("method", "sendauthcode.changeLoginPassword"));
                    arrayList.add(new BasicNameValuePair("ENCRYPT", ""));
                    arrayList.add(new BasicNameValuePair("TIMESTAMP", "000004"));
                    // The session key comes from the application object, which is shared by all
                    // screens.
                    arrayList.add(new BasicNameValuePair("SESSIONKEY", applicationVar.getSessionKey()));
                    arrayList.add(new BasicNameValuePair("V", "1.0.0.0"));
                    arrayList.add(new BasicNameValuePair("SIG", ""));
                    arrayList.add(new BasicNameValuePair("PRODUCTNO", this.phoneContent.getText().toString()));
                    arrayList.add(new BasicNameValuePair("LOCATION", "40"));
                    // The request runs on its own thread, and its outcome is delivered through
                    // handler.
                    new Thread(new HttpRequestTask2(this, this.handler, arrayList)).start();
                    return;
                }
                return;
            case R.id.checkCode_lyt:
                // Tapping the captcha area replaces the image with a newly drawn bitmap from the
                // shared generator.
                this.captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createBitmap(this.captchaWidth, this.captchaHeight));
                return;
            default:
                return;
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.forget_loginpw);
        this.phoneInput = (EditText_Clear) findViewById(R.id.forget_loginpass_phone);
        this.phoneInput.setHint("手机号码");
        this.phoneInput.setHintColor("#989898");
        // Input type 3 is the phone class. The maximum of 11 matches the length that checkPhone
        // requires.
        this.phoneInput.setInputType(3);
        this.phoneInput.setMaxLength(11);
        this.imageCodeInput = (EditText) findViewById(R.id.forgetpass_editTextCode);
        this.phoneNote = (TextView) findViewById(R.id.phone_note);
        this.imageCodeNote = (TextView) findViewById(R.id.TextCode_note);
        this.captchaLayout = (LinearLayout) findViewById(R.id.checkCode_lyt);
        this.captchaImage = (ImageView) findViewById(R.id.checkCode);
        this.captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createBitmap(this.captchaWidth, this.captchaHeight));
        this.captchaLayout.setOnClickListener(this);
        this.sureButton = (Button) findViewById(R.id.forgetpass_sure_btn);
        // The listener set here is removed at once by the next line, so the button starts
        // inactive.
        this.sureButton.setOnClickListener(this);
        setButtonEnabled(false, this.sureButton);
        // The text field and clear button are children inside the EditText_Clear compound view, so
        // they are looked up within it rather than in the whole layout.
        this.phoneContent = (EditText) this.phoneInput.findViewById(R.id.payment_content_edit);
        this.clearButton = (Button) this.phoneInput.findViewById(R.id.del_content);
        this.phoneContent.setOnFocusChangeListener(new PhoneFocusListener(this));
        this.clearButton.setOnClickListener(new ClearPhoneListener(this));
        this.imageCodeInput.setOnFocusChangeListener(new ImageCodeFocusListener(this));
        this.imageCodeInput.addTextChangedListener(new ImageCodeTextWatcher(this));
        this.phoneContent.addTextChangedListener(new PhoneTextWatcher2(this));
        // Called after all of the hint, colour, type and length settings above have been made.
        this.phoneInput.applySettings();
    }

    @Override // android.app.Activity
    protected Dialog onCreateDialog(int i) {
        switch (i) {
            case 1:
                LoadingDialogBuilder boVar = new LoadingDialogBuilder(this, false);
                boVar.setTitle(R.string.account_net_bank_dialog_note).setMessage(R.string.is_getting_smscode);
                return boVar.create();
            case 2:
                MessageDialogBuilder qVar = new MessageDialogBuilder(this);
                qVar.setMessage(this.dialogMessage).setPositiveButton(R.string.sure, new ForgetPassDialogListener(this));
                return qVar.create();
            case 3:
                MessageDialogBuilder qVar2 = new MessageDialogBuilder(this);
                qVar2.setPositiveButton(R.string.sure, new ForgetPassRetryListener(this));
                return qVar2.createPlain();
            default:
                return super.onCreateDialog(i);
        }
    }

    /**
     * Created along with the activity, and passed to each HttpRequestTask2 that onClick starts.
     */
    Handler handler = new ForgetPassHandler(this);
}
