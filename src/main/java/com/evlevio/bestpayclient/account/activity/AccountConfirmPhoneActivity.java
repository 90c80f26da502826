/*
 * Confirms a phone number with an SMS code. The confirm_type extra sets the title and notice, and
 * types 1 and 2 also lock the phone field; without that extra the screen closes. Sending a code
 * and checking it both use accountNetwork, and their results go to AccountConfirmPhoneSendCallback
 * and AccountConfirmPhoneVerifyCallback. A Handler drives the send-button countdown by posting
 * message 1 each second, and onDestroy drops pending messages. Result codes RESULT_OK, 10001 and
 * 10002 from child screens are passed back to the caller, and pressing back also returns 10002.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.network.account.bean.request.TypeLocationRequest;
import com.evlevio.bestpayclient.network.account.bean.request.VerifyCodeSubmit;
import com.evlevio.common.util.DecodeUtil;
import com.evlevio.util.TalkingDataBridge;
import com.evlevio.commonui.titlebar.TitleBarHelper;

/**
 * 确认电话界面
 */
public class AccountConfirmPhoneActivity extends AccountBaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener {

    private TextView noticeText;
    EditText phoneEdit;
    private EditText smsEdit;
    Button clearPhoneButton;
    Button clearSmsButton;
    Button sendSmsButton;
    Button okButton;

    private View phoneDivider;
    private View smsDivider;

    int confirmType = 0;
    String phoneNumber;
    String smsCode;
    private String locationCode = "00";
    Context mContext = this;
    /**
     * The phone is shown in 3-4-4 groups: a space goes after the 3rd digit and after the 8th
     * character, which by then includes the first space.
     */
    private final int FIRST_CHAR_LENGTH = 3;
    private final int SECOND_CHAR_LENGTH = 8;
    private final int PHONE_LENGTH = 11;
    private final int STOP_SECOND = 60;
    private int second = STOP_SECOND;
    /**
     * The marker for a missing confirm_type extra. It is also the default passed to getIntExtra.
     */
    private int invalidType = -1;
    String verifyToken = "";

    private Handler handler = new ConfirmPhoneHandler(this);

    View.OnClickListener mOnlickListener = new ConfirmPhoneCancelListener(this);

    /**
     * 更新发送按钮的状态
     */
    void updateCountdown(Button sendCodeButton) {
        // While second is above 0, the button is disabled and shows the count. Message 1 is posted
        // after a 1 s delay and second is decremented. Once it reaches 0, the count resets to 60
        // and the button is enabled again. Starting at 60, if each message leads back here, the
        // button shows 60 down to 1.
        if (second <= 0) {
            second = STOP_SECOND;
            sendCodeButton.setText(StringResourceIds.shoudong);
            sendCodeButton.setEnabled(true);
        } else {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setText("" + second);
            Message message = handler.obtainMessage(1);
            second--;
            handler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * Gives the send button back after a failed request.
     */
    final void enableSending(boolean enabled) {
        // The label always returns to the idle text. The argument decides whether the button can
        // be tapped again.
        sendSmsButton.setText(StringResourceIds.shoudong);
        sendSmsButton.setEnabled(enabled);
    }

    void setMaxLength(EditText et, int maxLength) {
        // Replaces every existing filter on the field with a single length filter.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        et.setFilters(filters);
    }

    final void formatPhone(boolean hasFocus) {
        // The text is first stripped of spaces, so formatting an already formatted number does not
        // add a second set of spaces.
        String text = DecodeUtil.removeWhitespace(phoneEdit.getText().toString());
        if (hasFocus) {
            if (text.length() > FIRST_CHAR_LENGTH) {
                // Worked example: "12345678901" becomes "123 45678901", and then the next step
                // makes it "123 4567 8901".
                text = text.substring(0, FIRST_CHAR_LENGTH) + " " + text.substring(FIRST_CHAR_LENGTH, text.length());
            }
            if (text.length() >= SECOND_CHAR_LENGTH) {
                text = text.substring(0, SECOND_CHAR_LENGTH) + " " + text.substring(SECOND_CHAR_LENGTH, text.length());
            }
        } else {
            text = DecodeUtil.removeWhitespace(text);
        }
        // Setting the text here also fires the text watchers attached to phoneEdit.
        phoneEdit.setText(text);
    }

    final boolean validateInputs(boolean isCheck) {
        // This check short-circuits. If the phone is invalid, validateSms does not run, and the
        // SMS error view keeps its current state.
        return validatePhone(isCheck) && validateSms(isCheck);
    }

    final boolean validatePhone(boolean isCheck) {
        String phone = DecodeUtil.removeWhitespace(phoneEdit.getText().toString().trim());
        // The spaces added by formatting are removed before the digit-only and mobile-number
        // checks.
        boolean valid = !TextUtils.isEmpty(phone) && TextUtils.isDigitsOnly(phone) && DecodeUtil.isMobileNumber(phone);
        TextView errorView = (TextView) findViewById(AccountViewIds.text_error_phone);
        // The error appears only for an explicit check. A silent check (isCheck false) hides any
        // error already shown.
        if (!valid && isCheck) {
            errorView.setText(getResources().getString(StringResourceIds.checkphone));
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
        return valid;
    }

    final boolean validateSms(boolean isCheck) {
        String sms = smsEdit.getText().toString().trim();
        // Needs at least 6 digits. This check sets no upper limit.
        boolean valid = !TextUtils.isEmpty(sms) && TextUtils.isDigitsOnly(sms) && sms.length() >= 6;
        TextView errorView = (TextView) findViewById(AccountViewIds.text_error_sms);
        if (!valid && isCheck) {
            errorView.setText(getResources().getString(StringResourceIds.checkcode));
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
        return valid;
    }

    @Override
    protected void initLayout() {
        LinearLayout topLayout = (LinearLayout) findViewById(AccountViewIds.bestpay_top_layout);
        this.confirmType = getIntent().getIntExtra("confirm_type", invalidType);
        this.phoneNumber = getIntent().getStringExtra("confirm_phoe");
        // finish() only schedules the screen to close, so the rest of this method still runs with
        // confirmType at -1.
        if (confirmType == invalidType) {
            finish();
        }
        noticeText = (TextView) findViewById(AccountViewIds.text_account_notice);
        phoneEdit = (EditText) findViewById(AccountViewIds.account_edit);
        smsEdit = (EditText) findViewById(AccountViewIds.sms_verify_edit);
        sendSmsButton = (Button) findViewById(AccountViewIds.sms_send_btn);
        okButton = (Button) findViewById(AccountViewIds.ok_button);
        clearPhoneButton = (Button) findViewById(AccountViewIds.del_account_content);
        clearSmsButton = (Button) findViewById(AccountViewIds.del_sms_content);
        clearPhoneButton.setOnClickListener(this);
        clearSmsButton.setOnClickListener(this);

        sendSmsButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // A view keeps only one focus listener, so the listeners set a few lines below replace
        // these two.
        phoneEdit.setOnFocusChangeListener(this);
        smsEdit.setOnFocusChangeListener(this);

        phoneDivider = findViewById(AccountViewIds.divider_account);

        phoneEdit.addTextChangedListener(new ConfirmPhoneInputWatcher(this));
        phoneEdit.setOnFocusChangeListener(new ConfirmPhoneFocusListener(this));
        smsEdit.addTextChangedListener(new ConfirmPhoneTextWatcher(this));
        smsEdit.setOnFocusChangeListener(new ConfirmPhoneFocusOutListener(this));

        String title = "";
        // Types 1 and 2 set the same title, notice and locked phone field. Other values leave the
        // title bar unset.
        switch (confirmType) {
            case 0:
                title = getResources().getString(StringResourceIds.account_new_uers_title);
                noticeText.setText(getResources().getString(StringResourceIds.account_phone_no));
                TitleBarHelper.bindRewardTitleWithListener(this, topLayout, title, mOnlickListener);
                break;
            case 1:
                title = getResources().getString(StringResourceIds.account_loginpwd_back);
                noticeText.setText(getResources().getString(StringResourceIds.account_user_number));
                phoneEdit.setEnabled(false);
                TitleBarHelper.bindRewardTitleWithListener(this, topLayout, title, mOnlickListener);
                break;
            case 2:
                title = getResources().getString(StringResourceIds.account_loginpwd_back);
                noticeText.setText(getResources().getString(StringResourceIds.account_user_number));
                phoneEdit.setEnabled(false);
                TitleBarHelper.bindRewardTitleWithListener(this, topLayout, title, mOnlickListener);
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            if (phoneNumber.length() > FIRST_CHAR_LENGTH) {
                phoneNumber = phoneNumber.substring(0, FIRST_CHAR_LENGTH) + " " + phoneNumber.substring(FIRST_CHAR_LENGTH, phoneNumber.length());
            }
            // This uses a strict greater-than where formatPhone uses at least. For an 11-digit
            // number both give "123 4567 8901".
            if (phoneNumber.length() > SECOND_CHAR_LENGTH) {
                phoneNumber = phoneNumber.substring(0, SECOND_CHAR_LENGTH) + " " + phoneNumber.substring(SECOND_CHAR_LENGTH, phoneNumber.length());
            }
            phoneEdit.setText(phoneNumber);
        }
    }

    public void sendSmsCode() {
        TypeLocationRequest conditions = new TypeLocationRequest(mContext,
                "sendauthcode.changeLoginPassword", "",
                accountService.getToken());
        // The number is sent without the spaces used for display.
        conditions.setProductNo(DecodeUtil.removeWhitespace(phoneEdit.getText().toString()
                .trim()));
        conditions.setSecurityCode(accountService.getSecurityCode());
        // locationCode stays "00", the value it was given when declared.
        conditions.setLocationCode(locationCode);
        accountNetwork.send(conditions, new AccountConfirmPhoneSendCallback(this));
    }

    public void verifySmsCode() {
        VerifyCodeSubmit request = new VerifyCodeSubmit(mContext,
                "verifyPhoneCode", "",
                accountService.getToken());
        request.setProductNo(DecodeUtil.removeWhitespace(phoneEdit.getText()
                .toString().trim()));
        // The security code from accountService goes into the location field of the request.
        request.setLocation(accountService.getSecurityCode());
        // Reads the smsCode field, so onClick must assign it before calling this method.
        request.setVerifyCode(smsCode);
        accountNetwork.send(request, new AccountConfirmPhoneVerifyCallback(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each known result is passed back unchanged before this screen closes. Other result codes
        // leave the screen open.
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        } else if (10001 == resultCode) {
            setResult(10001);
            finish();
        } else if (10002 == resultCode) {
            setResult(10002);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(10002);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The code is read once per click, before the view id is checked. Only the OK branch uses
        // it.
        String sms = smsEdit.getText().toString().trim();

        int id = v.getId();
        if (id == AccountViewIds.sms_send_btn) {
            if (validatePhone(true)) {
                // Confirm types 0, 1 and 2 all send the same request.
                switch (confirmType) {
                    case 0:
                        sendSmsCode();
                        break;
                    case 1:
                    case 2:
                        sendSmsCode();
                        break;
                    default:
                        break;
                }
                // Disabled until enableSending or the countdown gives the button back.
                sendSmsButton.setText(StringResourceIds.shoudong_waiting);
                sendSmsButton.setEnabled(false);
            }
        } else if (id == AccountViewIds.ok_button) {
            // The analytics event is logged on every OK tap, before validation.
            TalkingDataBridge.onEventWithLabel(getResources().getString(StringResourceIds.talkingdata_register), getResources().getString(StringResourceIds.talkingdata_verification_sms));
            if (validateInputs(true)) {
                showDefaultLoading();
                // The code is stored before verifySmsCode, which reads the field instead of taking
                // a parameter.
                smsCode = sms;
                verifySmsCode();
            }
        } else if (id == AccountViewIds.del_account_content) {
            phoneEdit.setText("");
        } else if (id == AccountViewIds.del_sms_content) {
            smsEdit.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.activity_account_confirm_phone);
        initLayout();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == AccountViewIds.account_edit) {
            if (hasFocus) {
                phoneDivider
                        .setBackgroundResource(DrawableRes.openaccount_divider_hasfocus);
            } else {
                phoneDivider
                        .setBackgroundResource(DrawableRes.openaccount_divider_nomal);
            }
        } else if (id == AccountViewIds.sms_verify_edit) {
            if (hasFocus) {
                smsDivider
                        .setBackgroundResource(DrawableRes.openaccount_divider_hasfocus);
            } else {
                smsDivider
                        .setBackgroundResource(DrawableRes.openaccount_divider_nomal);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown messages so that updateCountdown never runs after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
