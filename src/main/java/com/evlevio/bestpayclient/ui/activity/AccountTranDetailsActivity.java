/*
 * Shows the details of one account transaction. The data comes either from an AccountTranResponse
 * serialized into the launching intent's extras under "TRAN_DETAILS", or, when that key is absent,
 * from a server query keyed by the intent's "SEND_NO". onCreate takes the logged-in account's
 * location as the product number and binds the views. It then passes the response to
 * handleResults, which rejects records belonging to another account, signs and colours the amount,
 * and fills the text views. mIsFromPush is set only on the extras path, and it makes closeActivity
 * open HomeActivity before finishing.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.request.SmsSendRequest;
import com.evlevio.bestpayclient.network.bean.response.AccountTranResponse;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.Toaster;

/**
 * 交易明细
 *
 */
public class AccountTranDetailsActivity extends BaseActivity {

    private Context mContext;
    private AccountService mAccountManager;
    private AccountTranResponse mResponse;

    private TextView mTvAmt;
    private TextView mTvTransDate;
    private TextView mTvTransSeq;
    private TextView mTvChannel;

    private TextView mTvChannelTips;
    private TextView mTvMerchantName;
    private TextView mTvMerchantTips;
    private LinearLayout mLlThree;
    private LinearLayout mLlFour;
    private LinearLayout mLlFive;

    private TextView mTvStatus;
    private Button mBtnBack;
    /**
     * True only when the details arrived in the intent extras; closeActivity reads it to decide
     * whether to open HomeActivity.
     */
    private boolean mIsFromPush;

    /**
     * Location of the logged-in account, used both as the request's product number and to check
     * that a response belongs to this account.
     */
    private String mProductNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details);
        mContext = this;
        mAccountManager = AccountService.getInstance(this);
        mProductNo = mAccountManager.getAccountInfo().getLocation();

        String sendNo = getIntent().getStringExtra("SEND_NO");
        // Must run before handleResults, which writes into the view fields this call assigns.
        initView();

        Bundle extras = getIntent().getExtras();
        // With no extras at all, neither branch runs and the screen keeps only the fixed labels
        // set in initView.
        if (extras != null) {
            if (extras.containsKey("TRAN_DETAILS")) {
                // Set before handleResults so that an account mismatch, which closes the screen
                // inside handleResults, still routes back to HomeActivity.
                mIsFromPush = true;
                mResponse = (AccountTranResponse) extras.getSerializable("TRAN_DETAILS");
                handleResults(mResponse);
            } else {
                queryTransDetails(sendNo);
            }
        }
    }

    final void handleResults(AccountTranResponse response) {

        String phoneNo = response.getProductNo();
        // An empty product number in the response skips the check; a different one closes the
        // screen before any view is filled.
        if (!TextUtils.isEmpty(phoneNo) && !phoneNo.equals(mProductNo)) {
            Toaster.showShort(mContext, "该交易帐号与登录帐号不一致");
            closeActivity();
            return;
        }

        String sign;
        String flag = response.getTranFlag();
        // Only tran flag "1" gives a green "+"; any other value, including null, gives a red "-".
        if ("1".equals(flag)) {
            mTvAmt.setTextColor(getResources().getColor(R.color.balance_green));
            sign = "+";
        } else {
            mTvAmt.setTextColor(getResources().getColor(R.color.red));
            sign = "-";
        }

        // If Util.changeF2Y throws, amountFen keeps this default, so a non-"1" flag would display
        // "- 0.00".
        String amountFen = "0.00";
        String result;
        try {
            amountFen = Util.changeF2Y(String.valueOf(response.getAmount()));
            result = String.format("%s %s", sign, amountFen);
        } catch (Exception e) {
            result = String.format("%s %s", sign, amountFen);
        }

        mTvAmt.setText(result);
        mTvTransDate.setText(response.getTransDate());
        mTvTransSeq.setText(response.getTransSeq());
        mTvChannel.setText(response.getChannel());
        mTvMerchantName.setText(response.getMerchantName());
    }

    /**
     * Sends an SmsSendRequest with the send number, product number and session token. On success
     * the response goes to handleResults. On failure the server message is toasted and the screen
     * stays open with empty fields. Both callbacks close the progress dialog.
     */
    private void queryTransDetails(String sendNo) {

        showProgressDialog();
        SmsSendRequest request = new SmsSendRequest(this, "");
        request.setSendNo(sendNo);
        request.setProductNo(mProductNo);
        request.setSessionKey(mAccountManager.getToken());

        mAccountManager.sendPlainRequest(request, new ResultCallback<AccountTranResponse>() {
            @Override
            public void failed(String errCode, String msg) {
                closeProgressDialog();
                Toaster.showShort(AccountTranDetailsActivity.this, msg);
            }

            @Override
            public void success(AccountTranResponse response) {
                closeProgressDialog();
                handleResults(response);
            }
        });
    }

    /**
     * Binds the views and sets fixed text: the status always reads "交易成功" whatever the response
     * says, and rows three to five plus the back button are hidden. The title-bar back action uses
     * closeActivity so that a screen opened from the extras path returns home.
     */
    private void initView() {

        LinearLayout topView = (LinearLayout) findViewById(R.id.order_details_top);
        TitleBarHelper.bindRewardTitleWithListener(this, topView, "收支明细", new View.OnClickListener() {
            public void onClick(View v) {
                closeActivity();
            }
        });

        mTvStatus = (TextView) findViewById(R.id.order_status_tv);
        mTvStatus.setText("交易成功");
        mTvAmt = (TextView) findViewById(R.id.order_sum_tv);
        mTvTransDate = (TextView) findViewById(R.id.order_details_date);
        mTvTransSeq = (TextView) findViewById(R.id.order_details_seq);

        mTvChannel = (TextView) findViewById(R.id.order_details_info_one_tv);
        mTvChannelTips = (TextView) findViewById(R.id.order_details_info_one_tips);
        mTvChannelTips.setText("交易渠道");

        mTvMerchantName = (TextView) findViewById(R.id.order_details_info_two_tv);
        mTvMerchantTips = (TextView) findViewById(R.id.order_details_info_two_tips);
        mTvMerchantTips.setText("商户名称");

        mLlThree = (LinearLayout) findViewById(R.id.order_details_info_three_ll);
        mLlThree.setVisibility(View.GONE);
        mLlFour = (LinearLayout) findViewById(R.id.order_details_info_four_ll);
        mLlFour.setVisibility(View.GONE);
        mLlFive = (LinearLayout) findViewById(R.id.order_details_info_five_ll);
        mLlFive.setVisibility(View.GONE);

        mBtnBack = (Button) findViewById(R.id.order_details_back_btn);
        mBtnBack.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // closeActivity runs on the back key, and the event is still passed to the superclass
        // afterwards.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts HomeActivity before finishing only when launched with details in the extras, so the
     * user lands on the home screen instead of leaving the app.
     */
    final void closeActivity() {
        if (mIsFromPush) {
            startActivity(new Intent(mContext, HomeActivity.class));
        }
        finish();
    }
}
