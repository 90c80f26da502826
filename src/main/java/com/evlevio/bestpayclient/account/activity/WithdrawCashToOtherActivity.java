/*
 * Withdrawal screen that sends an amount from the account to a bank card. onCreate builds the
 * screen only when the stored real-name status is "4"; otherwise it opens a separate activity and
 * finishes. The sure button validates the amount against 1 and balanceLimit and opens a
 * PayPassWordDialog. The dialog's PassResult comes back through onDialogResult, which calls
 * requestWithdraw with the values captured at the click. handleWithdrawResponse opens
 * WithdrawCashSuccessActivity on "000000"; when that screen returns, a WithdrawCardEvent is posted
 * and this screen closes.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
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
import com.evlevio.bestpayclient.account.bank.BankCard;
import com.evlevio.bestpayclient.account.bank.BankCardInfo;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.event.Event;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.util.CardListDatabase;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.evlevio.util.DeviceInfo;
import com.evlevio.commonui.CashLimitEditText;
import com.evlevio.commonui.dialog.DialogFragmentBase;
import com.evlevio.commonui.dialog.DialogResultCallback;
import com.evlevio.commonui.dialog.PayPassWordDialog;
import com.evlevio.commonui.passinput.PassResult;
import com.evlevio.commonui.titlebar.TitleBarHelper;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class WithdrawCashToOtherActivity extends AccountBaseActivity implements View.OnClickListener, DialogResultCallback {

    EditText cardNumberInput;
    TextView cashPromptText;
    TextView bankCardPromptText;
    Button sureButton;
    /**
     * loadCards fills otherCards, duplicateCards and ownCards from CardListDatabase;
     * duplicateCards holds repeats taken out of otherCards.
     */
    ArrayList<BankCard> otherCards;
    ArrayList<BankCard> duplicateCards;
    ArrayList<BankCard> ownCards;
    CashLimitEditText bankNameEdit;
    CashLimitEditText ownerNameEdit;
    CashLimitEditText amountEdit;
    EditText amountInput;
    boolean hasSelectedCard = false;
    boolean hasSelectedBank = false;
    String placeholderText = "abc";
    String sampleText = "aaaaa";
    String[] emptyStrings = new String[0];
    int cardMaxLength = 23;
    int cardMinLength = 19;
    int cardLength = 19;
    /**
     * Highest amount allowed, as a decimal string in yuan. Until initLayout replaces it, "0.0"
     * makes onClick reject every amount of 1 or more as over the limit.
     */
    String balanceLimit = "0.0";
    /**
     * Set by onDialogResult to the session key followed by the entered password, the string
     * requestWithdraw sends.
     */
    String selectedBankName = "";
    int counter = 0;
    boolean feeFree = false;
    boolean checkedFlag = false;
    TextView balanceText;
    private AccountPrefs accountPrefs;
    private AccountService withdrawService;
    private CashLimitEditText cardNumberEdit;
    private TextView supportBankText;
    private TextView recordText;
    private ImageView pushDownImage;
    private TextView balanceLimitText;
    private CardListDatabase cardManager;

    // Position in the displayed card number, which has a separator after every four digits.
    int selectionIndex(int i) {
        // Example: digit 5 lands at 5 + 1 = 6, past one separator; digit 8 ends a group and lands
        // at 8 + 2 - 1 = 9, just before the second separator; digit 4 stays at 4.
        if (i % 4 != 0) {
            return i + i / 4;
        }
        return i + i / 4 - 1;
    }

    /**
     * Handles the withdrawal result: "000000" opens the success screen with the captured form
     * values, "010040" starts requestVerify(1), and any other code shows the response's error
     * message in a note dialog.
     */
    void handleWithdrawResponse(BaseResponse response) {
        if ("000000".equals(response.getErrorCode())) {
            Intent intent = new Intent(WithdrawCashToOtherActivity.this, WithdrawCashSuccessActivity.class);
            // Only the card number is reformatted, through DeviceInfo.groupByFour; bank name,
            // amount and owner name go as captured in onClick.
            String maskCard = DeviceInfo.groupByFour(cardNumber);
            intent.putExtra("extra_bank_name", bankName);
            intent.putExtra("extra_card_number", maskCard);
            intent.putExtra("extra_cash_amount", cashAmount);
            intent.putExtra("extra_user_name", ownerName);
            // onActivityResult handles request code 1003, so returning from the success screen
            // closes this one.
            startActivityForResult(intent, 1003);
        } else if ("010040".equals(response.getErrorCode())) {
            requestVerify(1);
        } else {
            showNoteDialog(response.getErrorMessage(), false);
        }
    }

    /**
     * Form values captured in onClick. requestWithdraw and handleWithdrawResponse read these
     * rather than the live fields, so edits made after the click are not sent.
     */
    private String cashAmount;
    private String bankName;
    private String ownerName;
    private String cardNumber;

    /**
     * Gives a CashLimitEditText the screen's look: gray hint, black text, 10 px left padding on
     * its inner input, 16sp text, and its own hint text and delete button hidden.
     */
    private void styleCashInput(CashLimitEditText editText, boolean focused) {
        int gray = getResources().getColor(ColorResourceIds.color_light_gray2);
        int black = getResources().getColor(ColorResourceIds.blackText);
        editText.setHintTextColor(gray);
        editText.setTextColor(black);

        Button deleteButton = (Button) editText.findViewById(AccountViewIds.del_content);
        TextView hintText = (TextView) editText.findViewById(AccountViewIds.tv_info);
        EditText inputField = (EditText) editText.findViewById(AccountViewIds.payment_content_edit);
        inputField.setPadding(10, 0, 0, 0);
        hintText.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        editText.setEditTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // initLayout passes true for the card-number and amount fields and false for bank and
        // owner name, which makes those two wrappers non-focusable and without a delete button.
        if (focused) {
            editText.setFocusable(true);
            editText.setShowDelButton(true);
        } else {
            editText.setFocusable(false);
            editText.setShowDelButton(false);
        }
    }

    void requestWithdraw(String sessionAndPass) {
        showDefaultLoading();

        // Math.round keeps float error from losing a cent: 1.15 * 100 is 114.99999999999999 as a
        // double, which rounds to 115 where truncation would give 114.
        long amountInCents = Math.round(Double.parseDouble(cashAmount) * 100);

        // Whitespace is stripped before Base64, so grouped input such as "6222 0000" is encoded as
        // the digits alone. The name sent is accountPrefs.getUsername(), not the owner name in the
        // form.
        String encodedCard = DeviceInfo.base64Encode(DeviceInfo.removeWhitespace(cardNumber));
        String encodedName = DeviceInfo.base64Encode(accountPrefs.getUsername());

        // The amount goes as a decimal string of cents, bankName unencoded, and the
        // session-and-password string as received; WithdrawOtherCallback receives the outcome.
        withdrawService.withdrawAndTransfer(bankName, encodedCard, encodedName,
                String.valueOf(amountInCents), sessionAndPass, new WithdrawOtherCallback(this));
    }

    void showTextOrHide(boolean show, String text, TextView view) {
        if (show) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * True when any entry of duplicateCards has bankCard's card number but a different name after
     * DeviceInfo.removeWhitespace. A null card, a null duplicate list, or an empty name on
     * bankCard gives false. Every duplicate is checked.
     */
    boolean hasConflictingCard(BankCard bankCard) {
        if (bankCard == null || duplicateCards == null) {
            return false;
        }

        boolean hasConflict = false;

        for (BankCard dup : duplicateCards) {
            if (bankCard.getCardNumber().equals(dup.getCardNumber())) {
                String cardNum1 = DeviceInfo.removeWhitespace(bankCard.getName());
                String cardNum2 = DeviceInfo.removeWhitespace(dup.getName());

                // Example: names "A B" and "AB" compare equal once whitespace is removed, so they
                // are not a conflict.
                if (!(cardNum1 == null || cardNum1.equals(""))) {
                    if (!cardNum1.equals(cardNum2)) {
                        hasConflict = true;
                    }
                }
            }
        }

        return hasConflict;
    }

    /**
     * True when any card's number, as a string, starts with the whitespace-stripped prefix; a null
     * list gives false. Example: "6222 02" matches "6222021234567890".
     */
    boolean containsCardPrefix(String prefix, ArrayList<BankCard> cards) {
        String cleaned = DeviceInfo.removeWhitespace(prefix);
        boolean found = false;

        if (cards != null) {
            Iterator<BankCard> it = cards.iterator();

            while (it.hasNext()) {
                BankCard card = it.next();
                if (card.getCardNumber().toString().startsWith(cleaned)) {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

    /**
     * Returns the first card whose number string equals the whitespace-stripped input exactly, or
     * null when none matches or the list is null.
     */
    BankCard findCardByNumber(String cardNum, ArrayList<BankCard> cards) {
        String cleaned = DeviceInfo.removeWhitespace(cardNum);
        BankCard match;

        if (cards != null) {
            Iterator<BankCard> it = cards.iterator();

            while (it.hasNext()) {
                BankCard card = it.next();
                if (cleaned.equals(card.getCardNumber().toString())) {
                    match = card;
                    return match;
                }
            }
        }

        match = null;
        return match;
    }

    /**
     * BigDecimal compares by value, so "100.00" against a limit of "100.0" is not over. Text
     * either value cannot parse, such as "" or "1,5", shows a toast and returns false.
     */
    boolean isOverBalanceLimit(String amountText) {
        boolean overLimit = false;

        try {
            BigDecimal amount = new BigDecimal(amountText);
            BigDecimal limit = new BigDecimal(balanceLimit);

            int comparison = amount.compareTo(limit);
            if (comparison > 0) {
                overLimit = true;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(StringResourceIds.toast_message02),
                    Toast.LENGTH_SHORT).show();
        }

        return overLimit;
    }

    /**
     * Queries user info through AccountService; the NetworkCallback is built with this activity
     * and verifyCode, which handleWithdrawResponse passes as 1.
     */
    void requestVerify(int verifyCode) {
        NetworkCallback callback = new NetworkCallback(this, verifyCode);
        withdrawService.queryUserInfo(callback);
    }

    /**
     * Parses with Double.valueOf, so "0.99" gives true and "1" or "1.00" gives false; unparseable
     * text shows a toast and also gives false.
     */
    boolean isBelowOneYuan(String amount) {
        boolean belowOne = false;

        try {
            double val = Double.valueOf(amount);
            if (val < 1.0) {
                belowOne = true;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "\u8bf7\u4e0d\u8981\u8f93\u5165\u7279\u6b8a\u5b57\u7b26",
                    Toast.LENGTH_SHORT).show();
        }
        return belowOne;
    }

    private void initTitleBar() {
        String title = getResources().getString(StringResourceIds.title_extract_cash);
        LinearLayout titleBar = (LinearLayout) findViewById(AccountViewIds.bestpay_top_layout);
        TitleBarHelper.bindRewardTitle(this, titleBar, title);

        // The title bar's reward_share image is reused as a record button; its click reaches
        // onClick, which opens WithdrawCashRecordActivity.
        ImageView actionButton = (ImageView) titleBar.findViewById(AccountViewIds.reward_share);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setImageResource(DrawableRes.btn_zb_history);
        actionButton.setOnClickListener(this);
    }

    private boolean checkRealNameVerified() {
        boolean verified = false;
        String status = accountPrefs.getRealnameStatus();

        // Any status other than "4", including null, opens ExtractCashRealNameActivity by class
        // name and finishes this screen. finish does not stop onCreate, which relies on the false
        // return to skip building the layout.
        if (!"4".equals(status)) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.evlevio.bestpayclient.ui.activity.ExtractCashRealNameActivity");
            startActivity(intent);
            finish();
        } else {
            verified = true;
        }

        return verified;
    }

    private void openRecordPage() {
        startActivity(new Intent(this, WithdrawCashRecordActivity.class));
    }

    final void queryAccountInfo() {
        OtherAvailableCashCallback callback = new OtherAvailableCashCallback(this);
        withdrawService.queryAccountLimit("", callback);
    }

    final void updateFeeHint() {
        String amountValue;
        // The fee line shows only when feeFree is set and the amount field holds at least one
        // character; otherwise it is hidden.
        if (feeFree && DeviceInfo.removeWhitespace(amountInput.getText().toString()) != null
                && amountInput.getText().toString().length() >= 1) {
            cashPromptText.setTextColor(0xFF9D9D9D);
            amountValue = "\u624b\u7eed\u8d39\uff1a\u514d\u8d39";
            cashPromptText.setText(amountValue);
            cashPromptText.setVisibility(View.VISIBLE);
        } else {
            cashPromptText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initLayout() {
        initTitleBar();

        cardNumberEdit = (CashLimitEditText) findViewById(AccountViewIds.my_bank_card_number);
        cardNumberEdit.setHint(getString(StringResourceIds.my_bank_card));
        // 23 equals 19 digits plus the 4 separators that grouping by four inserts after digits 4,
        // 8, 12 and 16.
        cardNumberEdit.setMaxLength(23);
        cardNumberEdit.setLineVisible(false);
        styleCashInput(cardNumberEdit, true);

        bankNameEdit = (CashLimitEditText) findViewById(AccountViewIds.belong_to_bank);
        styleCashInput(bankNameEdit, false);
        bankNameEdit.setLineVisible(false);

        amountEdit = (CashLimitEditText) findViewById(AccountViewIds.cash_amount);
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amountEdit.setLineVisible(false);
        styleCashInput(amountEdit, true);

        // getAccountInfo supplies both the limit, formatted from getOrderId, and the owner name
        // prefilled from getBankCardNo.
        BankCardInfo accountInfo = withdrawService.getAccountInfo();
        balanceLimit = DeviceInfo.formatAmount(accountInfo.getOrderId()); // fen in the session, yuan here

        ownerNameEdit = (CashLimitEditText) findViewById(AccountViewIds.card_owner_name);
        ownerNameEdit.setHint("\u59d3\u540d");
        ownerNameEdit.setText(accountInfo.getBankCardNo());
        ownerNameEdit.setLineVisible(false);
        styleCashInput(ownerNameEdit, false);

        cashPromptText = (TextView) findViewById(AccountViewIds.tv_cash_prompt);
        bankCardPromptText = (TextView) findViewById(AccountViewIds.tv_bankcard_prompt);
        balanceText = (TextView) findViewById(AccountViewIds.tv_balance_count);
        balanceText.setTextColor(getResources().getColor(ColorResourceIds.color_gray));
        balanceLimitText = (TextView) findViewById(AccountViewIds.tv_balance_limit);
        sureButton = (Button) findViewById(AccountViewIds.extract_cash_sure);
        recordText = (TextView) findViewById(AccountViewIds.extract_cash_record);
        supportBankText = (TextView) findViewById(AccountViewIds.can_support_bank);
        pushDownImage = (ImageView) findViewById(AccountViewIds.push_down);
        cardNumberEdit.setLongClickable(false);
        ownerNameEdit.setLongClickable(false);
        bankNameEdit.setLongClickable(false);

        supportBankText.setOnClickListener(this);
        recordText.setOnClickListener(this);
        pushDownImage.setOnClickListener(this);

        // These inner inputs must be looked up before bindInputListeners and bindAmountListeners,
        // which attach listeners to them.
        amountInput = (EditText) amountEdit.findViewById(AccountViewIds.payment_content_edit);
        cardNumberInput = (EditText) cardNumberEdit.findViewById(AccountViewIds.payment_content_edit);

        bindInputListeners();
        bindAmountListeners();
    }

    @Override
    public void onDialogResult(DialogFragmentBase dialog, int requestCode, Object result) {
        // Only a PassResult under request code 1 triggers the withdrawal; any other result is
        // ignored.
        if (1 == requestCode && result instanceof PassResult) {
            PassResult passResult = (PassResult) result;
            selectedBankName = passResult.getSessionKey() + passResult.getPassword();
            requestWithdraw(selectedBankName);
        }
    }

    /**
     * Disabling swaps the background and removes the click listener instead of calling setEnabled,
     * so taps on a disabled button do nothing.
     */
    public void setSureButtonEnabled(boolean enabled, Button button) {
        if (enabled) {
            button.setBackgroundResource(DrawableRes.btn_background_nomal);
            button.setOnClickListener(this);
        } else {
            button.setBackgroundResource(DrawableRes.btn_openaccount_nochecked);
            button.setOnClickListener((View.OnClickListener) null);
        }
    }

    /**
     * Returns true only when extra is non-null and, for each string in it, all three flags are
     * true and the trimmed string is non-empty. Example: (true, true, true, "6222", "") is false.
     */
    public boolean areAllFilled(boolean card, boolean bank, boolean amount, String... extra) {
        boolean allFilled = false;

        if (extra != null) {
            for (int i = 0; i < extra.length; i++) {
                if (!card || !bank || !amount || extra[i].trim() == null || extra[i].trim().equals("")) {
                    return allFilled;
                }
            }

            allFilled = true;
        }

        return allFilled;
    }

    /**
     * ownCards takes type 0 and otherCards type 1 from CardListDatabase. Only otherCards is
     * de-duplicated by card number, and the first occurrence is kept.
     */
    public void loadCards() {
        ownCards = cardManager.queryBanksByType(0);
        otherCards = cardManager.queryBanksByType(1);

        HashSet<Object> seen = new HashSet<Object>();
        duplicateCards = new ArrayList<BankCard>();

        for (int i = 0; i < otherCards.size(); i++) {
            BankCard card = otherCards.get(i);
            if (!seen.add(card.getCardNumber())) {
                duplicateCards.add(card);
                // i-- after remove re-examines index i, which now holds the next card. Example:
                // numbers A, B, A, A leave otherCards as A, B and duplicateCards as A, A.
                otherCards.remove(i--);
            }
        }
    }

    public void bindInputListeners() {
        cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberInput.setOnEditorActionListener(new OtherEditorActionListener(this));
        cardNumberInput.addTextChangedListener(new WithdrawCardNumberWatcher(this));
        cardNumberInput.setOnFocusChangeListener(new FocusDividerListener(this));
    }

    public void bindAmountListeners() {
        amountInput.addTextChangedListener(new AmountWatcher(this));
        amountInput.setOnFocusChangeListener(new WithdrawToOtherFocusDividerListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not checked, so backing out of the success screen also posts the
        // event and finishes.
        switch (requestCode) {
            case 1003: {
                Event.WithdrawCardEvent event = new Event.WithdrawCardEvent();
                event.type = 1;
                EventBus.getDefault().post(event);
                finish();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (AccountViewIds.reward_share == v.getId()) {
            openRecordPage();
        } else if (AccountViewIds.can_support_bank == v.getId()) {
            startActivity(new Intent(this, WithdrawCashSupportBankActivity.class));
        } else if (AccountViewIds.extract_cash_sure == v.getId()) {
            // These values are captured before the amount checks, so they change on every tap even
            // when the withdrawal is refused.
            bankName = bankNameEdit.getText().toString().trim();
            cardNumber = cardNumberInput.getText().toString().trim();
            ownerName = ownerNameEdit.getText().toString().trim();

            String amountStr = amountInput.getText().toString().trim();
            if (TextUtils.isEmpty(amountStr)) {
                Toast.makeText(this, StringResourceIds.toast_message01, Toast.LENGTH_SHORT).show();
                return;
            }

            double amountVal;
            try {
                amountVal = Double.valueOf(amountStr);
            } catch (Exception ex) {
                Toast.makeText(this, StringResourceIds.toast_message02, Toast.LENGTH_SHORT).show();
                return;
            }
            // Checks run in order: empty, unparseable, under 1, over balanceLimit. Example with
            // balanceLimit "100.00": "0.5" is under one, "150" is over the limit, and "20" passes
            // to the password dialog.
            if (amountVal < 1.0D) {
                Toast.makeText(this, StringResourceIds.msg_amount_under_one_yuan,
                        Toast.LENGTH_SHORT).show();
            } else if (amountVal > Double.valueOf(balanceLimit)) {
                Toast.makeText(this, StringResourceIds.msg_amount_over_limit,
                        Toast.LENGTH_SHORT).show();
            } else {
                cashAmount = DeviceInfo.formatTwoDecimals(Double.valueOf(amountVal));
                PayPassWordDialog dialog = PayPassWordDialog.newInstance(accountPrefs.getProductNo(),
                        accountPrefs.getSessionKey(), "\u8bf7\u8f93\u5165\u652f\u4ed8\u5bc6\u7801",
                        cashAmount + "\u5143");
                dialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // accountPrefs and withdrawService are set first because checkRealNameVerified and
        // initLayout read them.
        accountPrefs = AccountPrefs.getInstance(this);
        withdrawService = AccountService.getInstance(this);

        if (checkRealNameVerified()) {
            setContentView(LayoutResourceIds.account_extract_cash_activity);
            initLayout();
            // cardManager must be set before loadCards, which queries it.
            cardManager = CardListDatabase.getInstance(this);
            loadCards();
            queryAccountInfo();
        }
    }
}
