/*
 * Queries a user's order records for a status and date range, and shows them in a pull-to-refresh
 * list or in a text view when nothing comes back. newInstance packs the status and dates into the
 * arguments. onCreateView runs loadInitialData, which reads those arguments, shows the loading
 * state and sends the first query at pageOffset. Only after that does initView bind the views and
 * attach the scroll, refresh and end-of-list listeners. Each request gets a callback built with
 * this fragment, showOrders renders a result list and decides from its size whether more pages
 * remain, and tapping a row opens the details screen for that record.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.activity.AccountOrderQueryActivity;
import com.evlevio.bestpayclient.account.activity.AccountOrderQueryDetailsActivity;
import com.evlevio.bestpayclient.account.adapter.QueryOrderAdapter;
import com.evlevio.bestpayclient.account.base.AccountBaseFragment;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.bean.response.OrderRecord;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AccountOrderQueryFragment extends AccountBaseFragment implements
        AdapterView.OnItemClickListener {

    /**
     * The list starts hidden with pulling disabled, and only showOrders makes it visible.
     */
    PullToRefreshListView orderListView;
    private QueryOrderAdapter adapter;
    private TextView emptyView;

    /**
     * Both lists are created empty in initView, so they stay null until the view has been built.
     */
    List<OrderRecord> orders;
    List<OrderRecord> todayOrders;
    int pageCount;
    AccountOrderQueryActivity activity;

    /** 订单状态 */
    String queryStatus = "1";

    /**
     * Record offset sent with each query. showOrders subtracts it from the result size to find how
     * many records the latest page added.
     */
    int pageOffset = 0;

    /** 今日订单数 */
    double todayCount = 0.00;

    /** 每页记录数 */
    private final int pageSize = 12;

    /** 是否还有更多数据 */
    boolean hasMore = true;
    boolean loading = false;
    boolean refreshing = false;
    /** 账户服务 */
    private AccountService repository;

    /** 开始时间 */
    private String fromDate;
    /** 结束时间 */
    private String toDate;
    /** 今日是否有订单 */
    private boolean hasTodayOrders = true;

    /**
     * The argument keys must match the ones loadInitialData reads back, because the fragment keeps
     * no other copy of these values.
     */
    public static AccountOrderQueryFragment newInstance(String status,
            String fromDate, String toDate) {
        Bundle args = new Bundle();
        args.putString("vsstatus", status);
        args.putString("FROMDATE", fromDate);
        args.putString("TODATE", toDate);
        AccountOrderQueryFragment fragment = new AccountOrderQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null result is ignored. An empty one hides the list, shows the empty text and turns
     * pulling off. Otherwise more pages are assumed only if at least pageSize records lie past
     * pageOffset: with offset 12 and 20 records, 20 - 12 = 8 < 12, so hasMore becomes false and
     * pulling is disabled, while 24 records leave it on.
     */
    void showOrders(List<OrderRecord> result) {
        if (result != null) {
            // 没有订单
            if (result.size() == 0) {
                orderListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("无更多查询数据");
                hasMore = false;
                orderListView.onRefreshComplete();
                orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {// 有订单
                orderListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                int loadedOrderRecordCount = result.size();
                int offStep = loadedOrderRecordCount - pageOffset;
                // 新加载的记录不足一页，说明没有更多数据
                if (offStep < pageSize) {
                    hasMore = false;
                    orderListView.onRefreshComplete();
                    orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                // The adapter is built once around the first list passed in, and later calls only
                // notify it. New records therefore appear only if they were added to that same
                // list.
                if (adapter == null) {
                    adapter = new QueryOrderAdapter(getActivity(), result);
                    orderListView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    List<OrderRecord> filterTodayOrders(List<OrderRecord> result) {
        List<OrderRecord> list = new ArrayList<OrderRecord>();
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. The pattern gives four year digits, then
        // a zero-padded two-digit month and day with no separators, and order dates must use
        // exactly that form to match.
        String todayDateStr = String.format("%04d%02d%02d", cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        int size = result.size();
        for (int i = 0; i < size; i++) {
            OrderRecord entity = result.get(i);
            // equals is called on the record's date, so a record whose getOrderDate returns null
            // throws here.
            if (entity.getOrderDate().equals(todayDateStr)) {
                list.add(entity);
            }
        }
        // Nothing sets this flag back to true, so once a filtered list holds no records from today
        // it stays false.
        if (list.size() == 0)
            hasTodayOrders = false;
        todayCount = list.size();
        return list;
    }

    /**
     * Asks the account service for user info, passing a response callback bound to this fragment.
     */
    final void bindCallback() {
        AccountOrderQueryResponseCallback callBack = new AccountOrderQueryResponseCallback(this);
        repository.queryUserInfo(callBack);
    }

    /**
     * 初始化页面控件
     */
    @Override
    protected void initView(View view) {
        // The host must be an AccountOrderQueryActivity or this cast throws ClassCastException.
        // onItemClick uses it as the context for the details Intent.
        activity = (AccountOrderQueryActivity) getActivity();
        orders = new ArrayList<OrderRecord>();
        todayOrders = new ArrayList<OrderRecord>();
        emptyView = (TextView) view.findViewById(AccountViewIds.account_list_empty);
        orderListView = (PullToRefreshListView) view
                .findViewById(AccountViewIds.lv_query_order_details);
        orderListView.setOnItemClickListener(this);
        orderListView
                .setOnScrollListener(new OrderListScrollListener(this));

        orderListView.setOnRefreshListener(new OrderListRefreshListener(this));
        orderListView
                .setOnLastItemVisibleListener(new OrderListEndListener(this));
        orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
        orderListView.setVisibility(View.GONE);
    }

    /**
     * Reads the session key, product number and location from stored preferences on every call, so
     * each query uses the current session. The order number is sent blank and the offset as a
     * decimal string, so 24 becomes "24".
     */
    public void queryOrders(int recordOffset) {
        AccountPrefs prefs = AccountPrefs
                .getInstance(getActivity());
        String sessionKey = prefs.getSessionKey();
        String productNo = prefs.getProductNo();
        String cityCode = prefs.getLocation();
        String orderNo = "";
        String recordOffsetStr = "" + recordOffset;
        AccountOrderQueryCallback callBack = new AccountOrderQueryCallback(this);
        repository.queryOrder(getActivity(), productNo, sessionKey, cityCode,
                fromDate, toDate, orderNo, recordOffsetStr, callBack);
    }

    /**
     * 读取参数并加载数据
     */
    public void loadInitialData() {
        repository = AccountService.getInstance(getActivity());
        queryStatus = getArguments().getString("vsstatus");
        fromDate = getArguments().getString("FROMDATE");
        toDate = getArguments().getString("TODATE");
        showDefaultLoading();
        // Only statuses "1", "2" and "3" send a query, and all three send the same one. Any other
        // value sends no request.
        if ("1".equals(queryStatus)) {
            queryOrders(pageOffset);
        } else if ("2".equals(queryStatus)) {
            queryOrders(pageOffset);
        } else if ("3".equals(queryStatus)) {
            queryOrders(pageOffset);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                LayoutResourceIds.account_fragment_order_query, container, false);
        // The first query is issued before initView has bound orderListView and emptyView.
        loadInitialData();
        initView(view);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 进入详情
        Intent intent = new Intent();
        intent.setClass(activity, AccountOrderQueryDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The code treats list positions as one ahead of the adapter's records, so tapping
        // position 1 sends record 0. The record goes out as a Serializable extra under
        // "ORDER_INFO".
        bundle.putSerializable("ORDER_INFO",
                adapter.orders.get(position - 1));
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
