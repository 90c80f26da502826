/*
 * Shows the second step of adding a bank card: the screen inflates its layout, reads the card and
 * identity details passed in the launching intent, and shows or hides the name, ID, CVV2 and
 * validity rows by authentication status, card type and bank. Per-field text watchers, one shared
 * focus listener, clear icons and an agreement check box are attached, and the submit button
 * starts with its click listener removed. Submitting checks the phone, ID and card number,
 * disables the button, shows loading and sends a bank-message request through AccountService with
 * BindCardSmsCallback; hideLoading turns the button back on. Request 1001 returning RESULT_OK
 * closes the screen with that result.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.evlevio.util.DeviceInfo;
import com.evlevio.commonui.titlebar.TitleBarHelper;

import de.greenrobot.event.EventBus;

public class AccountBindCardNextActivity extends AccountBaseActivity implements View.OnClickListener {
    boolean isFinancing;
    boolean isFromVerify;
    private TextView bankTextView;
    TextView bankCardNoTextView;
    private TextView authNameTextView;
    private TextView authPersonIdTextView;
    private TextView agreementTextView;
    private LinearLayout authNameLayout;
    private LinearLayout authPersonIdLayout;
    EditText idCardEdit;
    EditText holderNameEdit;
    EditText cvv2Edit;
    EditText validityEdit;
    EditText phoneEdit;
    View idCardDivider;
    View holderNameDivider;
    View cvv2Divider;
    View validityDivider;
    private View phoneDivider;
    Button submitButton;
    SpannableString agreementSpannable;
    ImageView clearIdCardIcon;
    ImageView clearCvv2Icon;
    ImageView clearHolderNameIcon;
    ImageView clearValidityIcon;
    private LinearLayout nameContainer;
    private LinearLayout validityLayout;
    private LinearLayout cvv2Layout;
    private LinearLayout personalIdContainer;
    private CheckBox agreementCheckBox;
    private AccountService accountService;
    int cursorPosition;
    boolean isFormatting;
    TextWatcher currentTextWatcher;
    private AccountPrefs appSession;
    /**
     * Holds the product number from AccountPrefs, not a session key; bindCard sends it as the
     * productNo argument while the session key is read from appSession separately.
     */
    String sessionId;
    private final int phoneLength = 11;
    int cardNoMaxLength = 23;
    String textBefore = "";
    String textAfter = "";
    private final int minInputLength = 6;
    private final int shortIdCardLength = 15;
    private final int idCardLength = 18;
    /**
     * These strings default to empty, but readIntentExtras replaces each with Bundle.getString,
     * which yields null for an absent key, so the comparisons in this class put the literal first,
     * as in "4".equals(authStatus).
     */
    String cardType = "";
    private String bankName = "";
    String authStatus = "";
    String authName = "";
    private String bankCardNo = "";
    private String fromPage = "";
    String personId = "";
    private String bankType = "";
    /**
     * Set by initLayout: both are true when authStatus is "4", where the name and ID come from the
     * intent and their editable rows are hidden, and both false otherwise.
     */
    boolean nameLocked = false;
    boolean personIdLocked = false;
    /**
     * Per-field flags that start false; updateCardTypeViews sets validityOk to true for CITIC
     * cards because their validity row is hidden and cannot be filled in.
     */
    boolean cvv2Ok = false;
    boolean validityOk = false;
    boolean phoneOk = false;
    /** Holder name and request number from the bind-card SMS reply (BindCardSmsCallback). */
    String holderNameDefault;
    String bankCardNoLength;
    boolean agreementChecked = true;
    /**
     * Each listener is built once in a field initializer with this activity as its argument, and
     * bindListeners attaches the same focus and clear instances to several fields.
     */
    View.OnClickListener titleBackListener = new BindCardNextCloseClickListener(this);
    private View.OnClickListener clearClickListener = new ClearClickListener(this);
    View.OnFocusChangeListener focusChangeListener = new RealNameFocusListener(this);
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new BindCardCheckedChangeListener(this);

    /**
     * A shadow radius of 1 draws the shadow while enabled; a radius of 0 removes the shadow layer,
     * so the inactive button is flat. Offsets and colour stay the same in both cases.
     */
    private void setButtonShadow(Button button, boolean isChecked) {
        if (isChecked) {
            button.setShadowLayer(1.0f, 1.0f, 1.0f, getResources().getColor(ColorResourceIds.btn_shadow));
        } else {
            button.setShadowLayer(0.0f, 1.0f, 1.0f, getResources().getColor(ColorResourceIds.btn_shadow));
        }
    }

    /**
     * Replaces every filter on the field with one length filter, so any filter set on it earlier
     * is dropped.
     */
    public void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Card types "2" and "4" show the CVV2 row. They also show the validity row unless bankType is
     * CITIC. Type "1" hides both. Any other value leaves the layout as inflated.
     */
    private void updateCardTypeViews(String str) {
        if ("2".equals(str) || "4".equals(str)) {
            if ("CITIC".equals(this.bankType)) {
                this.validityLayout.setVisibility(View.GONE);
                this.validityOk = true;
                this.validityDivider.setVisibility(View.GONE);
            } else {
                this.validityLayout.setVisibility(View.VISIBLE);
                this.validityDivider.setVisibility(View.VISIBLE);
            }
            this.cvv2Divider.setVisibility(View.VISIBLE);
            this.cvv2Layout.setVisibility(View.VISIBLE);
        } else if ("1".equals(str)) {
            this.cvv2Divider.setVisibility(View.GONE);
            this.validityDivider.setVisibility(View.GONE);
            this.validityLayout.setVisibility(View.GONE);
            this.cvv2Layout.setVisibility(View.GONE);
            this.validityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new watcher chosen by the view's id and stores it in currentTextWatcher. An id
     * outside the five listed returns whatever the previous call stored, or null on the first
     * call. Calling it again for the same field yields a separate instance.
     */
    public TextWatcher getTextWatcher(View view) {
        int id = view.getId();
        if (id == AccountViewIds.et_realname_holder) {
            this.currentTextWatcher = new HolderNameTextWatcher(this);
        } else if (id == AccountViewIds.et_realname_id_card) {
            this.currentTextWatcher = new IdCardNumberWatcher(this);
        } else if (id == AccountViewIds.et_realname_cvv2) {
            this.currentTextWatcher = new BindCardNumberWatcher(this);
        } else if (id == AccountViewIds.et_realname_validity) {
            this.currentTextWatcher = new BindCardFieldWatcher(this);
        } else if (id == AccountViewIds.et_realname_tele_phone) {
            this.currentTextWatcher = new PhoneNumberFormatWatcher(this);
        }
        return this.currentTextWatcher;
    }

    /**
     * A null view is ignored. A focused divider gets the hasfocus drawable, an unfocused one the
     * normal drawable.
     */
    public void setDividerBackground(boolean hasFocus, View view) {
        if (view != null) {
            if (hasFocus) {
                view.setBackgroundResource(DrawableRes.openaccount_divider_hasfocus);
            } else {
                view.setBackgroundResource(DrawableRes.openaccount_divider_nomal);
            }
        }
    }

    /**
     * Switches by attaching or removing this activity as the click listener rather than by
     * setEnabled, so an inactive button still takes touches but does nothing; background, text
     * colour and shadow change to match.
     */
    public void setSubmitEnabled(boolean enabled, Button button) {
        if (enabled) {
            button.setBackgroundResource(DrawableRes.btn_background_nomal);
            button.setTextColor(getResources().getColor(android.R.color.white));
            button.setOnClickListener(this);
        } else {
            button.setBackgroundResource(DrawableRes.btn_openaccount_nochecked);
            button.setTextColor(getResources().getColor(ColorResourceIds.white));
            button.setOnClickListener(null);
        }
        setButtonShadow(button, enabled);
    }

    // Debit cards ("1") only need the first flag; other card types need all three
    public boolean checkAgreement(String str, boolean first, boolean second, boolean third) {
        return "1".equals(str) ? first : first && second && third;
    }

    public boolean checkAllTrue(boolean first, boolean second, boolean third, boolean fourth) {
        return first && second && third && fourth;
    }

    /**
     * Asks AccountService for the user info, with a callback built from this activity and
     * requestType.
     */
    public void sendRequest(int requestType) {
        this.accountService.queryUserInfo(new BindCardNextUserInfoCallback(this, requestType));
    }

    /**
     * When authStatus is "4" the name and ID come from the intent, since their edit rows are
     * hidden then; otherwise they are read from the edit fields, with the ID trimmed and
     * normalised.
     */
    private void submitBindCard() {
        String name;
        String idCard;
        if ("4".equals(this.authStatus)) {
            name = this.authName;
            idCard = this.personId;
        } else {
            name = this.holderNameEdit.getText().toString();
            idCard = DeviceInfo.normalize(this.idCardEdit.getText().toString().trim());
        }
        String phone = DeviceInfo.normalize(this.phoneEdit.getText().toString().trim());
        String cardNo = this.bankCardNoTextView.getText().toString();
        String cvv2 = this.cvv2Edit.getText().toString();
        String validity = this.validityEdit.getText().toString();
        // Checks run in this order and the first failure shows its toast and stops: empty phone,
        // empty ID, empty card number, phone not numeric or not 11 characters, then phone failing
        // isMobileNumber. For example a 10-digit phone passes the empty check and stops at the
        // length check with check_phone_failed. Name, CVV2 and validity are not checked here.
        if (phone == null || phone.equals("")) {
            Toast.makeText(this, getResources().getString(StringResourceIds.check_phone_failed), Toast.LENGTH_SHORT).show();
        } else if (idCard == null || idCard.equals("")) {
            Toast.makeText(this, getResources().getString(StringResourceIds.realname_id_card_null), Toast.LENGTH_SHORT).show();
        } else if (cardNo == null || cardNo.equals("")) {
            Toast.makeText(this, getResources().getString(StringResourceIds.realname_card_no_input_null), Toast.LENGTH_SHORT).show();
        } else if (!DeviceInfo.isNumeric(phone) || phone.length() != 11) {
            Toast.makeText(this, getResources().getString(StringResourceIds.check_phone_failed), Toast.LENGTH_SHORT).show();
        } else if (!DeviceInfo.isMobileNumber(phone)) {
            Toast.makeText(this, getResources().getString(StringResourceIds.input_legal_phonenum), Toast.LENGTH_SHORT).show();
        } else {
            // The button is disabled before the request goes out so a second tap cannot send it
            // again; hideLoading enables it once loading ends.
            if (this.submitButton.isEnabled()) {
                this.submitButton.setEnabled(false);
            }
            showDefaultLoading();
            // Every value passes through DeviceInfo.normalize once more, including sessionId,
            // which fills the product number argument.
            bindCard(DeviceInfo.normalize(name), DeviceInfo.normalize(this.sessionId), DeviceInfo.normalize(idCard), DeviceInfo.normalize(cardNo), DeviceInfo.normalize(phone), DeviceInfo.normalize(cvv2), DeviceInfo.normalize(validity));
        }
    }

    /** The bind request has ended: the submit button disabled for it takes taps again. */
    @Override
    public void hideLoading() {
        super.hideLoading();
        this.submitButton.setEnabled(true);
    }

    /**
     * Picks the agreement wording by comparing the bank row text, already filled by initLayout,
     * with the realname_zhongxin_bank string. When they differ, one link runs from character 6 to
     * the end; when they match, two links are made, one to BindCardFirstAgreementClickListener and
     * one to ZhongxinAgreementClickListener. isFinancing selects the financing variant of either
     * text.
     */
    private void setAgreementText() {
        if (this.bankTextView.getText().toString().equals("") || !this.bankTextView.getText().toString().equals(getString(StringResourceIds.realname_zhongxin_bank))) {
            if (this.isFinancing) {
                this.agreementTextView.setText(getString(StringResourceIds.financing_agreement));
            } else {
                this.agreementTextView.setText(getString(StringResourceIds.realname_read_agreement));
            }
            String charSequence = this.agreementTextView.getText().toString();
            this.agreementSpannable = new SpannableString(charSequence);
            // The first 6 characters of the resource text stay plain and the rest becomes one
            // orange link. A text shorter than 6 characters makes setSpan throw.
            this.agreementSpannable.setSpan(new BindCardAgreementClickListener(this), 6, charSequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.agreementSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResourceIds.orange)), 6, charSequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.agreementTextView.setText(this.agreementSpannable);
            // LinkMovementMethod lets taps on the clickable spans reach their listeners; without
            // it the link text would be coloured but not tappable.
            this.agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }
        if (this.isFinancing) {
            this.agreementTextView.setText(getString(StringResourceIds.financing_agreement_1));
        } else {
            this.agreementTextView.setText(getString(StringResourceIds.realname_read_agreement2));
        }
        String charSequence2 = this.agreementTextView.getText().toString();
        this.agreementSpannable = new SpannableString(charSequence2);
        // Fixed offsets: the end index 17 is exclusive, so characters 6 to 16 form the first link,
        // characters 17 and 18 stay plain, and a text shorter than 19 characters makes the second
        // setSpan throw.
        this.agreementSpannable.setSpan(new BindCardFirstAgreementClickListener(this), 6, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.agreementSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResourceIds.orange)), 6, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.agreementSpannable.setSpan(new ZhongxinAgreementClickListener(this), 19, charSequence2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.agreementSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResourceIds.orange)), 19, charSequence2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.agreementTextView.setText(this.agreementSpannable);
        this.agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initLayout() {
        // The title takes the first match: financing, then verify, then add bank card. Both flags
        // come from readIntentExtras, which onCreate runs before this method.
        TitleBarHelper.bindRewardTitleWithListener(this, (LinearLayout) findViewById(AccountViewIds.bestpay_top_layout), this.isFinancing ? getResources().getString(StringResourceIds.account_bind_financial) : this.isFromVerify ? getResources().getString(StringResourceIds.shortcut_verify_title) : getResources().getString(StringResourceIds.account_add_bank_card), this.titleBackListener);
        this.bankTextView = (TextView) findViewById(AccountViewIds.bank_tv);
        this.bankCardNoTextView = (TextView) findViewById(AccountViewIds.bank_card_no);
        this.authNameTextView = (TextView) findViewById(AccountViewIds.auth_name);
        this.authPersonIdTextView = (TextView) findViewById(AccountViewIds.auth_person_id);
        this.authNameLayout = (LinearLayout) findViewById(AccountViewIds.tv_name_ll);
        this.authPersonIdLayout = (LinearLayout) findViewById(AccountViewIds.tv_personalID_ll);
        this.holderNameEdit = (EditText) findViewById(AccountViewIds.et_realname_holder);
        this.idCardEdit = (EditText) findViewById(AccountViewIds.et_realname_id_card);
        this.cvv2Edit = (EditText) findViewById(AccountViewIds.et_realname_cvv2);
        this.validityEdit = (EditText) findViewById(AccountViewIds.et_realname_validity);
        this.phoneEdit = (EditText) findViewById(AccountViewIds.et_realname_tele_phone);
        this.idCardDivider = findViewById(AccountViewIds.v_divider_id_card);
        this.holderNameDivider = findViewById(AccountViewIds.v_divider_holder);
        this.cvv2Divider = findViewById(AccountViewIds.v_divider_cvv2);
        this.validityDivider = findViewById(AccountViewIds.v_divider_validity);
        this.phoneDivider = findViewById(AccountViewIds.v_divider_phone);
        this.phoneDivider.setVisibility(View.GONE);
        this.submitButton = (Button) findViewById(AccountViewIds.btn_realname_submit);
        this.clearIdCardIcon = (ImageView) findViewById(AccountViewIds.imv_realname_clear_id_card);
        this.clearCvv2Icon = (ImageView) findViewById(AccountViewIds.imv_realname_clear_cvv2);
        this.clearValidityIcon = (ImageView) findViewById(AccountViewIds.imv_realname_clear_validity);
        this.clearHolderNameIcon = (ImageView) findViewById(AccountViewIds.imv_realname_clear_holder);
        this.nameContainer = (LinearLayout) findViewById(AccountViewIds.name_ll);
        this.cvv2Layout = (LinearLayout) findViewById(AccountViewIds.ll_realname_cvv2);
        this.validityLayout = (LinearLayout) findViewById(AccountViewIds.ll_realname_validity);
        this.personalIdContainer = (LinearLayout) findViewById(AccountViewIds.ll_realname_personal_id);
        this.agreementCheckBox = (CheckBox) findViewById(AccountViewIds.check_box_realname);
        this.agreementTextView = (TextView) findViewById(AccountViewIds.tv_realname_read_agreement);
        // Card type "1" adds the debit-card suffix to the bank name and "2" or "4" the credit-card
        // suffix; any other type leaves the bank row as inflated.
        if ("1".equals(this.cardType)) {
            this.bankTextView.setText(this.bankName + "储蓄卡");
        } else if ("2".equals(this.cardType) || "4".equals(this.cardType)) {
            this.bankTextView.setText(this.bankName + "信用卡");
        }
        this.bankCardNoTextView.setText(this.bankCardNo);
        // Status "4" shows the name and ID from the intent in read-only rows and hides the
        // editable name and ID rows with their dividers; every other status does the reverse. The
        // lock flags record which case holds.
        if ("4".equals(this.authStatus)) {
            this.authNameTextView.setText(this.authName);
            this.authPersonIdTextView.setText(this.personId);
            this.personalIdContainer.setVisibility(View.GONE);
            this.holderNameDivider.setVisibility(View.GONE);
            this.nameContainer.setVisibility(View.GONE);
            this.authPersonIdLayout.setVisibility(View.GONE);
            this.idCardDivider.setVisibility(View.GONE);
            this.authNameLayout.setVisibility(View.VISIBLE);
            this.authPersonIdLayout.setVisibility(View.VISIBLE);
            this.personIdLocked = true;
            this.nameLocked = true;
        } else {
            this.personalIdContainer.setVisibility(View.VISIBLE);
            this.holderNameDivider.setVisibility(View.VISIBLE);
            this.nameContainer.setVisibility(View.VISIBLE);
            this.authPersonIdLayout.setVisibility(View.VISIBLE);
            this.idCardDivider.setVisibility(View.VISIBLE);
            this.authNameLayout.setVisibility(View.GONE);
            this.authPersonIdLayout.setVisibility(View.GONE);
            this.personIdLocked = false;
            this.nameLocked = false;
        }
        // Has to come after the bank row text is set above, because setAgreementText compares that
        // text.
        setAgreementText();
    }

    /**
     * Posts a sticky event carrying the url, title and this activity as context; because it is
     * sticky, EventBus keeps it for subscribers that register after the post as well.
     */
    public void openWebLink(String url, String title) {
        Event.JumpLinkEvent jumpLinkEvent = new Event.JumpLinkEvent();
        jumpLinkEvent.web_url = url;
        jumpLinkEvent.title = title;
        jumpLinkEvent.context = this;
        EventBus.getDefault().postSticky(jumpLinkEvent);
    }

    /**
     * The service call takes the CVV2 and expiry before the phone, unlike this method's parameter
     * order, and adds the session key from AccountPrefs; the reply arrives in BindCardSmsCallback.
     */
    public void bindCard(String name, String productNo, String idCard, String bankCardNo, String phone, String cvv2, String expiryDate) {
        this.accountService.queryBankMessage(this, this.appSession.getSessionKey(), name, productNo, idCard, bankCardNo, cvv2, expiryDate, phone, new BindCardSmsCallback(this));
    }

    /**
     * Must run after initLayout has looked up the views. Long-press is turned off on the CVV2,
     * validity and phone fields, which removes the long-press text menu there. The submit listener
     * set here is removed again by the setSubmitEnabled(false) call that onCreate makes
     * afterwards.
     */
    public void bindListeners() {
        this.idCardEdit.addTextChangedListener(getTextWatcher(this.idCardEdit));
        this.cvv2Edit.addTextChangedListener(getTextWatcher(this.cvv2Edit));
        this.cvv2Edit.setLongClickable(false);
        this.validityEdit.addTextChangedListener(getTextWatcher(this.validityEdit));
        this.validityEdit.setLongClickable(false);
        this.phoneEdit.addTextChangedListener(getTextWatcher(this.phoneEdit));
        this.phoneEdit.setLongClickable(false);
        this.idCardEdit.setOnFocusChangeListener(this.focusChangeListener);
        this.holderNameEdit.setOnFocusChangeListener(this.focusChangeListener);
        this.cvv2Edit.setOnFocusChangeListener(this.focusChangeListener);
        this.validityEdit.setOnFocusChangeListener(this.focusChangeListener);
        this.phoneEdit.setOnFocusChangeListener(this.focusChangeListener);
        this.clearIdCardIcon.setOnClickListener(this.clearClickListener);
        this.clearCvv2Icon.setOnClickListener(this.clearClickListener);
        this.clearValidityIcon.setOnClickListener(this.clearClickListener);
        this.clearHolderNameIcon.setOnClickListener(this.clearClickListener);
        this.submitButton.setOnClickListener(this);
        this.agreementCheckBox.setOnCheckedChangeListener(this.checkedChangeListener);
    }

    /**
     * Also fetches the AccountService and AccountPrefs instances, so it must run before any
     * request or title lookup. Without extras every string keeps its empty default and both flags
     * stay false; each flag is overwritten only when its key is present.
     */
    public void readIntentExtras() {
        this.accountService = AccountService.getInstance(this);
        this.appSession = AccountPrefs.getInstance(this);
        this.sessionId = this.appSession.getProductNo();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.cardType = extras.getString("CARDTYPE");
            this.bankName = extras.getString("BANKNAME");
            this.authStatus = extras.getString("AUTH_STATUS");
            this.authName = extras.getString("AUTH_NAME");
            this.bankCardNo = extras.getString("BANKNO");
            this.fromPage = extras.getString("FROMPAGE");
            this.personId = extras.getString("PERSONID");
            this.bankType = extras.getString("BANKTYPE");
            if (extras.containsKey("IS_FINANCING")) {
                this.isFinancing = extras.getBoolean("IS_FINANCING");
            }
            if (extras.containsKey("IS_FROM_VERIFY")) {
                this.isFromVerify = extras.getBoolean("IS_FROM_VERIFY");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 finishing successfully is passed back to the caller
        // before this screen closes.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Only the result code is passed on; no data intent goes back to the caller.
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is handled, and it reaches this method only while
        // setSubmitEnabled(true) has made this activity its listener.
        if (view.getId() == AccountViewIds.btn_realname_submit) {
            submitBindCard();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: extras before initLayout, which reads the card type, status and flags;
        // views before listeners; and the final setSubmitEnabled(false) leaves the button without
        // a click listener until it is enabled again.
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.account_activity_bind_card_next);
        readIntentExtras();
        initLayout();
        bindListeners();
        updateCardTypeViews(this.cardType);
        setSubmitEnabled(false, this.submitButton);
    }
}
