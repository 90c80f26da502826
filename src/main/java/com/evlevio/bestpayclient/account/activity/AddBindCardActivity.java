/*
 * Runs the first step of binding a bank card. It reads the session from account preferences and
 * the launch extras, then either asks for the pay password or, for financial accounts, sends an
 * account info query instead. On the next button, the typed number is stripped of spaces and must
 * be digits only, not already in boundCards, and 12 to 20 long; it is then sent in a card lookup.
 * When the looked-up bank is in supportBanks, the number and bank details go to
 * AccountBindCardNextActivity with request code 1001, and an OK from that page finishes this one
 * with OK. Server replies come back through separate callback classes that hold this activity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.bank.SupportBank;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardQuery;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.util.DeviceInfo;
import com.evlevio.util.TalkingDataBridge;
import com.evlevio.commonui.ClearEditText;
import com.evlevio.commonui.dialog.CustomDialog;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.titlebar.TitleBarHelper;

import java.util.ArrayList;

/**
 * 绑定银行卡 第一步
 */
public class AddBindCardActivity extends AccountBaseActivity implements View.OnClickListener{

    /**
     * 账户文件信息sp
     */
    private AccountPrefs appSession;

    /**
     * 账户管理器
     */
    private AccountService accountManager;

    /**
     * 实名认证提示布局
     */
    private LinearLayout realAuthLayout;

    /**
     * 实名认证相关提示View
     */
    private TextView authTipsView;

    /**
     * 实名认证提示分隔线
     */
    private View authDividerHolder;

    /**
     * Only showPasswordDialog creates this, so it stays null on the financing path; dismissDialog
     * checks for that.
     */
    private CustomDialog dialog;

    private Button nextButton;

    TextView phoneNumView;

    ClearEditText cardNumEdit;

    private ImageView supportBankIcon;

    private String userId;

    private String userName;

    private String userToken;

    private boolean isFromVerify;

    /** 验证卡号 */
    String pendingCardNo = "";

    /**
     * 实名认证状态
     */
    private String authStatus = "";

    /**
     * 来源页面
     */
    private String fromPage = "";

    /**
     * 传入的绑定卡列表
     */
    ArrayList<CardBean> boundCards = new ArrayList<CardBean>();


    /**
     * 支持的银行列表
     */
    ArrayList<SupportBank> supportBanks = new ArrayList<SupportBank>();

    /**
     * 用户身份ID
     */
    String personId = null;

    String cardType;

    String bankType;

    String bankName;

    String cardTypeName;

    /**
     * 绑定其他金融帐户
     */
    boolean isFinancing;

    String authName;
    /** Quick-bank flag of the card last looked up (AddCardInfoCallback). */
    String bankId;

    int defaultValue = 23;

    /**
     * 银行卡号输入框内容监听
     */
    TextWatcher cardNumWatcher;
    /**
     *  返回按钮监听
     */
    View.OnClickListener titleBarListener = new BackClickListener(this);
    /**
     * 检查是否支持该银行卡
     */
    private boolean isBankSupported(String bankType, ArrayList<SupportBank> banks) {
        // Financial accounts need an exact code match; otherwise only the part of each code before
        // its last underscore is compared, so code "ABC_01" matches bankType "ABC". An empty list
        // or no match yields false.
        boolean isSupport = false;
        if (banks.size() > 0) {
            for (SupportBank supportBanks : banks) {
                String code = supportBanks.getCode();
                if (isFinancing) {
                    if (code.equals(bankType)) {
                        isSupport = true;
                        break;
                    }
                } else {
                    // Each code on this path must contain an underscore: with none, lastIndexOf
                    // gives -1 and substring(0, -1) throws.
                    if (code.substring(0, code.lastIndexOf("_")).equals(bankType)) {
                        isSupport = true;
                        break;
                    }
                }
            }
        }

        return isSupport;
    }

    /**
     * 获取用户所绑定的所有银行卡
     */
    void queryCards(int dialogType) {
        // The dialogType is handed to AddCardActionCallback, which receives the user-info reply;
        // this method only starts the request.
        accountManager.queryUserInfo(new AddCardActionCallback(this, dialogType));
    }

    /**
     * 进入输入银行卡有效期页面
     */
    private void openBindCardNext(String cardType,String bankName,boolean isFinancing) {
        // The parameters shadow the fields of the same names, while bankType, personId and
        // authName are read from fields; no method of this class assigns personId.
        TalkingDataBridge.onEventWithLabel("绑卡", "验证银行卡号");
        Intent intent = new Intent();
        intent.setClass(AddBindCardActivity.this, AccountBindCardNextActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("PERSONID", personId);
        bundle.putString("CARDTYPE", cardType);

        bundle.putString("BANKTYPE", bankType);
        bundle.putString("BANKNAME", bankName);

        // The verify flow always sends auth status "0" in place of the stored real-name status.
        if (isFromVerify) {
            bundle.putString("AUTH_STATUS", "0");
        } else {
            bundle.putString("AUTH_STATUS", authStatus);
        }

        bundle.putString("AUTH_NAME", authName);
        // The number goes out as typed, whitespace included, unlike the stripped copy used by the
        // checks.
        bundle.putString("BANKNO", cardNumEdit.getText().toString());
        bundle.putString("FROMPAGE", fromPage);
        bundle.putBoolean("IS_FINANCING", isFinancing);
        bundle.putBoolean("IS_FROM_VERIFY" ,isFromVerify);
        intent.putExtras(bundle);
        // onActivityResult watches for this request code 1001.
        startActivityForResult(intent, 1001);
    }

    /**
     * 判断银行卡号的输入值是否为纯数字
     */
    private boolean isDigitsOnly(String checkStr) {
        // Scans every character without stopping early; an empty string returns true, and
        // Character.isDigit also accepts non-ASCII Unicode digits. The length tests in the callers
        // are what reject empty input.
        boolean flag = true;
        for (int i = 0; i < checkStr.length(); i++) {
            if (!Character.isDigit(checkStr.charAt(i))) {
                flag = false;
            }

        }
        return flag;

    }

    /**
     * 检测dialog是否在显示并销毁
     */
    final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 实名认证布局是否显示
     */
    private void updateAuthVisibility() {
        // Status "4" shows the real-name layout and divider and hides the tips; any other value,
        // including the empty default, does the reverse.
        if ("4".equals(authStatus)) {
            realAuthLayout.setVisibility(View.VISIBLE);
            authDividerHolder.setVisibility(View.VISIBLE);
            authTipsView.setVisibility(View.GONE);
        } else {
            realAuthLayout.setVisibility(View.GONE);
            authDividerHolder.setVisibility(View.GONE);
            authTipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads bankType, cardType, bankName and supportBanks, none of which this class assigns
     * itself, so the card lookup reply must set them before this runs; an unsupported bank shows a
     * note instead of moving on.
     */
    final void checkBankAndNext() {
        // 检查是否支持此卡
        boolean isSupport = isBankSupported(bankType, supportBanks);
        if (isSupport) {
            openBindCardNext(cardType, bankName, isFinancing);
        } else {
            showNoteDialog(getResources().getString(StringResourceIds.account_not_support_bank), false);
        }
    }

    /**
     * 支持银行
     */
    private void openSupportBankList() {
        // Opened with startActivity, so nothing comes back from the bank list page.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FINANCING", isFinancing);
        intent.putExtras(bundle);
        intent.setClass(AddBindCardActivity.this, AccountSupportBankActivity.class);
        startActivity(intent);
    }

    /**
     * The view argument is not used; the watcher is also kept in cardNumWatcher.
     */
    public TextWatcher createCardNumWatcher(final View v) {
        cardNumWatcher = new CardNumberWatcher(AddBindCardActivity.this);
        return cardNumWatcher;
    }

    @Override
    protected void initLayout() {
        phoneNumView = (TextView) findViewById(AccountViewIds.phone_num);
        realAuthLayout = (LinearLayout)findViewById(AccountViewIds.real_auth_ll);
        authDividerHolder = findViewById(AccountViewIds.auth_divider_holder);
        authTipsView = (TextView)findViewById(AccountViewIds.auth_tips);
        cardNumEdit = (ClearEditText) findViewById(AccountViewIds.et_card_num);
        nextButton = (Button) findViewById(AccountViewIds.next_btn);
        supportBankIcon = (ImageView) findViewById(AccountViewIds.iv_support_bank);
        nextButton.setOnClickListener(this);
        cardNumEdit.addTextChangedListener(createCardNumWatcher(cardNumEdit));
        cardNumEdit.setOnFocusChangeListener(new AddCardFocusListener(this));
        supportBankIcon.setOnClickListener(this);

        // 设置title
        LinearLayout linearLayout = (LinearLayout) findViewById(AccountViewIds.bestpay_top_layout);
        // isFinancing takes priority over isFromVerify; with neither set, the add-card title is
        // used.
        String titleStr = isFinancing ? getResources().getString(StringResourceIds.account_bind_financial): isFromVerify? getResources().getString(StringResourceIds.shortcut_verify_title):getResources().getString(StringResourceIds.account_add_bank_card);
        TitleBarHelper.bindRewardTitleWithListener(
                this, linearLayout, titleStr, titleBarListener);


        realAuthLayout = (LinearLayout)findViewById(AccountViewIds.real_auth_ll);
        authDividerHolder = findViewById(AccountViewIds.auth_divider_holder);
        authTipsView = (TextView)findViewById(AccountViewIds.auth_tips);
        // The verify flow gets the same visibility as a non-"4" status; updateLayoutForMode skips
        // updateAuthVisibility in that flow, so this setting stays.
        if(isFromVerify){
            realAuthLayout.setVisibility(View.GONE);
            authDividerHolder.setVisibility(View.GONE);
            authTipsView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 校验支付密码
     */
    public void submitBindCard(String pwd) {
        // Sends the stored session key, product number and location value with the entered
        // password; PayPasswordVerifyCallback handles the outcome.
        accountManager.authenticatePassword(AddBindCardActivity.this,  userId, userName, userToken, pwd,new PayPasswordVerifyCallback(this));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AccountViewIds.next_btn) {
            // 判断此项的输入值是否合法
            String bankno = DeviceInfo.removeWhitespace(cardNumEdit.getText().toString().trim());
            boolean isDig = isDigitsOnly(bankno);
            // Only the digit test runs here; duplicate and length checks follow in
            // validateCardNumber.
            if (isDig) {
                TalkingDataBridge.onEventWithLabel("绑卡", "开始绑定");
                validateCardNumber();
            } else {
                showNoteDialog(getResources().getString(StringResourceIds.account_err_card_no), false);
            }
        } else if (id == AccountViewIds.iv_support_bank) {
            openSupportBankList();
        }
    }

    public void loadUserInfo() {
        // 获得sp
        appSession = AccountPrefs.getInstance(this);
        // accountManager must be set here before readIntentExtras, which may call queryCardList.
        accountManager = AccountService.getInstance(this);
        authStatus = appSession.getRealnameStatus();
        userName = appSession.getProductNo();
        userId = appSession.getSessionKey();
        userToken = appSession.getLocation();
    }

    public void readIntentExtras() {
        final Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // CARDS takes precedence over CARD_DETAILS; only when neither is present is the list
            // fetched from the server, and a null bundle fetches nothing, leaving boundCards
            // empty.
            if (bundle.containsKey("CARDS")) {
                // 传入绑定卡列表
                boundCards = bundle.getParcelableArrayList("CARDS");
            } else if (bundle.containsKey("CARD_DETAILS")) {
                // 传入单张绑定卡
                CardBean cardBean = bundle.getParcelable("CARD_DETAILS");
                boundCards.add(cardBean);
            } else {
                // 读取绑定卡列表，用于校验重复的卡号
                queryCardList();
            }

            if (bundle.containsKey("FROMPAGE")) {
                fromPage = bundle.getString("FROMPAGE");
            }
            if (bundle.containsKey("IS_FINANCING")) {
                isFinancing = bundle.getBoolean("IS_FINANCING");
            }

            // 是否新版快捷绑卡通道引导页面
            if (bundle.containsKey("IS_FROM_VERIFY")) {
                isFromVerify = bundle.getBoolean("IS_FROM_VERIFY");
            }
        }
    }

    /**
     * 根据不同流程层级（简单、复杂）对布局显示不同操作
     */
    public void updateLayoutForMode() {
        // Financing skips the password dialog and goes straight to the info query behind a loading
        // indicator.
        if (isFinancing) {
            showDefaultLoading();
           queryFinancingInfo();
        }else{
           showPasswordDialog();
        }
        if (!isFromVerify) {
            updateAuthVisibility();
        }
    }

    /**
     * The card number field lost focus: a number that is not 12 to 20 digits is flagged at once,
     * with the same note the next button gives.
     */
    void onFocusLost() {
        String cardNo = DeviceInfo.removeWhitespace(cardNumEdit.getText().toString().trim());
        // Unlike the next button, an empty field passes here, so leaving the field blank gives no
        // note.
        if (cardNo.length() > 0 && (!isDigitsOnly(cardNo) || cardNo.length() < 12 || cardNo.length() > 20)) {
            showNoteDialog(getResources().getString(StringResourceIds.account_err_card_no), false);
        }
    }

    public void validateCardNumber() {
        boolean needSkip = false;
        String cardNo = DeviceInfo.removeWhitespace(cardNumEdit.getText().toString().trim());
        // A card already bound stops the flow before the length check; input "1234 5678 9012"
        // strips to "123456789012" and matches a bound card with that number.
        if(boundCards.size()>0) {
            for (CardBean cardBean : boundCards){
                if(cardBean.getCardNo().equals(cardNo)){
                    needSkip = true;
                    break;
                }
            }
            if(needSkip){
                showNoteDialog(getResources().getString(StringResourceIds.account_bank_card_isbind), false);
                return;
            }
        }
        // Length is counted after stripping spaces: 11 or 21 digits fail, 12 to 20 pass.
        if (cardNo.length() < 12 || cardNo.length() > 20) {
            showNoteDialog(getResources().getString(StringResourceIds.account_err_card_no), false);
            return;
        }
        // The loading indicator is left up; this method does not hide it when the lookup reply
        // arrives.
        showDefaultLoading();
        queryCardInfo();


    }

    /**
     * 验证银行卡号并获取银行卡信息 有卡
     */
    public void queryCardInfo() {
        String cardNo = DeviceInfo.removeWhitespace(cardNumEdit.getText().toString().trim());
        BankCardQuery bankCardQuery = new BankCardQuery(this, "queryCardInfoBankList", "", userId);
        bankCardQuery.setProductNo(userName);

        bankCardQuery.setBankCardNo(cardNo);

        bankCardQuery.setCardType("");
        // Financing sends fixed bank type and flag codes; other binds send empty strings for both,
        // as for card type.
        if(isFinancing){
            bankCardQuery.setBankType("01");
            bankCardQuery.setFlag("02");
        }else{
            bankCardQuery.setBankType("");
            bankCardQuery.setFlag("");
        }
        accountManager.sendAccountRequest(bankCardQuery,new AddCardInfoCallback(this));

    }
    /**
     * 金融产品绑卡 直接获取添加卡支持的银行列表
     */
    public void queryFinancingInfo(){
        accountManager.queryInfo(
                this,userId,userName,userToken,new AddCardQueryCallback(this));
    }

    /**
     * 查询银行卡列表
     */
    public void queryCardList(){
        accountManager.queryAllBindingCards(
                this, userName, userId, "04", "", "00", "ture", new AddCardListCallback(this));
    }

    /**
     * 验证支付密码
     */
    public void showPasswordDialog() {
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.setTitle(StringResourceIds.prompt);
        builder.setMessage(StringResourceIds.m_hint_set_password_protection_pay_password);
        dialog = builder.createPasswordDialog(userName, "", new BankCardInputDialogListener(this));
        // Back cancels the dialog and hands control to DismissAndFinishListener, while touches
        // outside the dialog are ignored.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DismissAndFinishListener(this));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK from the next step started with 1001 closes this screen and passes OK up; any
        // other result keeps the user here.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResourceIds.account_activity_add_bind_card);
        // Session values and extras must load before initLayout, whose title reads isFinancing and
        // isFromVerify, and before updateLayoutForMode, which uses both flags and the session
        // values.
        loadUserInfo();
        readIntentExtras();

        initLayout();

        updateLayoutForMode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The keyboard is hidden on every key press before default handling, which closes the
        // activity on Back.
        hideSoftInput();
        return super.onKeyDown(keyCode, event);
    }
}
