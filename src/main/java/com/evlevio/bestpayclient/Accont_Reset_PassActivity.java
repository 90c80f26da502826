/*
 * Lets a logged-in user set a new six-digit payment password by typing it twice, then sends it
 * encrypted to the server on a background thread. onCreate wires up the two PassInput fields, the
 * show-password check box and the confirm button. When both entries match, onClick shows the
 * loading dialog (id 1) and calls submitPasswordChange. The request task reports back through the
 * shared handler, and onCreateDialog builds the result dialog (id 2) from dialogState and
 * dialogMessage. A non-blank "unbandcard" extra sets the flag that the same request sends in
 * UNBUNDLINGBANKCARDS.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.crypto.cipher.PasswordCipher;
import com.evlevio.bestpayclient.request.CardPayInfoCancelTask;
import com.evlevio.bestpayclient.request.ChangePayPasswordTask;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;
import com.evlevio.bestpayclient.view.PassInput;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 重置支付密码界面
 */

public class Accont_Reset_PassActivity extends Activity implements View.OnClickListener, android.widget.CompoundButton.OnCheckedChangeListener {
    private CheckBox passCheckBox;
    Button confirmButton;
    PassInput firstPassInput;
    PassInput secondPassInput;
    TextView errorText1;
    TextView errorText2;
    /**
     * Request code for opening LoginActivity; startLoginActivity passes the same value, 1021, as a
     * literal.
     */
    public final int loginRequestCode = 1021;// 登录请求
    /**
     * Chooses the content of dialog 2: 1 gives the fixed success text, 2 gives dialogMessage and 3
     * gives the timeout string; any other value leaves the builder with no title or message set.
     */
    int dialogState;
    /**
     * Text shown by dialog 2 when dialogState is 2; it starts empty.
     */
    String dialogMessage;
    private final int modeFirst = 1;
    private final int modeSecond = 2;
    private final int modeSingle = 1;
    private String unbindCardFlag = "0";// 0:表示不解除绑定的银行卡，1：表示解除绑定的银行卡

    /**
     * Until something changes dialogState, dialog 2 defaults to the success text.
     */
    public Accont_Reset_PassActivity() {
        dialogState = 1;
        dialogMessage = "";
    }

    /* 请求cardNoPayInfoCanceled接口 */
    void cancelCardNoPayInfo() {
        // Common request fields come from AppUtils, built from the method name and the session
        // key; product number and location are then appended. The call runs on a new thread so the
        // UI thread never waits on the network, and CardPayInfoCancelTask gets handler for its
        // outcome.
        String productNo = ((ApplicationVar) getApplication()).getProductNo();
        List<NameValuePair> params = AppUtils.buildRequestParams(this, "cardNoPayInfoCanceled", "", ((ApplicationVar) getApplication()).getSessionKey());
        params.add(new BasicNameValuePair("PRODUCTNO", productNo));
        params.add(new BasicNameValuePair("LOCATION", ((ApplicationVar) getApplication()).getLocation()));

        Thread thread = new Thread(new CardPayInfoCancelTask(this, handler, params));
        thread.start();
    }

    /* 修改密码 */
    final void submitPasswordChange() {

        ApplicationVar appVar = (ApplicationVar) getApplication();
        Date nowTime = new Date();
        SimpleDateFormat df = new SimpleDateFormat("", Locale.CHINA);
        String nowTimeString = df.format(nowTime);

        // paytime is the first five characters of the product number followed by the formatted
        // current time, and it feeds the cipher. A product number shorter than five characters
        // makes substring throw.
        String paytime = appVar.getProductNo().substring(0, 5) + nowTimeString; //timestamp

        // Only the second field is encrypted; onClick calls this method only after both fields
        // hold the same six characters. The cipher also takes the product number, paytime, and the
        // public key and modulus held by the application.
        String encryptPasswordString = new PasswordCipher().encrypt(secondPassInput .getPassword(), "00000" + appVar.getProductNo(), paytime, ((ApplicationVar) getApplication()).getPublicKey(), ((ApplicationVar) getApplication()).getKeyMod());

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "changePayPassword"));
        params.add(new BasicNameValuePair("ENCRYPT", ""));
        params.add(new BasicNameValuePair("TIMESTAMP", ""));
        params.add(new BasicNameValuePair("SESSIONKEY", appVar.getSessionKey()));
        params.add(new BasicNameValuePair("", "1.0.0.0"));
        params.add(new BasicNameValuePair("", ""));
        params.add(new BasicNameValuePair("PRODUCTNO", appVar.getProductNo()));
        params.add(new BasicNameValuePair("LOCATION", appVar.getLocation()));
        // Carries the 0 or 1 chosen in onCreate from the unbandcard extra.
        params.add(new BasicNameValuePair("UNBUNDLINGBANKCARDS", unbindCardFlag));
        params.add(new BasicNameValuePair("", appVar.getKeyId()));
        params.add(new BasicNameValuePair("", encryptPasswordString));

        // ChangePayPasswordTask runs off the UI thread and receives handler, so its result comes
        // back to this activity.
        Thread thread = new Thread(new ChangePayPasswordTask(this, handler, params));
        thread.start();
    }

    /**
     * Opens LoginActivity for a result, passing the given value as login_type.
     */
    public final void startLoginActivity(int type) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("login_type", type);
        startActivityForResult(intent, 1021);
    }

    /** CheckBox点击监听事件 */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both fields are toggled together, so their visibility always follows the check box.
        if (isChecked) {
            // 密码显示
            firstPassInput.setTextVisible(true);
            secondPassInput.setTextVisible(true);
        } else {
            // 密码隐藏
            firstPassInput.setTextVisible(false);
            secondPassInput.setTextVisible(false);
        }
    }

    /** 控件监听事件 */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.account_reset_pass_confirm:
            // Both fields must hold exactly six characters before they are compared; otherwise
            // only a toast is shown and nothing is sent. Example: 123456 and 123456 show the
            // loading dialog and start the request. 123456 and 123457 show the mismatch text under
            // the second field and disable the confirm button.
            if (firstPassInput.getPassword().length() == 6 && secondPassInput.getPassword().length() == 6) {
                if (firstPassInput.getPassword().length() == secondPassInput.getPassword().length() && firstPassInput.getPassword().equals(secondPassInput.getPassword())) {
                    // The loading dialog goes up before the request thread starts, so it is on
                    // screen before any result can arrive.
                    showDialog(1);
                    submitPasswordChange();
                } else {
                    errorText2.setVisibility(View.VISIBLE);
                    errorText2.setText(getString(R.string.account_reset_pass_error1));
                    confirmButton.setEnabled(false);
                }

            } else {
                new MessageToast(this, "").show();
            }
            break;
        case R.id.psd_consult_service:
            // Opens More_MainActivity without finishing this screen.
            startActivity(new Intent(this, More_MainActivity.class));
            break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_ALT_FOCUSABLE_IM on a focusable window keeps it from interacting with the system
        // input method. This keeps the system keyboard away from the password fields, whose own
        // keyboards onKeyDown hides.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setContentView(R.layout.account_reset_pass);
        // Any extra that is still non-empty after trim sets the flag to 1; a missing, empty or
        // whitespace-only extra gives 0.
        if (getIntent().getStringExtra("unbandcard") != null && !"".equals(getIntent().getStringExtra("unbandcard").trim())) {
            unbindCardFlag = "1";
        } else {
            unbindCardFlag = "0";
        }

        firstPassInput = (PassInput) findViewById(R.id.account_modifypass_pass_firstpass);
        firstPassInput.setHint("");
        // Numeric entry and a length limit are applied to both inputs, in line with the
        // six-character check in onClick.
        firstPassInput.setNumericInput();
        firstPassInput.limitLength();
        firstPassInput.setHintColor("");// 设置输入框提示文字的颜色

        secondPassInput = (PassInput) findViewById(R.id.account_modifypass_pass_secondpass);
        secondPassInput.setHint("");
        secondPassInput.setNumericInput();
        secondPassInput.limitLength();
        secondPassInput.setHintColor("");// 设置输入框提示文字的颜色

        // Text starts hidden, matching the unchecked state of the check box, which only reports
        // later changes.
        firstPassInput.setTextVisible(false);
        secondPassInput.setTextVisible(false);

        errorText1 = (TextView) findViewById(R.id.texterror1);
        errorText2 = (TextView) findViewById(R.id.texterror2);
        TextView consultService = (TextView) findViewById(R.id.psd_consult_service);
        consultService.setOnClickListener(this);
        passCheckBox = (CheckBox) findViewById(R.id.pass_check);
        passCheckBox.setOnCheckedChangeListener(this);
        confirmButton = (Button) findViewById(R.id.account_reset_pass_confirm);
        confirmButton.setOnClickListener(this);
        confirmButton.setTextColor(getResources().getColor(R.color.msg_title_color_open));
        confirmButton.setBackgroundResource(R.drawable.button_gray_new);

        firstPassInput.getPasswordEdit().addTextChangedListener(new FirstPassWatcher(this));
        secondPassInput.getPasswordEdit().addTextChangedListener(new SecondPassWatcher(this));
    }

    /** 弹出框 */
    protected Dialog onCreateDialog(int id) {
        // Activity calls this only the first time each id is shown and then reuses the result.
        // dialogState and dialogMessage must therefore be set before the first showDialog(2).
        Dialog dialog = null;
        AlertDialogBuilder dialogBuilder;
        LoadingDialogBuilder loadingDialogBuilder;
        switch (id) {
        case 1:
            loadingDialogBuilder = new LoadingDialogBuilder(this, false);
            loadingDialogBuilder.setNote(R.string.account_net_bank_dialog_note).setMessage(R.string.account_modifypass_waiting);
            dialog = loadingDialogBuilder.create();
            break;
        case 2:
            dialogBuilder = new AlertDialogBuilder(this);
            if (dialogState == 1) {
            	dialogBuilder.setTitle("").setMessage("您的支付密码已更改，请牢记。为保障账户安全，请不要将密码透露给他人。").setPositiveButton(R.string.sure, new PassChangedConfirmListener(this));
            } else if (dialogState == 2) {
            	dialogBuilder.setTitle("").setMessage(dialogMessage).setPositiveButton(R.string.sure, new PassWrongConfirmListener(this));
            } else if (dialogState == 3) {
                dialogBuilder.setTitle("").setMessage(getResources().getString(R.string.telecom_open_timeout)).setPositiveButton(R.string.sure, new TimeoutConfirmListener(this));
			}
			dialog = dialogBuilder.build();
			break;

		default:
			// Ids other than 1 and 2 fall back to the Activity default.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/*按键处理*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The first Back press closes whichever password keyboard is open, checking the first
		// field before the second, and is consumed. Back passes to the default handling only when
		// neither keyboard is showing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (firstPassInput.isKeyboardShowing()) {
				firstPassInput.hideKeyboard();
				return true;
			} else if (secondPassInput.isKeyboardShowing()) {
				secondPassInput.hideKeyboard();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
	/*修改密码结果处理*/
	Handler handler = new ResetPassHandler(this);

}
