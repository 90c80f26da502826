package com.evlevio.bestpayclient.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.ui.activity.More_Agreement_WebView;
import com.evlevio.bestpayclient.ui.activity.More_CommomProblemActivity;
import com.evlevio.bestpayclient.ui.activity.More_CommomProblem_ChildActivity;
import com.evlevio.bestpayclient.ui.activity.More_MainActivity;
import com.evlevio.stubserver.StubServer;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.bll.mananger.JPushInfoManager;
import com.evlevio.bestpayclient.ui.activity.AccountMsgDetailsActivity;
import com.evlevio.bestpayclient.ui.activity.DiscountDetailActivity;
import com.evlevio.bestpayclient.ui.activity.ExtendWebViewActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.ui.activity.More_Notice_DetailActivity;
import com.evlevio.bestpayclient.ui.activity.AccountTranListActivity;
import com.evlevio.bestpayclient.ui.activity.AccountTranDetailsActivity;
import com.evlevio.bestpayclient.ui.activity.MoreActivity;
import com.evlevio.bestpayclient.ui.activity.More_HelpWebView;
import com.evlevio.bestpayclient.ui.activity.Share_ChoiceActivity;
import com.evlevio.bestpayclient.ui.fragment.DiscountTabManagerFragment;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import android.support.v4.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Service screens against the server stand-in: promotions, messages, notices, web pages, the
 * customer service centre with its FAQ, the agreement page and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    /** A seeded user of the stand-in (stubs/server/data.json). */
    static final String PRODUCT_NO = "13800000001";

    StubServer server;
    Context context;
    ApplicationVar app;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        app = (ApplicationVar) context;
        server = TestSupport.startServer(context);
        app.setProductno(PRODUCT_NO);
        app.setLocation("0791");
        TestSupport.allowActivityGroups();
        // The push manager is a process-wide singleton that keeps its first context (see ServiceMoreTest).
        ReflectionHelpers.setStaticField(JPushInfoManager.class, "jPushInfoManager", null);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        closeHomes();
        server.stop();
    }

    /** Service tab -> 客服 -> the FAQ page lists the server's categories, a category its questions with their answers. */
    @Test
    public void customerServiceFaq() throws Exception {
        FragmentActivity home = serviceTab();
        home.findViewById(R.id.discount_title_btn_left).performClick();
        home.findViewById(R.id.discount_title_right_tv).performClick();
        More_MainActivity centre = Robolectric.buildActivity(More_MainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        centre.findViewById(R.id.btn_help_center).performClick();
        final More_CommomProblemActivity faq =
                (More_CommomProblemActivity) centre.getLocalActivityManager().getCurrentActivity();
        final ExpandableListView groups = (ExpandableListView) faq.findViewById(R.id.commonProlem);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return groups.getExpandableListAdapter() != null;
            }
        });
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());

        groups.performItemClick(null, 0, 0);
        Intent next = shadowOf(faq).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(centre).getNextStartedActivity();
        }
        assertEquals(More_CommomProblem_ChildActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("problemcatId"));

        More_CommomProblem_ChildActivity answers =
                Robolectric.buildActivity(More_CommomProblem_ChildActivity.class, next).setup().get();
        final ListView list = (ListView) answers.findViewById(R.id.child_listview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(1, list.getAdapter().getCount());
        List<String> row = texts(list.getAdapter().getView(0, null, list));
        assertTrue(row.toString(), row.contains("忘记登录密码怎么办？"));
        assertTrue(row.toString(), row.contains("在登录页点击“忘记密码”，按提示重置。"));
    }

    /** Account tab -> 更多 -> 关于 -> the agreement link opens the bundled page with its title. */
    @Test
    public void agreementPage() throws Exception {
        FragmentActivity home = tab(home(), R.id.home_menu_account);
        home.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.title_right_tv).performClick();
        Activity more = Robolectric.buildActivity(MoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        more.findViewById(R.id.layout_about).performClick();
        Activity about = Robolectric.buildActivity(More_HelpWebView.class, shadowOf(more).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.layout_aggrement).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(More_Agreement_WebView.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(More_Agreement_WebView.class, intent).setup().get();

        assertEquals(context.getString(R.string.account_trade_agreement),
                ((TextView) page.findViewById(R.id.reward_title_txt)).getText().toString());
        assertEquals("file:///android_asset/BIBestpay_agreement.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.more_agreement)).getLastLoadedUrl());
    }


    /** Home, Service tab: the promotions grid shows the server's activities; a tile opens its detail. */
    @Test
    public void promotionsFromServiceTab() throws Exception {
        FragmentActivity home = serviceTab();
        final PullToRefreshGridView grid = (PullToRefreshGridView) home.findViewById(R.id.discount_grid);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getRefreshableView().getAdapter() != null
                        && grid.getRefreshableView().getAdapter().getCount() > 0;
            }
        });
        View tile = grid.getRefreshableView().getAdapter().getView(0, null, grid.getRefreshableView());
        assertTrue(texts(tile).toString(), texts(tile).contains("充值返利"));

        tile.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DiscountDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ACT1", detail.getStringExtra("discount_id"));
    }

    /**
     * A push message as the SDK broadcasts it is listed on the Service tab's left page, a tap on it
     * opens its page; the opened notification of a push opens its page too.
     */
    @Test
    public void pushMessageFromServiceTab() throws Exception {
        TestSupport.login(context);
        String extras = "{\"URL\":\"http://example.org/act\",\"URLTITLE\":\"活动\"}";
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "活动上线", extras);

        FragmentActivity home = serviceTab();
        home.findViewById(R.id.rl_push_msg).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountMsgDetailsActivity.class.getName(), list.getComponent().getClassName());
        Activity msgs = Robolectric.buildActivity(AccountMsgDetailsActivity.class, list).setup().get();
        PullToRefreshListView lv = (PullToRefreshListView) msgs.findViewById(R.id.lv_server_msg);
        ListView rows = lv.getRefreshableView();
        assertEquals(View.VISIBLE, lv.getVisibility());
        assertTrue(texts(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows)).contains("活动上线"));

        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ExtendWebViewActivity.class.getName(), page.getComponent().getClassName());

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null, extras);
        page = shadowOf(app).getNextStartedActivity();
        assertEquals(ExtendWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://example.org/act", page.getBundleExtra("BUNDLEINFO").getString("URL"));
    }

    /** The opened notification of a push whose payload spells its key in lower case opens its page too. */
    @Test
    public void pushWithLowerCaseKeyOpensItsPage() throws Exception {
        TestSupport.login(context);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null, "{\"url\":\"http://example.org/act\"}");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull("the opened notification started nothing", page);
        assertEquals(ExtendWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://example.org/act", page.getBundleExtra("BUNDLEINFO").getString("URL"));
    }

    /** With a gesture password set, the opened notification of a push while the program has no task leads to the gesture page. */
    @Test
    public void pushOpenedWithGesturePasswordShowsGesturePage() throws Exception {
        TestSupport.login(context);
        com.evlevio.commonui.passinput.PatternStore store = new com.evlevio.commonui.passinput.PatternStore(context,
                com.evlevio.bestpayclient.bll.mananger.OldAccountManager.getInstance(context).getSaveAccount());
        store.savePattern(java.util.Arrays.asList(com.evlevio.commonui.PatternDot.of(0, 0),
                com.evlevio.commonui.PatternDot.of(1, 0), com.evlevio.commonui.PatternDot.of(2, 0)));
        store.setSetupSuccess(context, true);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null, "{\"URL\":\"http://example.org/act\"}");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull("the opened notification started nothing", page);
        assertEquals(com.evlevio.bestpayclient.ui.activity.Account_GestureSetPwd.class.getName(),
                page.getComponent().getClassName());
    }

    /** Sends a broadcast as the push SDK does to the program's receiver. */
    void push(String action, String message, String extras) {
        context.sendBroadcast(new Intent(action).addCategory(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With no saved push message the list shows its empty text. */
    @Test
    public void emptyPushMessageList() throws Exception {
        TestSupport.login(context);
        Activity msgs = Robolectric.buildActivity(AccountMsgDetailsActivity.class).setup().get();
        assertEquals(View.GONE, msgs.findViewById(R.id.lv_server_msg).getVisibility());
        assertEquals(View.VISIBLE, msgs.findViewById(R.id.tv_no_msg).getVisibility());
    }

    /** Share to a WeChat friend: the chosen row and the sure button send the text through the WeChat SDK. */
    @Test
    public void shareToWeChatFriend() throws Exception {
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(context.getPackageManager()).installPackage(wechat);
        com.tencent.mm.sdk.openapi.e.SENT.clear();
        Intent intent = new Intent(context, Share_ChoiceActivity.class).putExtra("SHARE_CONTENT", "充值满100返5元");
        Activity share = Robolectric.buildActivity(Share_ChoiceActivity.class, intent).setup().get();

        ListView rows = (ListView) share.findViewById(R.id.lv_share);
        int wx = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (texts(rows.getAdapter().getView(i, null, rows)).contains(context.getString(R.string.share2weixin_of_friend))) {
                wx = i;
            }
        }
        rows.performItemClick(rows.getAdapter().getView(wx, null, rows), wx, wx);
        share.findViewById(R.id.tv_sure).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !com.tencent.mm.sdk.openapi.e.SENT.isEmpty();
            }
        });

        assertEquals(1, com.tencent.mm.sdk.openapi.e.SENT.size());
        assertEquals("充值满100返5元",
                ((com.tencent.mm.sdk.openapi.WXTextObject) com.tencent.mm.sdk.openapi.e.SENT.get(0).b.mediaObject).text);
    }

    /** Service tab: after the transaction notices were opened, coming back to the tab with a newer notice shows its point. */
    @Test
    public void newerTransactionNoticeShowsPoint() throws Exception {
        TestSupport.login(context);
        AccountService.getInstance(context).savePassword(""); // the account store outlives a test: no notices opened yet
        AccountService.getInstance(context).saveToken("2024-01-01 00:00:00"); // and the last notice seen is older than the shipped ones
        FragmentActivity home = serviceTab();
        home.findViewById(R.id.rl_tran_msg).performClick();
        tab(tab(home, R.id.home_menu_apps), R.id.home_menu_activity);
        final View point = home.findViewById(R.id.iv_server_titile_icon);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return point.getVisibility() == View.VISIBLE;
            }
        });
    }

    /** Service tab left page: the transaction notices list the logged-in user's transaction notices only. */
    @Test
    public void transactionNoticesFromServiceTab() throws Exception {
        TestSupport.login(context);
        FragmentActivity home = serviceTab();
        home.findViewById(R.id.rl_tran_msg).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountTranListActivity.class.getName(), list.getComponent().getClassName());
        final Activity notices = Robolectric.buildActivity(AccountTranListActivity.class, list).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return notices.isFinishing() || notices.findViewById(R.id.tv_no_msg).getVisibility() != View.VISIBLE
                        || notices.findViewById(R.id.lv_server_msg).getVisibility() != View.VISIBLE; // the answer shown
            }
        });
        assertTrue(!notices.isFinishing());
        assertEquals(View.VISIBLE, notices.findViewById(R.id.lv_server_msg).getVisibility());
        assertEquals(View.GONE, notices.findViewById(R.id.tv_no_msg).getVisibility());

        // The list holds the user's one transaction notice, not the public notice "服务升级通知".
        ListView rows = ((PullToRefreshListView) notices.findViewById(R.id.lv_server_msg)).getRefreshableView();
        List<String> shown = new ArrayList<String>();
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            shown.addAll(texts(rows.getAdapter().getView(i, null, rows)));
        }
        assertEquals(shown.toString(), 1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertTrue(shown.toString(), shown.contains("您的账户支出30.00元"));

        // It tells of the seeded user's 30.00 bill payment: a tap shows that transaction.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent open = shadowOf(notices).getNextStartedActivity();
        assertEquals(AccountTranDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(AccountTranDetailsActivity.class, open).setup().get();
        final TextView seq = (TextView) details.findViewById(R.id.order_details_seq);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return seq.getText().length() > 0;
            }
        });
        assertEquals("T20240103001", seq.getText().toString());
        assertEquals("- 30.00", ((TextView) details.findViewById(R.id.order_sum_tv)).getText().toString());
    }

    /** Without a session the server refuses the notices: the message is shown and the screen closes. */
    @Test
    public void transactionNoticesFailedLoad() throws Exception {
        final Activity notices = Robolectric.buildActivity(AccountTranListActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return notices.isFinishing();
            }
        });
        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(notices.isFinishing());
    }

    /** A banner notice's detail comes from the server by its id. */
    @Test
    public void noticeDetail() throws Exception {
        Intent intent = new Intent(context, More_Notice_DetailActivity.class).putExtra("id", "N1");
        Activity notice = Robolectric.buildActivity(More_Notice_DetailActivity.class, intent).setup().get();
        final TextView title = (TextView) notice.findViewById(R.id.menu_notice_detail_title);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return title.getText().length() > 0;
            }
        });
        assertEquals("系统公告", title.getText().toString());
        assertEquals("服务升级通知", ((TextView) notice.findViewById(R.id.menu_notice_detail_content)).getText().toString());
    }

    /** A promotion's detail loads the server's activity list and shows the chosen one. */
    @Test
    public void promotionDetail() throws Exception {
        TestSupport.login(context);
        Intent intent = new Intent(context, DiscountDetailActivity.class)
                .putExtra("discount_from", "01").putExtra("discount_id", "ACT1");
        Activity detail = Robolectric.buildActivity(DiscountDetailActivity.class, intent).setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.discountdetail_top_autoscroll_textview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return title.getText().length() > 0;
            }
        });
        assertEquals("充值返利", title.getText().toString());
    }

    /** Launcher -> Home -> Service tab (the tab's page shown). */
    FragmentActivity serviceTab() throws Exception {
        FragmentActivity home = tab(home(), R.id.home_menu_activity);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("2") instanceof DiscountTabManagerFragment);
        return home;
    }

    /** Homes shown by home(), closed after each test so that their pages leave the event bus. */
    static final List<ActivityController<HomeActivity>> HOMES = new ArrayList<ActivityController<HomeActivity>>();

    /**
     * The program's start: the launcher (which asks for the app list and the banners), then Home.
     * From here on the test waits without moving the clock: the banners of Home (and of any Home
     * an earlier test left) turn 5 s after they load, and their fling never ends under the paused
     * looper (GUIDE).
     */
    public static FragmentActivity home() throws Exception {
        TestSupport.launch(RuntimeEnvironment.getApplication());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        HOMES.add(home);
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    /** Shows the tab of the given menu button. */
    public static FragmentActivity tab(FragmentActivity home, int menu) throws Exception {
        home.findViewById(menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Closes the Homes home() showed (called after each test of the classes that use it). */
    public static void closeHomes() {
        for (ActivityController<HomeActivity> home : HOMES) {
            home.pause().stop().destroy();
        }
        HOMES.clear();
    }

    /** Lets background threads and the main looper run until the condition holds (30 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached in 30 s");
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
