/*
 * Runs a withhold-payment screen that fetches merchant, order and bound-card data, then pays with
 * the first bound card. On create and on each resume, two requests start together: a
 * decryption-key request, and a random index/value query whose reply leads to the merchant-info
 * request. A successful merchant reply starts the order query and the bound-card query, each
 * preceded by its own random query. A shown card triggers a supported-bank check that can grey it
 * out, and confirm runs one more random query before the quick-pay request. Every step shares the
 * activity's fields and one loading dialog, and the payment outcome is broadcast within this app's
 * package.
 */
package com.evlevio.cashierdesk.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.account.activity.FinancingCardsInfoActivity;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.cashierdesk.R;
import com.evlevio.cashierdesk.financecashierdesk.apiprovider.ApiClientProvider;
import com.evlevio.cashierdesk.financecashierdesk.model.BindCard;
import com.evlevio.cashierdesk.financecashierdesk.model.DecodeInfo;
import com.evlevio.cashierdesk.financecashierdesk.model.EnumEntityBank;
import com.evlevio.cashierdesk.financecashierdesk.model.MerchantInfoEntity;
import com.evlevio.cashierdesk.financecashierdesk.model.MerchantResponse;
import com.evlevio.cashierdesk.financecashierdesk.model.OrderInfo;
import com.evlevio.cashierdesk.financecashierdesk.model.OrderInfoResponse;
import com.evlevio.cashierdesk.financecashierdesk.model.SupportBank;
import com.evlevio.cashierdesk.financecashierdesk.model.YGYZFResponse;
import com.evlevio.cashierdesk.financecashierdesk.model.YZFResponse;
import com.evlevio.cashierdesk.financecashierdesk.params.ParamsMaps;
import com.evlevio.cashierdesk.financecashierdesk.tools.AmountUtils;
import com.evlevio.cashierdesk.financecashierdesk.tools.DialogCall;
import com.evlevio.cashierdesk.financecashierdesk.tools.Util;
import com.evlevio.cashierdesk.financecashierdesk.util.BestPayStatic;
import com.evlevio.cashierdesk.financecashierdesk.widget.LoadingProgressDialog;
import com.evlevio.pay.codec.TripleDesUtil;
import com.evlevio.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Each nested listener and callback is a static class that holds a reference to this activity and
 * reads or writes its package-visible fields directly. So a later step sees whatever an earlier
 * callback stored, such as firstCard, cardInfoEnc or decodeKey.
 */
public class PaymentWithholdActivity extends Activity {

    /**
     * Read from the logged-in account in onCreate and sent with every random-number query and most
     * request parameter maps.
     */
    private String accountId; // 账户
    private String phoneFlag;
    TextView mMerchantName;
    TextView mGoodsName; // 商品名称
    TextView mGoodsOrder;// 商品订单
    TextView mGoodsAmount; // 商品金额
    BindCard firstCard;
    LinearLayout mAddWithholdCard;
    LinearLayout mMyWithHoldCard;
    ImageView mBankLogo;
    TextView mBankNameTv;
    TextView mBankInfoTv;
    MerchantInfoEntity merchantInfo;
    PassGuardEdit mInputPwdInfo;
    Button mConfirm;
    /**
     * First 32 characters of the account token, taken in onCreate; substring throws
     * StringIndexOutOfBoundsException when the token is shorter than 32 characters.
     */
    private String thirtyTwoSessionKey;
    AccountService app;
    LinearLayout mInputPwdInfoLL;
    /**
     * Extras of the launching intent; onCreate reads ORDERSEQ, ORDERREQSEQ, ORDERDATE and
     * MERCHANTID from it, so the intent must carry extras or getString is called on null.
     */
    public Bundle mParamsBundle;
    OrderInfo orderInfo;
    public LinearLayout mPayInputPwdLinear;
    public TextView mPayPwdPrompt;
    /**
     * Set by DecodeKeyCallback from the "KEY" entry of the decrypted sign data and passed as the
     * last argument of the quick-pay parameter map.
     */
    String decodeKey;
    /**
     * Bank code of the first bound card, set by BindCardListCallback and logged when confirm is
     * tapped.
     */
    public String bankCode;
    /**
     * Trimmed password text captured by the confirm listener just before the length check.
     */
    String pwd;
    private Dialog mLoadingDialog;
    /**
     * Request code passed with startActivityForResult when the login screen is opened.
     */
    public final int LOGIN_REQUEST_CODE = 2211;
    private Context mContext;
    public TextView mGetSmsTv;
    private ImageButton mClearBtn;
    private ImageView mTopBack;

    /**
     * Log tag shared by this activity and all of its nested callbacks.
     */
    public static String TAG = "withhold";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView so the findViewById lookups can resolve.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withhold_main);
        // BestPayStatic is initialised with this activity before any request is built.
        BestPayStatic.init(this);
        app = AccountService.getInstance(this);
        // The account service must already hold a logged-in account, because accountId is read
        // from it here and reused for every request.
        accountId = app.getAccountInfo().getAccountId();
        thirtyTwoSessionKey = app.getToken().substring(0, 32);
        mContext = this;
        // Only three order identifiers and the merchant id are copied from the extras;
        // OrderInfoCallback later replaces the whole orderInfo object with the server's copy.
        mParamsBundle = getIntent().getExtras();
        orderInfo = new OrderInfo();
        orderInfo.setOrderSeq(mParamsBundle.getString("ORDERSEQ"));
        orderInfo.setOrderReqSeq(mParamsBundle.getString("ORDERREQSEQ"));
        orderInfo.setOrderDate(mParamsBundle.getString("ORDERDATE"));

        merchantInfo = new MerchantInfoEntity();
        merchantInfo.setMerchantId(mParamsBundle.getString("MERCHANTID"));

        // Views are looked up before the first request starts, because every callback writes to
        // these view fields.
        initView();
        // The dialog is created here on first use, so it exists before any callback calls
        // dismissLoadingDialog.
        showLoadingDialog();
        // The merchant-info chain and the decode-key request run concurrently and share one
        // dialog. Whichever reply arrives first closes it.
        getRandomNumForgetMerchantInfo();
        getDecodeKeyClient();

        /*点击确认支付按钮*/
        mConfirm.setOnClickListener(new ConfirmPaymentClickListener(this));

        mAddWithholdCard.setOnClickListener(new AddWithholdCardClickListener(this));
        // Util.getEncrypAttri is applied to the password field before the user can type into it.
        Util.getEncrypAttri(mInputPwdInfo);
        mClearBtn.setOnClickListener(new ClearButtonClickListener(this));
        mTopBack.setOnClickListener(new TopBackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onResume right after onCreate, so on first display both requests are
        // issued again. Returning from the add-card screen also re-runs the merchant chain, which
        // ends in a fresh bound-card query.
        getRandomNumForgetMerchantInfo();
        getDecodeKeyClient();
    }

    /**
     * Binds every view field from activity_withhold_main; nothing else is initialised here.
     */
    public void initView() {
        mTopBack = (ImageView) findViewById(R.id.top_bar_cancel_iv);
        mMerchantName = (TextView) findViewById(R.id.withhold_goods_info_merchant_name);
        mGoodsName = (TextView) findViewById(R.id.withhold_goods_name_info);
        mGoodsOrder = (TextView) findViewById(R.id.withhold_goods_order_info);
        mGoodsAmount = (TextView) findViewById(R.id.withhold_goods_amount);
        mAddWithholdCard = (LinearLayout) findViewById(R.id.add_withhold_card_ll_layout);
        mMyWithHoldCard = (LinearLayout) findViewById(R.id.my_withhold_card_ll_layout);
        mBankLogo = (ImageView) findViewById(R.id.bank_logo_iv);
        mBankNameTv = (TextView) findViewById(R.id.withhold_bank_name);
        mBankInfoTv = (TextView) findViewById(R.id.withhold_bank_card_info);
        mPayInputPwdLinear = (LinearLayout) findViewById(R.id.pay_input_pwd_ll);
        mPayPwdPrompt = (TextView) findViewById(R.id.pay_pwd_prompt);
        mInputPwdInfoLL = (LinearLayout) findViewById(R.id.withhold_input_pwd_info_ll);
        mInputPwdInfo = (PassGuardEdit) findViewById(R.id.withhold_input_pwd_info_et);
        mClearBtn = (ImageButton) findViewById(R.id.clear_btn);
        mConfirm = (Button) findViewById(R.id.confirm_payment);
    }

    /**
     * Requests a fresh random index and value for payment. BankCardPayRandomNumCallback passes the
     * pair on to bankCardPay, and the dialog opened by the confirm listener stays up meanwhile.
     */
    public void getRandomNumForBankCardPay() {
        app.queryPayAuthState(accountId, new BankCardPayRandomNumCallback(this));

    }

    /**
     * Receives the random index as decodeKey and the random value as randomNum. The activity's own
     * decodeKey field is passed separately through this.decodeKey.
     */
    final void bankCardPay(String decodeKey, String randomNum) {
        // 进行快捷支付
        mInputPwdInfo.setCipherKey(randomNum);
        String output1 = mInputPwdInfo.getOutput1();
        showLoadingDialog();
        // firstCard is set only in the branch of BindCardListCallback that also makes the confirm
        // button visible. The binding flag, the fixed "01", cardInfoEnc and the server-filled
        // orderInfo all come from earlier replies.
        Map<String, String> params = ParamsMaps.quickPay(mContext, app, accountId, merchantInfo, firstCard.getBindingFlag(),
                "01", cardInfoEnc, orderInfo, output1, decodeKey, randomNum, this.decodeKey);
        Logger.logInfo(TAG, "快捷支付接口请求参数：" + params.toString());
        // QuickPayCallback parses the string reply and sends the result broadcast.
        apiClientProvider.getQuickPayClient().quickPay(params, quickPayCallback);
    }

    /**
     * Shows the dialog and fetches a random pair; BankCardListRandomNumCallback closes the dialog
     * and calls checkBankCardList with the pair.
     */
    public void getRandomNumForCheckBankCardList() {
        showLoadingDialog();
        app.queryPayAuthState(accountId, new BankCardListRandomNumCallback(this));
    }

    /**
     * Builds the bound-card list query from the merchant info and the random pair;
     * BindCardListCallback decides which card panel is shown.
     */
    final void checkBankCardList(String decodeKey, String randomNum) {
        showLoadingDialog();
        Map<String, String> params = ParamsMaps.checkBindCardList(mContext, app, accountId, merchantInfo,
                decodeKey, randomNum);
        Logger.logInfo(TAG, "查询绑卡请求参数：" + params.toString());
        apiClientProvider.getCardInfoClient().getCardInfoList(params, bankListCallback);
    }

    /**
     * Asks for the data that holds the decryption key, using the action name
     * "getChannelCode.action" and an empty extra value. DecodeKeyCallback decrypts the reply and
     * stores the key.
     */
    private void getDecodeKeyClient() {
        showLoadingDialog();
        Map<String, String> params = ParamsMaps.getDecodeKeyParams(mContext, app, "getChannelCode.action", "");
        Logger.logInfo(TAG, "获取解密key 请求参数：" + params.toString());
        apiClientProvider.getDecodeKeyClient().getDecodeKey(params, deCodeKeyCallBack);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android clear any activities above an existing LoginActivity
     * in the task instead of stacking a new one on top.
     */
    public void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /**
     * Field initialisers run when the activity is constructed, before onCreate, so this provider
     * and the callback fields below are ready for the first request even though they are declared
     * after the methods that use them.
     */
    private ApiClientProvider apiClientProvider = ApiClientProvider.getInstance();
    /**
     * Starts empty and is replaced by the first bound card's encrypted card info before a payment
     * can be sent.
     */
    public String cardInfoEnc = "";
    private Callback<DecodeInfo> deCodeKeyCallBack = new DecodeKeyCallback(this);

    /**
     * Decrypts the sign data, splits it on "&" into pairs and each pair on "=", and keeps four
     * names matched case-insensitively. COMMCODE and COMMPWD keep their names, COMMNAME becomes
     * MERCHANTNAME and COMMKEY becomes KEY. For example, "commkey=a&commname=Shop&x=1" gives
     * {KEY=a, MERCHANTNAME=Shop}. A later duplicate name overwrites an earlier one.
     */
    final Map<String, String> decodeSign(String signData) {
        Map<String, String> returnMap = null;
        try {
            String KEY = "COMMKEY";
            String CODE = "COMMCODE";
            String MERCHANT = "COMMNAME";
            String PWD = "COMMPWD";
            returnMap = new HashMap<String, String>();
            // 解密
            String merchantInfos = TripleDesUtil.decrypt(signData, "<DECODE_KEY>");
            // 解析
            String[] merchantInfo = merchantInfos.split("&");
            for (int i = 0; i < merchantInfo.length; i++) {
                // Only index 1 is kept. "COMMKEY=a=b" yields "a", and "COMMKEY=" splits to a
                // single element because trailing empty strings are dropped.
                String[] eachInfo = merchantInfo[i].split("=");
                // A recognised name with no value, such as a bare "COMMKEY", reaches eachInfo[1]
                // out of range. The exception lands in the catch and the whole method returns
                // null.
                if (CODE.equalsIgnoreCase(eachInfo[0])) {
                    returnMap.put(CODE, eachInfo[1]);
                }
                if (MERCHANT.equalsIgnoreCase(eachInfo[0])) {
                    returnMap.put("MERCHANTNAME", eachInfo[1]);
                }

                if (KEY.equalsIgnoreCase(eachInfo[0])) {
                    returnMap.put("KEY", eachInfo[1]);
                }

                if (PWD.equalsIgnoreCase(eachInfo[0])) {
                    returnMap.put(PWD, eachInfo[1]);
                }
            }

        } catch (Exception e) {
            // Any failure, whether in decryption or in parsing, discards entries already collected
            // and returns null rather than a partial map.
            returnMap = null;
        }
        return returnMap;
    }

    /**
     * Starts the merchant chain: random pair, then merchant info, then the order and bound-card
     * queries. The dialog opened here stays up until MerchantInfoCallback closes it.
     */
    private void getRandomNumForgetMerchantInfo() {
        showLoadingDialog();
        app.queryPayAuthState(accountId, new MerchantInfoRandomNumCallback(this));
    }

    /**
     * OrderInfoRandomNumCallback closes the dialog on both outcomes, and queryOrderInfo reopens it
     * when the pair arrives.
     */
    public void getRandomNumForQueryOrderInfo() {
        showLoadingDialog();
        app.queryPayAuthState(accountId, new OrderInfoRandomNumCallback(this));
    }

    /**
     * Receives the random index as decodeKey and the random value as randomNum. The request uses
     * the merchant id and the order identifiers from the intent.
     */
    final void queryOrderInfo(String decodeKey, String randomNum) {

        showLoadingDialog();
        Map<String, String> params = ParamsMaps.checkOrderInfo(mContext, app, merchantInfo, orderInfo, decodeKey, randomNum, accountId);
        Logger.logInfo(TAG, "查询订单请求参数：" + params.toString());
        apiClientProvider.getOrderClient().getOrderInfo(params, orderInfoCallBack);
    }

    /**
     * No dialog is shown here; the caller's dialog, left open by MerchantInfoRandomNumCallback,
     * covers this request until MerchantInfoCallback dismisses it.
     */
    final void getMerchantInfoJson(String decodeKey, String thirtyTwoSessionKey, String randomNum) {

        // Arguments are forwarded in the order of this method's own parameters, whatever values
        // the caller put in each position.
        Map<String, String> params = ParamsMaps.getMerchantInfoParams(mContext, app,
                decodeKey, thirtyTwoSessionKey, randomNum, accountId);
        Logger.logInfo(TAG, "商户信息params：" + params.toString());

        apiClientProvider.getMerchantInfoClient().getMerchantInfo(params, merchantInfoCallback);
    }


    /**
     * Handles the merchant reply and, on success, starts the order and bound-card queries.
     */
    private Callback<MerchantResponse> merchantInfoCallback = new MerchantInfoCallback(this);

    /**
     * 查询订单回调
     */
    private Callback<OrderInfoResponse<OrderInfo>> orderInfoCallBack = new OrderInfoCallback(this);

    /**
     * 查询银行卡列表回调
     */
    private Callback<YZFResponse<List<BindCard>>> bankListCallback = new BindCardListCallback(this);

    /**
     * Public so other code can reach it; it greys the card out or restores it depending on whether
     * its bank prefix appears in the returned list.
     */
    public Callback<YGYZFResponse<List<SupportBank>>> queryWithHoldBankListCallback = new SupportBankListCallback(this);

    private Callback<String> checkPwdCallback = new CheckPasswordCallback(this);

    /**
     * Builds the password-check parameters from the merchant info, the account and the given
     * password. No dialog is opened here, and CheckPasswordCallback reads the "&"-separated reply.
     */
    public void checkPsw(String pwd) {
        Map<String, String> params = ParamsMaps.checkPassword(mContext, app, merchantInfo,
                accountId, pwd);
        Logger.logInfo(TAG, "检查支付密码信息：" + params.toString());
        apiClientProvider.getValidateClient().getValidate(params, checkPwdCallback);
    }

    /*错误初步处理*/
    public void dealWithError(RetrofitError error) {
        // A null error is ignored, and at most one toast is shown per call.
        if (error != null) {
            // A network error gets a generic network toast and a trace log. The status code is not
            // examined.
            if (error.isNetworkError()) {
                Logger.trace(TAG, error.getMessage());
                Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
            } else {
                Response response = error.getResponse();
                // A non-network error without an HTTP response gets a retry toast.
                if (response == null) {
                    Toast.makeText(getApplicationContext(), "网络出现异常，请重试！", Toast.LENGTH_SHORT).show();
                } else {
                    Logger.trace(TAG, "response error :" + response.getStatus() + "reason:" + response
                            .getReason() + "error body is:" + error.getCause() + "the message is:" + error
                            .getMessage());
                    // Only 404 and 401 produce a toast. Any other status, such as 500, is only
                    // traced to the log.
                    if (response.getStatus() == 404) {
                        Toast.makeText(getApplicationContext(), "无数据", Toast.LENGTH_SHORT).show();
                    } else if (response.getStatus() == 401) {
                        Toast.makeText(getApplicationContext(), "非法请求", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * One dialog is built lazily and reused for the activity's lifetime. The isShowing check lets
     * overlapping requests call this repeatedly without stacking dialogs.
     */
    final void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingProgressDialog.Builder(this).createGif();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Relies on onCreate's showLoadingDialog having created the dialog. A second dismiss from a
     * parallel reply does nothing once the dialog is hidden.
     */
    final void dismissLoadingDialog() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Fetches a random pair without opening a dialog; the supported-bank query itself is started
     * through queryWhthHoldBankListBusiness.
     */
    public void getRandomNumForQueryWithHoldBankList() {
        app.queryPayAuthState(accountId, new WithHoldBankListRandomNumCallback(this));
    }

    /**
     * Unlike the other queries, this one sends the full account token rather than a random pair.
     */
    public void queryWhthHoldBankListBusiness() {
        showLoadingDialog();
        Map<String, String> params = ParamsMaps.queryWithHoldBankListBusiness(this, accountId, app.getToken());
        Logger.logInfo(TAG, "业管查询资金源信息请求参数：" + params.toString());
        apiClientProvider.getYgQueryWithHoldBankListBusiness().ygQueryListBusiness(params, queryWithHoldBankListCallback);
    }

    private Callback<String> quickPayCallback = new QuickPayCallback(this);

    /**
     * Validates the entered password before starting the payment chain: random pair, then
     * bankCardPay, then QuickPayCallback.
     */
    static class ConfirmPaymentClickListener implements View.OnClickListener
    {
        final PaymentWithholdActivity activity;

        ConfirmPaymentClickListener(final PaymentWithholdActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final View view) {
            Logger.logInfo(PaymentWithholdActivity.TAG, "银行代码：" + this.activity.bankCode);
            // pwd is stored on the activity so it is available after this click returns.
            this.activity.pwd = this.activity.mInputPwdInfo.getText().toString().trim();
            // Only the length is checked. "12345" prompts, while "123456" and also longer text
            // such as "1234567" pass on to payment.
            if (this.activity.pwd.equals("") || this.activity.pwd.length() < 6) {
                DialogCall.prompt(this.activity, "请输入六位数字支付密码！");
            }
            else {
                // The dialog opened here stays up through BankCardPayRandomNumCallback's success
                // and is closed by QuickPayCallback.
                this.activity.showLoadingDialog();
                this.activity.getRandomNumForBankCardPay();
            }
        }
    }

    /**
     * Opens the card screen; when it closes, onResume re-runs the merchant chain, which re-queries
     * bound cards and can switch the panel from add-card to the new card.
     */
    static class AddWithholdCardClickListener implements View.OnClickListener {
        final PaymentWithholdActivity activity;

        AddWithholdCardClickListener(PaymentWithholdActivity parent) {
            this.activity = parent;
        }

        /**
         * Opens the card info screen; this activity stays underneath on the back stack.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity,
                    FinancingCardsInfoActivity.class);
            activity.startActivity(intent);
        }
    }

    static class ClearButtonClickListener implements View.OnClickListener {
        final PaymentWithholdActivity activity;

        ClearButtonClickListener(PaymentWithholdActivity parent) {
            this.activity = parent;
        }

        @Override
        public void onClick(View v) {
            // Clicks are handled by mInputPwdInfo; this listener only forwards them.
            activity.mInputPwdInfo.handleClick();
        }
    }

    static class TopBackClickListener implements View.OnClickListener {
        final PaymentWithholdActivity activity;

        TopBackClickListener(PaymentWithholdActivity parent) {
            this.activity = parent;
        }

        @Override
        public void onClick(View v) {
            // Closes the screen without sending any payment result broadcast.
            activity.finish();
        }
    }

    /**
     * Fetches a random index and value, then requests merchant info with them.
     */
    static class MerchantInfoRandomNumCallback extends ResultCallback<QueryResultResponse> {
        /**
         * Activity whose merchantInfo, dialog and getMerchantInfoJson this callback uses.
         */
        final PaymentWithholdActivity activity;

        MerchantInfoRandomNumCallback(PaymentWithholdActivity parent) {
            this.activity = parent;
        }

        @Override
        public void failed(String errorCode, String errorInfo) {
            // No toast is shown. The chain stops here, so the merchant name, order details and
            // card panel are not loaded.
            activity.dismissLoadingDialog();
            Logger.trace(activity.TAG, (new StringBuilder()).append("http error message:").append(errorInfo).toString());
        }

        @Override
        public void success(QueryResultResponse respone) {
            // The loading dialog is not closed on success, so it stays up while getMerchantInfoJson
            // runs.
            String index = respone.getResultIndex();
            String rows = respone.getResultRows();
            Logger.logInfo(activity.TAG, (new StringBuilder()).append("明文随机索引：").append(index).append("明文随机数：").append(rows).toString());
            // The merchant id fills getMerchantInfoJson's first parameter, the index its second
            // and the random value its third.
            activity.getMerchantInfoJson(activity.merchantInfo.getMerchantId(), index, rows);
        }
    }

    /**
     * Fetches a random index and value for the order query. On failure the dialog closes and the flow
     * stops.
     */
    static class OrderInfoRandomNumCallback extends ResultCallback<QueryResultResponse> {
        final PaymentWithholdActivity activity;

        OrderInfoRandomNumCallback(PaymentWithholdActivity parent) {
            this.activity = parent;
        }

        @Override
        public void failed(String errorCode, String errorInfo) {
            // Without the pair the order query is never sent, so the goods name, order number and
            // amount keep their layout defaults.
            activity.dismissLoadingDialog();
            Logger.trace(activity.TAG, (new StringBuilder()).append("http error message:").append(errorInfo).toString());
        }

        @Override
        public void success(QueryResultResponse respone) {
            // The dialog is closed before queryOrderInfo, unlike the merchant-info callback.
            activity.dismissLoadingDialog();
            String index = respone.getResultIndex();
            String rows = respone.getResultRows();
            Logger.logInfo(activity.TAG, (new StringBuilder()).append("明文随机索引：").append(index).append("明文随机数：").append(rows).toString());
            // queryOrderInfo reopens the dialog just closed above.
            activity.queryOrderInfo(index, rows);
        }
    }

    /**
     * Random index and value query. On failure the loading dialog is closed and only the error text is
     * logged.
     */
    static class WithHoldBankListRandomNumCallback extends ResultCallback<QueryResultResponse> {
        final PaymentWithholdActivity activity;

        WithHoldBankListRandomNumCallback(PaymentWithholdActivity parent) {
            this.activity = parent;
        }

        @Override
        public void failed(String errorCode, String errorInfo) {
            // Only the dialog is closed; no request follows either outcome of this callback.
            activity.dismissLoadingDialog();
            Logger.trace(activity.TAG, (new StringBuilder()).append("http error message:").append(errorInfo).toString());
        }

        @Override
        public void success(QueryResultResponse respone) {
            String index = respone.getResultIndex();
            String rows = respone.getResultRows();
        }
    }

    /**
     * Fetches a random index and value for checking the bank card list. On failure the flow stops.
     */
    static class BankCardListRandomNumCallback extends ResultCallback<QueryResultResponse> {
        final PaymentWithholdActivity activity;

        BankCardListRandomNumCallback(PaymentWithholdActivity parent) {
            this.activity = parent;
        }

        @Override
        public void failed(String errorCode, String errorInfo) {
            // Without the pair the bound-card query is skipped, so the card panel keeps whatever
            // state it had.
            activity.dismissLoadingDialog();
            Logger.trace(activity.TAG, (new StringBuilder()).append("http error message:").append(errorInfo).toString());
        }

        @Override
        public void success(QueryResultResponse respone) {
            // The loading dialog is closed before checkBankCardList runs.
            activity.dismissLoadingDialog();
            String index = respone.getResultIndex();
            String rows = respone.getResultRows();
            Logger.logInfo(activity.TAG, (new StringBuilder()).append("明文随机索引：").append(index).append("明文随机数：").append(rows).toString());
            // The index and value reach checkBankCardList as its decodeKey and randomNum.
            activity.checkBankCardList(index, rows);
        }
    }

    /**
     * Fetches a random index and value for card payment. On failure the dialog closes and no payment
     * is made.
     */
    static class BankCardPayRandomNumCallback extends ResultCallback<QueryResultResponse> {
        final PaymentWithholdActivity activity;

        BankCardPayRandomNumCallback(PaymentWithholdActivity parent) {
            this.activity = parent;
        }

        @Override
        public void failed(String errorCode, String errorInfo) {
            // The confirm flow ends here with no payment and no result broadcast.
            activity.dismissLoadingDialog();
            Logger.trace(activity.TAG, (new StringBuilder()).append("http error message:").append(errorInfo).toString());
        }

        @Override
        public void success(QueryResultResponse respone) {
            // The loading dialog stays open on success and carries on into bankCardPay.
            String index = respone.getResultIndex();
            String rows = respone.getResultRows();
            Logger.logInfo(activity.TAG, (new StringBuilder()).append("明文随机索引：").append(index).append("明文随机数：").append(rows).toString());
            // The index fills bankCardPay's decodeKey parameter and the random value its randomNum
            // parameter.
            activity.bankCardPay(index, rows);
        }
    }

    /**
     * Receives the data that holds the decryption key; on success it fills the activity's
     * decodeKey for the quick-pay request.
     */
    static class DecodeKeyCallback implements Callback<DecodeInfo>
    {
        final PaymentWithholdActivity activity;

        DecodeKeyCallback(final PaymentWithholdActivity activity) {
            this.activity = activity;
        }

        public void failure(final RetrofitError retrofitError) {
            // Shows a toast asking the user to check the network; decodeKey keeps its previous
            // value, which is null on the first load.
            this.activity.dismissLoadingDialog();
            Logger.trace(PaymentWithholdActivity.TAG, "when the error return information" + retrofitError.getMessage());
            Toast.makeText(this.activity, "获取解密信息失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
        }

        public void success(final DecodeInfo decodeInfo, final Response response) {
            this.activity.dismissLoadingDialog();
            // A null body is only logged, so decodeKey is left as it was.
            if (decodeInfo == null) {
                Logger.logInfo(PaymentWithholdActivity.TAG, "获取解密信息为空");
            }
            else if (decodeInfo != null && "0000".equals(decodeInfo.getReturnCode())) {
                final Map<String, String> decodeSign = this.activity.decodeSign(decodeInfo.getComminfosign());
                // Becomes null when the decrypted text held no COMMKEY pair.
                this.activity.decodeKey = decodeSign.get("KEY");
                // only field names and a mask are logged, never the decrypted key or password
                Logger.logInfo(PaymentWithholdActivity.TAG, "获取商户信息成功解密之后的信息：" + decodeSign.keySet().toString());
                Logger.logInfo(PaymentWithholdActivity.TAG, "获取商户信息成功解密之后的信息：" + (this.activity.decodeKey != null ? "******" : "null"));
            }
            else {
                // Any other return code logs the HTTP reason and headers and leaves decodeKey
                // unchanged.
                Logger.logInfo(PaymentWithholdActivity.TAG, "获取解密key返回信息：" + response.getReason());
                Logger.logInfo(PaymentWithholdActivity.TAG, "获取解密key返回信息：" + response.getHeaders().toString());
            }
        }
    }

    /**
     * Fills the goods name, order number and amount from the server's order record.
     */
    static class OrderInfoCallback implements Callback<OrderInfoResponse<OrderInfo>>
    {
        final PaymentWithholdActivity activity;

        OrderInfoCallback(final PaymentWithholdActivity activity) {
            this.activity = activity;
        }

        @Override
        public void failure(final RetrofitError retrofitError) {
            // The user first sees a prompt with the raw Retrofit message, and dealWithError may
            // add a toast on top of it.
            this.activity.dismissLoadingDialog();
            Logger.logInfo(PaymentWithholdActivity.TAG, "订单error：" + retrofitError.getMessage() + retrofitError.getBody());
            DialogCall.prompt(this.activity, retrofitError.getMessage());
            this.activity.dealWithError(retrofitError);
        }

        @Override
        public void success(final OrderInfoResponse<OrderInfo> orderInfoResponse, final Response response) {
            this.activity.dismissLoadingDialog();
            if (orderInfoResponse != null && orderInfoResponse.isSuccess()) {
                Logger.logInfo(PaymentWithholdActivity.TAG, "查询订单业务返回信息：" + orderInfoResponse.getResult().toString());
                // The server's order object replaces the one built from the intent, so bankCardPay
                // later sends the server's order fields.
                this.activity.orderInfo = orderInfoResponse.getResult();
                // The goods name is taken from reserveText2 of the order record.
                this.activity.mGoodsName.setText(this.activity.orderInfo.getReserveText2());
                this.activity.mGoodsOrder.setText(this.activity.orderInfo.getOrderSeq());
                try {
                    // If changeF2Y throws, the amount view keeps its previous text and only the
                    // stack trace is printed.
                    final String changeF2Y = AmountUtils.changeF2Y(this.activity.orderInfo.getTransAmt());
                    this.activity.mGoodsAmount.setText(changeF2Y);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            else if (orderInfoResponse != null) {
                // A body that is not successful prompts its error message; a null body leaves the
                // views unchanged, with only the dialog closed.
                Logger.logInfo(PaymentWithholdActivity.TAG, "查询订单返回的错误信息：" + orderInfoResponse.getErrorMsg());
                DialogCall.prompt(this.activity, orderInfoResponse.getErrorMsg());
            }
        }
    }

    /**
     * Gate for the rest of the screen: only a successful merchant reply starts the order and
     * bound-card queries.
     */
    static class MerchantInfoCallback implements Callback<MerchantResponse>
    {
        final PaymentWithholdActivity activity;

        MerchantInfoCallback(final PaymentWithholdActivity activity) {
            this.activity = activity;
        }

        public void failure(final RetrofitError retrofitError) {
            this.activity.dismissLoadingDialog();
            Logger.logInfo(PaymentWithholdActivity.TAG, "错误信息：" + retrofitError.getMessage());
            this.activity.dealWithError(retrofitError);
        }

        public void success(final MerchantResponse merchantResponse, final Response response) {
            this.activity.dismissLoadingDialog();
            // A null or failed reply prompts a failure message and stops the chain.
            if (merchantResponse == null || !merchantResponse.isSuccess()) {
                Logger.trace(PaymentWithholdActivity.TAG, "无法获取商户信息");
                DialogCall.prompt(this.activity, "商户信息获取失败");
            }
            else if (merchantResponse != null && merchantResponse.isSuccess()) {
                final String mchntName = merchantResponse.getResult().mchntName;
                // The name is overwritten only when non-empty, so an empty reply keeps the name
                // from an earlier load, or null on the first.
                if (mchntName != null && !TextUtils.isEmpty(mchntName)) {
                    this.activity.merchantInfo.setMerchantName(merchantResponse.getResult().mchntName);
                }
                this.activity.mMerchantName.setText(this.activity.merchantInfo.getMerchantName());
                // Both chains start together and share one dialog, so it closes at the first
                // dismiss from either chain.
                this.activity.getRandomNumForQueryOrderInfo();
                this.activity.getRandomNumForCheckBankCardList();
            }
        }
    }

    /**
     * 绑卡列表回调处理
     */
    static class BindCardListCallback implements
            Callback<YZFResponse<List<BindCard>>> {
        /**
         * Owning activity; every view field and follow-up request in this callback goes through it.
         */
        final PaymentWithholdActivity activity;

        BindCardListCallback(PaymentWithholdActivity parent) {
            this.activity = parent;
        }

        /**
         * The loading dialog is closed first. The user then gets both a short toast and a prompt with
         * the Retrofit message, and the activity handles the error.
         */
        @Override
        public void failure(RetrofitError retrofitError) {
            activity.dismissLoadingDialog();
            Toast.makeText(activity.getApplicationContext(), "网络异常",
                    Toast.LENGTH_SHORT).show();
            DialogCall.prompt(activity, retrofitError.getMessage());
            // 处理联我方失败
            activity.dealWithError(retrofitError);
        }

        @Override
        public void success(YZFResponse<List<BindCard>> listYZFResponse,
                            Response response) {
            // Closing the dialog here ends the one opened by checkBankCardList.
            activity.dismissLoadingDialog();
            // 成功返回绑定银行卡信息
            if (listYZFResponse == null || !listYZFResponse.isSuccess()) {
                // An empty or unsuccessful response is shown as "no card bound": only the add-card entry
                // stays visible.
                activity.mAddWithholdCard.setVisibility(View.VISIBLE);
                activity.mMyWithHoldCard.setVisibility(View.GONE);
                activity.mPayInputPwdLinear.setVisibility(View.GONE);
                activity.mConfirm.setVisibility(View.GONE);
                Logger.logInfo(activity.TAG, "未绑卡");
            } else if (listYZFResponse.isSuccess()
                    && listYZFResponse.getResult().size() <= 0
                    || listYZFResponse.getResult().get(0) == null) {
                // Reached when the list is empty or its first element is null. Since && binds
                // tighter than ||, an empty list makes the left side true and get(0) is never
                // evaluated.
                activity.mAddWithholdCard.setVisibility(View.VISIBLE);
                activity.mMyWithHoldCard.setVisibility(View.GONE);
                activity.mPayInputPwdLinear.setVisibility(View.GONE);
                activity.mConfirm.setVisibility(View.GONE);
                Logger.logInfo(activity.TAG, "未绑卡");

            } else if (listYZFResponse.getResult().get(0) != null) {
                // A bound card shows the card panel together with the password input and the confirm
                // button.
                activity.mAddWithholdCard.setVisibility(View.GONE);
                activity.mMyWithHoldCard.setVisibility(View.VISIBLE);
                activity.mPayInputPwdLinear.setVisibility(View.VISIBLE);
                activity.mConfirm.setVisibility(View.VISIBLE);
                activity.mInputPwdInfoLL.setVisibility(View.VISIBLE);
                activity.mMyWithHoldCard.setVisibility(View.VISIBLE);
                List<BindCard> mBindList = new ArrayList<BindCard>();
                // Only the first card of the result is used. firstCard is kept on the activity because
                // the support-bank callback compares its bank code.
                activity.firstCard = listYZFResponse.getResult().get(0);
                // Bank codes are expected to contain "_"; without one, indexOf returns -1 and the
                // substring below throws StringIndexOutOfBoundsException.
                activity.bankCode = activity.firstCard.getBankCode();
                // 根据渠道号的前半部分在资金源查询银行列表信息，如果查询到的信息中不包括此银行卡前半部分,则此银行卡不支持
                Logger.logInfo(activity.TAG,
                        activity.bankCode.substring(0,
                                activity.bankCode.indexOf("_")));

                // The bank code prefix is the part before the first "_". For example, "ABC_01" gives
                // "ABC".
                Logger.logInfo(activity.TAG, "查询绑卡信息返回："
                        + activity.firstCard.toString());

                // Kept on the activity because bankCardPay sends it in the quick-pay parameters.
                activity.cardInfoEnc = activity.firstCard.getCardInfoEnc();

                String bankname = activity.firstCard.getBankName();
                // The lookup uses the name after deleteInvalidCharacter. An empty name falls back to
                // the default bank logo.
                EnumEntityBank enBank = EnumEntityBank.get(Util
                        .deleteInvalidCharacter(bankname));
                Logger.logInfo(activity.TAG, "银行名称：" + bankname);
                if (!TextUtils.isEmpty(bankname)) {
                    activity.mBankLogo.setImageResource(enBank.getLogo());
                } else {
                        activity.mBankLogo
                                .setImageResource(R.drawable.record_bank_logo);
                }
                // The bank name is shown as returned, while the logo lookup used the cleaned name.
                activity.mBankNameTv.setText(bankname);
                // Card type "01" is labelled 储蓄卡 and "02" is labelled 信用卡. Any other code leaves the
                // info text unchanged.
                if ("01".equals(activity.firstCard.getCardType())) {
                    activity.mBankInfoTv.setText(String.format("尾号%s",
                            activity.firstCard.getLastFourCardNo()) + "  储蓄卡");
                } else if ("02".equals(activity.firstCard.getCardType())) {
                    activity.mBankInfoTv.setText(String.format("尾号%s",
                            activity.firstCard.getLastFourCardNo()) + "  信用卡");
                }
                // After the card is shown, the supported-bank query runs, and its callback may grey
                // the card out.
                activity.queryWhthHoldBankListBusiness();
            }

        }
    }

    /**
     * 查询银行列表回调
     */
    static class SupportBankListCallback implements
            Callback<YGYZFResponse<List<SupportBank>>> {
        /**
         * Owning activity; this callback reads firstCard, which the bound-card callback set.
         */
        final PaymentWithholdActivity activity;

        /**
         * Activity whose card views and payment controls this callback greys out or restores.
         */
        SupportBankListCallback(PaymentWithholdActivity parent) {
            this.activity = parent;
        }

        /**
         * A failure only closes the dialog, logs, and hands the error on. The card view keeps its
         * current state.
         */
        @Override
        public void failure(RetrofitError retrofitError) {
            // The card panel, password input and confirm button keep the state the bound-card
            // callback gave them.
            activity.dismissLoadingDialog();
            Logger.logInfo(activity.TAG,
                    "查询资金源错误信息：" + retrofitError.getMessage());
            // 处理联我方失败
            activity.dealWithError(retrofitError);
        }

        @Override
        public void success(YGYZFResponse<List<SupportBank>> listYGYZFResponse,
                            Response response) {
            // Ends the dialog opened by queryWhthHoldBankListBusiness.
            activity.dismissLoadingDialog();
            // A null body is only logged, and the card stays as the bound-card callback displayed it.
            if (listYGYZFResponse == null) {
                Logger.logInfo(activity.TAG, "查询资金源信息返回数据："
                        + listYGYZFResponse);
            } else if ("000000".equals(listYGYZFResponse.getErrorCode())) {
                Logger.logInfo(activity.TAG, "查询资金源成功返回数据："
                        + listYGYZFResponse.toString());

                // Assumed non-null here; an empty list skips the loop and leaves the card as
                // shown.
                List<SupportBank> list = listYGYZFResponse.getResult();
                // Only the prefix before the first "_" is compared on both sides. For example,
                // "ABC_01" matches "ABC_02".
                String bankcode = activity.firstCard.getBankCode().substring(0,
                        activity.firstCard.getBankCode().indexOf("_"));

                // Each non-matching bank greys the card and hides the payment controls. A match
                // restores them and stops the loop. With no match the card stays greyed. An empty list
                // changes nothing.
                for (SupportBank bank : list) {
                    String bankId = bank.getBankCode();
                    String bankid = bankId
                            .substring(0, bankId.indexOf("_"));
                    // Worked example: firstCard "ABC_01" with list [XYZ_01, ABC_02] greys on XYZ,
                    // restores on ABC, then stops. With [XYZ_01] alone the card stays greyed with
                    // the unsupported text.
                    if (!bankcode.equals(bankid)) {
                        Logger.logInfo(activity.TAG, "资金源返回数据：" + bankcode
                                + "--" + bankId);
                        activity.mPayInputPwdLinear.setVisibility(View.GONE);
                        activity.mConfirm.setVisibility(View.GONE);
                        activity.mBankNameTv.setTextColor(activity.getResources()
                                .getColor(R.color.color_light_gray));
                        activity.mBankInfoTv.setTextColor(activity.getResources()
                                .getColor(R.color.color_light_gray));
                        // Replaces the tail-number text, so a later match must rebuild it from
                        // firstCard.
                        activity.mBankInfoTv.setText("暂不支持该银行卡");
                    } else {
                            // An earlier non-matching entry may already have greyed the card and
                            // replaced its text, so everything is reset here.
                            activity.mPayInputPwdLinear.setVisibility(View.VISIBLE);
                            activity.mConfirm.setVisibility(View.VISIBLE);
                            activity.mBankNameTv.setTextColor(activity
                                    .getResources().getColor(R.color.blackText));
                            activity.mBankInfoTv.setTextColor(activity
                                    .getResources().getColor(R.color.blackText));
                            // Rebuilds the same tail-number label as the bound-card callback; card
                            // types other than "01" and "02" keep the unsupported text.
                            if ("01".equals(activity.firstCard.getCardType())) {
                                activity.mBankInfoTv.setText(String.format(
                                        "尾号%s", activity.firstCard.getLastFourCardNo())
                                        + "  储蓄卡");
                            } else if ("02".equals(activity.firstCard.getCardType())) {
                                activity.mBankInfoTv.setText(String.format(
                                        "尾号%s", activity.firstCard.getLastFourCardNo())
                                        + "  信用卡");
                            }

                        // Stopping at the first match keeps later entries from greying the card again.
                        break;
                    }
                }

            } else if ("010040".equals(listYGYZFResponse.getErrorCode())) {
                // Other error codes leave the view unchanged.
                activity.app.queryUserInfo(new UserInfoLoginCallback(this));
            }
        }

        /**
         * Reply to the user-info query made when the bank list returns "010040".
         */
        static class UserInfoLoginCallback extends ResultCallback<UserInfoResponse> {
            /**
             * Enclosing support-bank callback, used only to reach its activity.
             */
            final SupportBankListCallback supportBankCallback;

            UserInfoLoginCallback(SupportBankListCallback outer) {
                this.supportBankCallback = outer;
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                // Only "100003" and "100006" send the user to login. Every other failure is ignored.
                if ("100003".equals(errorCode) || "100006".equals(errorCode)) {
                    // Opens the login screen through startActivityForResult with the activity's
                    // request code.
                    supportBankCallback.activity.startLoginActivity();
                }
            }

            @Override
            public void success(UserInfoResponse resp) {
            }
        }
    }

    /**
     * The password-check reply is a plain string whose fields are separated by "&".
     */
    static class CheckPasswordCallback implements
            Callback<String> {
        /**
         * Activity whose dialog and prompts this callback uses.
         */
        final PaymentWithholdActivity activity;

        CheckPasswordCallback(PaymentWithholdActivity parent) {
            this.activity = parent;
        }

        @Override
        public void failure(RetrofitError error) {
            // A generic toast is shown first, and dealWithError may show a second, more specific
            // toast.
            activity.dismissLoadingDialog();
            Toast.makeText(activity.getApplicationContext(), "网络错误",
                    Toast.LENGTH_SHORT).show();
            // 处理联我方失败
            activity.dealWithError(error);
        }

        @Override
        public void success(String result,
                            Response response) {
            // The reply is assumed non-null; a success without "&" leaves only pwdCode[0], so a
            // failing code then has no message field.
            activity.dismissLoadingDialog();
            Logger.logInfo(activity.TAG, "密码返回" + result.toString());
            // "00" in the first field means the check passed. Otherwise the second field is the prompt
            // text. For example, "01&密码错误" prompts "密码错误".
            String pwdCode[] = result.split("\\&");
            if (pwdCode[0].equals("00")) {
                Logger.logInfo(activity.TAG, "密码检验成功：" + result.toString());
                activity.showLoadingDialog();

            } else {
                DialogCall.prompt(activity, pwdCode[1]);
            }
        }
    }

    /**
     * The payment reply is a string split on "|": the first field is the return code and the second is
     * the message.
     */
    static class QuickPayCallback implements
            Callback<String> {
        /**
         * Activity that receives the result broadcast and is finished on success.
         */
        final PaymentWithholdActivity activity;

        QuickPayCallback(PaymentWithholdActivity parent) {
            this.activity = parent;
        }

        @Override
        public void failure(RetrofitError error) {
            // A transport failure sends no result broadcast and leaves the activity open so the
            // user can retry.
            activity.dismissLoadingDialog();
            Logger.logInfo(activity.TAG, "支付异常信息：" + error.getMessage());
            Toast.makeText(activity.getApplicationContext(), "网络异常",
                    Toast.LENGTH_SHORT).show();
            // 处理联我方失败
            activity.dealWithError(error);
        }

        @Override
        public void success(String result,
                            Response response) {
            // Closes the dialog opened by the confirm listener.
            activity.dismissLoadingDialog();
            // For example, "000000|支付成功" gives the code "000000" and the toast "支付成功".
            String returncode = result.split("\\|")[0];
            Logger.notice("sucess ", result + " return code is :" + returncode);

            Bundle bundle = new Bundle();

            // The success code is compared case-insensitively; every other code takes the failure
            // branch.
            if (returncode.equalsIgnoreCase("000000")) {
                // Confirm is disabled before finishing so the payment cannot be submitted again.
                activity.mConfirm.setEnabled(false);

                // The result broadcast is limited to this app's package. resultCode 1000 means
                // success.
                Intent intent = new Intent(
                        "action_licai_result");
                intent.putExtra("resultCode", 1000);
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);

                Toast.makeText(activity.getApplicationContext(),
                        result.split("\\|")[1], Toast.LENGTH_SHORT).show();

                // Finishing returns to the previous screen after the success toast is queued.
                activity.finish();
            } else {
                // The server's message is logged and then shown to the user unchanged.
                Logger.trace(activity.TAG, "快捷支付错误返回信息："
                        + result.split("\\|")[1]);

                Toast.makeText(activity.getApplicationContext(),
                        result.split("\\|")[1], Toast.LENGTH_SHORT).show();
                // On failure the activity stays open, and the broadcast carries resultCode 9999.
                Intent intent = new Intent(
                        "action_licai_result");
                // Unlike the transport failure above, a business failure does send a broadcast,
                // with code 9999.
                intent.putExtra("resultCode", 9999);
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
            }
        }

    }
}
