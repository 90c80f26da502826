/*
 * Runs the second step of binding a bank card: the card and holder details arrive as intent
 * extras, the user types an SMS code, and the form is submitted through AccountService. onCreate
 * must call initData before initLayout, because the title and the phone label read values that
 * initData loads. A one-second Timer starts as soon as the screen opens, and onDestroy cancels it.
 * Sending a code goes through queryBankMessage with SendCodeCallback. Submitting goes through
 * bindOrUnbindBankCard with BindCardSecondStepCallback, and the session key is read from
 * AccountPrefs at the moment of each call.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.common.util.DecodeUtil;
import com.evlevio.commonui.titlebar.TitleBarHelper;

import java.util.Timer;

public class AccountBindCardSecondStepActivity extends AccountBaseActivity
        implements View.OnClickListener {

    /**
     * Set again on every startTimer call, because a cancelled java.util.Timer cannot schedule new
     * tasks.
     */
    Timer countdownTimer;

    private AccountService mAccountService;

    private TextView tv_telephone;

    private boolean isFinancing;

    private String bcCardType = "";

    private String bankName = "";
    private String realnameStatus = "";
    String userName = "";
    String bankNo = "";

    boolean sending = false;

    private String fromPage = "";

    EditText idCardEdit;
    private boolean mIsSendCodeClick = false;
    Button submitButton;
    TextView getCodeText;
    /**
     * Starts at 60. This is the length of the code-resend countdown in seconds.
     */
    int countdownSeconds = 60;
    private final int MAX_POINT = 5;
    int pendingCode;
    boolean isFromVerify;
    TextWatcher mTextWatcher;

    String token;
    String reqNo = "";
    String telephone = "";
    String cvv2 = "";
    String validThruDate = "";
    String idNo = "";

    String cardNo = "";
    String idNumber = "";
    String realName = "";
    String reserved1 = "";
    String reserved2 = "";
    String reserved3 = "";
    String reserved4 = "";
    String reserved5 = "";
    String cardType = "";
    AccountPrefs mAppSession;

    /**
     * The handler and the two listeners below are built when the field is initialised and hold
     * this activity, so they are available before onCreate runs.
     */
    Handler handler = new BindCardSecondStepCountdownHandler(this);

    View.OnClickListener mOnlickListener = new BindCardSecondStepFinishClickListener(this);

    View.OnFocusChangeListener onFocusChangeListener = new CardNoFocusListener(this);

    /**
     * 为按钮设置阴影背景
     */
    private void setButtonShadow(final Button button, boolean isValid) {
        // A shadow radius of 1 draws the shadow. A radius of 0 removes the shadow layer, so a
        // disabled button appears flat.
        if (isValid) {
            button.setShadowLayer(1, 1, 1, getResources().getColor(ColorResourceIds.btn_shadow));
        } else {

            button.setShadowLayer(0, 1, 1, getResources().getColor(ColorResourceIds.btn_shadow)); // 阴影的颜色
        }
    }

    /**
     * The enabled and disabled looks also switch the click handling. A disabled button has its
     * listener removed, so taps do nothing rather than being ignored inside onClick.
     */
    void setButtonStyle(boolean isValid, final Button button) {
        if (isValid) {
            button.setBackgroundResource(DrawableRes.btn_background_nomal);
            button.setTextColor(getResources().getColor(android.R.color.white));
            button.setOnClickListener(this);
        } else {
            button.setBackgroundResource(DrawableRes.btn_openaccount_nochecked);
            button.setTextColor(getResources().getColor(ColorResourceIds.white));
            button.setOnClickListener(null);
        }
        setButtonShadow(button, isValid);
    }

    /**
     * The resource id is passed through to VerifyCallback, which receives the user-info result.
     */
    void requestSmsCode(int resId) {
        mAccountService.queryUserInfo(new VerifyCallback(this, resId));
    }

    private void bindListeners() {
        // idCardEdit has the id et_realname_verify_no, so each call builds a new CardNoTextWatcher
        // for it.
        TextWatcher textWatcher = getTextWatcher(idCardEdit);
        idCardEdit.addTextChangedListener(textWatcher); // 为editText添加文字改变监听器
        idCardEdit.setLongClickable(false);
        idCardEdit.setOnFocusChangeListener(onFocusChangeListener);
        getCodeText.setOnClickListener(this);
        // This listener does not last: onCreate then calls setButtonStyle(false), which clears it.
        // The submit button stays inert until setButtonStyle(true, submitButton) is called.
        submitButton.setOnClickListener(this);
    }

    /**
     * 取消定时器
     */
    private void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * 开启定时器，每秒执行一次
     */
    final void startTimer() {
        // Stops any countdown that is already running so that two timers never tick at the same
        // time.
        cancelTimer();
        countdownTimer = new Timer();
        // The first tick comes after 100 ms, and each later tick follows 1000 ms after the one
        // before it.
        countdownTimer.schedule(new CountdownTask(this), 100L, 1000L);
    }

    // 仅为验证码输入框创建新的监听器，其余情况返回已有的监听器
    public TextWatcher getTextWatcher(View d) {
        // For any other view no watcher is created, and the last one built is returned. That is
        // null if none has been built yet.
        if (d.getId() == AccountViewIds.et_realname_verify_no) {
            mTextWatcher = new CardNoTextWatcher(this);
        }

        return mTextWatcher;
    }


    @Override
    protected void initLayout() {
        LinearLayout layout = (LinearLayout) findViewById(AccountViewIds.bestpay_top_layout);
        // The title depends on isFinancing, so initData must already have read IS_FINANCING.
        TitleBarHelper.bindRewardTitleWithListener(this, layout, isFinancing ? getResources().getString(StringResourceIds.account_bind_financial) : getResources().getString(StringResourceIds.account_add_bank_card), mOnlickListener);
        idCardEdit = (EditText) findViewById(AccountViewIds.et_realname_verify_no);
        tv_telephone = (TextView) findViewById(AccountViewIds.bind_telepone_number);
        submitButton = (Button) findViewById(AccountViewIds.btn_realname_submit);
        getCodeText = (TextView) findViewById(AccountViewIds.tv_realname_verify_no_get);
        // Shows the number taken from the TELEPHONE extra.
        tv_telephone.setText(telephone);
    }

    public void sendVerifyRequest(String userName, String token, String idCard, String bankNo, String telephone, String cvv2, String validThruDate) {
        String sessionId = mAppSession.getSessionKey();
        // The arguments are not passed in the same order as this method's parameters: telephone
        // goes last, after cvv2 and validThruDate.
        mAccountService.queryBankMessage(this, sessionId, userName, token, idCard, bankNo, cvv2, validThruDate, telephone, new SendCodeCallback(this));
    }

    public void submitBindCard(String token, String cardNo, String telephone, String idNumber, String realName, String idCard, String bankNo, String cvv2, String reserved2, String reserved1, String reqNo, String reserved5, String reserved3, String reserved4, String cardType) {
        String sessionId = mAppSession.getSessionKey();
        // All values are passed on in their given order, with the session key inserted after
        // token. reserved2 comes before reserved1, so keep this order if the signature changes.
        mAccountService.bindOrUnbindBankCard(this, token, sessionId, cardNo, telephone, idNumber, realName, idCard, bankNo, cvv2, reserved2, reserved1, reqNo, reserved5, reserved3, reserved4, cardType, new BindCardSecondStepCallback(this));
    }

    public void initData() {
        this.mAccountService = AccountService.getInstance(this);
        mAppSession = AccountPrefs.getInstance(this);
        // The product number from the saved prefs is used as the token in both requests.
        token = mAppSession.getProductNo();
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // Bundle.getString returns null for a key that is absent, so each of these fields can
            // change from "" to null.
            bcCardType = mBundle.getString("CARDTYPE");
            bankName = mBundle.getString("BANKNAME");
            realnameStatus = mBundle.getString("AUTH_STATUS");
            userName = mBundle.getString("USERNAME");
            bankNo = mBundle.getString("BANKNO");
            fromPage = mBundle.getString("FROMPAGE");
            idNo = mBundle.getString("IDCARD");
            validThruDate = mBundle.getString("VALIDTHRU");
            telephone = mBundle.getString("TELEPHONE");
            cvv2 = mBundle.getString("CVV2");
            reqNo = mBundle.getString("REQNO");
            // The booleans keep their false default unless the key is present.
            if (mBundle.containsKey("IS_FINANCING")) {
                isFinancing = mBundle.getBoolean("IS_FINANCING");
            }
            if (mBundle.containsKey("IS_FROM_VERIFY")) {
                isFromVerify = mBundle.getBoolean("IS_FROM_VERIFY");
            }
        }
    }

    public void submitForm() {
        // The entered code is sent as idNumber, and cardNo is fixed at "0".
        cardNo = "0";
        idNumber = idCardEdit.getText().toString();

        realName = userName;
        reserved1 = "0";
        // reserved2 and reserved5 are never assigned here, so they keep their initial "".
        reserved3 = "";
        reserved4 = "";

        // 理财账户使用 08，其余使用 04
        if (isFinancing) {
            cardType = "08";
        } else {
            cardType = "04";
        }
        // Except for cardNo, telephone, idNumber and realName, each value has its whitespace
        // removed before it is sent.
        submitBindCard(
                token,
                cardNo,
                telephone,
                idNumber,
                realName,
                DecodeUtil.removeWhitespace(idNo),
                DecodeUtil.removeWhitespace(bankNo),
                DecodeUtil.removeWhitespace(cvv2),
                DecodeUtil.removeWhitespace(reserved2),
                DecodeUtil.removeWhitespace(reserved1),
                DecodeUtil.removeWhitespace(reqNo),
                DecodeUtil.removeWhitespace(reserved5),
                DecodeUtil.removeWhitespace(reserved3),
                DecodeUtil.removeWhitespace(reserved4),
                DecodeUtil.removeWhitespace(cardType));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from a screen started with request code 1001 is passed back to
        // the caller, and then this step closes.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AccountViewIds.tv_realname_verify_no_get) {
            getCodeText.setText(getResources().getString(StringResourceIds.realname_verify_no_geting));
            // The listener is removed so that repeated taps cannot send duplicate requests while
            // one is in flight.
            getCodeText.setOnClickListener(null);
            this.showDefaultLoading();
            sendVerifyRequest(
                    DecodeUtil.removeWhitespace(userName),
                    DecodeUtil.removeWhitespace(token),
                    DecodeUtil.removeWhitespace(idNo),
                    DecodeUtil.removeWhitespace(bankNo),
                    DecodeUtil.removeWhitespace(telephone),
                    DecodeUtil.removeWhitespace(cvv2),
                    DecodeUtil.removeWhitespace(validThruDate));
        } else if (id == AccountViewIds.btn_realname_submit) {
            // The loading indicator is shown before submitForm starts the network request.
            this.showDefaultLoading();
            submitForm();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.account_activity_bind_card_second_step);
        initData();
        startTimer();
        initLayout();
        bindListeners();
        // Runs after bindListeners, so the submit button starts disabled without a listener.
        setButtonStyle(false, submitButton);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no countdown ticks reach a destroyed activity.
        cancelTimer();
        super.onDestroy();
    }

}
