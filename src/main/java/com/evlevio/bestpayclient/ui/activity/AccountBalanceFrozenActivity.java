/*
 * Shows the user's frozen balance entries as a paged, pull-to-refresh list. The constructor builds
 * the adapter and the first FrozenBalanceTask. onCreate installs the handler and views, then
 * starts the first page request. The task appends parsed rows to balanceData and posts a message
 * to the handler, which refreshes the adapter or renews the session. The scroll, refresh and
 * last-item listeners read and change page and canRefresh to fetch later pages, and the task and
 * handler use the dialog and message ids below as plain numbers.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.BalanceFrozenBean;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class AccountBalanceFrozenActivity extends BaseActivity {

    // 获取交易流水表信息的正在加载框
    private final int DIALOG_GETTING_INFO = 1001;
    // 获取交易流水表失败的框
    private final int DIALOG_GETTING_INFO_FAIL = 1002;
    /**
     * Shared error dialog whose text is erroMsg; the task removes it before showing it, so each
     * showing is rebuilt with the current message.
     */
    private final int DEFAULT_ERROR_DIALOG = 1003;
    /**
     * Message codes matched by value in FrozenBalanceHandler: 1004 triggers a new login and 1005
     * refreshes the list.
     */
    private final int SESSIONKEY_FAIL = 1004;
    private final int BALANCE_INFO_GOT = 1005;

    private LinearLayout activityTitle;
    /**
     * The adapter reads balanceData through the activity on every call, so rows the task appends
     * appear once notifyDataSetChanged runs.
     */
    BaseAdapter balanceListAdapter;
    ArrayList<BalanceFrozenBean> balanceData;
    PullToRefreshListView itemsList;

    private AsyncTask<String, Integer, String> mtask;
    /**
     * Sent as PAGE, starting at 1; RefreshListener adds one before each further request, so the
     * second request asks for page 2 with 10 rows.
     */
    int page = 1;
    int PAGESIZE = 10;
    /**
     * Set from the response's ERRORMSG, or to a time-out string when parsing fails; read by
     * onCreateDialog when a failure dialog is built.
     */
    String erroMsg;
    /**
     * FrozenBalanceTask clears this after a page shorter than PAGESIZE; ScrollListener then keeps
     * the list disabled, and LastItemListener shows its note.
     */
    boolean canRefresh = true;

    /**
     * onPostExecute sends to this handler on every path, so it must exist before the first task
     * can finish.
     */
    Handler handle;

    public AccountBalanceFrozenActivity() {
        // The adapter and first task are made before onCreate, so initView can attach the adapter
        // and the first startTask finds a PENDING task.
        balanceListAdapter = new FrozenBalanceAdapter(AccountBalanceFrozenActivity.this);
        balanceData = new ArrayList<BalanceFrozenBean>();

        mtask = new FrozenBalanceTask(this);
    }

    private void initView() {

        activityTitle = (LinearLayout) findViewById(R.id.account_frozen_balance_title);
        Util.setTopBg(this, activityTitle, getResources().getString(
                R.string.account_balance_frozen_search));

        itemsList = (PullToRefreshListView) findViewById(R.id.account_balance_item_list);
        itemsList.setOnRefreshListener(new RefreshListener(this));

        // Add an end-of-list listener
        itemsList.setOnScrollListener(new ScrollListener(this));
        itemsList.setOnLastItemVisibleListener(new LastItemListener(this));

        itemsList.setAdapter(balanceListAdapter);

    }

    final void showToast(String notice) {
        new CustomToast(AccountBalanceFrozenActivity.this, notice).show(Toast.LENGTH_SHORT);
    }

    /**
     * Called when automatic re-login fails: the code "100006" first clears the stored token info
     * and passes 2 to startLoginActivity, while any other code passes 1.
     */
    final void startActivityAgain(String errorCode) {
        if ("100006".equals(errorCode)) {
            Util.clearTokenInfos(AccountBalanceFrozenActivity.this);
            startLoginActivity(2);
        } else {
            startLoginActivity(1);
        }
    }

    /**
     * The first call, from onCreate, runs the constructor's task; later calls (after
     * RefreshListener raises page) build a task that reads the new page in getParameters.
     */
    final void startTask() {
        // An AsyncTask runs only once, so each further page needs a fresh task
        if (mtask.getStatus() != AsyncTask.Status.PENDING) {
            mtask = new FrozenBalanceTask(this);
        }
        mtask.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_balance_frozen);
        // The handler is created before startTask, and initView runs before it, because the task's
        // result path uses both handle and itemsList.
        handle = new FrozenBalanceHandler(this);
        initView();
        startTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A dialog built here stays cached for its id until removeDialog is called, which is why the
     * buttons remove their own ids; unknown ids yield null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog = null;
        switch (id) {
            case DIALOG_GETTING_INFO:
                dialog = new LoadingProgressDialog.Builder(
                        AccountBalanceFrozenActivity.this).setTitle(getString(R.string.query_trans))
                        .setMessage(R.string.query_trans_query).setCancel(true).createGif();
                break;
            case DIALOG_GETTING_INFO_FAIL:
                dialog = new CustomDialog.Builder(AccountBalanceFrozenActivity.this)
                        .setTitle(getString(R.string.query_trans))
                        .setMessage(erroMsg).setPositiveButton(getString(R.string.sure),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        removeDialog(DIALOG_GETTING_INFO_FAIL);
                                        dialog.dismiss();
                                    }
                                }).setCancel(true).create();
                break;
            case DEFAULT_ERROR_DIALOG:
                dialog = new CustomDialog.Builder(
                        AccountBalanceFrozenActivity.this).setTitle(getString(R.string.note))
                        .setMessage(erroMsg).setPositiveButton(
                                getString(R.string.sure), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        removeDialog(DEFAULT_ERROR_DIALOG);
                                    }
                                }).setCancel(true).create();
                break;
        }
        return dialog;
    }

}
