/*
 * Shows one bound bank card and lets the user remove it. onCreate reads the card and two scene
 * flags from the launching intent and loads session values. initLayout then picks the title, and
 * showCardInfo fills in the logo, name, masked number and type. Tapping delete takes one of two
 * paths. For a financial-scene card it sends a query through the account service with a
 * BindCardCheckCallback. Otherwise it copies the card into the request fields with an operation
 * code and opens a pay-password dialog handled by UnbindDialogListener. bindCard sends those
 * stored fields in one service call, so fillCardFields has to fill them first.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.bank.BankType;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.commonui.dialog.CustomDialog;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class BindCardDetailsActivity extends AccountBaseActivity implements View.OnClickListener {

    /**
     * Navigation back button in title bar
     */
    private ImageView goBackButton;

    /**
     * Share button in title bar (hidden)
     */
    private ImageView shareIcon;

    /**
     * Title text view showing page title
     */
    private TextView titleText;

    /**
     * Delete/unbind card button
     */
    private Button deleteButton;

    /**
     * Bank logo icon
     */
    private ImageView cardIcon;

    /**
     * Bank card name text view
     */
    private TextView cardNameText;

    /**
     * Shortened card number display
     */
    private TextView cardNumText;

    /**
     * Card type display (debit/credit)
     */
    private TextView cardTypeText;

    /**
     * Card bean data object
     */
    CardBean card = null;

    /**
     * Account service
     */
    private AccountService cardService;

    /**
     * User session preferences
     */
    private AccountPrefs userSession;

    /**
     * Password dialog for unbind confirmation
     */
    private CustomDialog payPasswordDialog;

    /**
     * Product number from session
     */
    private String userToken;

    /**
     * Location from session
     */
    private String userPhone;

    /**
     * Session authorization key
     */
    private String authToken;

    /**
     * Whether this card belongs to financial scene
     */
    private boolean isFinancial;

    /**
     * Whether this card belongs to cash scene
     */
    private boolean isCash;

    String bindCardTitle;

    /**
     * Operation type sent with the bind request
     */
    private String bindType = "";

    /**
     * Phone number from session
     */
    private String phoneNumber = "";

    /**
     * Goes into the pay-password slot of the bind request. fillCardFields resets it to empty,
     * while bindCard passes its own verifyCode argument in a separate slot.
     */
    private String payPassword = "";

    /**
     * Card consumer ID
     */
    private String cardId = "";

    /**
     * Card holder real name
     */
    private String cardHolderName = "";

    /**
     * Card number
     */
    private String cardNumber = "";

    /**
     * Bank code
     */
    private String bankCode = "";

    /**
     * Bank name
     */
    private String bankName = "";

    /**
     * Card reserved mobile number
     */
    private String cardMobile = "";

    /**
     * Reserved field A
     */
    private String extraA = "";

    /**
     * Reserved field B
     */
    private String extraB = "";

    /**
     * Reserved field C
     */
    private String extraC = "";

    /**
     * Card type code
     */
    private String cardTypeCode = "";

    /**
     * Operation code ("04" or "05")
     */
    private String verifyCode = "";

    /**
     * Fill in all card fields from the CardBean data object.
     *
     * @param card  card bean
     * @param verifyCode operation code
     */
    void fillCardFields(CardBean card, String verifyCode) {
        // The session is fetched again here so that phoneNumber reads the current product number.
        userSession = AccountPrefs.getInstance(this);
        // Every request built by this method uses the fixed bind type "1".
        this.bindType = "1";
        this.phoneNumber = userSession.getProductNo();
        // payPassword, extraA and extraB are set to empty on each call, so no earlier request's
        // values reach bindCard.
        this.payPassword = "";
        this.cardId = card.getRealName();
        this.cardHolderName = card.getIdNo();
        this.cardNumber = card.getCardNo();
        this.bankCode = card.getBankCode();
        this.bankName = card.getBankName();
        this.cardMobile = card.getCardMobile();
        this.extraA = "";
        this.extraB = "";
        this.cardTypeCode = card.getCardCode();
        // onClick supplies this code: "05" for cash-scene cards and "04" for all others. bindCard
        // sends it as the last field before the callback.
        this.verifyCode = verifyCode;
    }

    /**
     * Initiate card unbinding flow by querying user info first.
     */
    private void deleteCard() {
        // The loading indicator appears before the asynchronous query. The query's result returns
        // through BindCardCheckCallback, which holds this activity.
        showDefaultLoading();

        Map<String, String> params = new HashMap<String, String>();
        // The header value is "Basic " followed by the session key, so a key "k1" gives "Basic
        // k1". authToken is set in initServices, which onCreate calls first.
        params.put("Authorization", String.format("Basic %s", authToken));

        cardService.queryWithParams(userToken, params, new BindCardCheckCallback(this));
    }

    /**
     * Query user info to get the bound card ID.
     */
    final void queryCardInfo() {
        // The user-info result is delivered to CardQueryCallback together with this activity. No
        // session values are passed in this call.
        cardService.queryUserInfo(new CardQueryCallback(this));
    }

    /**
     * Dismiss the password dialog if currently showing.
     */
    final void dismissDialog() {
        // The null check covers the case where showPasswordDialog never ran. The isShowing check
        // skips a dialog that is already closed.
        if (payPasswordDialog != null && payPasswordDialog.isShowing()) {
            payPasswordDialog.dismiss();
        }
    }

    /**
     * Display card information (bank logo, name, tail number, type).
     */
    private void showCardInfo() {
        String bankName = card.getDisplayBankName();
        String cardNo = card.getCardNo();

        try {
            // An empty display name skips the bank lookup and uses the default logo directly.
            if (!TextUtils.isEmpty(bankName)) {
                BankType bankType = BankType.fromName(DeviceInfo.removeWhitespace(bankName));
                cardIcon.setImageResource(bankType.getLogoRes());
            } else {
                cardIcon.setImageResource(DrawableRes.record_bank_logo);
            }
        } catch (Exception e) {
            // If the name lookup or the logo lookup throws, the default logo is used so an icon is
            // still shown.
            cardIcon.setImageResource(DrawableRes.record_bank_logo);
        }
        // The display name is shown even when it is empty.
        cardNameText.setText(bankName);

        // Numbers longer than eight characters show a prefix plus the last four digits. For
        // example, "6222020200001234" has length 16, so substring(12) gives "1234". Numbers of
        // eight characters or fewer are shown whole.
        int cardNoLength = cardNo.length();
        if (cardNoLength > 8) {
            cardNumText.setText(String.format("\u5c3e\u53f7%s", cardNo.substring(cardNoLength - 4)));
        } else {
            cardNumText.setText(cardNo);
        }

        // Display card type
        if ("01".equals(card.getCardType())) {
            cardTypeText.setText("\u50a8\u84c4\u5361");
        } else if ("02".equals(card.getCardType())) {
            cardTypeText.setText("\u4fe1\u7528\u5361");
        }
    }

    /**
     * Bind or unbind a bank card by calling the API.
     *
     * @param verifyCode pay password
     */
    public void bindCard(String verifyCode) {
        // The service takes positional arguments, so their order here must match its parameter
        // list. The verifyCode argument goes after extraB, and the field this.verifyCode
        // ("04"/"05") goes just before the callback.
        this.cardService.bindOrUnbindBankCard(this,
                                              this.userToken,
                                              this.authToken,
                                              this.bindType,
                                              this.phoneNumber,
                                              this.payPassword,
                                              this.cardId,
                                              this.cardHolderName,
                                              this.cardNumber,
                                              this.bankCode,
                                              this.bankName,
                                              this.cardMobile,
                                              this.extraA,
                                              this.extraB,
                                              verifyCode,
                                              this.cardTypeCode,
                                              this.verifyCode,
                                              new UnbindCardCallback(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AccountViewIds.delete_btn) {
            // Financial-scene cards skip the password dialog and go straight to the query in
            // deleteCard.
            if (this.isFinancial) {
                this.deleteCard();
            } else {
                if (this.isCash) {
                    this.fillCardFields(this.card, "05");
                } else {
                    this.fillCardFields(this.card, "04");
                }
                // The fields are filled before the dialog opens, so they already hold the card's
                // data by the time bindCard can run.
                this.showPasswordDialog();
            }
        } else if (id == AccountViewIds.reward_go_back) {
            // The back arrow only closes this screen.
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initLayout looks up its views.
        setContentView(LayoutResourceIds.account_activity_bind_card_details);

        // Loads the service and the session token, phone and key that deleteCard and bindCard read
        // later.
        this.initServices();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The containsKey guards keep each flag false when its extra is absent.
            if (extras.containsKey("CASH")) {
                this.isCash = extras.getBoolean("CASH", false);
            }
            if (extras.containsKey("CARD_DATA_BEAN")) {
                this.card = extras.getParcelable("CARD_DATA_BEAN");
                // For cash-scene cards the card number arrives Base64-encoded and is decoded as
                // UTF-8 before display. This needs "CASH" to be read before the card, which the
                // order of these checks ensures.
                if (this.isCash) {
                    String decoded = DeviceInfo.decodeBase64Charset(this.card.getCardNo(), "UTF-8");
                    this.card.setCardNo(decoded);
                }
            }
            if (extras.containsKey("IS_FINANCIAL")) {
                this.isFinancial = extras.getBoolean("IS_FINANCIAL");
            }
        }
        // initLayout runs after the extras are read because it chooses the title from isFinancial
        // and isCash. showCardInfo runs last because it needs the bound views and the card.
        this.initLayout();
        this.showCardInfo();
    }

    @Override
    protected void initLayout() {
        cardIcon = (ImageView) findViewById(AccountViewIds.card_icon);
        cardNameText = (TextView) findViewById(AccountViewIds.tv_card_name);
        cardNumText = (TextView) findViewById(AccountViewIds.tv_card_num);
        cardTypeText = (TextView) findViewById(AccountViewIds.tv_card_type);

        deleteButton = (Button) findViewById(AccountViewIds.delete_btn);
        goBackButton = (ImageView) findViewById(AccountViewIds.reward_go_back);
        titleText = (TextView) findViewById(AccountViewIds.reward_title_txt);
        shareIcon = (ImageView) findViewById(AccountViewIds.reward_share);

        deleteButton.setOnClickListener(this);
        // GONE leaves the share icon taking no space.
        shareIcon.setVisibility(View.GONE);
        goBackButton.setOnClickListener(this);

        // Title priority: financial first, then cash, and otherwise the card-management title.
        if (isFinancial) {
            titleText.setText(StringResourceIds.account_my_financial);
        } else {
            if (isCash) {
                titleText.setText(StringResourceIds.account_my_bankname);
            } else {
                titleText.setText(StringResourceIds.account_bank_card_manage);
            }
        }

    }

    /**
     * Session values are read once here. A later change to the session is not seen by this screen
     * until it is recreated.
     */
    public void initServices() {
        this.cardService = AccountService.getInstance(this);
        this.userSession = AccountPrefs.getInstance(this);
        this.userToken = this.userSession.getProductNo();
        this.userPhone = this.userSession.getLocation();
        this.authToken = this.userSession.getSessionKey();
    }

    /**
     * Show password dialog for confirming unbind operation.
     */
    public void showPasswordDialog() {
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.setTitle(StringResourceIds.prompt);
        builder.setMessage(StringResourceIds.m_hint_set_password_protection_pay_password);
        // The dialog receives the phone number that fillCardFields set, so this must run after
        // that call, as onClick does.
        this.payPasswordDialog = builder.createPasswordDialog(this.phoneNumber, "", new UnbindDialogListener(this));
        this.payPasswordDialog.setCancelable(true);
        // The back key can cancel the dialog but a tap outside cannot. DialogDismissListener
        // receives the cancel.
        this.payPasswordDialog.setCanceledOnTouchOutside(false);
        this.payPasswordDialog.setOnCancelListener(new DialogDismissListener(this));
        this.payPasswordDialog.show();
    }

}
