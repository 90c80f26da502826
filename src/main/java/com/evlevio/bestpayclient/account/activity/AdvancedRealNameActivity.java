/*
 * Runs a chain of checks for the advanced real-name upgrade and sends the user to
 * AccountAuthWayActivity whenever one fails. On create it loads the stored account info, checks
 * the secret value and real-name status, and sends an ID-card check. If the reply allows it, it
 * queries identity data and shows the returned name and ID number. submitAuth then sends those two
 * values in a real-name request. Replies come back through callback objects built around this
 * activity, and whatever the auth-way page returns, this screen finishes.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.bank.BankCardInfo;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.base.ActivityRefreshCallback;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.NetworkConfig;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.AccountApi;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.bestpayclient.network.account.bean.request.AuthIdcardRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ClientOcaQueryRequest;
import com.evlevio.bestpayclient.network.account.bean.request.RealnameWithoutApprovalRequest;
import com.evlevio.bestpayclient.network.account.bean.response.CheckFlagResponse;
import com.evlevio.bestpayclient.network.account.bean.response.DataListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.DataRecord;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.evlevio.log.Logger;

/**
 * 高级实名认证界面
 *
 */
public class AdvancedRealNameActivity extends AccountBaseActivity {
    private static final String TAG = AdvancedRealNameActivity.class.getSimpleName();

    private LinearLayout accountInfoLayout;
    private TextView accountNameView;
    private TextView accountIdView;

    Context context;

    String realName;
    String idNo;

    private AccountService accountManager;
    private AccountApi networkManager;

    private BankCardInfo accountInfo;
    private TextView authStatusView;
    /**
     * Request code for the auth-way page; onActivityResult qualifies it with this because its
     * parameter has the same name.
     */
    private final int requestCode = 4;

    /**
     * 返回
     */
    private View.OnClickListener backListener = new AdvancedRealNameFinishClickListener(this);

    /**
     * 确认提交
     */
    private View.OnClickListener submitListener = new SubmitDialogClickListener(this);

    /**
     * 信息有误
     */
    private View.OnClickListener wrongInfoListener = new RetryClickListener(this);

    private ResultCallback<CheckFlagResponse> checkCallback = new RealNameResultCallback(this);

    /**
     * The record needs a non-empty ID number, name and ID type; realName and idNo are then kept
     * for submitAuth and shown. Status "1" reads as primary, "4" as advanced, and anything else as
     * not real-named. A record with any empty field sends the user to the auth-way page.
     */
    void showOcaResult(DataRecord ocaBean) {
        Logger.notice(TAG, "第三步：ocaBean.getIdNo()=" + ocaBean.getIdNo() + ",ocaBean.getName()"
                + ocaBean.getName() + ",ocaBean.getIdType()" + ocaBean.getIdType());
        if (!TextUtils.isEmpty(ocaBean.getIdNo()) && !TextUtils.isEmpty(ocaBean.getName())
                && !TextUtils.isEmpty(ocaBean.getIdType())) {

            realName = ocaBean.getName();
            idNo = ocaBean.getIdNo();

            accountInfoLayout.setVisibility(View.VISIBLE);
            accountNameView.setText(ocaBean.getName());
            accountIdView.setText(ocaBean.getIdNo());
            if (accountInfo.getRealNameStatue().equals("1")) {
                authStatusView.setText("初级实名");
            } else if (accountInfo.getRealNameStatue().equals("4")) {
                authStatusView.setText("高级实名");
            } else {
                authStatusView.setText("非实名");
            }
        } else {
            Logger.notice(TAG, "第三步不符合 ");
            goToAuthWay();
        }
    }

    private ActivityRefreshCallback ocaCallback = new RefreshListener(this);

    private ResultCallback<DataListResponse> verifyCallback = new RealNameListCallback(this);

    private ResultCallback<BaseResponse> bindCallback = new RealNameSubmitCallback(this);

    /**
     * Moves on to the identity query only when the account is still at status "1", checkFlag is
     * not "2" and count is under 4; count "3" proceeds, while "4" goes to the auth-way page. Count
     * must be a decimal string, since parseInt already runs in the log line.
     */
    void handleCheckResponse(CheckFlagResponse response) {
        Logger.notice(TAG, "startSecondStepLogic mAccountInfo.getRealNameStatue()="
                + accountInfo.getRealNameStatue());
        Logger.notice(TAG, "startSecondStepLogic response.getCheckFlag()=" + response.getCheckFlag());
        Logger.notice(TAG, "startSecondStepLogic Integer.parseInt(response.getCount())="
                + Integer.parseInt(response.getCount()));
        if (accountInfo.getRealNameStatue().equals("1") && !response.getCheckFlag().equals("2")
                && Integer.parseInt(response.getCount()) < 4) {
            Logger.notice(TAG, "startFirstStepLogic 第二步符合");
            requestVerify();
        } else {
            Logger.notice(TAG, "startFirstStepLogic 第二步不符合");
            goToAuthWay();
        }

    }

    /**
     * Returns true only for "000000". Every other code returns false after a dialog: the
     * network-error one when the code equals NetworkConfig.appCode, otherwise a note with the
     * server's description.
     */
    boolean handleResultCode(String resultCode, String resultDesc) {
        boolean bResult = false;
        if ("000000".equals(resultCode)) {
            bResult = true;
        } else if ("010040".equals(resultCode)) {
            showNoteDialog(resultDesc, false);
        } else if (NetworkConfig.appCode.equals(resultCode)) {
            showNetErrorDialog(false);
        } else {
            showNoteDialog(resultDesc, false);
        }
        return bResult;
    }

    /**
     * 判定第一步的逻辑
     */
    private void startFirstStep() {
        Logger.notice(TAG, "startFirstStepLogic mAccountInfo.getLoginType()="
                + accountInfo.getLoginType());
        Logger.notice(TAG, "startFirstStepLogic mAccountInfo.getRealNameStatue()="
                + accountInfo.getRealNameStatue());
        // Both secret value "3" from accountService and status "1" are required; the loading
        // indicator shown before the check is not hidden in this class.
        if (accountService.getSecret().equals("3") && accountInfo.getRealNameStatue().equals("1")) {
            Logger.notice(TAG, "startFirstStepLogic 第一步符合");
            showDefaultLoading();
            requestCheck();
        } else {
            Logger.notice(TAG, "startFirstStepLogic 第一步不符合");
            goToAuthWay();
        }
    }

    private void requestCheck() {
        // Each request carries the account's product number and the current session key.
        AuthIdcardRequest request = new AuthIdcardRequest(context,
                accountInfo.getProductNo(), accountManager.getSessionKey());

        networkManager.send(request, checkCallback);
    }

    /**
     * Started for a result so that onActivityResult can close this screen once the auth-way page
     * returns.
     */
    final void goToAuthWay() {
        Intent intent = new Intent(context, AccountAuthWayActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 验证
     */
    private void requestVerify() {
        ClientOcaQueryRequest request = new ClientOcaQueryRequest(context,
                accountInfo.getProductNo(), accountManager.getSessionKey());
        networkManager.send(request, verifyCallback);

    }

    /**
     * 提交认证
     */
    final void submitAuth() {
        // realName and idNo are set only in showOcaResult, so this must run after a record was
        // shown; before that both are null.
        showDefaultLoading();
        RealnameWithoutApprovalRequest request = new RealnameWithoutApprovalRequest(context,
                accountManager.getSessionKey(), accountInfo.getProductNo(), realName,
                idNo);
        networkManager.send(request, bindCallback);
    }

    @Override
    protected void initLayout() {
        accountInfoLayout = (LinearLayout) findViewById(AccountViewIds.account_information_show);
        accountNameView = (TextView) findViewById(AccountViewIds.account_name);
        accountIdView = (TextView) findViewById(AccountViewIds.account_id_no);

        Button submitButton = (Button) findViewById(AccountViewIds.sure_submit);
        TextView wrongInfoView = (TextView) findViewById(AccountViewIds.wrong_information);

        ImageView iv_titlebar_right = (ImageView) findViewById(AccountViewIds.reward_share);
        ImageView iv_go_back = (ImageView) findViewById(AccountViewIds.reward_go_back);
        TextView title = (TextView) findViewById(AccountViewIds.reward_title_txt);
        title.setText(StringResourceIds.hight_realname_authentication);

        // The share icon of the title bar is hidden on this screen.
        iv_titlebar_right.setVisibility(View.GONE);
        authStatusView = (TextView) findViewById(AccountViewIds.auth_status);

        iv_go_back.setOnClickListener(backListener);
        submitButton.setOnClickListener(submitListener);
        wrongInfoView.setOnClickListener(wrongInfoListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned result finishes this screen; OK is passed up only for request code 4 with
        // RESULT_OK, and otherwise the caller sees the default result.
        if (AdvancedRealNameActivity.this.requestCode == requestCode
                && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context must be set before startFirstStep, which builds requests with it.
        context = this;
        setContentView(LayoutResourceIds.account_activity_advanced_real_name);
        // initLayout runs before any reply can reach showOcaResult, which writes to these views.
        initLayout();
        networkManager = AccountApiImpl.getInstance(context);
        accountManager = AccountService.getInstance(context);
        // accountInfo must be loaded before startFirstStep reads its status, and ocaCallback is
        // registered before any request goes out.
        accountInfo = accountManager.getAccountInfo();

        setRefreshCallback(ocaCallback);
        startFirstStep();
    }
}
