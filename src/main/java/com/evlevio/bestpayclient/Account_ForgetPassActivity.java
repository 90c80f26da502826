/*
 * Runs the screen for recovering a payment password. onCreate binds the views, registers the SMS
 * receiver, and then takes one of two paths. For real-name status "1" or "4" it loads product
 * configuration. For any other status it shows a loading dialog and queries the balance.
 * Background requests run on new threads and are given handler, a ForgetPassHandler built on this
 * activity. refreshLayoutByStatus combines realNameStatus, bankInfo, accountStatus, balance and
 * mibaoVerified to choose verifyMode and which sections are visible. The confirm button checks the
 * inputs that mode needs and then sends either the SMS-code check or the security-question check.
 * onKeyDown lets Back step out of the security-question form instead of closing the screen.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.net.ChangePayPasswordTask;
import com.evlevio.bestpayclient.net.HttpRequestTask2;
import com.evlevio.bestpayclient.net.QueryBalanceRequest;
import com.evlevio.bestpayclient.net.SecurityVerificationRequest;
import com.evlevio.bestpayclient.net.VerificationCodeRequest;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.CaptchaManager;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName: Account_ForgetPassActivity
 * @Description: 找回支付密码界面Activity模块
 */
public class Account_ForgetPassActivity extends Activity implements View.OnClickListener {
    /**
     * Copy of the application's real-name status. "1" and "4" both count as an opened real-name
     * account, in onCreate and in refreshLayoutByStatus.
     */
    private String realNameStatus;
    LinearLayout restAreaLayout;
    private LinearLayout gaojiAreaLayout;
    private FrameLayout contactUsLayout;
    FrameLayout mibaoEntranceLayout;
    FrameLayout kuaijieEntranceLayout;
    private TextView note1Text;
    private TextView note2Text;
    private TextView psdConsultServiceText;
    /**
     * Passed to the quick-recovery screen as the "SOURCEDATA" parcelable list, so every element
     * put in it must be Parcelable.
     */
    ArrayList quickFindData = new ArrayList();
    /**
     * Handed to each request object started in this class, so that the request has a way back to
     * this screen.
     */
    Handler handler = new ForgetPassHandler(this);

    SharedPreferences preferences;
    /**
     * Holds the most recent product-info task. loadProductConfig and reloadProductInfo each
     * replace it before executing.
     */
    AsyncTask queryTask;

    LinearLayout phoneLayout;
    LinearLayout shenfenLayout;
    LinearLayout kuaijieMibaoLayout;
    LinearLayout mibaoLayout;
    LinearLayout noteLayout;

    /**
     * Seconds left on the SMS-code button countdown. onKeyDown puts it back to 60 when it cancels
     * countdownTimer.
     */
    int countdownSeconds = 60; // 短信获取按钮倒数秒数
    /**
     * Null when no countdown is running. onDestroy and onKeyDown both cancel it and clear it.
     */
    Timer countdownTimer;

    ImageView phoneLayoutImg;
    ImageView shenfenLayoutImg;
    ImageView kuaijieEntranceImg;
    ImageView mibaoEntranceImg;
    private ImageView contactUsEntranceImg;
    ImageView noteLayoutImg;
    ImageView mibaoLayoutImg;

    /**
     * Written only by refreshLayoutByStatus. onClick reads "1" and "4" to decide which fields to
     * require and which request to send. Any other value, including the initial "", leads to the
     * SMS-code check.
     */
    String verifyMode = ""; // 验证方式，1-短信及身份证，2-短信，3-高级验证，4-快捷或密保
    /**
     * Compared with 1000 in refreshLayoutByStatus. Only accounts without real name are affected.
     */
    double balance = 0.0;

    /**
     * bankInfo "1", or accountStatus "A" or "7", sends a real-name account to mode "4" as long as
     * mibaoVerified is false.
     */
    String bankInfo = "";
    String accountStatus = "";
    String securityQuestion = ""; // 密保问题
    String extraInfo = "";

    /**
     * Set by showMibaoVerifyLayout. While it is true, refreshLayoutByStatus picks mode "1" and
     * Back resets the form instead of leaving the screen.
     */
    boolean mibaoVerified = false;

    String accountTypeCode = "04";

    /**
     * These ids must match case labels in onCreateDialog. loadingDialogId and confirmDialogId
     * equal the literal cases 1 and 2 there.
     */
    private final int smsWaitDialogId = 21;
    private final int loadingDialogId = 1;
    private final int confirmDialogId = 2;
    public final int ACTIVITY_REQUEST_LOGIN = 1021;
    public final int REQUEST_CODE_FINISH = 10110; // 完成
    public final int REQUEST_CODE_CANCEL = 10111;

    /**
     * Despite its name, this field holds the SMS verification code. It is sent as VERIFYCODE and
     * filled in by the SMS receiver.
     */
    EditText phoneEdit;
    EditText idCardEdit;
    private ImageView checkCodeImage;
    private EditText mibaoAnswerEdit;

    Button phoneCheckcodeButton;
    private Button confirmButton;
    private Button gaojiButton;

    TextView errorPhoneText;
    TextView errorIdCardText;
    TextView errorSecurityAnswerText;
    TextView mibaoQuestionText;

    /**
     * Message shown by the confirm dialog (2) and the retry dialog (1202). It is read when
     * showDialog first builds them.
     */
    String dialogMessage;

    int sendMode = 1;

    private final int dialogIdSixSix = 36;
    private final int dialogIdSixSeven = 37;

    /**
     * Created and registered in onCreate and unregistered in onDestroy. Clearing it afterwards
     * keeps a second unregister from happening.
     */
    private Account_ForgetPassActivity$SmsReceiveandmask smsReceiver;

    private final int timeoutRetryMode = 1;
    /**
     * Message text for the information dialog 12091702.
     */
    String pendingMessage = null;

    /**
     * Final fields with constant initialisers are compile-time constants, which is why they can
     * serve as case labels in onCreateDialog.
     */
    private final int dialogTimeoutId = 1201; // 超时对话框ID
    private final int dialogRetryId = 1202; // 重试对话框ID
    private final int dialogSessionId = 1203;

    /**
     * 根据实名存状态，刷新界面布局
     */
    final void refreshLayoutByStatus() {
        // Re-read on every call, so a status changed elsewhere in the application is picked up.
        realNameStatus = ((ApplicationVar) getApplication()).getRealnameStatus();
        System.out.println("realNameStatus ==" + realNameStatus);

        // Hidden first in every case. Only showMibaoVerifyLayout makes it visible again.
        mibaoLayout.setVisibility(View.GONE); // 信息保密布局

        if ("1".equals(realNameStatus) || "4".equals(realNameStatus)) { // 已开通实名账户
            // Example: with status "1", bankInfo "1" and mibaoVerified false, the condition is
            // false and mode "4" is chosen. With bankInfo "0" and accountStatus "B" it is true and
            // mode "1" (SMS plus ID card) applies. Once mibaoVerified is true, mode "1" is chosen
            // whatever bankInfo and accountStatus hold.
            if (mibaoVerified || !(bankInfo.equals("1") || "A".equals(accountStatus) || "7".equals(accountStatus))) {
                verifyMode = "1"; // 短信验证
                phoneLayout.setVisibility(View.VISIBLE); // 输入手机号码布局
                phoneLayoutImg.setVisibility(View.VISIBLE);
                shenfenLayout.setVisibility(View.VISIBLE); // 输入身份证号码布局
                shenfenLayoutImg.setVisibility(View.GONE);
                kuaijieMibaoLayout.setVisibility(View.GONE); // 快捷密保布局
                restAreaLayout.setVisibility(View.VISIBLE); // 短信验证码、重置按钮布局
                noteLayout.setVisibility(View.VISIBLE); // 提示信息布局
                noteLayoutImg.setVisibility(View.VISIBLE);
            } else {
                verifyMode = "4"; // 快捷找回密码
                kuaijieMibaoLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                phoneLayoutImg.setVisibility(View.GONE);
                shenfenLayout.setVisibility(View.GONE);
                shenfenLayoutImg.setVisibility(View.GONE);
                restAreaLayout.setVisibility(View.GONE);
                noteLayout.setVisibility(View.GONE);
                noteLayoutImg.setVisibility(View.GONE);
                // The contact entry is shown only as a fallback, when both the security-question
                // entry and the quick entry are hidden.
                if (mibaoEntranceLayout.getVisibility() == View.GONE
                        && kuaijieEntranceLayout.getVisibility() == View.GONE) { // 密保和快捷入口全部隐藏
                    contactUsLayout.setVisibility(View.VISIBLE); // 显示联系我们的入口
                    contactUsEntranceImg.setVisibility(View.VISIBLE);
                } else {
                    contactUsLayout.setVisibility(View.GONE); // 联系我们入口不用显示
                    contactUsEntranceImg.setVisibility(View.GONE);
                }
            }
        } else { // 没有开通实名账户
            // Mode "2" (SMS code only) is the default for accounts without real name. A balance of
            // 1000 or more then overrides it with mode "3".
            verifyMode = "2"; // 短信验证
            phoneLayout.setVisibility(View.VISIBLE);
            phoneLayoutImg.setVisibility(View.GONE);
            shenfenLayout.setVisibility(View.GONE);
            shenfenLayoutImg.setVisibility(View.GONE);
            kuaijieMibaoLayout.setVisibility(View.GONE);
            restAreaLayout.setVisibility(View.VISIBLE);
            noteLayout.setVisibility(View.VISIBLE);
            noteLayoutImg.setVisibility(View.VISIBLE);
            // For example, a balance of 999.99 stays in mode "2". A balance of 1000.0 switches to
            // mode "3", which hides the SMS inputs and shows only the advanced-verification area
            // and its note.
            if (balance >= 1000) { // 余额不少于1000，只能高级验证
                verifyMode = "3";
                phoneLayout.setVisibility(View.GONE);
                phoneLayoutImg.setVisibility(View.GONE);
                shenfenLayout.setVisibility(View.GONE);
                shenfenLayoutImg.setVisibility(View.GONE);
                restAreaLayout.setVisibility(View.GONE);
                note1Text.setText(getResources().getString(R.string.findpw_note1_info));
                note2Text.setVisibility(View.GONE);
                gaojiAreaLayout.setVisibility(View.VISIBLE); // 高级验证布局
                noteLayout.setVisibility(View.VISIBLE);
                noteLayoutImg.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 加载产品信息
     */
    final void loadProductConfig() {
        // The task is kept in queryTask before it runs. Both saved values default to "" if they
        // were never stored.
        queryTask = new ProductInfoTask(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String productno_update = preferences.getString("bestpay_productno_update", "");
        String location_update = preferences.getString("bestpay_location_update", "");
        queryTask.execute(new String[]{productno_update, location_update});
    }

    /**
     * 重新加载产品信息
     */
    static void reloadProductInfo(Account_ForgetPassActivity activity) {
        // Static counterpart of loadProductConfig that runs ProductInfoRetryTask instead. Because
        // it takes the activity as a parameter, code holding only a reference to the activity can
        // start a reload.
        activity.queryTask = new ProductInfoRetryTask(activity);
        activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String productno_update = activity.preferences.getString("bestpay_productno_update", "");
        String location_update = activity.preferences.getString("bestpay_location_update", "");
        activity.queryTask.execute(new String[]{productno_update, location_update});
    }

    /**
     * 显示密保验证布局
     */
    static void showMibaoVerifyLayout(Account_ForgetPassActivity activity) {
        // The flag is set first, so a later refreshLayoutByStatus keeps mode "1". verifyMode
        // itself is not changed here. The question, phone and ID sections are shown together and
        // the quick/security entry panel is hidden.
        activity.mibaoVerified = true;
        activity.mibaoLayout.setVisibility(View.VISIBLE);
        activity.mibaoLayoutImg.setVisibility(View.GONE);
        activity.phoneLayout.setVisibility(View.VISIBLE);
        activity.phoneLayoutImg.setVisibility(View.VISIBLE);
        activity.shenfenLayout.setVisibility(View.VISIBLE);
        activity.shenfenLayoutImg.setVisibility(View.VISIBLE);
        activity.restAreaLayout.setVisibility(View.VISIBLE);
        activity.noteLayout.setVisibility(View.VISIBLE);
        activity.noteLayoutImg.setVisibility(View.VISIBLE);
        activity.kuaijieMibaoLayout.setVisibility(View.GONE);
    }

    /**
     * 查询余额
     */
    final void queryBalance() {
        ApplicationVar application_var = (ApplicationVar) getApplication();
        // buildRequestParams supplies the common parameters along with the session key. The
        // product number, account "01" and location are appended after them.
        List pairlist = AppUtils.buildRequestParams(this, "querybalance", "",
                application_var.getSessionKey());
        pairlist.add(new BasicNameValuePair("PRODUCTNO", application_var.getProductNo()));
        pairlist.add(new BasicNameValuePair("ACCOUNT", "01")); // 默认01
        pairlist.add(new BasicNameValuePair("LOCATION", application_var.getLocation()));
        QueryBalanceRequest request = new QueryBalanceRequest(this, application_var, handler, pairlist);
        // Each call starts a fresh thread, so the network request stays off the UI thread.
        new Thread(request).start();
    }

    /**
     * 跳转到登陆界面
     *
     * @param loginType 登录类型
     */
    public final void startLoginActivity(int loginType) {
        Intent intent = new Intent(Account_ForgetPassActivity.this, LoginActivity.class);
        intent.putExtra("login_type", loginType);
        // onActivityResult acts only on REQUEST_CODE_FINISH, so the login result does not trigger
        // anything on this screen.
        startActivityForResult(intent, ACTIVITY_REQUEST_LOGIN);
    }

    /**
     * 校验短信验证码
     */
    final void requestVerificationCode() {
        ApplicationVar application_var = (ApplicationVar) getApplication();
        List pairlist2 = AppUtils.buildRequestParams(this, "verificationCode", "",
                application_var.getSessionKey());
        pairlist2.add(new BasicNameValuePair("PRODUCTNO", application_var.getProductNo()));
        // VERIFYCODE is the SMS code the user typed or the receiver filled into phoneEdit.
        pairlist2.add(new BasicNameValuePair("VERIFYCODE", phoneEdit.getText().toString()));
        pairlist2.add(new BasicNameValuePair("LOCATION", application_var.getLocation()));
        VerificationCodeRequest request2 = new VerificationCodeRequest(this, handler, pairlist2);
        new Thread(request2).start();
    }

    /**
     * 回答密保问题验证
     */
    final void requestSecurityVerification() {
        ApplicationVar application_var = (ApplicationVar) getApplication();
        List pairlist2 = AppUtils.buildRequestParams(this, "verificationSecrurity", "",
                application_var.getSessionKey());
        pairlist2.add(new BasicNameValuePair("PRODUCTNO", application_var.getProductNo()));
        pairlist2.add(new BasicNameValuePair("VERIFYCODE", phoneEdit.getText().toString()));
        pairlist2.add(new BasicNameValuePair("IDCARDNO", idCardEdit.getText().toString()));
        // securityQuestion is sent back as stored, together with the user's answer, the ID card
        // number and the SMS code.
        pairlist2.add(new BasicNameValuePair("SECRURITY_QUESTION", securityQuestion));
        pairlist2.add(new BasicNameValuePair("SECURITY_ANWSER", mibaoAnswerEdit.getText().toString()));
        pairlist2.add(new BasicNameValuePair("LOCATION", application_var.getLocation()));
        SecurityVerificationRequest request2 = new SecurityVerificationRequest(this, handler, pairlist2);
        new Thread(request2).start();
    }

    /**
     * 身份证号码验证
     */
    final void requestIdCardVerification() {
        ApplicationVar application_var = (ApplicationVar) getApplication();
        List pairlist2 = AppUtils.buildRequestParams(this, "verificationIdCardNo", "",
                application_var.getSessionKey());
        pairlist2.add(new BasicNameValuePair("PRODUCTNO", application_var.getProductNo()));
        pairlist2.add(new BasicNameValuePair("IDCARDNO", idCardEdit.getText().toString()));
        pairlist2.add(new BasicNameValuePair("LOCATION", application_var.getLocation()));
        // The ID card check goes through ChangePayPasswordTask rather than a request class of its
        // own.
        ChangePayPasswordTask request2 = new ChangePayPasswordTask(this, handler, pairlist2);
        new Thread(request2).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CODE_FINISH is handled. A result of 1 is passed on to this screen's caller,
        // and the screen closes for any result code.
        if (requestCode == REQUEST_CODE_FINISH) {
            if (resultCode == 1) {
                setResult(1, new Intent());
            }
            finish();
        }
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phoneCheckcode:
                // The wait dialog appears before the request starts. The parameters are built by
                // hand here instead of with buildRequestParams, using a fixed TIMESTAMP and empty
                // ENCRYPT and SIG.
                showDialog(smsWaitDialogId);
                ApplicationVar application_var = (ApplicationVar) getApplication();
                List pairlist = new ArrayList();
                pairlist.add(new BasicNameValuePair("method", "sendauthcode.changePayPassword"));
                pairlist.add(new BasicNameValuePair("ENCRYPT", ""));
                pairlist.add(new BasicNameValuePair("TIMESTAMP", "000004"));
                pairlist.add(new BasicNameValuePair("SESSIONKEY", application_var.getSessionKey()));
                pairlist.add(new BasicNameValuePair("V", "1.0.0.0"));
                pairlist.add(new BasicNameValuePair("SIG", ""));
                pairlist.add(new BasicNameValuePair("PRODUCTNO", application_var.getProductNo()));
                pairlist.add(new BasicNameValuePair("LOCATION", application_var.getLocation()));
                HttpRequestTask2 request = new HttpRequestTask2(this, handler, pairlist);
                new Thread(request).start();
                // Clears any earlier code so it cannot be submitted by mistake. The SMS receiver
                // fills the field again when the new message arrives.
                phoneEdit.setText(""); // 获取验证码清空编辑框中内容

                break;

            case R.id.checkCode:
                // Tapping the image draws a new captcha bitmap.
                checkCodeImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
                break;
            case R.id.mibao_consult_service: // 密保咨询
                startActivity(new Intent(this, More_MainActivity.class));
                break;
            case R.id.kuaijie_entrance_layout: // 快捷入口
                Intent intent = new Intent(this, Account_Quick_findPwActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("SOURCEDATA", quickFindData);
                intent.putExtras(bundle);

                startActivity(intent);
                break;
            case R.id.mibao_entrance_layout: // 密保入口
                // 1200 is the security-question prompt built in onCreateDialog. Its listeners
                // decide what happens next.
                showDialog(1200);
                break;
            case R.id.contact_us_layout: // 联系我们
                startActivity(new Intent(this, More_MainActivity.class));
                break;
            case R.id.account_forget_pass_confirm: // 确认
                // Every mode requires the SMS code, so this check runs first. The "4" branch
                // repeats it and then also requires the ID card number and the security answer.
                if (phoneEdit.getText() == null || phoneEdit.getText().toString().equals("")) {
                    errorPhoneText.setVisibility(View.VISIBLE);
                    errorPhoneText.setText("手机验证码不能为空！");
                    return;
                } else if ("1".equals(verifyMode)) {
                    // Mode "1" also needs an ID card number that passes isValidIdCardNo after
                    // trimming. Modes "2" and "3" need only the code.
                    if (idCardEdit.getText() == null
                            || idCardEdit.getText().toString().equals("")) {
                        errorIdCardText.setVisibility(View.VISIBLE);
                        errorIdCardText.setText("身份证号码不能为空！");
                        return;
                    } else if (!AppUtils.isValidIdCardNo(idCardEdit.getText().toString()
                            .trim())) {
                        errorIdCardText.setVisibility(View.VISIBLE);
                        errorIdCardText.setText(getString(R.string.check_idnum_failed));
                        return;
                    }
                } else if ("4".equals(verifyMode)) {
                    if (phoneEdit.getText() == null
                            || phoneEdit.getText().toString().equals("")) {
                        errorPhoneText.setVisibility(View.VISIBLE);
                        errorPhoneText.setText("手机验证码不能为空！");
                        return;
                    } else if (idCardEdit.getText() == null
                            || idCardEdit.getText().toString().equals("")) {
                        errorIdCardText.setVisibility(View.VISIBLE);
                        errorIdCardText.setText("身份证号码不能为空！");
                        return;
                    } else if (mibaoAnswerEdit.getText() == null
                            || mibaoAnswerEdit.getText().toString().equals("")) {
                        errorSecurityAnswerText.setVisibility(View.VISIBLE);
                        errorSecurityAnswerText.setText("密保答案不能为空！");
                        return;
                    }
                }

                // The loading dialog appears before either request is sent. Mode "4" sends the
                // security-question check, and every other mode sends the SMS-code check.
                showDialog(loadingDialogId);
                if ("4".equals(verifyMode)) {
                    requestSecurityVerification();
                } else {
                    requestVerificationCode();
                }
                break;
            case R.id.gaoji: // 高级验证
                startActivity(new Intent(this, RealnameVerifyActivity.class));
                break;
            case R.id.psd_consult_service: // 密码咨询
                startActivity(new Intent(this, More_MainActivity.class));
                break;
        }

    }

    /**
     * 加载界面
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_forgetpass); // 布局文件
        // The receiver needs the activity so it can write into phoneEdit. With priority 1000, it
        // is among the first receivers called. Only broadcasters holding BROADCAST_SMS can deliver
        // to it.
        smsReceiver = new Account_ForgetPassActivity$SmsReceiveandmask(this);
        IntentFilter intent = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        intent.setPriority(1000);
        registerReceiver(smsReceiver, intent, "android.permission.BROADCAST_SMS", null);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        phoneLayout = (LinearLayout) findViewById(R.id.phoneLayout);
        shenfenLayout = (LinearLayout) findViewById(R.id.shenfenLayout);
        restAreaLayout = (LinearLayout) findViewById(R.id.btnRestArea);
        gaojiAreaLayout = (LinearLayout) findViewById(R.id.btnGaoJiArea);
        kuaijieMibaoLayout = (LinearLayout) findViewById(R.id.kuaijie_mibao_Layout);
        mibaoLayout = (LinearLayout) findViewById(R.id.mibaoLayout);
        noteLayout = (LinearLayout) findViewById(R.id.noteLayout);
        contactUsLayout = (FrameLayout) findViewById(R.id.contact_us_layout);
        mibaoEntranceLayout = (FrameLayout) findViewById(R.id.mibao_entrance_layout);
        kuaijieEntranceLayout = (FrameLayout) findViewById(R.id.kuaijie_entrance_layout);
        ((TextView) findViewById(R.id.proNo)).setText(((ApplicationVar) getApplication()).getProductNo());
        phoneEdit = (EditText) findViewById(R.id.editTextPhone);
        idCardEdit = (EditText) findViewById(R.id.editTextShenfen);
        mibaoAnswerEdit = (EditText) findViewById(R.id.editmibao);
        errorPhoneText = (TextView) findViewById(R.id.texterror1);
        errorIdCardText = (TextView) findViewById(R.id.texterror3);
        errorSecurityAnswerText = (TextView) findViewById(R.id.texterror4);
        mibaoQuestionText = (TextView) findViewById(R.id.mibaoQuestion);
        // Each input gets a watcher tied to its own error label.
        phoneEdit.addTextChangedListener(new ErrorTextWatcher(this, errorPhoneText));
        idCardEdit.addTextChangedListener(new ErrorTextWatcher(this, errorIdCardText));
        mibaoAnswerEdit.addTextChangedListener(new ErrorTextWatcher(this, errorSecurityAnswerText));
        note1Text = (TextView) findViewById(R.id.note1);
        note2Text = (TextView) findViewById(R.id.note2);
        psdConsultServiceText = (TextView) findViewById(R.id.psd_consult_service);
        psdConsultServiceText.setOnClickListener(this);
        ((TextView) findViewById(R.id.mibao_consult_service)).setOnClickListener(this);

        kuaijieEntranceImg = (ImageView) findViewById(R.id.kuaijie_entrance_img);
        mibaoEntranceImg = (ImageView) findViewById(R.id.mibao_entrance_img);
        contactUsEntranceImg = (ImageView) findViewById(R.id.contact_us_entrance_img);
        noteLayoutImg = (ImageView) findViewById(R.id.noteLayout_img);
        phoneLayoutImg = (ImageView) findViewById(R.id.phoneLayout_img);
        shenfenLayoutImg = (ImageView) findViewById(R.id.shenfenLayout_img);
        mibaoLayoutImg = (ImageView) findViewById(R.id.mibaoLayout_img);

        checkCodeImage = (ImageView) findViewById(R.id.checkCode);
        // A captcha is drawn once here and again each time the image is tapped.
        checkCodeImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
        checkCodeImage.setOnClickListener(this);

        phoneCheckcodeButton = (Button) findViewById(R.id.phoneCheckcode);
        phoneCheckcodeButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.account_forget_pass_confirm);
        confirmButton.setOnClickListener(this);
        gaojiButton = (Button) findViewById(R.id.gaoji);
        gaojiButton.setOnClickListener(this);

        kuaijieEntranceLayout.setOnClickListener(this);
        mibaoEntranceLayout.setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);

        // Uses the same status test as refreshLayoutByStatus. Real-name accounts load product
        // configuration for the quick entry; all others show the loading dialog and query the
        // balance.
        realNameStatus = ((ApplicationVar) getApplication()).getRealnameStatus();
        if ("1".equals(realNameStatus) || "4".equals(realNameStatus)) {
            loadProductConfig(); // 获取快捷入口信息
        } else {
            showDialog(loadingDialogId);
            queryBalance(); // 查询余额
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // showDialog calls this once per id, and the Activity caches the built dialog. Text read
        // here, such as dialogMessage or pendingMessage, stays fixed after the first show unless
        // onPrepareDialog changes it.
        Dialog dialog = null;
        switch (id) {
            case 1: // 进度条
                LoadingDialogBuilder loadingDialogBuilder = new LoadingDialogBuilder(
                        this, false);
                loadingDialogBuilder
                        .setTitle(R.string.account_net_bank_dialog_note)
                        .setMessage("请稍候……");
                dialog = loadingDialogBuilder.create();
                break;
            case 2: // 确认
                AlertDialogBuilder confirmBuilder = new AlertDialogBuilder(this);
                confirmBuilder.setMessage(dialogMessage).setPositiveButton(R.string.sure,
                        new ResultDialogSureListener(this));
                dialog = confirmBuilder.create();
                break;
            case smsWaitDialogId:
                LoadingDialogBuilder loadingDialogBuilder2 = new LoadingDialogBuilder(
                        this, false);
                loadingDialogBuilder2
                        .setTitle(R.string.note)
                        .setMessage(R.string.is_getting_smscode);
                dialog = loadingDialogBuilder2.create();
                break;
            case 7: // 开户提示
                AlertDialogBuilder alertBuilder66 = new AlertDialogBuilder(this);
                alertBuilder66.setTitle(R.string.note)
                        .setMessage(R.string.account_open_account_note_open)
                        .setNegativeButton(R.string.cancel, new OpenAccountCancelListener(this))
                        .setPositiveButton(R.string.account_open_account_open_online,
                                new OpenAccountOnlineListener(this))
                        .setCancelable(true)
                        .setOnCancelListener(new OpenAccountDialogCancelListener(this));
                dialog = alertBuilder66.create();
                break;
            case 12091702: // 信息提示
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(getString(R.string.note)).setMessage(pendingMessage)
                        .setPositiveButton(R.string.sure, new ErrorSureListener(this)).setCancelable(true)
                        .setOnCancelListener(new ErrorDialogCancelListener(this));

                dialog = builder.create();
                break;
            case 12091704: // 超时提示
                builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.timeout_note).setMessage(R.string.timeout_message)
                        .setNegativeButton(R.string.sure, new TimeoutMessageSureListener(this)).create();
                dialog = builder.create();
                break;
            case dialogTimeoutId: { // 提示超时
                AlertDialogBuilder XTBuilder = new AlertDialogBuilder(this);
                String timeoutNote = getResources().getString(
                        R.string.timeout_note);
                XTBuilder.setTitle(R.string.note)
                        .setMessage(timeoutNote)
                        .setPositiveButton(R.string.telecom_back, new TimeoutBackListener(this))
                        .setNegativeButton(R.string.telecom_retry, new TimeoutRetryListener(this))
                        .setCancelable(true).setOnCancelListener(new TimeoutDialogCancelListener(this));
                dialog = XTBuilder.create();
            }
            break;
            case dialogRetryId: // 重试对话框
                AlertDialogBuilder ADBuilder = new AlertDialogBuilder(this);
                ADBuilder.setTitle(R.string.note_1).setMessage(dialogMessage)
                        .setNegativeButton(R.string.cancel, new RetryCancelListener(this))
                        .setPositiveButton(R.string.sure, new RetrySureListener(this))
                        .setCancelable(true).setOnCancelListener(new RetryDialogCancelListener(this));
                dialog = ADBuilder.create();
                break;
            case dialogSessionId: {
                AlertDialogBuilder SessionBuilder = new AlertDialogBuilder(this);
                // createSimple builds the session dialog with just the confirm button set here.
                SessionBuilder.setPositiveButton(R.string.sure, new SessionSureListener(this));
                dialog = SessionBuilder.createSimple();
            }
            break;
            case 1200: // 密保入口提示
                AlertDialogBuilder alertBuilder = new AlertDialogBuilder(this);
                alertBuilder.setTitle(R.string.note_1)
                        .setMessage(R.string.findpw_mibao_info)
                        .setNegativeButton(R.string.cancel, new MibaoCancelListener(this))
                        .setPositiveButton(R.string.sure, new MibaoSureListener(this))
                        .setCancelable(true).setOnCancelListener(new MibaoDialogCancelListener(this));
                dialog = alertBuilder.create();
                break;
            default:
                // Unknown ids fall through to the default Activity behaviour, which returns null.
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its background thread once the screen is gone. Unregistering
        // the receiver stops SMS broadcasts from reaching an activity that has been destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the security-question form is open, Back clears all three inputs and
            // mibaoVerified, then recomputes the layout. It also stops the countdown and restores
            // the SMS button. Returning true consumes the key, so the activity stays open.
            if (mibaoVerified) {
                phoneEdit.setText("");
                idCardEdit.setText("");
                mibaoAnswerEdit.setText("");
                mibaoVerified = false;
                refreshLayoutByStatus();

                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                countdownTimer = null;

                phoneCheckcodeButton.setEnabled(true);
                phoneCheckcodeButton
                        .setText(getString(R.string.account_get_checkcode));
                countdownSeconds = 60;

                return true;
            }
        }
        // In every other case Back behaves as normal and closes the screen.
        return super.onKeyDown(keyCode, event);
    }
}
