/*
 * Shows the logged-in account's balance breakdown in a list. On creation it takes the product
 * number from OldAccountManager, or finishes at once if no account info exists. It then shows a
 * loading dialog and asks the manager to query the frozen balance. The reply comes back as an
 * EventBus event on the main thread. A result with a balance bean rebuilds the rows in
 * mp_balanceDetails, which the adapter reads. Code "010040" triggers an auto-login and then a
 * repeat query. Any other failure shows an error dialog whose button finishes the activity.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.adapter.AccountBalanceAdapter;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.dal.bean.FrozenBalanceBean;
import com.evlevio.bestpayclient.event.Event;
import com.evlevio.bestpayclient.event.GetAccountFrozenBalanceEvent;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountBalanceDetailActivity extends BaseActivity {
    private static final String TAG = AccountBalanceDetailActivity.class
            .getSimpleName();
    /**
     * Each id picks a branch in onCreateDialog and is passed to showDialog and removeDialog, so
     * the two values must differ.
     */
    private static final int DIALOG_GET_BALANCE_LOADING = 100;
    private static final int DIALOG_GET_BALANCE_FAIL = 101;
    private TextView tv_title;
    private ImageView iv_back;
    private EventBus mEventBus;
    private OldAccountManager mOldAccountManager;
    private String mProductNo;
    private FrozenBalanceBean mBalanceBean;
    private String mErrorMsg;
    /**
     * The same list instance is handed to the adapter in onCreate, so updates must change its
     * contents in place and then call notifyDataSetChanged on the adapter.
     */
    private List<Map<String, String>> mp_balanceDetails;
    private ListView lv_accountBalanceDetails;
    private AccountBalanceAdapter mAccountFrozenBalanceAdapter;

    /**
     * Returns without the result; the outcome arrives later through onEventMainThread as a
     * GetAccountFrozenBalanceEvent.
     */
    public void getBalanceInfo() {
        mOldAccountManager.queryAccountFrozenBalance(mProductNo);
    }

    /**
     * Must run after mAccountFrozenBalanceAdapter is built in onCreate, or the list view is given
     * a null adapter.
     */
    public void initViews() {
        tv_title = (TextView) findViewById(R.id.reward_title_txt);
        iv_back = (ImageView) findViewById(R.id.reward_go_back);
        lv_accountBalanceDetails = (ListView) findViewById(R.id.id_account_balance_detail_list);

        tv_title.setText(getString(R.string.account_balance));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        lv_accountBalanceDetails.setAdapter(mAccountFrozenBalanceAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_balance_detail);
        mEventBus = EventBus.getDefault();
        // Registration happens before the query starts so the reply event can reach this activity.
        // It also happens before the possible early finish, and onDestroy unregisters in either
        // case.
        mEventBus.register(this);
        mOldAccountManager = OldAccountManager
                .getInstance(AccountBalanceDetailActivity.this);
        mp_balanceDetails = new ArrayList<Map<String, String>>();
        mAccountFrozenBalanceAdapter = new AccountBalanceAdapter(AccountBalanceDetailActivity.this, mp_balanceDetails);
        // Without account info there is no product number to query. Returning after finish skips
        // building the views and sending the request.
        if (mOldAccountManager.getAccountInfo() != null) {
            mProductNo = mOldAccountManager.getAccountInfo().getProductNo();
        } else {
            finish();
            return;
        }
        initViews();
        // The loading dialog stays up until a reply arrives with a bean, or until a failure other
        // than "010040" removes it.
        showDialog(DIALOG_GET_BALANCE_LOADING);
        getBalanceInfo();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The framework calls this only the first time an id is shown, then reuses that dialog
        // until removeDialog discards it. Ids not handled here return null.
        Dialog dialog = null;
        switch (id) {
            case DIALOG_GET_BALANCE_LOADING:
                // Cancelling the loading dialog finishes the activity instead of waiting for the
                // reply.
                dialog = new LoadingProgressDialog.Builder(this)
                        .setCancel(true)
                        .setCancelListener(new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface arg0) {
                                finish();
                            }
                        })
                        .createGif();
                break;
            case DIALOG_GET_BALANCE_FAIL:
                // The message comes from mErrorMsg at build time, so mErrorMsg has to be set
                // before showDialog. setCancel(false) leaves the button as the only way to close
                // it.
                dialog = new CustomDialog.Builder(this)
                        .setTitle(getString(R.string.note))
                        .setMessage(mErrorMsg)
                        .setPositiveButton(getString(R.string.sure),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        // Removing DIALOG_GET_BALANCE_FAIL stops the
                                        // next failure from reusing a dialog that still shows the
                                        // old mErrorMsg.
                                        removeDialog(DIALOG_GET_BALANCE_FAIL);
                                        finish();
                                    }
                                }).setCancel(false).create();
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        mEventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers posted Event objects here on the main thread. Only the frozen-balance
     * event is acted on, and all other subclasses are ignored.
     */
    public void onEventMainThread(Event event) {
        if (event instanceof GetAccountFrozenBalanceEvent) {
            onGetAccountFrozenBalanceEvent((GetAccountFrozenBalanceEvent) event);
        }
    }

    public void onGetAccountFrozenBalanceEvent(GetAccountFrozenBalanceEvent event) {
        com.evlevio.bestpayclient.util.Log.d(TAG, "test");
        if (event.isSuccess()) {
            com.evlevio.bestpayclient.util.Log.d(TAG, "success");
            // Views are updated only when the reply carries a bean. The loading dialog is removed
            // first, then the list is shown and its rows are rebuilt.
            if (event.getBalanceBean() != null) {
                removeDialog(DIALOG_GET_BALANCE_LOADING);
                mBalanceBean = event.getBalanceBean();
                com.evlevio.bestpayclient.util.Log.d(TAG, "accountName:" + mBalanceBean.getAccountName() + " balance: " + mBalanceBean.getBalance() + "availableBalance: " +mBalanceBean.getAvailableBalance() +"withdrawBalance: " + mBalanceBean.getWithdrawBalance() +"FrozenAmount: " + mBalanceBean.getFrozenAmount());
                lv_accountBalanceDetails.setVisibility(View.VISIBLE);
                updateBalanceDetails();

                com.evlevio.bestpayclient.util.Log.d(TAG, Arrays.toString(mp_balanceDetails.toArray()));
                mAccountFrozenBalanceAdapter.notifyDataSetChanged();
            }
        } else if ("010040".equals(event.getCode())) {

            mOldAccountManager.autoLogin(new AutoLogin.LoginResult() {

                @Override
                public void LoginSuccess() {
                    getBalanceInfo();
                }

                @Override
                public void LoginFailed(String errorMessage) {
                    Toast.makeText(AccountBalanceDetailActivity.this, "登录超时，请重新登录后再试", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void LoginDateInvalid() {
                    Toast.makeText(AccountBalanceDetailActivity.this, "登录超时，请重新登录后再试", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else {
            // The loading dialog is removed first, and mErrorMsg is stored before showDialog so
            // the error dialog is built with the new message.
            removeDialog(DIALOG_GET_BALANCE_LOADING);
            mErrorMsg = event.getMsg();
            showDialog(DIALOG_GET_BALANCE_FAIL);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clears the list and formats all four amounts with Util.getTxnAmount. Rows are added only
     * when every formatted amount is non-empty. If, for example, the frozen amount formats to an
     * empty string, the list stays empty and the view shows no rows.
     */
    public void updateBalanceDetails() {
        if (mp_balanceDetails == null) {
            mp_balanceDetails = new ArrayList<Map<String, String>>();
        }
        mp_balanceDetails.clear();
        final String txnAmountBalance = Util.getTxnAmount(mBalanceBean.getBalance());
        final String txnAmountFrozenAmount = Util.getTxnAmount(mBalanceBean.getFrozenAmount());
        final String txnAmountAvailableBalance = Util.getTxnAmount(mBalanceBean.getAvailableBalance());
        final String txnAmountWithdrawBalance = Util.getTxnAmount(mBalanceBean.getWithdrawBalance());
        if (!TextUtils.isEmpty(txnAmountBalance)
                && !TextUtils.isEmpty(txnAmountFrozenAmount)
                && !TextUtils.isEmpty(txnAmountAvailableBalance)
                && !TextUtils.isEmpty(txnAmountWithdrawBalance)) {
            // Each row is a one-entry map from a label string to an amount plus the currency
            // suffix. The row under the account_balance label shows the available balance.
            // txnAmountBalance is used only in the emptiness check above.
            mp_balanceDetails.add(new HashMap<String, String>() {
                {
                    put(getString(R.string.account_balance),
                            txnAmountAvailableBalance
                                    + getString(R.string.yuan));
                }
            });
            // The second row holds the frozen amount, and the third holds the withdrawable
            // balance, in that fixed order.
            mp_balanceDetails.add(new HashMap<String, String>() {
                {
                    put(getString(R.string.account_frozen_balance),
                            txnAmountFrozenAmount + getString(R.string.yuan));
                }
            });
            mp_balanceDetails.add(new HashMap<String, String>() {
                {
                    put(getString(R.string.account_withdraw_balance),
                            txnAmountWithdrawBalance + getString(R.string.yuan));
                }
            });
        }
    }
}
