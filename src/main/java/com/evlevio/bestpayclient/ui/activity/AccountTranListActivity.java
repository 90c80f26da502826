/*
 * Lists the logged-in account's transaction records one page at a time; tapping a row opens
 * AccountTranDetailsActivity with that record's send number. onCreate requests page 1 of PAGE_SIZE
 * records. Each successful response is appended to mInfos, which the adapter also displays. A full
 * page advances mCurrentPage and keeps pull-from-end loading open, while a short page turns
 * loading off. A response with error code "100003" is routed to autoLogin, which rechecks user
 * info and then retries the same page or goes to login.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.adapter.PushMessageAdapter;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.request.PagedRequest;
import com.evlevio.bestpayclient.network.bean.response.ErrorInfo;
import com.evlevio.bestpayclient.network.bean.response.InfoResponse;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.Toaster;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易流水
 *
 */
public class AccountTranListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private Context mContext;
    /**
     * Accumulates every fetched page in order; the adapter receives it at construction and again
     * through setMessages, and onItemClick indexes into it.
     */
    private List<ErrorInfo> mInfos;
    private PushMessageAdapter mAdapter;
    /**
     * True only after the last page came back full; it gates further queries and the end-of-list
     * toast.
     */
    boolean mIsCanRefresh;
    /**
     * One-based number of the next page to request; it advances only after a full page.
     */
    int mCurrentPage = 1;
    /**
     * Created lazily by showProgressDialog(String, boolean) and reused for every later query.
     */
    private LoadingDialog mProgressDialog;
    private final int PAGE_SIZE = 10;
    AccountService mAccountManager;
    String mProductNo;

    PullToRefreshListView mLvTranMsg;
    private TextView mTvNoMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_msg_details);
        mContext = this;
        mAccountManager = AccountService.getInstance(this);
        mProductNo = mAccountManager.getAccountInfo().getLocation();
        mInfos = new ArrayList<>();

        initView();
        queryTransInfo(mProductNo, String.valueOf(mCurrentPage), String.valueOf(PAGE_SIZE));
    }

    /**
     * Dismisses the dialog built by showProgressDialog(String, boolean); does nothing if none was
     * built or it is already hidden.
     */
    @Override
    public void closeProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAccountManager.release();
    }

    /**
     * Shows a cancellable progress dialog; cancelling it finishes the screen. Any failure, even on
     * a later page, toasts the message and finishes the screen. Page number and size travel as
     * strings.
     */
    final void queryTransInfo(final String phoneNo, String currentPage, String pageSize) {

        showProgressDialog("", true);
        PagedRequest request = new PagedRequest(this, "");
        request.setProductNo(phoneNo);
        request.setCurrentPage(currentPage);
        request.setPageSize(pageSize);
        request.setSessionKey(mAccountManager.getToken());

        mAccountManager.sendRawRequest(request, new ResultCallback<InfoResponse>() {
            @Override
            public void failed(String errCode, String msg) {
                closeProgressDialog();
                Toaster.showShort(AccountTranListActivity.this, msg);
                finish();
            }

            @Override
            public void success(InfoResponse response) {
                closeProgressDialog();
                handleResults(response);
            }
        });
    }

    /**
     * Queries user info. On success it repeats the request for mCurrentPage, which the "100003"
     * response did not advance, so the same page is fetched again.
     */
    private void autoLogin() {
        mAccountManager.queryUserInfo(new ResultCallback<UserInfoResponse>() {
            @Override
            public void failed(String errCode, String msg) {
                // Only error codes 100006 and 100003 lead to login. Other errors show the message
                // and close the screen.
                if ("100006".equals(errCode)
                        || "100003".equals(errCode)) {
                    startLoginActivity();
                } else {
                    Toaster.showShort(AccountTranListActivity.this, msg);
                    finish();
                }
            }

            @Override
            public void success(UserInfoResponse response) {
                queryTransInfo(mProductNo, String.valueOf(mCurrentPage), String.valueOf(PAGE_SIZE));
            }
        });
    }

    final void handleResults(InfoResponse response) {

        // On this code the list is left untouched and onRefreshComplete is not called here;
        // autoLogin takes over.
        if ("100003".equals(response.getErrorCode())) {
            autoLogin();
        } else {

            mLvTranMsg.onRefreshComplete();
            List<ErrorInfo> info = response.getInfo();
            // With PAGE_SIZE 10, a reply of 10 records moves mCurrentPage from 1 to 2 and keeps
            // loading on, while 7 records disable the pull mode. If the last page holds exactly
            // 10, loading stays on, and the next request returns fewer records, which then
            // disables it.
            if (info.size() == PAGE_SIZE) {
                ++mCurrentPage;
                mIsCanRefresh = true;
            } else {
                mLvTranMsg.setMode(PullToRefreshBase.Mode.DISABLED);
                mIsCanRefresh = false;
            }

            mInfos.addAll(info);
            // Zero only when no page so far has returned any record; the no-message text then
            // replaces the list.
            if (mInfos.size() == 0) {
                mLvTranMsg.setVisibility(View.GONE);
                mTvNoMsg.setVisibility(View.VISIBLE);
            } else {
                mLvTranMsg.setVisibility(View.VISIBLE);
                mTvNoMsg.setVisibility(View.GONE);
                mAdapter.setMessages(mInfos);
            }
        }
    }

    private void initView() {

        LinearLayout topMsg = (LinearLayout) findViewById(R.id.top_msg_details);
        TitleBarHelper.bindRewardTitleWithListener(mContext, topMsg, getResources().getString(R.string.trans_noise), new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        mLvTranMsg = (PullToRefreshListView) findViewById(R.id.lv_server_msg);
        mTvNoMsg = (TextView) findViewById(R.id.tv_no_msg);
        mLvTranMsg.setOnItemClickListener(this);
        mLvTranMsg.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // Timestamp with date and abbreviated time, used for the last-loaded label.
                String label = DateUtils.formatDateTime(
                        AccountTranListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Labels change only when refreshView.isRefreshing() returns true. The query below runs
                // either way while more pages remain.
                if (refreshView.isRefreshing()) {

                    mLvTranMsg.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                    mLvTranMsg.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                    mLvTranMsg.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");

                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                            "最后加载时间:" + label);

                }

                // A pull that fires when no more pages remain sends no request.
                if (mIsCanRefresh) {
                    queryTransInfo(mProductNo, String.valueOf(mCurrentPage), String.valueOf(PAGE_SIZE));
                }
            }
        });
        // Loading is triggered by pulling at the bottom of the list, since older pages are
        // appended there.
        mLvTranMsg.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mLvTranMsg.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // At the top, or anywhere short of the bottom, any refresh indicator is stopped.
                // At the bottom, while more pages remain, pull-from-end mode is set again.
                if (firstVisibleItem == 0) {
                    mLvTranMsg.onRefreshComplete();
                } else if ((firstVisibleItem + visibleItemCount) == totalItemCount && mIsCanRefresh) {
                    mLvTranMsg.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    mLvTranMsg.onRefreshComplete();
                }
            }
        });

        mLvTranMsg.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the last row after the final page shows the note instead of loading.
                if (!mIsCanRefresh) {
                    Toaster.showShort(AccountTranListActivity.this, getString(R.string.account_query_note2));
                }
            }
        });

        mAdapter = new PushMessageAdapter(this
                , mInfos);
        // The adapter goes on the inner ListView returned by getRefreshableView.
        ListView lv = mLvTranMsg.getRefreshableView();
        lv.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(AccountTranListActivity.this, AccountTranDetailsActivity.class);
        // The click position is shifted down by one before indexing mInfos, so position 1 opens
        // the first record.
        intent.putExtra("SEND_NO", mInfos.get(position - 1).getSendNo());
        startActivity(intent);
    }

    /**
     * The dialog is built once with the first call's message and cancel flag; later calls only
     * show it again and ignore their arguments. Touching outside never cancels it, and a cancel
     * finishes the screen.
     */
    protected void showProgressDialog(String msg, boolean canBack) {
        if (mProgressDialog == null) {
            mProgressDialog = LoadingDialog.createLoadingDialog(this, msg);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            mProgressDialog.setCancelable(canBack);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }
}
