package com.evlevio.cashierdesk.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.cashierdesk.R;
import com.evlevio.cashierdesk.financecashierdesk.apiprovider.ApiClientProvider;
import com.evlevio.cashierdesk.financecashierdesk.model.BindCard;
import com.evlevio.cashierdesk.financecashierdesk.model.DecodeInfo;
import com.evlevio.cashierdesk.financecashierdesk.model.MerchantInfoEntity;
import com.evlevio.cashierdesk.financecashierdesk.model.MerchantResponse;
import com.evlevio.cashierdesk.financecashierdesk.model.OrderInfo;
import com.evlevio.cashierdesk.financecashierdesk.model.OrderInfoResponse;
import com.evlevio.cashierdesk.financecashierdesk.model.SupportBank;
import com.evlevio.cashierdesk.financecashierdesk.model.YGYZFResponse;
import com.evlevio.cashierdesk.financecashierdesk.model.YZFResponse;
import com.evlevio.cashierdesk.financecashierdesk.params.ParamsMaps;
import com.evlevio.cashierdesk.financecashierdesk.tools.Util;
import com.evlevio.cashierdesk.financecashierdesk.util.BestPayStatic;
import com.evlevio.cashierdesk.financecashierdesk.widget.CustomProgressBarDialog_1;
import com.evlevio.pay.codec.TripleDesUtil;
import com.evlevio.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PaymentWithholdActivity extends Activity {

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
    private String thirtyTwoSessionKey;
    AccountService app;
    LinearLayout mInputPwdInfoLL;
    public Bundle mParamsBundle;
    OrderInfo orderInfo;
    public LinearLayout mPayInputPwdLinear;
    public TextView mPayPwdPrompt;
    String decodeKey;
    public String bankCode;
    String pwd;
    private Dialog mLoadingDialog;
    public final int LOGIN_REQUEST_CODE = 2211;
    private Context mContext;
    public TextView mGetSmsTv;
    private ImageButton mClearBtn;
    private ImageView mTopBack;

    public static String TAG = "withhold";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withhold_main);
        BestPayStatic.init(this);
        app = AccountService.getInstance(this);
        accountId = app.getAccountInfo().getAccountId();
        thirtyTwoSessionKey = app.getToken().substring(0, 32);
        mContext = this;
        mParamsBundle = getIntent().getExtras();
        orderInfo = new OrderInfo();
        orderInfo.setOrderSeq(mParamsBundle.getString("ORDERSEQ"));
        orderInfo.setOrderReqSeq(mParamsBundle.getString("ORDERREQSEQ"));
        orderInfo.setOrderDate(mParamsBundle.getString("ORDERDATE"));

        merchantInfo = new MerchantInfoEntity();
        merchantInfo.setMerchantId(mParamsBundle.getString("MERCHANTID"));

        initView();
        showLoadingDialog();
        getRandomNumForgetMerchantInfo();
        getDecodeKeyClient();

        /*点击确认支付按钮*/
        mConfirm.setOnClickListener(new PaymentWithholdActivity$1(this));

        mAddWithholdCard.setOnClickListener(new PaymentWithholdActivity$2(this));
        Util.getEncrypAttri(mInputPwdInfo);
        mClearBtn.setOnClickListener(new PaymentWithholdActivity$3(this));
        mTopBack.setOnClickListener(new PaymentWithholdActivity$4(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRandomNumForgetMerchantInfo();
        getDecodeKeyClient();
    }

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

    public void getRandomNumForBankCardPay() {
        app.queryPayAuthState(accountId, new PaymentWithholdActivity$9(this));

    }

    final void bankCardPay(String decodeKey, String randomNum) {
        // 进行快捷支付
        mInputPwdInfo.setCipherKey(randomNum);
        String output1 = mInputPwdInfo.getOutput1();
        showLoadingDialog();
        Map<String, String> params = ParamsMaps.quickPay(mContext, app, accountId, merchantInfo, firstCard.getBindingFlag(),
                "01", cardInfoEnc, orderInfo, output1, decodeKey, randomNum, this.decodeKey);
        Logger.logInfo(TAG, "快捷支付接口请求参数：" + params.toString());
        apiClientProvider.getQuickPayClient().quickPay(params, quickPayCallback);
    }

    public void getRandomNumForCheckBankCardList() {
        showLoadingDialog();
        app.queryPayAuthState(accountId, new PaymentWithholdActivity$8(this));
    }

    final void checkBankCardList(String decodeKey, String randomNum) {
        showLoadingDialog();
        Map<String, String> params = ParamsMaps.checkBindCardList(mContext, app, accountId, merchantInfo,
                decodeKey, randomNum);
        Logger.logInfo(TAG, "查询绑卡请求参数：" + params.toString());
        apiClientProvider.getCardInfoClient().getCardInfoList(params, bankListCallback);
    }

    private void getDecodeKeyClient() {
        showLoadingDialog();
        Map<String, String> params = ParamsMaps.getDecodeKeyParams(mContext, app, "getChannelCode.action", "");
        Logger.logInfo(TAG, "获取解密key 请求参数：" + params.toString());
        apiClientProvider.getDecodeKeyClient().getDecodeKey(params, deCodeKeyCallBack);
    }

    public void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    private ApiClientProvider apiClientProvider = ApiClientProvider.getInstance();
    public String cardInfoEnc = "";
    private Callback<DecodeInfo> deCodeKeyCallBack = new PaymentWithholdActivity$10(this);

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
                String[] eachInfo = merchantInfo[i].split("=");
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
            returnMap = null;
        }
        return returnMap;
    }

    private void getRandomNumForgetMerchantInfo() {
        showLoadingDialog();
        app.queryPayAuthState(accountId, new PaymentWithholdActivity$5(this));
    }

    public void getRandomNumForQueryOrderInfo() {
        showLoadingDialog();
        app.queryPayAuthState(accountId, new PaymentWithholdActivity$6(this));
    }

    final void queryOrderInfo(String decodeKey, String randomNum) {

        showLoadingDialog();
        Map<String, String> params = ParamsMaps.checkOrderInfo(mContext, app, merchantInfo, orderInfo, decodeKey, randomNum, accountId);
        Logger.logInfo(TAG, "查询订单请求参数：" + params.toString());
        apiClientProvider.getOrderClient().getOrderInfo(params, orderInfoCallBack);
    }

    final void getMerchantInfoJson(String decodeKey, String thirtyTwoSessionKey, String randomNum) {

        Map<String, String> params = ParamsMaps.getMerchantInfoParams(mContext, app,
                decodeKey, thirtyTwoSessionKey, randomNum, accountId);
        Logger.logInfo(TAG, "商户信息params：" + params.toString());

        apiClientProvider.getMerchantInfoClient().getMerchantInfo(params, merchantInfoCallback);
    }


    private Callback<MerchantResponse> merchantInfoCallback = new PaymentWithholdActivity$12(this);

    /**
     * 查询订单回调
     */
    private Callback<OrderInfoResponse<OrderInfo>> orderInfoCallBack = new PaymentWithholdActivity$11(this);

    /**
     * 查询银行卡列表回调
     */
    private Callback<YZFResponse<List<BindCard>>> bankListCallback = new PaymentWithholdActivity$13(this);

    public Callback<YGYZFResponse<List<SupportBank>>> queryWithHoldBankListCallback = new PaymentWithholdActivity$14(this);

    private Callback<String> checkPwdCallback = new PaymentWithholdActivity$15(this);

    public void checkPsw(String pwd) {
        Map<String, String> params = ParamsMaps.checkPassword(mContext, app, merchantInfo,
                accountId, pwd);
        Logger.logInfo(TAG, "检查支付密码信息：" + params.toString());
        apiClientProvider.getValidateClient().getValidate(params, checkPwdCallback);
    }

    /*错误初步处理*/
    public void dealWithError(RetrofitError error) {
        if (error != null) {
            if (error.isNetworkError()) {
                Logger.trace(TAG, error.getMessage());
                Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
            } else {
                Response response = error.getResponse();
                if (response == null) {
                    Toast.makeText(getApplicationContext(), "网络出现异常，请重试！", Toast.LENGTH_SHORT).show();
                } else {
                    Logger.trace(TAG, "response error :" + response.getStatus() + "reason:" + response
                            .getReason() + "error body is:" + error.getCause() + "the message is:" + error
                            .getMessage());
                    if (response.getStatus() == 404) {
                        Toast.makeText(getApplicationContext(), "无数据", Toast.LENGTH_SHORT).show();
                    } else if (response.getStatus() == 401) {
                        Toast.makeText(getApplicationContext(), "非法请求", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    final void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new CustomProgressBarDialog_1.Builder(this).createGif();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    final void dismissLoadingDialog() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void getRandomNumForQueryWithHoldBankList() {
        app.queryPayAuthState(accountId, new PaymentWithholdActivity$7(this));
    }

    public void queryWhthHoldBankListBusiness() {
        showLoadingDialog();
        Map<String, String> params = ParamsMaps.queryWithHoldBankListBusiness(this, accountId, app.getToken());
        Logger.logInfo(TAG, "业管查询资金源信息请求参数：" + params.toString());
        apiClientProvider.getYgQueryWithHoldBankListBusiness().ygQueryListBusiness(params, queryWithHoldBankListCallback);
    }

    private Callback<String> quickPayCallback = new PaymentWithholdActivity$16(this);
}
