/*
 * Runs the forgotten pay password screen. Two PassGuardEdit inputs each take a six-character
 * password, and text watchers enable the confirm button only when both entries report 6 and their
 * getOutput2 values match. Confirming opens a waiting dialog and asks OldAccountManager for a
 * private key. The key result, the reset request and any auto-login retry all come back through
 * one Handler, which sets resultState and message before showing DIALOG_RESULT. onCreateDialog
 * builds that dialog's text from those two fields. The back controls and the state-4 result finish
 * with RESULT_TIMEOUT, and a confirmed success finishes with RESULT_OK.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.dal.thread.ClearQuickPayBingCardInfoThread;
import com.evlevio.bestpayclient.dal.thread.VerificationCardNoThread;
import com.evlevio.bestpayclient.event.GetPrivateKeyEvent;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 忘记密码     第一个用户密码Activity界面  输入密码界面
 *
 */
public class Accont_Reset_PassActivity extends Activity implements
        OnClickListener, OnFocusChangeListener, OnCheckedChangeListener {


    // 返回结果码
    public static final int RESULT_TIMEOUT = 10001;
    /**
     * Toggles plain-text display for both inputs through onCheckedChanged.
     */
    private CheckBox checkBox;
    /**
     * Strip under the second input whose background onFocusChange swaps to show focus.
     */
    private View secondPassIsFocus;
    public final int LOGIN_REQUEST_CODE = 1021;
    /**
     * Its enabled state is set only by the two text watchers and the mismatch branch of onClick.
     */
    Button btnReset;
    // 密码输入框
    PassGuardEdit firstPass, secondPass;

    /**
     * error1 shows only the first input's length error. error2 shows the second input's length
     * error and also every mismatch error, whichever field raised it.
     */
    TextView error1, error2;
    // 取私钥事件,为自动登录用
    GetPrivateKeyEvent event;
    /**
     * Strip under the first input whose background onFocusChange swaps to show focus.
     */
    private View firstPassIsFocus;

    // 是否解绑卡
    private String isUnbundCard = "1";

    // 显示waitingDialog
    private final int DIALOG_WAITING = 1;
    // 显示结果dialog
    private final int DIALOG_RESULT = 2;
    // 提交成功

    private final int SUCCESS = 1;


    // 提交结果 1,成功,2失败
    int resultState = 1;

    /**
     * Text for failure dialogs in states 2 and 4. It is filled from GetPrivateKeyEvent.getMsg() or
     * from a handler message's obj before the dialog is shown.
     */
    String message = "";

    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that if a LoginActivity is already in the task, it is brought
     * forward and the activities above it, this one included, are closed.
     */
    public void startLoginActivity(int requestCode ){
        Intent intent = new Intent(Accont_Reset_PassActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 清除在翼支付中绑定的卡信息
     */
    private void clearQuickPayBingCardInfo(){
        // Builds a "cardNoPayInfoCanceled" request from the session key, product number and
        // location. It runs the request on a new thread that reports to the same handler as the
        // reset.
        ApplicationVar av = (ApplicationVar) getApplication();
        String productno = av.getProductno();
        List<NameValuePair> params;
        params = Util.getJsonHttpParams(this,
                "cardNoPayInfoCanceled", "", av.getSessionkey());
        params.add(new BasicNameValuePair("PRODUCTNO", productno));
        params.add(new BasicNameValuePair("LOCATION",av.getLocation()));
        new Thread(new ClearQuickPayBingCardInfoThread(
                this, handler, params)).start();
    }

    /**
     * Gives both inputs identical settings: the embedded public key, license, cipher key,
     * encryption and a six-character limit. Because the settings match, the watchers can compare
     * the two inputs' outputs directly.
     */
    private void editTextAttribute(PassGuardEdit input) {
        input.setPublicKey("30818902818100bf93ed34a23e19562ddC952ed42cf83dbd8ebdaf22c55f91b67c9fe4379035c2a5e91ebd47bc4c3031d53dd61b22218b9a8ca1b3189817af50845b3988b5836728866f68da19c7aa936984b3c6162e32f261d72cf5f7d8df90e002d9302154572c5f387b05d7a204c1281327b3cbe52733ff6613a62c3b176bdadd03d6d79db30203010001");
        PassGuardEdit.setLicense("PASSGUARD_LICENSE_PLACEHOLDER");
        input.setCipherKey("CIPHER_KEY_PLACEHOLDER");
        input.setWatchOutside(true);
        input.setEncrypt(true);
        input.setButtonPress(true);
        input.a(true);
        // This limit of 6 matches every getOutput3() == 6 check in onClick and in the watchers.
        input.setMaxLength(6);
        input.c();
    }

    /**
     * 错误提示
     *
     * @param s
     */
    private void errorPrompt(String s) {

        // Used when confirm is pressed without two six-character entries.
        CustomToast toast = new CustomToast(Accont_Reset_PassActivity.this, s);
        toast.show();
    }


    /**
     * 取私钥
     */
    final void getPrivateKey() {
        // Clearing the stored event first means that if this fetch fails, a later auto-login
        // success fetches a fresh key instead of reusing an older one.
        event = null;
        OldAccountManager manager = OldAccountManager.getInstance(this);
        // The answer arrives on handler under code 19738938 with a GetPrivateKeyEvent in obj.
        manager.getPrivateKey(manager.getSaveAccount(), handler);
    }

    /**
     * Called from both the title text and the back image.
     */
    final void giveUp() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // getCurrentFocus() can return null when no view has focus, so it is checked before its
        // window token is read.
        if (imm != null && imm.isActive() && Accont_Reset_PassActivity.this.getCurrentFocus() != null) {
            if (Accont_Reset_PassActivity.this.getCurrentFocus().getApplicationWindowToken() != null) {
                imm.hideSoftInputFromWindow(Accont_Reset_PassActivity.this
                        .getCurrentFocus().getApplicationWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // RESULT_TIMEOUT is the same code the state-4 result dialog returns.
        setResult(RESULT_TIMEOUT);
        finish();
    }

    /**
     * 处理获取私钥结果
     *
     * @param event
     */
    final void onGetPrivateKeyResult(GetPrivateKeyEvent event) {

        // On success the waiting dialog stays open through the reset request. On failure the key
        // message is shown in DIALOG_RESULT as a failure (state 2).
        if (event.isSuccess()) {
            // Keeping the event lets an auto-login retry (code 1108050666) call reset_password
            // again with the same keyIndex and key, without fetching another key.
            this.event = event;
            reset_password(event.getKeyIndex(), event.getKey());
        } else {
            removeDialog(DIALOG_WAITING);
            resultState = 2;
            this.message = event.getMsg();
            showDialog(DIALOG_RESULT);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Both inputs always switch together, so the two entries are either both shown or both
        // masked.
        if (isChecked) {
            firstPass.setShowPassword(true);
            secondPass.setShowPassword(true);
        } else {
            // 不打钩设为"密码不可见"模式
            firstPass.setShowPassword(false);
            secondPass.setShowPassword(false);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // 咨询客服
            case R.id.psd_consult_service:
                // The consult-service text opens More_MainActivity and leaves this screen in
                // place.
                Intent intent = new Intent(this, More_MainActivity.class);
                startActivity(intent);
                break;
            // 重置
            case R.id.account_reset_pass_confirm:
                // Example: if the first input reports 5, the toast appears and nothing is sent. If
                // both report 6 but their getOutput2 values differ, error2 shows the mismatch and
                // the button is disabled. If both report 6 and the values are equal, the request
                // starts.
                if (firstPass.getOutput3() == 6 && secondPass.getOutput3() == 6) {
                    if ((firstPass.getOutput3() == secondPass.getOutput3())
                            && (firstPass.getOutput2().equals(secondPass
                            .getOutput2()))) {
                        // The waiting dialog opens before the asynchronous key fetch. It stays
                        // open across the key fetch, the reset and any auto-login retry until a
                        // handler case removes it.
                        showDialog(DIALOG_WAITING);
                        getPrivateKey();
                    } else {
                        error2.setVisibility(View.VISIBLE);
                        error2.setText(getString(R.string.account_reset_pass_error1));
                        // The button stays disabled until a watcher sees two matching
                        // six-character entries again.
                        btnReset.setEnabled(false);
                    }
                } else {
                    errorPrompt("密码应该为6位数字！");
                }
                break;
            default:
                break;
        }
    }


    /**
     * The Handler is created while the activity is constructed on the main thread, so its messages
     * run there and can touch views and dialogs. It receives replies from the key fetch and the
     * background threads.
     */
    Handler handler = new Handler() {

        @Override
        public void dispatchMessage(android.os.Message msg) {

            // super.dispatchMessage runs first, so a Runnable posted here executes before the
            // switch; such a message's what matches no case.
            super.dispatchMessage(msg);
            // Each case picks resultState for DIALOG_RESULT. 1 means success. 2 means failure
            // showing message. 3 means failure showing the fixed timeout text. 4 means failure
            // that closes the screen once confirmed.
            switch (msg.what) {

                // 获取私钥结果
                case 19738938: {

                    // A message with this code but any other obj type is ignored.
                    Object object = msg.obj;
                    if (object instanceof GetPrivateKeyEvent) {
                        GetPrivateKeyEvent event = (GetPrivateKeyEvent) object;
                        onGetPrivateKeyResult(event);
                    }
                }
                break;
                // 重置成功
                case 1108050111: {

                    resultState = SUCCESS;
                    // The waiting dialog is removed before the result dialog is shown, so the two
                    // are never open at once.
                    removeDialog(DIALOG_WAITING);
                    showDialog(DIALOG_RESULT);
                }
                break;
                // 重置失败
                case 1108050222: {

                    resultState = 2;
                    // For this code the sending thread must put a String in obj; any other type
                    // would throw ClassCastException.
                    message = (String) msg.obj;
                    removeDialog(DIALOG_WAITING);
                    showDialog(DIALOG_RESULT);
                }
                break;
                // 超时
                case 1108050333:
                // These codes, and the gateway's network error, are treated as timeouts (state 3),
                // which shows the fixed timeout text instead of message.
                case 1108050444:
                case 1108050555:
                case 1409011809: {

                    // State 3 ignores message and always shows R.string.telecom_open_timeout.
                    resultState = 3;
                    removeDialog(DIALOG_WAITING);
                    showDialog(DIALOG_RESULT);
                }
                break;
                // 需要自动登录
                case 1108050666: {

                    // The waiting dialog stays open while AutoLogin runs. On success the reset is
                    // retried, using the stored key when event is set or a new key fetch
                    // otherwise.
                    ApplicationVar applicationVar = (ApplicationVar) getApplication();
                    new AutoLogin(Accont_Reset_PassActivity.this,
                            applicationVar).login(new AutoLogin.LoginResult() {

                        @Override
                        public void LoginSuccess() {

                            // 登陆成功
                            if (event != null) {
                                // 有私钥
                                reset_password(event.getKeyIndex(), event.getKey());
                            } else {
                                // 需要再重新获取私钥
                                getPrivateKey();
                            }
                        }

                        @Override
                        public void LoginFailed(String code) {

                            removeDialog(DIALOG_WAITING);
                            // Only code "100006" opens the login screen; any other code just
                            // closes the waiting dialog and shows no result.
                            if ("100006".equals(code)) {
                                startLoginActivity(1);
                            }
                        }

                        @Override
                        public void LoginDateInvalid() {

                            // An invalid login date always closes the waiting dialog and sends the
                            // user to LoginActivity.
                            removeDialog(DIALOG_WAITING);
                            startLoginActivity(1);

                        }
                    });
                }
                break;
                // 失败后关闭页面
                case 1108050790: {

                    // State 4 finishes the activity with RESULT_TIMEOUT once the user confirms the
                    // dialog.
                    resultState = 4;
                    message = (String) msg.obj;
                    removeDialog(DIALOG_WAITING);
                    showDialog(DIALOG_RESULT);
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // FLAG_ALT_FOCUSABLE_IM is set without FLAG_NOT_FOCUSABLE, so the window behaves as if it
        // does not need to interact with the system input method.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        this.setContentView(R.layout.account_reset_pass);

        if (getIntent().getStringExtra("unbandcard") != null
                && !"".equals(getIntent().getStringExtra("unbandcard").trim())) {
            isUnbundCard = "1";
        } else {
            isUnbundCard = "1";
        }

        // The title views are looked up inside bestpay_top_layout rather than the whole content
        // view.
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
        TextView resetPassTitle = (TextView) topLayout
                .findViewById(R.id.reward_title_txt);
        ImageView titleImageView = (ImageView) topLayout
                .findViewById(R.id.reward_go_back);

        resetPassTitle.setText(getString(R.string.account_forget_pay));

        // Tapping the title text and tapping the back image both give up the same way.
        resetPassTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                giveUp();
            }
        });
        titleImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                giveUp();
            }
        });

        // 初始化第一次用户密码输入框
        firstPass = (PassGuardEdit) findViewById(R.id.account_modifypass_pass_firstpass);
        editTextAttribute(firstPass);


        // 初始化第二次用户密码输入框
        secondPass = (PassGuardEdit) findViewById(R.id.account_modifypass_pass_secondpass);
        editTextAttribute(secondPass);


        error1 = (TextView) this.findViewById(R.id.texterror1);
        error2 = (TextView) this.findViewById(R.id.texterror2);
        // Clicks on this text reach onClick's psd_consult_service case.
        TextView textServe = (TextView) findViewById(R.id.psd_consult_service);
        textServe.setOnClickListener(this);
        checkBox = (CheckBox) findViewById(R.id.pass_check);
        checkBox.setOnCheckedChangeListener(this);

        // 第一次密码输入监听
        firstPass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            // For a first entry that reports 6 while the second holds a different six-character
            // entry, this path disables the button and shows the mismatch in error2. An empty
            // first entry disables the button and hides error1. A first entry that does not report
            // 6 shows the length error in error1.
            @Override
            public void afterTextChanged(Editable arg0) {


                if ((firstPass.getText() == null)
                        || ("".equals(firstPass.getText().toString()))) {
                    btnReset.setEnabled(false);
                    error1.setVisibility(View.GONE);
                } else {

                    if (firstPass.getOutput3() != 6) {
                        btnReset.setEnabled(false);
                        error1.setVisibility(View.VISIBLE);
                        error1.setText(getString(R.string.account_reset_pass_error2));
                    } else {

                        error1.setVisibility(View.GONE);

                        if ((secondPass.getText() == null)
                                || ("".equals(secondPass.getText().toString()))) {
                            btnReset.setEnabled(false);

                            error1.setVisibility(View.GONE);
                        } else {

                            if (!(firstPass.getOutput2().equals(secondPass
                                    .getOutput2()))) {
                                btnReset.setEnabled(false);

                                error2.setText(getString(R.string.account_reset_pass_error1));
                                error2.setVisibility(View.VISIBLE);
                            } else {

                                // The button is enabled here and in the second watcher, because
                                // the user may finish either field last. Both places require two
                                // six-character entries with equal getOutput2.
                                btnReset.setEnabled(true);
                                error1.setVisibility(View.GONE);
                                error2.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }
        });

        // The button is found after the first watcher is attached. This works because text
        // watchers run only when text changes, after onCreate has returned.
        btnReset = (Button) this.findViewById(R.id.account_reset_pass_confirm);
        btnReset.setOnClickListener(this);
        firstPassIsFocus = findViewById(R.id.account_modifypass_pass_firstpass_hasfocus);
        secondPassIsFocus = findViewById(R.id.account_modifypass_pass_secondpass_hasfocus);
        firstPass.setOnFocusChangeListener(this);
        secondPass.setOnFocusChangeListener(this);

        // This watcher mirrors the first one, but it reports the second input's length error in
        // error2 instead of error1.
        secondPass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

                if ((secondPass.getText() == null)
                        || ("".equals(secondPass.getText().toString()))) {
                    btnReset.setEnabled(false);
                    error2.setVisibility(View.GONE);
                } else {

                    // A second entry that does not report 6 overrides any mismatch text already in
                    // error2.
                    if (secondPass.getOutput3() != 6) {
                        btnReset.setEnabled(false);
                        error2.setVisibility(View.VISIBLE);
                        error2.setText(getString(R.string.account_reset_pass_error2));
                    } else {

                        if ((firstPass.getText() == null)
                                || ("".equals(firstPass.getText().toString()))) {
                            btnReset.setEnabled(false);
                            error2.setVisibility(View.GONE);
                        } else {

                            if (!(firstPass.getOutput2().equals(secondPass
                                    .getOutput2()))) {
                                btnReset.setEnabled(false);
                                error2.setText(getString(R.string.account_reset_pass_error1));
                                error2.setVisibility(View.VISIBLE);
                            } else {

                                btnReset.setEnabled(true);
                                error1.setVisibility(View.GONE);
                                error2.setVisibility(View.GONE);
                            }
                        }
                    }

                }

            }
        });
    }

    /**
     * Activity caches each dialog by id until removeDialog is called. The content of DIALOG_RESULT
     * is fixed when it is built, so every result button removes it, and the next showDialog
     * rebuilds it from the current resultState and message.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog;

        switch (id) {

            case DIALOG_WAITING: {
                LoadingProgressDialog.Builder builder = new LoadingProgressDialog.Builder(Accont_Reset_PassActivity.this, false);
                builder.setTitle(R.string.account_net_bank_dialog_note)
                        .setMessage(R.string.account_modifypass_waiting);
                dialog = builder.createGif();
            }
            break;

            case DIALOG_RESULT: {
                CustomDialog.Builder builder = new CustomDialog.Builder(Accont_Reset_PassActivity.this);

                // resultState is 1 on success. A failed key fetch and handler code 1108050222 give
                // 2, the timeout codes give 3, and code 1108050790 gives 4.
                if (resultState == SUCCESS) {

                    builder.setTitle("重置成功")
                            .setMessage("您的支付密码已更改，请牢记。为保障账户安全，请不要将密码透露给他人。")
                            .setPositiveButton(R.string.sure,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {

                                            removeDialog(DIALOG_RESULT);
                                            // RESULT_OK with an empty Intent tells the caller that
                                            // the pay password was changed.
                                            setResult(RESULT_OK, new Intent());
                                            finish();
                                        }
                                    });
                } else if (resultState == 2) {

                    builder.setTitle("重置失败")
                            .setMessage(message)
                            .setPositiveButton(R.string.sure,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {

                                            // States 2 and 3 only close the dialog, leaving the
                                            // user on this screen with the entries intact to try
                                            // again.
                                            removeDialog(DIALOG_RESULT);
                                        }
                                    });

                } else if (resultState == 3) {


                    builder.setTitle("重置失败")
                            .setMessage(getResources().getString(R.string.telecom_open_timeout))
                            .setPositiveButton(R.string.sure,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {

                                            removeDialog(DIALOG_RESULT);
                                        }
                                    });
                } else if (resultState == 4) {

                    builder.setTitle("重置失败")
                            .setMessage(message)
                            .setPositiveButton(R.string.sure,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {

                                            removeDialog(DIALOG_RESULT);
                                            // Like giveUp, state 4 ends the screen with
                                            // RESULT_TIMEOUT.
                                            setResult(RESULT_TIMEOUT);
                                            finish();
                                        }
                                    });
                }
                dialog = builder.create(true);
            }
            break;

            default: {
                // Any other id falls back to Activity's default dialog handling.
                dialog = super.onCreateDialog(id);
            }
            break;
        }

        return dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Both PassGuardEdit inputs register this activity as their focus listener in onCreate.
        // The switch on the view id picks which strip under an input to restyle.
        int id = v.getId();

        switch (id) {

            case R.id.account_modifypass_pass_firstpass: {
                if (hasFocus) {
                    firstPassIsFocus.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
                } else {
                    firstPassIsFocus.setBackgroundResource(R.drawable.openaccount_divider_nomal);
                }
            }
            break;
            case R.id.account_modifypass_pass_secondpass: {

                if (hasFocus) {
                    secondPassIsFocus.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
                } else {
                    secondPassIsFocus.setBackgroundResource(R.drawable.openaccount_divider_nomal);
                }

            }
            break;

            default:
                break;
        }

    }

    @Override
    protected void onPause() {

        super.onPause();
        /** TalkingData **/
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // TCAgent.onResume here and TCAgent.onPause in onPause are called in matching lifecycle
        // callbacks, so each resume is followed by a pause report.
        TCAgent.onResume(this);
    }

    /**
     * 提交新支付密码
     *
     * @param keyIndex 密钥索引
     * @param key 密钥
     */
    void reset_password(String keyIndex, String key) {

        // 设置加密密钥
        secondPass.setCipherKey(key);

        // setCipherKey with the fetched key runs before getOutput1 is read below. Reading the
        // output earlier would take it before the fetched key replaced the one set in
        // editTextAttribute.
        ApplicationVar applicationVar = ((ApplicationVar) getApplication());

        // Only the second input is sent, since the watchers and onClick already required it to
        // match the first. NEWPWD is keyIndex followed directly by the output with no separator;
        // for example, keyIndex "07" and output "AB" give "07AB".
        String newPwds = keyIndex + secondPass.getOutput1();

        List<NameValuePair> params = Util.getJsonHttpParams(
                Accont_Reset_PassActivity.this, "changePayPassword", "", applicationVar
                        .getSessionkey());
        params.add(new BasicNameValuePair("PRODUCTNO", applicationVar
                .getProductno()));
        params.add(new BasicNameValuePair("LOCATION", applicationVar
                .getLocation()));
        // UNBUNDLINGBANKCARDS carries isUnbundCard as set in onCreate.
        params.add(new BasicNameValuePair("UNBUNDLINGBANKCARDS",
                isUnbundCard));
        params
                .add(new BasicNameValuePair("KID", applicationVar
                        .getKid()));

        params.add(new BasicNameValuePair("NEWPWD", newPwds));


        // The thread gets handler, so its replies arrive as the codes in handler's switch, and
        // those cases decide the result dialog or the auto-login retry.
        new Thread(new VerificationCardNoThread(
                Accont_Reset_PassActivity.this, handler, params)).start();
    }

}
