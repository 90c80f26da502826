/*
 * Hosts a two-page ViewPager under a title bar that has two tab buttons and a right-hand text
 * label, and keeps the buttons, the label and the pager in step. Button taps go through showTab to
 * the pager, and the pager's listener calls activateLeftTab to select the matching button and
 * relabel the text. On the left page the label opens one activity; on the right page it opens a
 * province picker, which needs a login, and the picked name comes back through onActivityResult or
 * an EventBus event. When the view is created or shown again, a one-item paged request may post a
 * ShowPointEvent, which this same fragment receives to show or hide a dot image.
 */
package com.evlevio.bestpayclient.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.util.LayoutSizer;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.event.ShowPointEvent;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.request.PagedRequest;
import com.evlevio.bestpayclient.network.bean.response.ErrorInfo;
import com.evlevio.bestpayclient.network.bean.response.InfoResponse;
import com.evlevio.bestpayclient.ui.activity.DiscountProvince;
import com.evlevio.bestpayclient.ui.activity.More_MainActivity;
import com.evlevio.bestpayclient.util.Util;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DiscountTabManagerFragment extends Fragment {

    private Button titleTabLeftBtn;
    private Button titleTabRightBtn;
    private TextView titleRightTV;
    /**
     * Last province name received from the picker or from DiscountHomeFragment. It is shown only
     * while the right page is active, and 全国 is used while it is null or empty.
     */
    private String topRightProvinceTVBackUp;

    private static final int PROVINCE_REQUEST_CODE = 1;
    /** 标识是否显示左边的tab */
    boolean isLeftTabShowing;
    /**
     * Written only inside the response callback of queryTranInfoList, where it decides whether the
     * account service is updated and what the posted ShowPointEvent carries.
     */
    boolean mIsShowPoint = false;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private ImageView mIvPoint;
    /**
     * Pager pages keyed by DiscountPage index. initViewPager fills it and instantiateItem
     * overwrites it, so it holds the instances the adapter really uses, which onActivityResult
     * relies on.
     */
    SparseArray<Fragment> fragments = new SparseArray<Fragment>(
            DiscountPage.values().length);
    Context context;
    AccountService mAccountManager;
    /**
     * Each constant's index is its pager position, and its class name is passed to
     * Fragment.instantiate. getCount uses the number of constants, so the indexes must run from 0
     * to n-1 without gaps.
     */
    enum DiscountPage {
        MESSAGE_CENTER(0, AccountServerListFragment.class.getName()), PROMOTIONS(
                1, DiscountHomeFragment.class.getName());

        private int mFragmentIndex;
        private String mFragmentName;

        DiscountPage(int fragmentIndex, String fragmentName) {
            mFragmentIndex = fragmentIndex;
            mFragmentName = fragmentName;
        }

        public int getFragmentIndex() {
            return mFragmentIndex;
        }

        public String getFragmentName() {
            return mFragmentName;
        }
    }

    /**
     * Selects exactly one of the two buttons. The label becomes 客服 on the left page; otherwise it
     * shows the saved province, or 全国 when none is saved.
     */
    final void activateLeftTab(boolean isLeftTabShowing) {
        this.isLeftTabShowing = isLeftTabShowing;
        titleTabLeftBtn.setSelected(this.isLeftTabShowing);
        titleTabRightBtn.setSelected(!this.isLeftTabShowing);
        if (isLeftTabShowing) {
            setTopRightText("客服");
        } else {
            setTopRightText(TextUtils
                    .isEmpty(topRightProvinceTVBackUp) ? "全国"
                    : topRightProvinceTVBackUp);
        }
    }

    private void initTitle(View view) {
        // 右侧的按钮组
        View disTabBarBtns = view
                .findViewById(R.id.discount_tab_bar_btns);
        // 右侧tablayout拉伸设置
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Gives the right button group 45% of the screen width; for example, a 1080 px screen
        // gives (int) 486.0 = 486 px.
        LayoutSizer.getInstance().setWidth(disTabBarBtns,
                (int) (metrics.widthPixels * 0.45));
        // 左侧按钮
        titleTabLeftBtn = (Button) view
                .findViewById(R.id.discount_title_btn_left);
        // 右侧按钮
        titleTabRightBtn = (Button) view
                .findViewById(R.id.discount_title_btn_right);

        titleTabLeftBtn.setOnClickListener(leftTabClick);
        titleTabRightBtn.setOnClickListener(rightTabClick);

        // 标题右侧文字
        titleRightTV = (TextView) view
                .findViewById(R.id.discount_title_right_tv);
        titleRightTV.setOnClickListener(rightTvClick);
        
        mIvPoint = (ImageView) view
                .findViewById(R.id.iv_server_titile_icon);

    }

    private void initViewPager(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.discount_viewPager);

        // Uses the Activity set in onCreate as context, so onCreate must run first. getItem hands
        // these instances to the adapter.
        fragments.put(DiscountPage.MESSAGE_CENTER.getFragmentIndex(),
                Fragment.instantiate(context,
                        DiscountPage.MESSAGE_CENTER.getFragmentName()));
        fragments.put(DiscountPage.PROMOTIONS.getFragmentIndex(), Fragment
                .instantiate(context, DiscountPage.PROMOTIONS.getFragmentName()));

        viewPager
                .setAdapter(new DiscountFragmentAdapter(fragmentManager));
        // The limit equals the page count (2), so both pages stay alive while the other one is
        // shown.
        viewPager.setOffscreenPageLimit(DiscountPage.values().length);
        // Only onPageSelected syncs the title, so swipes and showTab calls both reach
        // activateLeftTab through this listener.
        viewPager.setOnPageChangeListener(onPageChangeListener);
    }

    final void showTab(DiscountPage discountPage) {
        viewPager.setCurrentItem(discountPage.getFragmentIndex());
    }

    private OnClickListener leftTabClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            showTab(DiscountPage.MESSAGE_CENTER);
        }
    };

    private OnClickListener rightTabClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            showTab(DiscountPage.PROMOTIONS);
        }
    };

    private OnClickListener rightTvClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The same label does two things depending on the active page: on the left page it
            // opens More_MainActivity, and on the right page it reuses provinceClick.
            if (isLeftTabShowing) {
                // 更多 按钮
                startActivity(new Intent(context, More_MainActivity.class));
            } else {
                // 全国按钮
                provinceClick.onClick(v);
            }
        }
    };
    /**
     * Page 1 with page size 1, so the request fetches only one entry, and success reads it at
     * index 0.
     */
    private final String CURRENT_PAGE = "1";
    private final String PAGE_SIZE = "1";
    /** 选择省份，未登录时先去登录 */
    OnClickListener provinceClick = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // When not logged in, LoginActivity starts without a request code, so the picker does
            // not open afterwards and the user must tap again.
            if (isLogin()) {
                Intent intent = new Intent(context,
                        DiscountProvince.class);
                startActivityForResult(intent, PROVINCE_REQUEST_CODE);
            } else {
                Intent intent = new Intent(context,
                        LoginActivity.class);
                startActivity(intent);
            }
        }

    };

    private void queryTranInfo() {
        // The request is sent only when getPassword returns exactly "false". Null or any other
        // value skips it, including the "true" that the success callback saves.
        if ("false".equals(mAccountManager.getPassword())) {
            queryTranInfoList();
        }
    }

    private void queryTranInfoList() {
        PagedRequest req = new PagedRequest(context, "");
        // 设置手机号
        req.setProductNo(mAccountManager.getAccountInfo().getProductNo());
        // 设置当前页号，从1开始
        req.setCurrentPage(CURRENT_PAGE);
        // 设置页面大小
        req.setPageSize(PAGE_SIZE);
        // 设置sessionKey
        req.setSessionKey(mAccountManager.getToken());

        // failed only clears the flag and posts no event, so the dot keeps whatever visibility it
        // had.
        ResultCallback<InfoResponse> callback = new ResultCallback<InfoResponse>() {

            @Override
            public void failed(String returnCode, String msg) {
                mIsShowPoint = false;
            }

            @Override
            public void success(InfoResponse bean) {
                List<ErrorInfo> lists = bean.getInfo();
                // An empty list posts nothing, which leaves the dot unchanged.
                if (lists.size() > 0) {
                    String activityCode = lists.get(0).getDate();
                    String userName = mAccountManager.getUserName();
                    // When both the user name and the date are present, Util.isLastDate decides,
                    // and any exception counts as false. A date with no user name gives true. No
                    // date gives false.
                    if (!TextUtils.isEmpty(userName)
                            && !TextUtils.isEmpty(activityCode)) {
                        try {
                            mIsShowPoint = Util.isLastDate(activityCode,
                                    userName);
                        } catch (Exception e) {
                            mIsShowPoint = false;
                        }
                    } else if (TextUtils.isEmpty(userName)
                            && !TextUtils.isEmpty(activityCode)) {
                        mIsShowPoint = true;
                    } else {
                        mIsShowPoint = false;
                    }
                    // Only when the dot is to be shown are the first entry's date and "true"
                    // stored through the account service.
                    if (mIsShowPoint) {
                        mAccountManager.saveToken(activityCode);
                        mAccountManager.savePassword("true");
                    }
                    // onEventMainThread(ShowPointEvent) in this fragment receives this event while
                    // the fragment is registered.
                    EventBus.getDefault().post(new ShowPointEvent(mIsShowPoint));
                }
            }
        };
        mAccountManager.sendRawRequest(req, callback);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Any position other than the two known indexes leaves the title unchanged.
            if (DiscountPage.MESSAGE_CENTER.getFragmentIndex() == position) {
                activateLeftTab(true);
            } else if (DiscountPage.PROMOTIONS.getFragmentIndex() == position) {
                activateLeftTab(false);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    class DiscountFragmentAdapter extends FragmentPagerAdapter {

        public DiscountFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager has no fragment for
            // the position yet; instantiateItem puts a restored page back into fragments.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // After a restore, super returns the instance the FragmentManager already holds rather
            // than the one created in initViewPager, so the map is updated to match.
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return DiscountPage.values().length;
        }

    }

    public boolean isLogin() {
        return AccountService.getInstance(context).isLoggedIn();
    }

    private void setTopRightText(String sth) {
        titleRightTV.setText(sth);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and DiscountProvince.PROVINCE_RESULT_CODE must match; with any
        // other result, the label and the saved name stay unchanged.
        if (requestCode == PROVINCE_REQUEST_CODE
                && resultCode == DiscountProvince.PROVINCE_RESULT_CODE) {
            topRightProvinceTVBackUp = data
                    .getStringExtra("AREANAME");
            // The page is not checked here because the picker can only be opened from the right
            // page.
            setTopRightText(topRightProvinceTVBackUp);
            Fragment fragment = fragments.get(DiscountPage.PROMOTIONS
                    .getFragmentIndex());
            // Forwards the same result to the promotions page. The entry is null if that page was
            // never created.
            if (null != fragment) {
                fragment
                        .onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * EventBus calls this on the main thread. The name is always saved but shown only on the right
     * page; otherwise activateLeftTab(false) shows it later.
     */
    public void onEventMainThread(DiscountHomeFragment.DiscountProvinceEvent e) {
        topRightProvinceTVBackUp = e.provinceName;
        if (!isLeftTabShowing) setTopRightText(topRightProvinceTVBackUp);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields must be set here because initViewPager, called from onCreateView, already
        // uses them.
        context = getActivity();
        mAccountManager = AccountService.getInstance(context);
        fragmentManager = getChildFragmentManager();
        // Registered for the fragment's whole life and matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discount_tab_manager,
                null);
        // The pager listener is attached before initTitle finds the buttons. This works because
        // the first page selection happens only in onViewCreated, after both init calls.
        initViewPager(view);
        initTitle(view);
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        queryTranInfo();
        // Moving from page 0 to PROMOTIONS fires onPageSelected, which gives the buttons and the
        // label their first state.
        showTab(DiscountPage.PROMOTIONS);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-queries only when the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            queryTranInfo();
        }
    }

    public void onEventMainThread(ShowPointEvent event) {
        if (event.isShowPoint) {
            mIvPoint.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the dot's layout space, unlike INVISIBLE.
            mIvPoint.setVisibility(View.GONE);
        }
    }
}
