/*
 * Drives the payment settings screen. It shows limit amounts and lets the user open the default
 * payment way, toggle password-free payment, open the limit editor, and toggle offline payment. On
 * create, and on some activity results, requestPayOrder fetches the limits, bound cards and the
 * password-free status; a good reply fills payWays and the amount fields, sets needPsw and chains
 * into queryTransferStatus. A good status reply stores orderKey and callTime, sets
 * offlinePaymentEnabled and calls refreshPaySetView. The two toggles send the inverse of the
 * current flag to the server and flip the local flag only on success code 000000. Code 010040 goes
 * to AccountService through handleErrorCode; other codes end in a dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.bank.PaymentWay;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.event.Event;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.util.AmountUtil;
import com.evlevio.bestpayclient.network.NetworkConfig;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.bestpayclient.network.account.bean.request.BaseAccountRequest;
import com.evlevio.bestpayclient.network.account.bean.request.PayPasswordSwitchRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ProductNoRequest;
import com.evlevio.bestpayclient.network.account.bean.request.SwitchKeyRequest;
import com.evlevio.bestpayclient.network.account.bean.response.AmountLimitResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BoundCardInfo;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorInfo;
import com.evlevio.bestpayclient.network.account.bean.response.ResponseResult;
import com.evlevio.bestpayclient.network.account.bean.response.TransferStatusResponse;
import com.evlevio.commonui.dialog.CustomDialog;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.log.Logger;
import com.evlevio.util.DigestUtil;
import com.evlevio.util.TalkingDataBridge;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 支付设置主界面
 * 默认支付方式、支付限额、免密支付、离线付款
 */
public class AccountPaySetActivity extends AccountBaseActivity implements View.OnClickListener {
    private final String TAG = AccountPaySetActivity.class.getSimpleName();

    private LinearLayout topBar;

    private RelativeLayout defaultWaysLayout;

    private RelativeLayout needPswLayout;
    private CheckBox needPswCheckBox;

    private RelativeLayout limitationLayout;

    private RelativeLayout offlinePaymentLayout;
    private CheckBox offlinePaymentCheckBox;

    //密码弹窗
    private CustomDialog passwordDialog;
    //密码
    String freePassword;
    //说明
    private TextView noticeText;
    /**
     * These start empty and first hold the raw digit strings from the limit reply, then their
     * whole-yuan forms, which refreshPaySetView puts into the notice text.
     */
    private String maxSingleAmount = "";
    private String maxDayAmount = "";
    private String maxMonthAmount = "";

    /**
     * Mirrors the server's withoutPw status ("1" gives true, "2" gives false). It also picks the
     * dialog title and the switch flag for the next toggle.
     */
    private boolean needPsw = false;

    //支付方式
    private ArrayList<PaymentWay> payWays;

    /**
     * orderKey and callTime are copied from the last good status query. submitTransferStatus sends
     * them back and also signs over them, so a status query must succeed before offline payment
     * can be switched.
     */
    private String orderKey = "";
    private String callTime = "";
    /**
     * Set from the status query and flipped after each successful offline switch;
     * showOfflinePaymentDialog is always given its inverse.
     */
    private boolean offlinePaymentEnabled = false;

    /**
     * 先查询支付限额与支付方式（queryPayOrder），成功后再查询离线付款状态（queryTransferStatus）
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.account_activity_pay_set);

        // The list is created before any request, so the result handler and the default-ways click
        // never see null here.
        payWays = new ArrayList<PaymentWay>();
        // These base-class fields must be set before requestPayOrder, which reads appHelper for
        // the session key and product number and sends through accountNetwork.
        accountNetwork = AccountApiImpl.getInstance(this);
        appHelper = AccountPrefs.getInstance(this);
        accountService = AccountService.getInstance(this);

        // bindClickListeners uses the views that initLayout looks up, so this order is required.
        initLayout();
        bindClickListeners();

        //查询默认支付方式信息
        showDefaultLoading();
        // 查询默认支付方式
        requestPayOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        accountNetwork.init();
        accountNetwork.reset();
        accountNetwork.cancel();
        accountNetwork.release();
    }

    @Override
    protected void initLayout() {
        topBar = (LinearLayout) findViewById(AccountViewIds.activity_pay_set_top);
        TitleBarHelper.bindRewardTitle(this, topBar, getString(StringResourceIds.account_payment_setting));

        defaultWaysLayout = (RelativeLayout) findViewById(AccountViewIds.payment_default_ways_rl);

        needPswLayout = (RelativeLayout) findViewById(AccountViewIds.payment_is_need_psw_rl);
        needPswCheckBox = (CheckBox) findViewById(AccountViewIds.payment_is_need_psw_cb);
        noticeText = (TextView) findViewById(AccountViewIds.text_notice_tv);

        limitationLayout = (RelativeLayout) findViewById(AccountViewIds.payment_limitation_rl);

        offlinePaymentLayout = (RelativeLayout) findViewById(AccountViewIds.offline_payment_rl);
        offlinePaymentCheckBox = (CheckBox) findViewById(AccountViewIds.offline_payment_cb);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1021, RESULT_OK reloads the settings and any other result closes the screen.
        // For request 151, only result 152 reloads; other results are ignored.
        if (1021 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // 查询默认支付方式信息
                showDefaultLoading();
                requestPayOrder();
            } else {
                finish();
            }
        } else if (151 == requestCode) {
            if (152 == resultCode) {
                // 查询默认支付方式信息
                showDefaultLoading();
                requestPayOrder();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == AccountViewIds.payment_default_ways_rl) {
            // The event carries this activity, the code 0001 and the payWays list itself rather
            // than a copy, so later reloads that clear and refill it change what the receiver
            // holds.
            Event.PaySetGoBarcodePaymentEvent mainGoBarcodePaymentEvent = new Event.PaySetGoBarcodePaymentEvent();
            mainGoBarcodePaymentEvent.context = AccountPaySetActivity.this;
            mainGoBarcodePaymentEvent.judgecode = "0001";
            mainGoBarcodePaymentEvent.wayLists = payWays;
            // 事件通知
            EventBus.getDefault().post(mainGoBarcodePaymentEvent);
        } else if (viewId == AccountViewIds.payment_is_need_psw_cb || viewId == AccountViewIds.payment_is_need_psw_rl) {
            // When password-free payment is currently on, the dialog is titled for turning it off,
            // and the other way round.
            showFreePswDialog(needPsw ?
                    getString(StringResourceIds.title_close_free_password) :
                    getString(StringResourceIds.title_open_free_password));

        } else if (viewId == AccountViewIds.payment_limitation_rl) {

            Intent intent = new Intent(this, AccountModifyPayLimitActivity.class);
            startActivity(intent);
        } else if (viewId == AccountViewIds.offline_payment_cb || viewId == AccountViewIds.offline_payment_rl) {
            // The dialog is given the target state: for example, with offline payment off it is
            // called with true and offers to turn it on.
            showOfflinePaymentDialog(!offlinePaymentEnabled);
        }
    }

    /**
     * 处理免密支付
     *
     * @param responseResult
     */
    void handleFreePswResult(ResponseResult responseResult) {
        // On success needPsw is flipped, so the next tap asks for the opposite change, and an
        // analytics event is labelled with the new state. On failure the code and message are
        // logged as analytics parameters before the error is handled.
        String errorCode = responseResult.getResponseCode();
        String errorMsg = responseResult.getResponseContent();
        if ("000000".equals(errorCode)) {
            hideLoading();
            needPsw = !needPsw;

            TalkingDataBridge.onEventWithLabel(getString(StringResourceIds.talkingdata_open_free_psw),
                    needPsw ? getString(StringResourceIds.talkingdata_open_free_psw_switch) :
                            getString(StringResourceIds.talkingdata_close_free_psw_switch));

            showNoteDialog(needPsw ? getString(StringResourceIds.notice_open_free_password_success) : getString(StringResourceIds.notice_close_free_password_success), false);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(getString(StringResourceIds.talkingdata_error_code), errorCode);
            params.put(getString(StringResourceIds.talkingdata_error_msg), errorMsg);
            TalkingDataBridge.onEventWithParams(getString(StringResourceIds.talkingdata_open_free_psw),
                    getString(StringResourceIds.talkingdata_open_free_psw_failure), params);

            // 其他错误码
            if ("010040".equals(errorCode)) {
                // Unlike the other failure branches, this one leaves the loading indicator up and
                // hands control to handleErrorCode with type 3.
                handleErrorCode(3);
            } else if (NetworkConfig.appCode.equals(errorCode)) {
                // 断网
                hideLoading();
                showNetErrorDialog(false);
            } else {
                // 其他错误码
                hideLoading();
                showNoteDialog(errorMsg, false);
            }
        }
    }

    /**
     * 处理离线付款
     */
    void handleOfflineSwitchResult(ErrorInfo errorInfo) {
        String errorCode = errorInfo.getErrorCode();
        String errorMsg = errorInfo.getErrorMsg();
        if ("000000".equals(errorCode)) {
            hideLoading();
            // The local flag flips only on success, so the next submitTransferStatus requests the
            // opposite state.
            offlinePaymentEnabled = !offlinePaymentEnabled;
        } else if ("010040".equals(errorCode)) {
            // Type 4 marks the offline-switch request for handleErrorCode; loading is not hidden
            // here.
            handleErrorCode(4);
        } else if (NetworkConfig.appCode.equals(errorCode)) {
            // 断网
            hideLoading();
            showNetErrorDialog(false);
        } else {
            // 其他错误码
            hideLoading();
            showNoteDialog(errorMsg, false);
        }
    }

    /**
     * 处理离线付款状态查询结果
     */
    void handleOfflinePaymentStatusResult(TransferStatusResponse transferStatusResponse) {
        String errorCode = transferStatusResponse.getErrorCode();
        String errorMsg = transferStatusResponse.getErrorMsg();
        if ("000000".equals(errorCode)) {
            // Loading is hidden before validation, so the checks below end either in a refreshed
            // view or in a parse-error dialog.
            hideLoading();

            Logger.notice(TAG, "handleOfflinePaymentStatusResult:  "
                    + " status:" + transferStatusResponse.getStatus()
                    + " calltime:" + transferStatusResponse.getCallTime());

            String offlineStatus = transferStatusResponse.getStatus();
            orderKey = transferStatusResponse.getKey();
            callTime = transferStatusResponse.getCallTime();
            // All three fields must be non-empty. If any is empty the flags and view stay
            // unchanged and a parse-error dialog appears.
            if (TextUtils.isEmpty(offlineStatus) || TextUtils.isEmpty(orderKey) || TextUtils.isEmpty(callTime)) {
                showNoteDialog(getString(StringResourceIds.notice_json_parse_error), true);
                return;
            }

            // Only "1" (on) and "2" (off) are accepted, and both refresh the notice and both check
            // boxes at once.
            if ("1".equals(offlineStatus)) {
                offlinePaymentEnabled = true;
                refreshPaySetView();
            } else if ("2".equals(offlineStatus)) {
                offlinePaymentEnabled = false;
                refreshPaySetView();
            } else { // 未满足上述两种情况，属于null或非法类型
                showNoteDialog(getString(StringResourceIds.notice_json_parse_error), true);
            }
        } else if ("010040".equals(errorCode)) {
            // Type 2 marks the status query for handleErrorCode.
            handleErrorCode(2);
        } else if (NetworkConfig.appCode.equals(errorCode)) {
            // 断网
            hideLoading();
            // Failures of the two queries pass true to their dialogs, while failures of the two
            // switches pass false.
            showNetErrorDialog(true);
        } else {
            // 其他错误码
            hideLoading();
            showNoteDialog(errorMsg, true);
        }
    }

    /**
     * 处理支付限额及支付方式查询结果
     */
    void handlePaymentOrderResult(AmountLimitResponse amountLimitResponse) {
        String errorCode = amountLimitResponse.getResponseCode();
        String errorMsg = amountLimitResponse.getResponseContent();
        if ("000000".equals(errorCode)) {
            Logger.notice(TAG, "handlePaymentOrderResult: "
                    + " SingleMaxAmt:" + amountLimitResponse.getSingleMaxAmt()
                    + " DayMaxAmt:" + amountLimitResponse.getDayMaxAmt()
                    + " MonthMaxAmt:" + amountLimitResponse.getMonthMaxAmt());

            List<BoundCardInfo> bankListDetails = amountLimitResponse.getDatas();
            // A success reply with no bound cards is treated as bad data: payWays keeps its old
            // contents and a parse-error dialog appears.
            if (bankListDetails != null && bankListDetails.size() > 0) {
                // The old entries are cleared only once new card data has arrived, so the list is
                // never left empty on a good reply.
                if (payWays != null && payWays.size() > 0) {
                    payWays.clear();
                }
                for (int i = 0; i < bankListDetails.size(); i++) {
                    PaymentWay payway = new PaymentWay();
                    // The index is the position as a string ("0", "1", ...), and only the first
                    // card is marked selected, so the first card starts as the default.
                    payway.index = i + "";
                    payway.pactNo = bankListDetails.get(i).getPactNo();
                    payway.bindGrade = bankListDetails.get(i).getBindGrade();
                    payway.merchantNo = bankListDetails.get(i).getMerchantNo();
                    payway.productNo = bankListDetails.get(i).getProductNo();
                    payway.ids = bankListDetails.get(i).getIds();
                    payway.cardNo = bankListDetails.get(i).getCardNo();
                    payway.cvv2 = bankListDetails.get(i).getCvv2();
                    payway.channel = bankListDetails.get(i).getChannel();
                    payway.bankCode = bankListDetails.get(i).getBankCode();
                    payway.cardStatus = bankListDetails.get(i).getCardStatus();
                    payway.cardBindId = bankListDetails.get(i).getCardBindId();
                    payway.accountNo = bankListDetails.get(i).getAccountNo();
                    payway.balance = bankListDetails.get(i).getBalance();
                    payway.cardType = bankListDetails.get(i).getCardType();
                    payway.selected = false;

                    if (i == 0) {
                        payway.selected = true;
                    }
                    payWays.add(payway);
                }

                maxSingleAmount = amountLimitResponse.getSingleMaxAmt();
                maxDayAmount = amountLimitResponse.getDayMaxAmt();
                maxMonthAmount = amountLimitResponse.getMonthMaxAmt();

                // Each limit must be non-empty and contain only digits, so values like "12.5" or
                // "-100" are rejected. The empty check is needed because TextUtils.isDigitsOnly
                // returns true for an empty string.
                if (TextUtils.isEmpty(maxSingleAmount) || !TextUtils.isDigitsOnly(maxSingleAmount) ||
                        TextUtils.isEmpty(maxDayAmount) || !TextUtils.isDigitsOnly(maxDayAmount) ||
                        TextUtils.isEmpty(maxMonthAmount) || !TextUtils.isDigitsOnly(maxMonthAmount)) {
                    // json解析错误或数据非法，展示提示窗口
                    hideLoading();
                    showNoteDialog(getString(StringResourceIds.notice_json_parse_error), true);
                    return;
                }

                // 金额单位由分转为元
                maxSingleAmount = AmountUtil.centsToYuan(maxSingleAmount).split("\\.")[0];
                maxDayAmount = AmountUtil.centsToYuan(maxDayAmount).split("\\.")[0];
                maxMonthAmount = AmountUtil.centsToYuan(maxMonthAmount).split("\\.")[0];

                String needPswStatus = amountLimitResponse.getWithoutPw();
                if (TextUtils.isEmpty(needPswStatus)) {
                    // json解析错误或数据非法，展示提示窗口
                    hideLoading();
                    showNoteDialog(getString(StringResourceIds.notice_json_parse_error), true);
                    return;
                }

                // On either valid status the loading indicator stays up while the offline status
                // query runs, and the view is refreshed only after that second reply.
                if ("1".equals(needPswStatus)) {
                    needPsw = true;
                    queryTransferStatus();
                } else if ("2".equals(needPswStatus)) {
                    needPsw = false;
                    queryTransferStatus();
                } else {
                    // json解析错误或数据非法，展示提示窗口
                    hideLoading();
                    showNoteDialog(getString(StringResourceIds.notice_json_parse_error), true);
                }
            } else {
                // json解析错误或数据非法，展示提示窗口
                hideLoading();
                showNoteDialog(getString(StringResourceIds.notice_json_parse_error), true);
            }
        } else if ("010040".equals(errorCode)) {
            handleErrorCode(1);
        } else if (NetworkConfig.appCode.equals(errorCode)) {
            // 断网
            hideLoading();
            showNetErrorDialog(true);
        } else {
            // 其他错误码
            hideLoading();
            showNoteDialog(errorMsg, true);
        }
    }

    /**
     * 展示设置免密支付密码框
     *
     * @param title 密码框标题
     */
    private void showFreePswDialog(String title) {
        /*处理免密支付*/
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(this);
        dialogBuilder.setTitle(title).setMessage(getString(StringResourceIds.m_hint_set_password_protection_pay_password));
        // The password dialog is built with the current product number and session key. It can be
        // cancelled with back but not by tapping outside, and its cancel listener is given this
        // activity.
        passwordDialog = dialogBuilder.createPasswordDialog(appHelper.getProductNo(), appHelper.getSessionKey(), new PaySetPasswordDialogCallback(this));
        passwordDialog.setCancelable(true);
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.setOnCancelListener(new PaySetCancelDialogListener(this));
        passwordDialog.show();
    }

    /**
     * 绑定各个按钮的点击监听器
     */
    private void bindClickListeners() {
        defaultWaysLayout.setOnClickListener(this);

        needPswLayout.setOnClickListener(this);

        needPswCheckBox.setOnClickListener(this);

        limitationLayout.setOnClickListener(this);

        offlinePaymentLayout.setOnClickListener(this);

        offlinePaymentCheckBox.setOnClickListener(this);
    }

    /**
     * 隐藏密码框
     */
    final void dismissPasswordDialog() {
        // passwordDialog is null until showFreePswDialog has run once, so it must be checked
        // before dismissing.
        if (null != passwordDialog && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    /**
     * 查询支付限额及默认支付方式
     */
    final void requestPayOrder() {
        // Asks for the limits, bound cards and password-free status in one "queryPayOrder"
        // request, using the stored session key and product number.
        ProductNoRequest productNoRequest = new ProductNoRequest(
                AccountPaySetActivity.this,
                "queryPayOrder", "", appHelper.getSessionKey());
        productNoRequest.setProductNo(appHelper.getProductNo());
        accountNetwork.send(productNoRequest, new PaySetPaymentOrderCallback(this));
    }

    /**
     * 查询离线付款的状态
     */
    final void queryTransferStatus() {
        BaseAccountRequest baseAccountRequest = new BaseAccountRequest(
                AccountPaySetActivity.this, "queryTransferStatus",
                "", appHelper.getSessionKey());
        baseAccountRequest.setProductNo(appHelper.getProductNo());
        // The status query also carries the stored location, as the offline switch request does.
        baseAccountRequest.setLocation(appHelper.getLocation());
        accountNetwork.send(baseAccountRequest, new PaySetOfflineStatusCallback(this));
    }

    /**
     * 更新页面管理提示语句和设置开关选项的状态
     */
    final void refreshPaySetView() {
        noticeText.setVisibility(View.VISIBLE);
        // The literal placeholders $, % and ^ are replaced by the single, daily and monthly
        // limits. String.replace treats them as plain text, not regex, so these symbols need no
        // escaping.
        noticeText.setText(getString(StringResourceIds.account_payment_is_need_psw_desc)
                .replace("$", maxSingleAmount).
                        replace("%", maxDayAmount).
                        replace("^", maxMonthAmount));
        needPswCheckBox.setChecked(needPsw);
        offlinePaymentCheckBox.setChecked(offlinePaymentEnabled);
    }

    /**
     * 错误码010040时交由账户服务重新查询用户信息
     *
     * @param checkType
     */
    private void handleErrorCode(final int checkType) {
        // checkType tells AccountService's callback which request failed: 1 is the limit query, 2
        // the offline status query, 3 the password-free switch and 4 the offline switch.
        accountService.queryUserInfo(new PaySetStepCallback(this, checkType));
    }

    /**
     * 调用免密支付借口
     */
    final void updateFreePassword() {
        // The password sent is whatever freePassword holds when this runs.
        PayPasswordSwitchRequest payPasswordSwitchRequest = new PayPasswordSwitchRequest(
                AccountPaySetActivity.this, "updateFreePwd",
                "", appHelper.getSessionKey());
        payPasswordSwitchRequest.setProductNo(appHelper.getProductNo());
        payPasswordSwitchRequest.setPayPwd(freePassword);//传入的是密码
        // The flag asks for the opposite of needPsw: with password-free payment on (needPsw true)
        // it sends "2".
        payPasswordSwitchRequest.setSwitchFlag(needPsw ? "2" : "1");//传入的是开关，1开2关
        accountNetwork.send(payPasswordSwitchRequest, new PaySetFreePswCallback(this));
    }

    /**
     * 离线付款开关确认框
     *
     * @param status
     */
    private void showOfflinePaymentDialog(boolean status) {
        // status picks both the message and the positive button label. The negative button
        // returns, and the dialog can be cancelled with back but not by tapping outside.
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(this);
        dialogBuilder.setTitle(getString(StringResourceIds.note))
                .setMessage(getString(status ? StringResourceIds.notice_is_open_offline_payment : StringResourceIds.notice_is_close_offline_payment))
                .setPositiveButton(getString(status ? StringResourceIds.dialog_btn_open : StringResourceIds.dialog_btn_close),
                        new PaySetConfirmClickListener(this))
                .setNegativeButton(getString(StringResourceIds.dialog_btn_return),
                        new PaySetOkClickListener(this))
                .setCancelable(true).setCanceledOnTouchOutside(false).
                setOnCancelListener(new PaySetDismissCancelListener(this));
        CustomDialog customDialog = dialogBuilder.createDialog();
        customDialog.show();
    }

    /**
     * 提交离线付款开关状态
     */
    final void submitTransferStatus() {
        SwitchKeyRequest switchKeyRequest = new SwitchKeyRequest(
                AccountPaySetActivity.this, "transferStatus",
                "", appHelper.getSessionKey());
        switchKeyRequest.setProductNo(appHelper.getProductNo());
        switchKeyRequest.setLocation(appHelper.getLocation());
        // Requests the inverse of the current state: with offline payment enabled it sends "2",
        // otherwise "1".
        switchKeyRequest.setSwitchFlag(offlinePaymentEnabled ? "2" : "1");
        switchKeyRequest.setCallTime(callTime);
        switchKeyRequest.setKey(orderKey);
        // The sign is the MD5 of productNo, callTime and orderKey joined in that order, so it must
        // use the same callTime and key that are sent in the request.
        switchKeyRequest.setSign(DigestUtil.md5(appHelper.getProductNo() + callTime + orderKey));
        accountNetwork.send(switchKeyRequest, new PaySetOfflineSwitchCallback(this));
    }

}
