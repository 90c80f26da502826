/*
 * Hosts the four-tab home screen: fields marked with MenuBar are bound by reflection to their bar
 * views, each bar click is mapped through HomePage to a fragment, and toPageInner adds that
 * fragment on first use and hides every other one. The chosen page is kept in a static field,
 * saved under "menuID" and restored by clicking the matching bar again. EventBus events switch
 * tabs, toggle the new-item marks, feed update-check results into UpdateUtil and, on screen off,
 * open the gesture password screen. Back presses go to registered observers first, and two presses
 * within about three seconds end the process.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.event.AccountTabNewPointDisplayEvent;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.bll.mananger.JPushInfoManager;
import com.evlevio.bestpayclient.bll.mananger.SettingManager;
import com.evlevio.bestpayclient.event.CheckUpdateEvent;
import com.evlevio.bestpayclient.event.Event;
import com.evlevio.bestpayclient.event.UpdateEvent;
import com.evlevio.bestpayclient.network.bean.response.CheckApplicationUpdateResponse;
import com.evlevio.bestpayclient.receiver.ScreenOnOffReceiver;
import com.evlevio.bestpayclient.ui.fragment.Account_MainFragment;
import com.evlevio.bestpayclient.ui.fragment.AppListFragment;
import com.evlevio.bestpayclient.ui.fragment.DiscountTabManagerFragment;
import com.evlevio.bestpayclient.ui.fragment.SecondTabManagerFragment;
import com.evlevio.bestpayclient.ui.view.menu.HomeMenuBar;
import com.evlevio.bestpayclient.ui.view.menu.MenuBar;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.commonui.passinput.PatternStore;
import com.evlevio.model.TextValue;
import com.evlevio.network.NetworkUtil;
import com.evlevio.thread.ThreadUtil;
import com.evlevio.util.ExceptionLogger;
import com.evlevio.util.Toaster;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class HomeActivity extends FragmentActivity {
    /**
     * Finds the HomePage whose menu id equals the clicked view's id; a view with no matching page
     * does nothing. Both readMenuAnnotation and toPage reach pages through performClick, so every
     * page switch passes through here.
     */
    private HomeMenuBar.MenuBarOnClickListener menuClick = new HomeMenuBar.MenuBarOnClickListener() {

        @Override
        public void onClick(View v) {
            for (HomePage page : HomePage.values()) {
                if (page.getMenuID() == v.getId()) {
                    toPageInner(page);
                    break;
                }
            }
        }
    };

    private FragmentManager fragmentManager;

    private ScreenOnOffReceiver screenOnOffReceiver; // 屏幕交互的广播

    /**
     * Each MenuBar field is filled by readMenuAnnotation from the view with the annotation's id;
     * the one with isHome = true is the tab selected at start.
     */
    @MenuBar(id = R.id.home_menu_apps, value = "应用", iconActiveRes = R.drawable.main_index_pressed, iconInactiveRes = R.drawable.main_index_normal, isHome = true)
    private HomeMenuBar menuApps;

    @MenuBar(id = R.id.home_menu_economist, value = "理财", iconActiveRes = R.drawable.main_money_pressed, iconInactiveRes = R.drawable.main_money_normal)
    private HomeMenuBar menuEconomist;

    /**
     * Only the Service and Account bars declare alternative icons, and they are the two switched
     * by the new-mark events below.
     */
    @MenuBar(id = R.id.home_menu_activity, value = "服务", iconActiveRes = R.drawable.main_discount_pressed, iconInactiveRes = R.drawable.main_discount_normal, alternativeIconActiveRes = R.drawable.main_discount_pressed_new, alternativeIconInactiveRes = R.drawable.main_discount_normal_new)
    private HomeMenuBar menuActivity;

    @MenuBar(id = R.id.home_menu_account, value = "账户", iconActiveRes = R.drawable.main_account_pressed, iconInactiveRes = R.drawable.main_account_normal, alternativeIconActiveRes = R.drawable.main_account_pressed_new, alternativeIconInactiveRes = R.drawable.main_account_normal_new)
    private HomeMenuBar menuAccount;

    /**
     * Set to this in onCreate before initView; readMenuAnnotation uses it as the target object for
     * reflective field access, so it must be assigned first.
     */
    private Context context;

    private ApplicationVar app = null;

    private UpdateUtil mUpdateUtil;

    /**
     * Static, so it is shared by every instance and readable through getCurrentPage; it stays null
     * until the first toPageInner call.
     */
    private static HomePage currentPage;

    /**
     * Created lazily on the first registration; null and empty both send back presses straight to
     * doExit.
     */
    private ArrayList<OnHomeBackPressedObserver> homeBackPressedObservers;

    /**
     * 处理JPush推送的动作
     */
    private void JPushAction() {
        JPushInfoManager jPushInfoManager = JPushInfoManager.getInstance();
        // When a push key is pending, the push action is dispatched and this activity finishes.
        // finish() does not end onCreate, so the rest of setup, including receiver registration,
        // still runs and onDestroy's unregister stays matched.
        if (jPushInfoManager.getKey() != null) {
            jPushInfoManager.switchAction();
            finish();
        }
    }

    private void doBackInActivity() {
        doExit();
    }

    private void doExit() {
        // The first press only warns, sets the count to 1 and starts a background count, one step
        // per second for 3 steps, then resets to 0. A press while the count is nonzero, within about
        // 3 seconds, exits.
        if (exitTimer == 0) {
            exitTimer = 1;
            Toaster.showLong(this, "再按一次退出" + this.getString(R.string.app_name));

            // The countdown runs off the main thread, which is why exitTimer is volatile:
            // onBackPressed reads on the main thread what this thread writes.
            ThreadUtil.execute(new Runnable() {

                @Override
                public void run() {
                    for (int i = 0; i < 3; i++) {
                        exitTimer++;
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                    }
                    exitTimer = 0;
                }
            });
        } else {
            finish();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public static HomePage getCurrentPage() {
        return currentPage;
    }

    private void handleCheckUpdate(CheckUpdateEvent eventCheck) {
        if (eventCheck.isSuccess()) {
            // Only a successful check of type 0 is acted on; a failure with code "-000002" shows
            // the network notice, and any other failure is ignored.
            if (eventCheck.getType() == 0) {
                handleUpdateResult(eventCheck.getCheckApplicationUpdateResponse());
            }
        } else if ("-000002".equals(eventCheck.getCode())) {
            showNetErrorNotice();
        }
    }

    private void handleUpdateResult(CheckApplicationUpdateResponse data) {
        String version = data.getNewVersion();
        String isoptional = data.getIsOptional();
        String updateUrl = data.getUpdateUrl();
        String updateContext = data.getUpdateContent();

        // Copies the response fields into an UpdateEvent; UpdateUtil receives it only when
        // Util.compareVersion returns true for the reported version.
        UpdateEvent update = new UpdateEvent();
        update.setNewversion(version);
        update.setIsoptional(isoptional);
        update.setUpdateUrl(updateUrl);
        update.setUpdateContent(updateContext);
        if (Util.compareVersion(this, version))
            mUpdateUtil.update(update);
    }

    private void initScreenReceiver() {
        screenOnOffReceiver = new ScreenOnOffReceiver();
        final IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Listens for screen-on, screen-off and user-present broadcasts; onDestroy unregisters
        // this receiver, so it must be registered once per onCreate.
        registerReceiver(screenOnOffReceiver, screenFilter);
    }

    private void initView() {
        readMenuAnnotation();
    }

    private void readMenuAnnotation() {
        HomeMenuBar homeBar = null;
        // Scans this class's own declared fields, not inherited ones, for MenuBar. For each, the
        // view with the annotation's id is stored in the field, given the shared click listener
        // and configured from the annotation; a failure on one field is logged and the scan moves
        // on.
        Field[] fs = this.getClass().getDeclaredFields();
        if (fs != null && fs.length > 0) {
            for (Field f : fs) {
                MenuBar an = f.getAnnotation(MenuBar.class);
                if (an != null) {
                    f.setAccessible(true);
                    try {
                        f.set(context, findViewById(an.id()));

                        ((HomeMenuBar) f.get(context)).setMenuBarOnClickListener(menuClick);

                        ((HomeMenuBar) f.get(context)).allSet(an);

                        // If more than one field is marked isHome, the last one visited wins.
                        homeBar = an.isHome() ? ((HomeMenuBar) f.get(context)) : homeBar;

                    } catch (Exception e) {
                        ExceptionLogger.logException(e);
                    }
                }
            }
            // Clicking the home bar selects its page through menuClick; with no bar marked isHome,
            // APPS is selected instead. With the fields shown, menuApps is the home bar.
            if (homeBar != null) {
                homeBar.performClick();
            } else {
                toPage(HomePage.APPS);
            }
        }
    }

    /**
     * 提示无网络
     */
    private void showNetErrorNotice() {
        Toast.makeText(this, "检测到你网络设置有问题，请检查网络哦~", Toast.LENGTH_LONG).show();
    }

    /**
     * <p> 进入手势密码界面
     */
    private void startGesturePwdActivity() {
        // 已登录并且设置了手势密码时，打开手势密码界面
        if (AccountService.getInstance(context).isLoggedIn()) {
            String secrityCode = AccountService.getInstance(context).getAccountInfo().getSecurityCode();
            PatternStore patternStore = new PatternStore(context, secrityCode);
            // The screen opens only for a logged-in account whose pattern store, keyed by its
            // security code, reports a completed setup; otherwise nothing happens.
            if (patternStore.isSetupSuccess(context)) {
                Intent intent = new Intent(context, Account_GestureSetPwd.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("pageType", 1);
                intent.putExtra("homeState", 1);
                startActivity(intent);
            }
        }
    }

    private void toPage(HomePage page) {
        // Goes through the bar's click rather than calling toPageInner directly, so the path is
        // the same as a user tap.
        findViewById(page.getMenuID()).performClick();
    }

    /**
     * Zero means no exit is pending; while it is nonzero, the next back press exits.
     */
    volatile int exitTimer = 0; // 按退出键的计时器

    final void toPageInner(HomePage page) {
        currentPage = page;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Fragments are keyed by the page tag, so each page's fragment is created once and reused
        // on later switches.
        Fragment currentFragment = fragmentManager.findFragmentByTag(page.getFragmentTag());
        if (currentFragment == null) {
            Fragment newFragment = Fragment.instantiate(this, page.getFragmentName());
            fragmentTransaction.add(R.id.home_body_layout, newFragment, page.getFragmentTag());
            currentFragment = newFragment;
        }
        // Hides every fragment already in the manager, including the target if it exists; a
        // fragment added above is not in this list yet because the transaction is uncommitted.
        // show() comes after the loop so the target ends visible.
        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() != 0) {
            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                fragmentTransaction.hide(fragmentManager.getFragments().get(i));
            }
        }
        fragmentTransaction.show(currentFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (homeBackPressedObservers == null) {
            doBackInActivity();
        } else if (homeBackPressedObservers.size() == 0) {
            doBackInActivity();
        } else {
            // Every observer is called, even after one has returned true; the activity handles the
            // press itself only when none did.
            boolean consumed = false;
            for (OnHomeBackPressedObserver obs : homeBackPressedObservers) {
                consumed = obs.onHomeBackPressed() ? true : consumed;
            }
            if (!consumed) {
                // 如果没有一个子部件消化事件则，自身消化之
                doBackInActivity();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        setContentView(R.layout.activity_home);

        fragmentManager = getSupportFragmentManager();

        JPushAction();

        // Created before the EventBus registration and the saved-response check, both of which can
        // reach handleUpdateResult.
        mUpdateUtil = new UpdateUtil(this);

        initView();

        // Registered after the bars are bound, since the handlers use menuAccount and
        // menuActivity; EventBus delivers posts to methods named onEventMainThread on the main
        // thread.
        EventBus.getDefault().register(this);

        // 如果网络不可用
        if (!NetworkUtil.isNetworkAvailable(HomeActivity.this)) {
            // 提示网络
            showNetErrorNotice();
        } else {
            // 否则尝试获取保存过的检查更新结果
            CheckApplicationUpdateResponse savedResponse = SettingManager.getInstance(this).getSavedCheckApplicationResponse();
            if (savedResponse != null) {
                // 处理请求结果
                handleUpdateResult(savedResponse);
            }
        }

        SettingManager.getInstance(this).getNoticeList(); // 请求一次推送消息列表
        initScreenReceiver();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(screenOnOffReceiver); // 反注册屏幕广播
        super.onDestroy();
    }

    /**
     * 切换首页fragment
     */
    public void onEventMainThread(TextValue event) {
        // Tags are "0" to "3", one per page, so a TextValue with value "3" selects ACCOUNT by
        // clicking home_menu_account; a value matching no tag changes nothing.
        for (HomePage page : HomePage.values()) {
            if (page.getFragmentTag().equals(event.getValue())) {
                toPage(page);
            }
        }
    }

    public void onEventMainThread(AccountTabNewPointDisplayEvent event) {
        // Passes the red-point flag to the Account bar.
        menuAccount.setIsAlternativeNew(event.isShowRedPoint());
    }

    public void onEventMainThread(Event event) {
        // Only CheckUpdateEvent is acted on; other Event types are ignored.
        if (event instanceof CheckUpdateEvent) {
            handleCheckUpdate((CheckUpdateEvent) event);
        }
    }

    public void onEventMainThread(DiscountPageNewPointEvent event) {
        menuActivity.setIsAlternativeNew(event.showNewPoint);
    }

    public void onEventMainThread(ScreenOffEvent event) {
        // A screen-off post opens the gesture password screen when the account has one set up.
        startGesturePwdActivity();
    }

    /**
     * The Finance tab's page starts screens from this activity (its plugins' scanner, verify...);
     * results of those plain request codes go on to that tab, which hands them to its page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment finance = fragmentManager.findFragmentByTag(HomePage.ECONOMIST.getFragmentTag());
        // The support FragmentActivity puts a fragment's index in the upper 16 bits of the request
        // codes it starts, so only codes with those bits clear are forwarded: 1022 >> 16 is 0 and
        // is passed on, while 0x10005 >> 16 is 1 and is not. Nothing is forwarded before the
        // Finance tab has been opened, because its fragment does not exist yet.
        if ((requestCode >> 16) == 0 && finance != null) {
            finance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);// must store the new intent unless getIntent() will
        // return the old one
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The static flag is written only when the new intent has extras; a missing
            // "isFromCard" key sets it to false.
            ApplicationVar.PAYMENT_SUCCESS_RETURN = bundle.getBoolean("isFromCard", false);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Runs after onCreate, so it overrides the page chosen by readMenuAnnotation; a
            // missing key reads as 0, which matches no menu id and leaves that choice in place.
            int pageId = savedInstanceState.getInt("menuID");
            for (HomePage page : HomePage.values()) {
                if (pageId == page.getMenuID()) {
                    findViewById(pageId).performClick();
                    return;
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        /**
         * 禁止改变字体大小
         */
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        // Mutates the resources' own Configuration and pushes it back with updateConfiguration;
        // doing it in onResume reapplies it each time the activity returns to the front.
        config.fontScale = 1.0f;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read back in onRestoreInstanceState to reselect the same tab.
        outState.putInt("menuID", currentPage.getMenuID());
    }

    /**
     * 注册返回键的观察者
     */
    public void registerHomeBackPressedObserver(OnHomeBackPressedObserver obs) {
        if (homeBackPressedObservers == null) {
            homeBackPressedObservers = new ArrayList<OnHomeBackPressedObserver>();
        }
        // Duplicates are kept, so an observer registered twice is called twice per back press.
        homeBackPressedObservers.add(obs);
    }

    /**
     * <p>
     * 描述:首页Fragment页面的枚举对象，ID为对应菜单的ID.
     */
    enum HomePage {
        /**
         * 应用
         */
        APPS("0", AppListFragment.class.getName(), R.id.home_menu_apps),
        /**
         * 理财
         */
        ECONOMIST("1", SecondTabManagerFragment.class.getName(), R.id.home_menu_economist),
        /**
         * 服务
         */
        ACTIVITY("2", DiscountTabManagerFragment.class.getName(), R.id.home_menu_activity),
        /**
         * 账户
         */
        ACCOUNT("3", Account_MainFragment.class.getName(), R.id.home_menu_account);

        private int menuID;
        private String mFragmentName;
        private String mFragmentTag;

        /**
         * The tag names the fragment in the FragmentManager and is matched against TextValue
         * values, the name is the class instantiated on first use, and menuID ties the page to its
         * bar view.
         */
        HomePage(String tag, String name, int menuID) {
            mFragmentTag = tag;
            mFragmentName = name;
            this.menuID = menuID;
        }

        public String getFragmentName() {
            return mFragmentName;
        }

        public String getFragmentTag() {
            return mFragmentTag;
        }

        public int getMenuID() {
            return menuID;
        }
    }

    /**
     * Posted to toggle the Service bar's new mark through onEventMainThread.
     */
    public static class DiscountPageNewPointEvent {
        boolean showNewPoint;

        public DiscountPageNewPointEvent(boolean isNew) {
            showNewPoint = isNew;
        }

    }

    /**
     * 屏幕灭了
     */
    public static class ScreenOffEvent {
    }

    /**
     * 屏幕亮起来
     */
    public static class ScreenOnEvent {
    }

    /**
     * 首页返回键事件的观察者，返回true表示已处理
     */
    public interface OnHomeBackPressedObserver {
        public boolean onHomeBackPressed();
    }
}
