/*
 * Handles withdrawing the account balance to a bank card, but only when the real-name status is
 * the string "4"; otherwise it hands off to another screen and finishes. onCreate chooses where
 * the balance comes from: the cached AccountInfo if it belongs to the current user, or else a
 * remote QueryBalanceTask. useRemoteQuery records that choice, so the login callbacks restart the
 * same path. The cards appear in an ExpandableListView whose listeners, like the button and dialog
 * listeners, are separate classes given this activity; the static helpers let such classes reach
 * its private checks. Dialogs are built by id in onCreateDialog, and a successful result for
 * request code 100 refreshes the balance and clears the amount.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.bean.AccountInfo;
import com.evlevio.bestpayclient.bean.CardDataBean;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.PasswordDialogBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class ExtractCashActivity extends BaseActivity implements View.OnClickListener {
   
    /**
     * 用户金额
     */
    String balance = "0.00";
    ArrayList cardList = new ArrayList();
    ArrayList cardItems = new ArrayList();
    HashMap cardGroupMap = new HashMap();
    /**
     * 选中的银行卡
     */
    CardDataBean selectedCard;
    BankCardListAdapter cardAdapter;
    private Button extractToOtherButton;
    private Button recordButton;
    static int requestSequence = 0;
    /**
     * 列表底部视图，含提现到其他账户按钮
     */
    View footerView;
    /**
     * 列表的视图
     */
    ExpandableListView cardListView;
    Context context;

    /**
     * 开通账户提示
     */
    private final int dialogAccountOpen = 1001;
    /**
     * 网络失败重试
     */
    private final int dialogNetworkError = 1002;
    /**
     * 网上营业厅等待界面
     */
    private final int dialogLoading = 1003;

    /**
     * 提现提示
     */
    private final int dialogExtractCash = 1004;

    /**
     * 密码输入
     */
    private final int dialogPassword = 1005;

    /**
     * 网络请求失败，请重新请求
     */
    private final int dialogNetworkRetry = 1006;

    /**
     * 提示信息框
     */
    private final int dialogMessage = 1007;

    /**
     * 提示正在从远程查询用户余额
     */
    private final int dialogBalanceQuery = 1008;

    /**
     * 错误提示信息
     */
    String errorMessage;

    /**
     * 提示消息
     */
    String message = "";
    String pendingValue = "";
    /**
     * 目前的用户
     */
    String currentUserId = "";
    ApplicationVar appState;
    /**
     * 用户帐户对象
     */
    private AccountInfo accountInfo;
    /**
     * 是否免费
     */
    boolean feeFree = false;

    /**
     * 根据是否免费显示手续费提示
     */
    static void updateFeeHint(ExtractCashActivity activity, TextView feeView, EditText amountText) {
        // The hint appears only when feeFree is set and the text is non-empty and accepted by
        // AppUtils.parseAmount. In every other case it is set to GONE, so it takes no layout
        // space. 0xff9d9d9d is an opaque grey in ARGB form.
        if (activity.feeFree && AppUtils.parseAmount(amountText.getText().toString()) != null
                && amountText.getText().toString().length() > 0) {
            feeView.setText("手续费：免费");
            feeView.setTextColor(0xff9d9d9d);
            feeView.setVisibility(View.VISIBLE);
        } else {
            feeView.setVisibility(View.GONE);
        }
    }

    /**
     * Static bridge so code holding only an activity reference can run the private balance check.
     */
    static boolean checkAmountExceedsBalance(ExtractCashActivity activity, String amount) {
        return activity.isAmountExceedingBalance(amount);
    }

    private boolean isAmountExceedingBalance(String amount) {
        boolean result = false;
        BigDecimal amountBigDecimal;
        try {
            // Strict comparison against balance, which stays at its "0.00" default until set from
            // AccountInfo. With a balance of "100.00", "100.01" gives compareTo 1 and returns
            // true. "100" gives 0, because compareTo ignores scale, so an amount equal to the
            // balance returns false.
            amountBigDecimal = new BigDecimal(amount);
            BigDecimal balanceBigDecimal = new BigDecimal(balance);
            int resultCompare = amountBigDecimal.compareTo(balanceBigDecimal);
            if (resultCompare > 0) {
                result = true;

            }
        } catch (NumberFormatException e) {
            // If BigDecimal cannot parse the amount or the balance, a centred short toast is shown
            // (17 is Gravity.CENTER and 0 is LENGTH_SHORT) and the method returns false.
            Toast toast = Toast.makeText(context, getResources().getString(R.string.toast_message02), 0);
            toast.setGravity(17, 0, 0);
            toast.show();
        }
        return result;
    }

    /**
     * 判断输入金额是否小于1元
     */
    final boolean isAmountBelowMinimum(String rechargeValue) {

        // Parsed as a double and compared against a minimum of 1: "0.99" returns true, while "1"
        // and "1.00" return false. Text that Double.valueOf rejects shows a toast and also returns
        // false, the same result as a valid amount of 1 or more.
        boolean result = false;
        double doubleValue_minimum = 1;
        double doubleValue_recharge = 0;
        try {
            doubleValue_recharge = Double.valueOf(rechargeValue);
            if (doubleValue_recharge < doubleValue_minimum) {
                result = true;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(context, "请不要输入特殊字符", Toast.LENGTH_SHORT).show();
        }

        return result;
    }

    @Override
    final void onLoginSucceeded() {
        super.onLoginSucceeded();
        // After login, the same branch as onCreate runs again: local card loading when the cached
        // balance was usable, a remote balance query otherwise.
        if (!useRemoteQuery) {
            new LoadCardListTask(this).execute();
        } else {
            new QueryBalanceTask(this).execute();
        }
    }

    
    /**
     * 设置提现按钮激活状态
     */
    public final void setActionButtonState(boolean value, Button mButton, EditText amountInputView,CardDataBean card, String amount) {
        // Enabling installs a new ExtractCashButtonListener bound to the given input, card and
        // amount. Disabling removes the listener, so the grey button ignores taps instead of only
        // looking disabled.
        if (value) {
            mButton.setBackgroundResource(R.drawable.btn_background_7);
            mButton.setTextColor(Color.WHITE);
            mButton.setOnClickListener(new ExtractCashButtonListener(this,amountInputView,card,amount));
        }else{
            mButton.setBackgroundResource(R.drawable.btn_gray_p);
            mButton.setTextColor(0xff959595);
            mButton.setOnClickListener(null);
        }
    }

    @Override
    final void onLoginCancelled() {
        super.onLoginCancelled();
        // A cancelled login continues exactly like a successful one; only a failed login closes
        // the screen.
        if (!useRemoteQuery) {
            new LoadCardListTask(this).execute();
        } else {
            new QueryBalanceTask(this).execute();
        }
    }

    @Override
    final void onLoginFailed() {
        super.onLoginFailed();
        finish();
    }

    public final void updateListVisibility() {
        // With a null or empty card list nothing can be shown here. The views are hidden, the user
        // is forwarded to ExtractCashToOtherActivity, and this screen finishes, so going back does
        // not return to an empty list.
        if (cardList == null || cardList.size() == 0) {
            extractToOtherButton.setVisibility(View.GONE);
            cardListView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            recordButton.setVisibility(View.GONE);
            startActivity(new Intent(context, ExtractCashToOtherActivity.class));
            finish();
        } else {
            cardListView.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            extractToOtherButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Assigned only on the onCreate path that sets up the card list, then passed to
     * PasswordDialogBuilder.
     */
    private Handler handler;
    EditText amountInput;

    // 提现返回结果的请求码
    private final int resultRequestCode = 100;

    Handler callbackHandler = new ExtractCashHandler(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 提现返回结果的回调处理
        if (requestCode == resultRequestCode && resultCode == Activity.RESULT_OK) {


            // Handles only request code 100 with RESULT_OK. The balance is reread from the
            // application's AccountInfo, so later exceed-balance checks use the new figure; a null
            // AccountInfo keeps the old balance.
            ApplicationVar application = (ApplicationVar) getApplication();
            // 获取最新的余额
            AccountInfo info = application.getProductInfo();
            if (info != null) {
                balance = info.getBalance();
            }
            // 清除输入金额
            if (amountInput != null) {
                // amountInput can still be null if no amount field has been assigned, hence the
                // check.
                amountInput.setText("");
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.extract_cash_record:
                startActivity(new Intent(context, ExtractCashRecordActivity.class));
                break;
            case R.id.extract_cash_to_other:
                // Every group is collapsed before leaving, using cardList's size as the group
                // count, so the list is closed when the user returns.
                for (int i = 0; i < cardList.size(); i++) {
                    cardListView.collapseGroup(i);
                }
                startActivity(new Intent(context, ExtractCashToOtherActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 标识是否从远程查询余额
     */
    private boolean useRemoteQuery = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so context is already set while the superclass runs.
        context = this;
        super.onCreate(savedInstanceState);
        ApplicationVar application = (ApplicationVar) getApplication();
        // 目前的用户
        currentUserId = application.getProductNo();
        // 获取实名认证状态
        String realnameState = application.getRealnameStatus();
        accountInfo = application.getProductInfo();
        // 如果没有实名认证
        if (!"4".equals(realnameState)) {
            // Any status other than "4", including null, goes to ExtractCashRealNameActivity and
            // finishes without inflating the layout. None of the view fields below are set on that
            // path.
            startActivity(new Intent(context, ExtractCashRealNameActivity.class));
            finish();
        } else {

            setContentView(R.layout.my_bank_card);
            cardListView = (ExpandableListView) findViewById(R.id.card_list);
            // Inflated without a parent; the extract-to-other button is looked up inside this
            // footer, not in the activity layout.
            footerView = getLayoutInflater().inflate(R.layout.footer, null);
            extractToOtherButton = (Button) footerView.findViewById(R.id.extract_cash_to_other);
            extractToOtherButton.setOnClickListener(this);
            recordButton = (Button) findViewById(R.id.extract_cash_record);
            // Stays hidden until updateListVisibility finds cards.
            recordButton.setVisibility(View.GONE);
            recordButton.setOnClickListener(this);

            // 分组扩展
            cardListView.setOnGroupExpandListener(new CardGroupExpandListener(this));

            // 分组收起
            cardListView.setOnGroupCollapseListener(new CardGroupCollapseListener(this));

            cardListView.setOnChildClickListener(new CardChildClickListener(this));

            cardListView.setOnScrollListener(new CardListScrollListener(this));

            // The cached AccountInfo is trusted only when its product number matches the current
            // user; otherwise the balance is queried remotely and useRemoteQuery is set so later
            // login callbacks repeat the query.
            if (accountInfo != null && currentUserId.equals(accountInfo.getProductNo())) {
                // 取目前帐户金额
                balance = accountInfo.getBalance();
                useRemoteQuery = false;
                new LoadCardListTask(this).execute();
            } else {
                useRemoteQuery = true;
                // 首先调用网络余额查询
                new QueryBalanceTask(this).execute();
            }


            // Built after the loading task starts; it reaches the password dialog when that dialog
            // is first created.
            handler = new ExtractCashPasswordHandler(this);
        }
    }

    /**
     * 重写创建对话框方法，根据ID值创建
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // The Activity calls this once per id and reuses the dialog on later showDialog calls, so
        // text read from message or errorMessage is fixed at the first build. Unmatched ids return
        // null.
        Dialog dialog = null;
        switch (id) {
            // 开通账户提示
            case dialogAccountOpen:
                AlertDialogBuilder dialogBuilder_8 = new AlertDialogBuilder(context);
                // 主内容设置
                dialog = dialogBuilder_8.setTitle(R.string.note)
                        .setMessage(R.string.account_open_account_note_open).setNegativeButton(R.string.cancel, new OpenAccountCancelListener(this))
                        .setPositiveButton(R.string.account_open_account_open_online, new OpenAccountOnlineListener(this)).setCancelable(true)
                        .setOnCancelListener(new OpenAccountDialogCancelListener(this)) // 给对话框加上取消的监听事件
                        .create();

                break;

            //网络连接错误重试
            case dialogNetworkError:
                AlertDialogBuilder dialogBuilder_2 = new AlertDialogBuilder(this);
                // 主内容设置
                dialog = dialogBuilder_2.setPositiveButton(R.string.telecom_back, new NetworkErrorBackListener(this))//返回

                        .setNegativeButton(R.string.telecom_retry,new NetworkErrorRetryListener(this)) //重试
                        .setCancelable(true).setOnCancelListener(new NetworkErrorCancelListener(this)).createRetryDialog();

                break;
            // 网上营业厅等待
            case dialogLoading:
                LoadingDialogBuilder dialogBuilder_3 = new LoadingDialogBuilder(context, false);
                // 主内容设置
                dialog = dialogBuilder_3.setTitle(R.string.account_net_bank_dialog_note)
                        .setMessage("请稍候……").create();
                break;

            //提现提示
            case dialogExtractCash:
                dialog = new AlertDialogBuilder(this).setTitle(getString(R.string.extract_cash)).setMessage(message)
                        .setPositiveButton(getString(R.string.sure),new ExtractCashSureListener(this))
                        .setCancelable(true).create();
                break;

            //输入支付密码
            case dialogPassword:

                // Takes the handler from onCreate and whatever card is in selectedCard when this
                // dialog is first built.
                PasswordDialogBuilder dialogBuilder_5 = new
                        PasswordDialogBuilder(context, handler,
                        selectedCard);
                String psw_message = getResources().getString(R.string.input_zhifu_password);
                dialog = dialogBuilder_5.setup().setMessage(psw_message).setOnConfirmListener(new PasswordConfirmListener(this))

                        .setOnCloseListener(new PasswordCloseListener(this))
                        .setCancelable(true)
                        .setOnCancelListener(new PasswordCancelListener(this))
                        .create();
                break;
            // 网络连接错误重试
            case dialogNetworkRetry:
                AlertDialogBuilder dialogBuilder_21 = new AlertDialogBuilder(this);
                // 主内容设置
                dialog = dialogBuilder_21.setPositiveButton(R.string.telecom_back, new RetryDialogBackListener(this))
                        .setNegativeButton(R.string.telecom_retry,new RetryDialogRetryListener(this)) //重试
                        .setCancelable(true).setOnCancelListener(new RetryDialogCancelListener(this)).createRetryDialog();
                break;

            //提示框
            case dialogMessage:
                dialog = new AlertDialogBuilder(this).setMessage(message).setPositiveButton(getString(R.string.sure),
                        new MessageSureListener(this)).setCancelable(true).create();
                break;
            case dialogBalanceQuery:
                LoadingDialogBuilder dialogBuilderb3 = new LoadingDialogBuilder(context, false);
                // 主内容设置
                dialog = dialogBuilderb3.setTitle(R.string.account_net_bank_dialog_note).setMessage("正在查询余额，请稍候……").create();
                break;
            // 系统错误
            case 12090502:
                dialog = new AlertDialogBuilder(this).setTitle(R.string.note).setMessage(errorMessage)
                        .setPositiveButton(getString(R.string.sure),new SystemErrorSureListener(this)).setCancelable(true).create();

                break;

            //系统超时
            case 12090504:
                AlertDialogBuilder dialogBuilder12090504 = new AlertDialogBuilder(this);
                // 主内容设置
                String message12090504 = getResources().getString(R.string.timeout_note);
                dialog = dialogBuilder12090504
                        .setTitle(R.string.note).setMessage(message12090504)
                        .setPositiveButton(R.string.telecom_back, new TimeoutBackListener(this))
                        .setNegativeButton(R.string.telecom_retry, new TimeoutRetryListener(this)).setCancelable(true)
                        .setOnCancelListener(new TimeoutCancelListener(this)).create();
                break;

            //获取数据提示
            case 12090506:
                dialog = new AlertDialogBuilder(this).setTitle(R.string.note)
                        .setMessage(R.string.account_get_data)
                        .setPositiveButton(getString(R.string.sure),new GetDataSureListener(this)).setCancelable(true).create();
                break;

        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The card list is emptied when the screen is destroyed; the null check guards the clear.
        if (cardList != null) {
            cardList.clear();
        }
    }
}
