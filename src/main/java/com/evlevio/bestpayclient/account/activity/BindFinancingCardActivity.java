package com.evlevio.bestpayclient.account.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.event.Event;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.DeviceInfo;
import com.evlevio.util.Toaster;

import de.greenrobot.event.EventBus;

import java.util.Timer;

public class BindFinancingCardActivity extends AccountBaseActivity implements View.OnClickListener {

   /**
    * Title bar layout
    */
   private LinearLayout titleBar;

   /**
    * Reserved phone number input field
    */
   private EditText phoneEdit;

   /**
    * SMS verification code input field
    */
   TextView smsCodeText;

   /**
    * Request verification code button
    */
   TextView smsButtonText;

   /**
    * Bind/confirm button
    */
   Button bindButton;

   /**
    * Agreement checkbox
    */
   private CheckBox agreementCheckBox;

   /**
    * Agreement link text view
    */
   private TextView agreementText;

   /**
    * Account service
    */
   private AccountService cardService;

   /**
    * User session preferences
    */
   private AccountPrefs userSession;

   /**
    * Selected bank card bean data
    */
   CardBean card;

   /**
    * Whether the agreement checkbox is checked
    */
   boolean agreementChecked;

   boolean canBind;

   /**
    * Agreement link spannable string
    */
   SpannableString agreementSpan;

   /**
    * Card holder real name
    */
   String cardHolder;

   /**
    * Mobile number reserved on the card
    */
   String cardMobile;

   /**
    * Card number
    */
   String cardNumber;

   /**
    * User phone number
    */
   String userPhone;

   /**
    * Bank code
    */
   String bankCode;

   /**
    * Bank name
    */
   String bankName;

   /**
    * Product number (user id)
    */
   String userId;

   /**
    * Reserved phone number entered by user
    */
   String phone;

   /**
    * Text watcher for SMS code input
    */
   TextWatcher smsCodeWatcher;

   /**
    * Countdown timer for verification code resend button
    */
   Timer countdownTimer;

   /**
    * Countdown start value in seconds
    */
   int countdownSeconds = 60;

   private final int retryLimit = 5;

   /**
    * Sent with the bind request after whitespace removal.
    */
   String bindPassword = "";

   String bindSecret = "";

   /**
    * Handler for countdown updates
    */
   Handler timerHandler = new CountdownHandler(this);

   /**
    * Title bar click listener
    */
   View.OnClickListener titleBackListener = new CloseClickListener(this);

   /**
    * Set or remove text shadow on a button.
    *
    * @param button button
    * @param hasShadow shadow flag
    */
   private void setButtonShadow(Button button, boolean hasShadow) {
      if (hasShadow) {
         // A radius of 0 removes the shadow layer, so the offsets and colour then have no effect.
         button.setShadowLayer(1.0F, 1.0F, 1.0F, this.getResources().getColor(ColorResourceIds.btn_shadow));
      } else {
         button.setShadowLayer(0.0F, 1.0F, 1.0F, this.getResources().getColor(ColorResourceIds.btn_shadow));
      }
   }

   /**
    * Update the bind button state and style based on field validation.
    *
    * @param isFormValid whether both fields are valid
    * @param hasAgreement whether the agreement checkbox is checked
    * @param button button
    */
   void updateBindButton(boolean isFormValid, boolean hasAgreement, Button button) {
      // The click listener is removed whenever the form is incomplete or the agreement is
      // unchecked, so taps on the greyed button do nothing. The shadow follows form validity only.
      if (isFormValid && hasAgreement) {
         button.setBackgroundResource(DrawableRes.btn_background_nomal);
         button.setTextColor(this.getResources().getColor(android.R.color.white));
         button.setOnClickListener(this);
      } else {
         button.setBackgroundResource(DrawableRes.btn_openaccount_nochecked);
         button.setTextColor(this.getResources().getColor(ColorResourceIds.white));
         button.setOnClickListener(null);
      }
      this.setButtonShadow(button, isFormValid);
   }

   /**
    * Query user info; the result is handled by the callback.
    */
   final void queryUserInfo() {
      this.cardService.queryUserInfo(new BindFinancingSubmitCallback(this));
   }

   /**
    * Start the countdown timer with 1-second interval ticks.
    */
   final void startCountdownTimer() {
      // Any running timer is cancelled first so two timers never tick at once. A cancelled Timer
      // cannot be rescheduled, which is why a new one is made. The first tick comes after 100 ms
      // and then every 1000 ms, on the Timer's own background thread.
      this.stopCountdown();
      this.countdownTimer = new Timer();
      this.countdownTimer.schedule(new BindFinancingCountdownTask(this), 100L, 1000L);
   }

   private void stopCountdown() {
      // The field is not cleared. Timer.cancel on an already cancelled timer has no effect, so
      // repeated calls do nothing further.
      if (this.countdownTimer != null) {
         this.countdownTimer.cancel();
      }
   }

   /**
    * Set up the agreement link text view with clickable agreement text span.
    */
   private void setupAgreementLink() {
      // The first six characters stay plain and the rest become clickable and orange. For a
      // 16-character text the spans cover 6 to 16. The text must be at least six characters long
      // or setSpan throws.
      String agreementString = this.agreementText.getText().toString();
      this.agreementSpan = new SpannableString(agreementString);
      this.agreementSpan.setSpan(new AgreementClickListener(this), 6, agreementString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      this.agreementSpan.setSpan(new ForegroundColorSpan(this.getResources().getColor(ColorResourceIds.color_orange)), 6, agreementString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      this.agreementText.setText(this.agreementSpan);
      // Without LinkMovementMethod, clickable spans in the text do not receive taps.
      this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
   }

   /**
    * Create a text watcher for validating the SMS code input.
    *
    * @param anchor anchor
    * @return text watcher for the sms code field
    */
   public TextWatcher createSmsWatcher(View anchor) {
      // A watcher is created only for the SMS code field. For any other view the previous watcher,
      // possibly null, is returned.
      if (anchor.getId() == AccountViewIds.sms_verify_et) {
         this.smsCodeWatcher = new VerifyCodeWatcher(this);
      }
      return this.smsCodeWatcher;
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == AccountViewIds.get_sms) {
         // phone is set only here, and the bind branch sends it, so binding before requesting a
         // code passes null.
         this.phone = phoneEdit.getText().toString().trim();
         if (phone.equals("")) {
            Toast.makeText(this.getApplicationContext(), "请输入银行预留手机号", Toast.LENGTH_SHORT).show();
         } else {
            // The button text switches to the in-progress string before the request goes out.
            this.smsButtonText.setText(this.getResources().getString(StringResourceIds.realname_verify_no_geting));
            this.showDefaultLoading();
            // All values are sent with whitespace removed. requestSmsCode forwards phone after
            // bankName, not in this argument order.
            this.requestSmsCode(DeviceInfo.removeWhitespace(this.cardHolder),
                  DeviceInfo.removeWhitespace(this.userId),
                  DeviceInfo.removeWhitespace(this.cardMobile),
                  DeviceInfo.removeWhitespace(this.cardNumber),
                  DeviceInfo.removeWhitespace(this.phone),
                  DeviceInfo.removeWhitespace(this.bankCode),
                  DeviceInfo.removeWhitespace(this.bankName));
         }
      } else if (id == AccountViewIds.bind_financing_btn) {
         // The length check counts the untrimmed text while the code sent is trimmed, so
         // surrounding spaces count toward the minimum of six.
         if (TextUtils.isEmpty(this.smsCodeText.getText().toString().toString())) {
            Toaster.showShort(this, this.getString(StringResourceIds.realname_verify_no_prompt2));
         } else if (this.smsCodeText.getText().toString().toString().length() < 6) {
            Toaster.showShort(this, this.getString(StringResourceIds.realname_verify_no_prompt3));
         } else {
            this.showDefaultLoading();
            // Fixed values are bind type "0" and card flag "08", the same code
            // FinancingCardsInfoActivity uses to list cards. cardHolder and phone are passed
            // without whitespace removal.
            this.bindCard(this.userId,
                  "0",
                  this.phone,
                  this.smsCodeText.getText().toString().trim(),
                  this.cardHolder,
                  DeviceInfo.removeWhitespace(this.cardMobile),
                  DeviceInfo.removeWhitespace(this.cardNumber),
                  DeviceInfo.removeWhitespace(this.bankCode),
                  DeviceInfo.removeWhitespace(this.bankName),
                  DeviceInfo.removeWhitespace("0"),
                  DeviceInfo.removeWhitespace(this.bindPassword),
                  DeviceInfo.removeWhitespace(this.bindSecret),
                  DeviceInfo.removeWhitespace(""),
                  DeviceInfo.removeWhitespace(this.card.getCardCode()),
                  DeviceInfo.removeWhitespace("08"));
         }
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(LayoutResourceIds.bind_financing_card);
      // initServices must run first because initLayout reads userSession. initServices needs the
      // CARD_DATA_BEAN extra, since card is dereferenced with no null check.
      this.initServices();
      this.initLayout();
   }

   @Override
   protected void initLayout() {
      this.titleBar = (LinearLayout) findViewById(AccountViewIds.bind_financing_title);
      TitleBarHelper.bindRewardTitleWithListener(this, this.titleBar, this.getString(StringResourceIds.account_my_financial), this.titleBackListener);
      this.phoneEdit = (EditText) findViewById(AccountViewIds.financing_phone);
      // The reserved-phone field starts with the session product number.
      this.phoneEdit.setText(this.userSession.getProductNo());

      this.smsCodeText = (TextView) findViewById(AccountViewIds.sms_verify_et);
      this.smsCodeText.addTextChangedListener(this.createSmsWatcher(this.smsCodeText));
      // Long press is disabled so the selection and paste menu does not open on the code field.
      this.smsCodeText.setLongClickable(false);
      this.smsButtonText = (TextView) findViewById(AccountViewIds.get_sms);
      this.bindButton = (Button) findViewById(AccountViewIds.bind_financing_btn);

      this.agreementCheckBox = (CheckBox) findViewById(AccountViewIds.check_box_financial);
      // The checkbox starts checked, and agreementChecked mirrors that start state.
      this.agreementCheckBox.setChecked(true);
      this.agreementChecked = true;
      this.agreementText = (TextView) findViewById(AccountViewIds.tv_financial_read_agreement);

      this.smsButtonText.setOnClickListener(this);
      // This listener is removed again by updateBindButton(false, ...) below, so the button starts
      // inert.
      this.bindButton.setOnClickListener(this);
      this.updateBindButton(false, this.agreementChecked, this.bindButton);

      this.agreementCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
      this.setupAgreementLink();
   }

   /**
    * Request SMS verification code for financing card binding.
    *
    * @param cardHolder card holder name
    * @param userId user id from session
    * @param cardMobile card mobile number
    * @param cardNumber card number
    * @param phone phone number
    * @param bankCode bank code
    * @param bankName bank name
    */
   public void requestSmsCode(String cardHolder, String userId, String cardMobile, String cardNumber, String phone, String bankCode, String bankName) {
      String sessionKey = this.userSession.getSessionKey();
      // The session key is read at each call rather than cached.
      this.cardService.queryBankMessage(this, sessionKey, cardHolder, userId, cardMobile, cardNumber, bankCode, bankName, phone, new VerifyCodeCallback(this));
   }

   /**
    * Bind financing card with all required fields.
    */
   public void bindCard(String userId, String bindType, String phone, String verifyCode, String cardHolder, String cardMobile, String cardNumber, String bankCode, String bankName, String reserved, String bindPassword, String bindSecret, String reservedA, String cardType, String cardFlag) {
      String sessionKey = this.userSession.getSessionKey();
      this.cardService.bindOrUnbindBankCard(this, userId, sessionKey, bindType, phone, verifyCode, cardHolder, cardMobile, cardNumber, bankCode, bankName, reserved, bindPassword, bindSecret, reservedA, cardType, cardFlag, new BindFinancingCardCallback(this));
   }

   public void initServices() {
      this.userSession = AccountPrefs.getInstance(this);
      this.cardService = AccountService.getInstance(this);
      this.userId = this.userSession.getProductNo();
      Bundle extras = this.getIntent().getExtras();
      if (extras != null && extras.containsKey("CARD_DATA_BEAN")) {
         this.card = extras.getParcelable("CARD_DATA_BEAN");
      }
      this.cardHolder = this.card.getRealName();
      this.cardMobile = this.card.getIdNo();
      this.cardNumber = this.card.getCardNo();
      // userPhone and userId both come from the session product number.
      this.userPhone = this.userSession.getProductNo();
      this.bankCode = this.card.getBankCode();
      this.bankName = this.card.getBankName();
   }

   /**
    * Open the financing agreement page via event bus.
    */
   public void openAgreement() {
      Event.JumpLinkEvent financing_agreement = new Event.JumpLinkEvent();
      // This is a local asset page. postSticky keeps the event for a subscriber that registers
      // after posting. The event holds this activity as its context.
      financing_agreement.web_url = "file:///android_asset/financing_agreement.html";
      financing_agreement.title = this.getResources().getString(StringResourceIds.financing_agreement_title);
      financing_agreement.context = this;
      EventBus.getDefault().postSticky(financing_agreement);
   }

   @Override
   protected void onDestroy() {
      this.stopCountdown();
      super.onDestroy();
   }
}
