/*
 * Shows a pull-to-refresh grid of discount activities and keeps per-item read marks. onCreateView
 * builds the views, reads the account number and location, then requests the activity list. A
 * successful reply fills allActivityList; for a logged-in user a phone attribution lookup then
 * narrows currentActivityList, which backs the adapter, to that user's area. Read item IDs are
 * stored in the object cache, and a tap adds the ID there and clears the new flag in both lists.
 * Each adapter refresh posts an event telling HomeActivity whether any shown entry is still new,
 * and show switches between the loading, content and empty views.
 */
package com.evlevio.bestpayclient.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.adapter.DiscountGridAdapter;
import com.evlevio.bestpayclient.adapter.ItemClickListener;
import com.evlevio.bestpayclient.bll.mananger.BestPayClientObjectCacheManager;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.request.ActivityListRequest;
import com.evlevio.bestpayclient.network.bean.response.ActivityEntry;
import com.evlevio.bestpayclient.network.bean.response.ActivityListResponse;
import com.evlevio.bestpayclient.network.bean.response.PhoneAttributionResponse;
import com.evlevio.bestpayclient.ui.activity.DiscountProvince;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.util.Toaster;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import de.greenrobot.event.EventBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 优惠活动首页
 */
public class DiscountHomeFragment extends Fragment {
    /**
     * Values passed to show through its ShowType-annotated parameter.
     */
    private static final int LOADING = -1;//正在加载
    private static final int ACTIVITY_CONTENT = -2;//有活动
    private static final int NO_CONTENT = -3;//没活动
    /**
     * Serves both as the success code compared against response codes and as an area code that
     * turns off province filtering.
     */
    private static final String TELECOM_AREA_CODE = "000000";
    /**
     * Like TELECOM_AREA_CODE, this makes notifyCurrentActivityListByAreaCode keep every activity;
     * it is the fallback when the attribution lookup fails.
     */
    private static final String OTHER_AREA_CODE = "999999";
    /**
     * An entry whose area code equals exactly this joined pair counts as national and is kept
     * under any province filter.
     */
    private static final String NATIONAL_ACTIVITY_AREA_CODE = TELECOM_AREA_CODE + ";" + OTHER_AREA_CODE;
    /**
     * onActivityResult checks this code, together with the picker's result code, before reading an
     * area code under the key AREACODE.
     */
    static final int REQUEST_PROVINCE = 1; // 省份请求码
    Context context;
    /**
     * This instance is handed to the adapter and is only ever cleared and refilled in place, never
     * reassigned.
     */
    ArrayList<ActivityEntry> currentActivityList = new ArrayList<>(); // 当前省的活动
    /**
     * Unfiltered list from the last successful reply; every filter rebuilds currentActivityList
     * from it.
     */
    ArrayList<ActivityEntry> allActivityList = new ArrayList<>();// 所有省的活动
    private View initLoadingView;
    private View noActivityView;
    private PullToRefreshGridView gridView;
    private DiscountGridAdapter adapter;
    /**
     * Set once in initData and sent with every activity list request, including pull refreshes.
     */
    private String accountNo = "";
    private String location = "";
    private AccountService accountManager;
    //选中item后会设置为已读
    private ItemClickListener activityItemNewPointHandler = new ItemClickListener() {
        // Loads the stored read IDs, or starts an empty list, and writes back only when the ID is
        // not yet present, so repeated taps cause no extra write.
        private void refreshNotNewIDsList(String id) {
            ArrayList<String> notNewActIDArrayListTem = getNotNewActivityItemIDList();
            if (notNewActIDArrayListTem == null) {
                notNewActIDArrayListTem = new ArrayList<>();
            }
            if (!notNewActIDArrayListTem.contains(id)) {
                notNewActIDArrayListTem.add(id);
                BestPayClientObjectCacheManager.activityNotNewIDList.put(context, notNewActIDArrayListTem);
            }
        }

        @Override
        public void onItemClick(String id) {
            // Both lists are marked so the flag stays cleared whichever list is later shown or
            // filtered again.
            refreshNotNewIDsList(id);
            setItemNotNew(currentActivityList, id);
            setItemNotNew(allActivityList, id);
            // Redraws the grid and posts the new-point event again, which may now turn false.
            notifyDataSetChanged();
        }
    };
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A pull reloads the whole list; the spinner stops in show, which every reply path in
            // the callbacks below reaches.
            requestActivityList();
        }
    };
    /**
     * 请求活动列表回调
     */
    private ResultCallback<ActivityListResponse> activitiesCallBack = new ResultCallback<ActivityListResponse>() {
        @Override
        public void success(ActivityListResponse acResponse) {
            // Only an error code equal to TELECOM_AREA_CODE counts as success; any other code
            // shows the empty view.
            if (TELECOM_AREA_CODE.equals(acResponse.getErrorCode())) {//处理成功
                allActivityList.clear();
                allActivityList.addAll(acResponse.getActivities());
                //根据本地存储的已读状态设置item状态
                setItemNotNew(allActivityList, getNotNewActivityItemIDList());

                // For logged-in users nothing is shown from this reply itself; the view changes
                // only once the attribution reply filters the list.
                if (isLogin()) {//已登录
                    requestPhoneAttributionInfo();
                } else {//未登录
                    // Logged-out users see every activity unfiltered, with the stored read flags
                    // applied to this list as well.
                    currentActivityList.clear();
                    currentActivityList.addAll(acResponse.getActivities());
                    setItemNotNew(currentActivityList, getNotNewActivityItemIDList());
                    notifyDataSetChanged();
                    show(ACTIVITY_CONTENT);
                }
            } else {//处理失败
                show(NO_CONTENT);
            }
        }

        @Override
        public void failed(String code, String errorMsg) {
            // A network failure shows the message and falls back to the empty view.
            Toaster.showShort(context, errorMsg);
            show(NO_CONTENT);
        }
    };
    /**
     * 请求手机归属地回调
     */
    private ResultCallback<PhoneAttributionResponse> phoneAttributionCallBack = new ResultCallback<PhoneAttributionResponse>() {
        @Override
        public void success(PhoneAttributionResponse phoneAttributionResponse) {
            // On success the list is filtered to the user's area and the province name is posted;
            // any other result code shows all activities.
            if (TELECOM_AREA_CODE.equals(phoneAttributionResponse.getResultCode())) {//处理成功
                String areaCode = phoneAttributionResponse.getAreaCode();
                notifyCurrentActivityListByAreaCode(areaCode);
                EventBus.getDefault().post(new DiscountProvinceEvent(phoneAttributionResponse.getProvinceName()));
            } else {//处理失败
                notifyCurrentActivityListByAreaCode(OTHER_AREA_CODE);
            }
        }

        @Override
        public void failed(String errorCode, String errorMessage) {
            // 手机号归属地请求不成功，默认显示全部活动
            notifyCurrentActivityListByAreaCode(OTHER_AREA_CODE);
        }
    };

    /**
     * 获取本地存储的已读item的ID
     *
     * @return 本地存储的已读item ID的集合
     */
    final ArrayList<String> getNotNewActivityItemIDList() {
        // Callers treat a null result as meaning no stored read IDs.
        return BestPayClientObjectCacheManager.activityNotNewIDList.get(context);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Needs context from onCreate and must run before the first request, which sends accountNo
        // and location.
        accountManager = AccountService.getInstance(context);
        accountNo = accountManager.getAccountInfo().getAccountNo();
        location = accountManager.getLocation();
    }

    /**
     * 初始化视图
     *
     * @param rootView this fragment view
     */
    private void initView(View rootView) {
        initLoadingView = rootView.findViewById(R.id.discount_loading);
        noActivityView = rootView.findViewById(R.id.discount_no_activity);
        gridView = (PullToRefreshGridView) rootView.findViewById(R.id.discount_grid);
        // Later list changes reach the grid only through notifyDataSetChanged on this adapter.
        adapter = new DiscountGridAdapter(context, currentActivityList, gridView.getRefreshableView());
        adapter.setItemClickListener(activityItemNewPointHandler);
        gridView.setAdapter(adapter);
        gridView.setOnRefreshListener(onRefreshListener);
        show(LOADING);
    }

    /**
     * 判断当前列表中是否含有新活动
     * 并发送事件 HomeActivity.DiscountPageNewPointEvent ，有则为真，反之为假
     */
    private void judgeWhetherCurrentListHasNew() {
        // Stops at the first entry flagged "01", so each call posts exactly one event; entries
        // marked "none" or with a null flag do not count.
        for (ActivityEntry entry : currentActivityList) {
            if (entry.getNewFlag() != null && entry.getNewFlag().equals("01")) {
                EventBus.getDefault().post(new HomeActivity.DiscountPageNewPointEvent(true));
                return;
            }
        }
        EventBus.getDefault().post(new HomeActivity.DiscountPageNewPointEvent(false));
    }

    /**
     * 根据类型切换显示的视图
     *
     * @param showType 展示的内容类型
     */
    final void show(@ShowType int showType) {
        // Ends any pull-to-refresh animation for every show type before the views switch.
        gridView.onRefreshComplete();
        switch (showType) {
            case LOADING:
                setVisibility(View.VISIBLE, View.GONE, View.GONE);
                break;
            case NO_CONTENT:
                // Emptying the adapter's list also posts a false new-point event through
                // notifyDataSetChanged.
                currentActivityList.clear();
                notifyDataSetChanged();
                // The grid stays visible next to the no-activity view, so pull-to-refresh remains
                // reachable from the empty state.
                setVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                break;
            case ACTIVITY_CONTENT:
                setVisibility(View.GONE, View.VISIBLE, View.GONE);
                break;
        }
    }

    /**
     * 通知 current activity list data change
     *
     * @param areaCode 省份区域码
     */
    final void notifyCurrentActivityListByAreaCode(String areaCode) {
        // Example: area "310000" keeps entries whose code is exactly the national pair plus any
        // whose code contains "310000", such as "310000;320000", in list order; "000000" or
        // "999999" keeps everything.
        currentActivityList.clear();
        if (areaCode.equals(OTHER_AREA_CODE) || areaCode.equals(TELECOM_AREA_CODE)) {
            currentActivityList.addAll(allActivityList);
        } else {
            for (ActivityEntry entry : allActivityList) {
                if (entry.getAreaCode().equals(NATIONAL_ACTIVITY_AREA_CODE)) {
                    currentActivityList.add(entry);
                }
                if (entry.getAreaCode().contains(areaCode)) {
                    currentActivityList.add(entry);
                }
            }
        }
        notifyDataSetChanged();
        show(ACTIVITY_CONTENT);
    }

    /**
     * 通知adapter数据变更
     */
    final void notifyDataSetChanged() {
        // Recomputes the new-point state before redrawing, so the badge follows every list change.
        judgeWhetherCurrentListHasNew();
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求活动列表
     */
    final void requestActivityList() {
        // Replies arrive in activitiesCallBack, which refills allActivityList and then either
        // filters it or shows it whole.
        ActivityListRequest request = new ActivityListRequest(getActivity());
        request.setLocation(location);
        request.setProductNo(accountNo);
        AccountService.getInstance(context).sendRequest(request, activitiesCallBack);
    }

    /**
     * 请求获取手机归属地
     */
    final void requestPhoneAttributionInfo() {
        // Reads the account number from the service again rather than using accountNo; the reply
        // goes to phoneAttributionCallBack.
        AccountService.getInstance(context).getPhoneAttribution(getActivity(), AccountService.getInstance(context).getAccountInfo().getAccountNo(), phoneAttributionCallBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later call to the cache, adapter and account service uses this context, so it must
        // be set before onCreateView.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discount, null);
        // Order matters: views and adapter must exist before the request, because its callbacks
        // call show and the adapter.
        initView(rootView);
        initData();
        requestActivityList();
        return rootView;
    }

    /**
     * 根据本地存放的已读item ID来设置本地列表中活动的状态是否为已读
     *
     * @param list 需设置状态的列表
     * @param id   赋值的item ID
     */
    private void setItemNotNew(ArrayList<ActivityEntry> list, String id) {
        // Stops at the first match, so only one entry per ID gets the "none" flag even if an ID
        // appears twice.
        if (list != null) {
            for (ActivityEntry activityEntry : list) {
                if (activityEntry.getId().equals(id)) {
                    activityEntry.setNewFlag("none");
                    return;
                }
            }
        }
    }

    /**
     * 根据本地存放的已读item ID来设置本地列表中活动的状态是否为已读
     *
     * @param list         需设置状态的列表
     * @param idLocalArray 根据ID集合来赋值
     */
    private void setItemNotNew(ArrayList<ActivityEntry> list, ArrayList<String> idLocalArray) {
        // A null list or no stored IDs leaves every flag unchanged; each stored ID is a separate
        // linear scan of the list.
        if (list == null || idLocalArray == null) {
            return;
        }
        for (String id : idLocalArray) {
            setItemNotNew(list, id);
        }
    }

    /**
     * 设置显示的视图
     *
     * @param loadingViewVisibility      进度
     * @param refreshGridVisibility      下拉刷新视图
     * @param noOperViewHasGoodsVisibility 没有活动视图
     */
    private void setVisibility(int loadingViewVisibility, int refreshGridVisibility, int noOperViewHasGoodsVisibility) {
        // The arguments map in order to the loading view, the grid and the no-activity view.
        initLoadingView.setVisibility(loadingViewVisibility);
        gridView.setVisibility(refreshGridVisibility);
        noActivityView.setVisibility(noOperViewHasGoodsVisibility);
    }

    /**
     * 定义要显示的内容类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ShowType {
    }

    /**
     * 通知省份名称的事件
     */
    class DiscountProvinceEvent {
        /**
         * 省份名称
         */
        String provinceName;

        /**
         * Posted on the default EventBus only when the attribution reply succeeds.
         */
        DiscountProvinceEvent(String provinceName) {
            this.provinceName = provinceName;
        }
    }

    /**
     * 判读是否登录
     *
     * @return if has logged return true, else false
     */
    public boolean isLogin() {
        // Asks the account service on each call, so a login made after the fragment was created
        // takes effect at the next reply.
        return AccountService.getInstance(context).isLoggedIn();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择省份返回
        if (requestCode == REQUEST_PROVINCE && resultCode == DiscountProvince.PROVINCE_RESULT_CODE) {
            // Refilters the already loaded list to the picked area without sending a new request.
            String areaCode = data.getStringExtra("AREACODE");
            notifyCurrentActivityListByAreaCode(areaCode);
        }
    }
}
