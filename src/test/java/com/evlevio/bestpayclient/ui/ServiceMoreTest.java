package com.evlevio.bestpayclient.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.bll.mananger.JPushInfoManager;
import com.evlevio.bestpayclient.ui.activity.DiscountDetailActivity;
import com.evlevio.bestpayclient.ui.activity.DiscountProvince;
import com.evlevio.bestpayclient.ui.activity.ExtendWebViewActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.ui.activity.MoreCustomerOnlineServiceActivity;
import com.evlevio.bestpayclient.ui.activity.More_MainActivity;
import com.evlevio.bestpayclient.ui.activity.More_My_Advise;
import com.evlevio.bestpayclient.ui.activity.Share_ChoiceActivity;
import com.evlevio.bestpayclient.util.timer.Alarmreceiver;
import com.evlevio.bestpayclient.util.timer.TimerService;
import com.evlevio.stubserver.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.texts;
import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * More service screens against the server stand-in: the province filter, a promotion's
 * qualification and opportunity, the customer service contacts and chat, SMS share, and a push
 * message opened from its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceMoreTest {

    StubServer server;
    Context context;
    ApplicationVar app;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        app = (ApplicationVar) context;
        server = TestSupport.startServer(context);
        app.setProductno(ServiceScreensTest.PRODUCT_NO);
        app.setLocation("0791");
        TestSupport.allowActivityGroups();
        // The push manager is a process-wide singleton that keeps its first context: start each
        // test with a fresh one, as a fresh process would.
        ReflectionHelpers.setStaticField(JPushInfoManager.class, "jPushInfoManager", null);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        ServiceScreensTest.closeHomes();
        server.stop();
    }

    /** Service tab, promotions page: the province picker lists the server's provinces; a pick filters the grid. */
    @Test
    public void provinceFilter() throws Exception {
        FragmentActivity home = serviceTab();
        home.findViewById(R.id.discount_title_btn_right).performClick();
        final PullToRefreshGridView grid = (PullToRefreshGridView) home.findViewById(R.id.discount_grid);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getRefreshableView().getAdapter().getCount() == 2;
            }
        });
        TextView right = (TextView) home.findViewById(R.id.discount_title_right_tv);
        assertEquals("全国", right.getText().toString());

        // Not logged in: the picker first asks for the login.
        right.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(AccountViewIds.edit_account)).setText(ServiceScreensTest.PRODUCT_NO);
        ((EditText) login.findViewById(AccountViewIds.edit_login_pwd)).setText("abc12345");
        login.findViewById(AccountViewIds.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });

        right.performClick();
        pickBeijing(home);

        assertEquals("北京", right.getText().toString());
        // ACT1 is Jiangxi's; only the national ACT2 is left.
        assertEquals(1, grid.getRefreshableView().getAdapter().getCount());
        assertTrue(texts(grid.getRefreshableView().getAdapter().getView(0, null, grid.getRefreshableView()))
                .contains("整点抢券"));
    }

    /** Service tab, shown again after the device turns: a province pick still filters the promotions grid. */
    @Test
    public void provinceFilterAfterTheScreenTurns() throws Exception {
        AccountTabTest.login();
        try {
            final PullToRefreshGridView shown = (PullToRefreshGridView) serviceTab().findViewById(R.id.discount_grid);
            waitFor(new Callable<Boolean>() { // the first page's answers are in before the screen turns
                public Boolean call() {
                    return shown.getRefreshableView().getAdapter() != null && shown.getRefreshableView().getAdapter().getCount() == 2;
                }
            });
            FragmentActivity home = ServiceScreensTest.HOMES.get(ServiceScreensTest.HOMES.size() - 1).recreate().get();
            final PullToRefreshGridView grid = (PullToRefreshGridView) home.findViewById(R.id.discount_grid);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return grid.getRefreshableView().getAdapter() != null && grid.getRefreshableView().getAdapter().getCount() == 2;
                }
            });
            home.findViewById(R.id.discount_title_right_tv).performClick();
            pickBeijing(home);

            // ACT1 is Jiangxi's; only the national ACT2 is left.
            assertEquals(1, grid.getRefreshableView().getAdapter().getCount());
        } finally {
            AccountPrefs.getInstance(context).clear(); // logged out again: provinceFilter starts logged out
        }
    }

    /** The province picker that the Service tab's title opened: Beijing is picked and the choice handed back. */
    private static void pickBeijing(FragmentActivity home) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DiscountProvince.class.getName(), pick.intent.getComponent().getClassName());
        DiscountProvince provinces = Robolectric.buildActivity(DiscountProvince.class, pick.intent).setup().get();
        final ListView list = (ListView) provinces.findViewById(R.id.discount_province_item_lv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        int beijing = row(list, "北京");
        list.performItemClick(list.getAdapter().getView(beijing, null, list), beijing, beijing);
        assertTrue(provinces.isFinishing());
        shadowOf(home).receiveResult(pick.intent, shadowOf(provinces).getResultCode(),
                shadowOf(provinces).getResultIntent());
    }

    /**
     * A timed promotion: once its countdown ends the detail button asks the server for the
     * qualification, then the opportunity; confirming the answer closes the page (ACT2 names no
     * sub-app, so the app hall is shown).
     */
    @Test
    public void promotionQualificationAndOpportunity() throws Exception {
        TestSupport.login(context);
        DiscountDetailActivity detail = timedPromotion();
        detail.findViewById(R.id.detail_statebn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("Success");
            }
        });
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), context.getString(R.string.sure));
        assertTrue(detail.isFinishing());
    }

    /** Opens ACT2 (starts a minute after the server's answer) and lets its countdown run out. */
    DiscountDetailActivity timedPromotion() throws Exception {
        Intent intent = new Intent(context, DiscountDetailActivity.class)
                .putExtra("discount_from", "01").putExtra("discount_id", "ACT2");
        DiscountDetailActivity detail = Robolectric.buildActivity(DiscountDetailActivity.class, intent).setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.discountdetail_top_autoscroll_textview);
        final TextView message = (TextView) detail.findViewById(R.id.tvactcirclemessage);
        final String counting = context.getString(R.string.discount_detail_hddjs);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { // the answer shown and its countdown started (by the page's timer thread)
                return title.getText().length() > 0 && counting.equals(message.getText().toString());
            }
        });
        assertEquals("整点抢券", title.getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        TextView button = (TextView) detail.findViewById(R.id.detail_statebn);
        assertEquals(context.getString(R.string.discount_detail_fqz) + "...", button.getText().toString());
        assertTrue(button.isEnabled());
        // The page's clock ticks on twice more, set on the main thread: the ended countdown does not start again.
        final TextView clock = (TextView) detail.findViewById(R.id.tvactservertime);
        final boolean[] offMain = {false};
        clock.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { offMain[0] |= Looper.myLooper() != Looper.getMainLooper(); }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { }
        });
        for (int tick = 0; tick < 2; tick++) {
            final String before = clock.getText().toString();
            waitFor(new Callable<Boolean>() {
                public Boolean call() { return !before.equals(clock.getText().toString()); }
            });
        }
        assertEquals(context.getString(R.string.discount_detail_fqz) + "...", button.getText().toString());
        assertTrue(button.isEnabled());
        assertTrue("the clock was set off the main thread", !offMain[0]);
        return detail;
    }

    /** A rush already running when its page opens: the button asks for the qualification and opportunity too. */
    @Test
    public void runningRushQualificationAndOpportunity() throws Exception {
        TestSupport.login(context);
        app.setTimeGap(120000); // the server's clock two minutes on: ACT2 started a minute ago
        Activity detail = Robolectric.buildActivity(DiscountDetailActivity.class, new Intent(context, DiscountDetailActivity.class)
                .putExtra("discount_from", "01").putExtra("discount_id", "ACT2")).setup().get();
        final TextView button = (TextView) detail.findViewById(R.id.detail_statebn);
        final String rush = context.getString(R.string.discount_detail_fqz) + "...";
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return rush.equals(button.getText().toString()); }
        });
        button.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("Success");
            }
        });
    }

    /** A promotion page closed while its start countdown runs: the countdown stops with it. */
    @Test
    public void promotionCountdownStopsWithItsPage() throws Exception {
        ActivityController<DiscountDetailActivity> page = Robolectric.buildActivity(DiscountDetailActivity.class,
                new Intent(context, DiscountDetailActivity.class).putExtra("discount_from", "01").putExtra("discount_id", "ACT2")).setup();
        final TextView message = (TextView) page.get().findViewById(R.id.tvactcirclemessage);
        final String counting = context.getString(R.string.discount_detail_hddjs);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return counting.equals(message.getText().toString()); }
        });
        page.pause().stop().destroy();
        TextView button = (TextView) page.get().findViewById(R.id.detail_statebn);
        String shown = button.getText().toString();
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertEquals(shown, button.getText().toString());
    }

    /** The promotion list can't be had (the server is down): the detail page says so. */
    @Test
    public void promotionDetailWithoutTheServer() throws Exception {
        server.stop();
        Robolectric.buildActivity(DiscountDetailActivity.class, new Intent(context, DiscountDetailActivity.class)
                .putExtra("discount_from", "01").putExtra("discount_id", "ACT2")).setup();
        final String timeout = context.getString(R.string.conntect_time_out);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(timeout);
            }
        });
    }

    /**
     * A promotion reminder's alarm, handed on by Alarmreceiver to TimerService: with no reminders
     * stored it posts nothing; with reminders stored it posts the alarm's own promotion, and an
     * alarm for a promotion no longer stored posts nothing.
     */
    @Test
    public void promotionReminderAlarm() throws Exception {
        NotificationManager notices = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        fireReminder("101");
        assertEquals(0, shadowOf(notices).size());
        context.getSharedPreferences("NotificationSP", Context.MODE_PRIVATE).edit()
                .putString("notice", "[{\"actid\":\"101\",\"name\":\"整点抢券\",\"title\":\"活动开始\"}]").commit();
        fireReminder("101");
        fireReminder("102");
        assertEquals(1, shadowOf(notices).size());
        Notification posted = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("整点抢券", shadowOf(posted).getContentTitle().toString());
        assertEquals("101", shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("discount_id"));
    }

    /** The alarm's broadcast for a promotion, and the service start that its receiver asks for. */
    void fireReminder(String actid) {
        context.sendBroadcast(new Intent(context, Alarmreceiver.class).putExtra("actid", actid));
        ShadowLooper.idleMainLooper();
        Robolectric.buildService(TimerService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    /** Service tab, messages page: "客服" opens the centre; its contacts dial, mail, open WeChat and Yixin; online chat. */
    @Test
    public void customerServiceContactsAndChat() throws Exception {
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(wechat, launcher);

        FragmentActivity home = serviceTab();
        home.findViewById(R.id.discount_title_btn_left).performClick();
        home.findViewById(R.id.discount_title_right_tv).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(More_MainActivity.class.getName(), next.getComponent().getClassName());
        More_MainActivity centre = Robolectric.buildActivity(More_MainActivity.class, next).setup().get();
        Activity contacts = centre.getLocalActivityManager().getCurrentActivity();

        contacts.findViewById(R.id.layout_contact_customer_service_phone).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), context.getString(R.string.contact_phone_btn));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:4000-0-12345", next.getDataString());

        contacts.findViewById(R.id.tv_contact_customer_service_mail).performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND,
                ((Intent) next.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        contacts.findViewById(R.id.tv_contact_customer_service_weixin).performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(wechat, next.getComponent());

        // Yixin is not installed: its web page is offered instead.
        contacts.findViewById(R.id.tv_contact_customer_service_yixin).performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals("http://yixin.im/m/index.html",
                ((Intent) next.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        contacts.findViewById(R.id.online_contact_customer).performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(MoreCustomerOnlineServiceActivity.class.getName(), next.getComponent().getClassName());
        Activity online = Robolectric.buildActivity(MoreCustomerOnlineServiceActivity.class, next).setup().get();
        assertEquals("在线客服", ((TextView) online.findViewById(R.id.reward_title_txt)).getText().toString());
        String url = shadowOf((android.webkit.WebView) online.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.origin() + "/zhij/action/chatAction2.do?"));
        String page; // what the chat page shows
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            page = in.useDelimiter("\\A").next();
        }
        assertTrue(page, page.contains("访客：张三 " + ServiceScreensTest.PRODUCT_NO));

        centre.findViewById(R.id.btn_onlinecontact_customer).performClick();
        android.webkit.WebView chat = (android.webkit.WebView) centre.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, chat.getVisibility());
        assertEquals(url, shadowOf(chat).getLastLoadedUrl());
    }

    /** 我的反馈: the user's first message (type 1, the list's first row) is shown on the right with its time. */
    @Test
    public void feedbackListShowsOwnMessageFirst() throws Exception {
        More_My_Advise advise = Robolectric.buildActivity(More_My_Advise.class).create().get();
        Map<String, Object> sent = new HashMap<String, Object>();
        sent.put("FEEDBACKMSG", "你好");
        sent.put("FEEDBACKTIME", "2024-01-01 12:00:00");
        sent.put("FEEDBACKTYPE", "1");
        ReflectionHelpers.<List<Map<String, Object>>>getField(advise, "list").add(sent);
        ListView rows = (ListView) advise.findViewById(R.id.account_myadvise_list);
        View row = advise.new MyListAdapter(advise).getView(0, null, rows);
        assertEquals("你好", ((TextView) row.findViewById(R.id.account_myadvise_item_right_text)).getText().toString());
        assertEquals("2024-01-01 12:00:00", ((TextView) row.findViewById(R.id.account_myadvise_item_right_centent)).getText().toString());

        // Scrolled: the row's view, recycled for the next message, shows that message.
        Map<String, Object> next = new HashMap<String, Object>(sent);
        next.put("FEEDBACKMSG", "再见");
        ReflectionHelpers.<List<Map<String, Object>>>getField(advise, "list").add(next);
        row = advise.new MyListAdapter(advise).getView(1, row, rows);
        assertEquals("再见", ((TextView) row.findViewById(R.id.account_myadvise_item_right_text)).getText().toString());
    }

    /** 我的反馈, first load: the screen keeps running while the reminder waits its 5 s, then shows it. */
    @Test
    public void feedbackFirstLoadRemindsLater() throws Exception {
        More_My_Advise advise = Robolectric.buildActivity(More_My_Advise.class).create().get();
        ReflectionHelpers.callInstanceMethod(advise, "GetMyAdvise", ClassParameter.from(boolean.class, true));
        final AsyncTask<?, ?, ?> task = ReflectionHelpers.getField(advise, "task");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return task.getStatus() == AsyncTask.Status.FINISHED;
            }
        });
        assertNull(ShadowToast.getLatestToast());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return context.getString(R.string.note_prompt_user).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** 我的反馈: a timer tick while the last query still runs sends no second query from the same record. */
    @Test
    public void feedbackQueryNotRepeatedWhileRunning() throws Exception {
        More_My_Advise advise = Robolectric.buildActivity(More_My_Advise.class).create().get();
        ReflectionHelpers.setField(advise, "firstTimeEnter", false);
        ReflectionHelpers.callInstanceMethod(advise, "GetMyAdvise", ClassParameter.from(boolean.class, false));
        Object running = ReflectionHelpers.getField(advise, "task");
        ReflectionHelpers.callInstanceMethod(advise, "GetMyAdvise", ClassParameter.from(boolean.class, false));
        assertSame(running, ReflectionHelpers.getField(advise, "task"));
    }

    /** 我的反馈, sending while the chat service cannot be reached: the text stays and no row is added. */
    @Test
    public void feedbackSendFailureKeepsText() throws Exception {
        More_My_Advise advise = Robolectric.buildActivity(More_My_Advise.class).create().get();
        EditText box = (EditText) advise.findViewById(R.id.account_myadvise_centent);
        box.setText("你好");
        server.stop();
        ReflectionHelpers.callInstanceMethod(advise, "SendMyAdvise", ClassParameter.from(String.class, "你好"),
                ClassParameter.from(String.class, "2024-01-01 12:00:00"));
        final AsyncTask<?, ?, ?> task = ReflectionHelpers.getField(advise, "task");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return task.getStatus() == AsyncTask.Status.FINISHED;
            }
        });
        assertEquals("你好", box.getText().toString());
        assertTrue(ReflectionHelpers.<List<?>>getField(advise, "list").isEmpty());
    }

    /** Share to other apps: the text goes to the messaging app through the chooser. */
    @Test
    public void shareBySms() throws Exception {
        ComponentName sms = new ComponentName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(sms);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(sms, send);

        Intent intent = new Intent(context, Share_ChoiceActivity.class).putExtra("SHARE_CONTENT", "充值满100返5元");
        Activity share = Robolectric.buildActivity(Share_ChoiceActivity.class, intent).setup().get();
        ListView rows = (ListView) share.findViewById(R.id.lv_share);
        int other = row(rows, context.getString(R.string.share2other));
        rows.performItemClick(rows.getAdapter().getView(other, null, rows), other, other);
        share.findViewById(R.id.tv_sure).performClick();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.android.mms", target.getPackage());
        assertEquals("充值满100返5元", target.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.isFinishing());
    }

    /** A logged-in user's push naming the page http://example.org/act, as the SDK's receiver hands it over. */
    private void pushOfTheActivityPage() throws Exception {
        TestSupport.login(context);
        String extras = "{\"URL\":\"http://example.org/act\",\"URLTITLE\":\"活动\"}";
        JPushInfoManager push = JPushInfoManager.getInstance();
        push.setContext(app);
        push.savePushMsg("活动上线", extras);
        push.setParams(extras);
    }

    /**
     * A push as the SDK's receiver hands it over: the manager keeps the message and its payload;
     * opening the app then goes to the page the payload names.
     */
    @Test
    public void pushMessageOpensItsPage() throws Exception {
        pushOfTheActivityPage();

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.isFinishing());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ExtendWebViewActivity.class.getName(), page.getComponent().getClassName());
        Bundle info = page.getBundleExtra("BUNDLEINFO");
        assertEquals("http://example.org/act", info.getString("URL"));
        Activity web = Robolectric.buildActivity(ExtendWebViewActivity.class, page).setup().get();
        assertEquals("http://example.org/act",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.baseweb_webview)).getLastLoadedUrl());
    }

    /** A download link on a pushed message's page hands the file's address, not the page's, to the viewer. */
    @Test
    public void downloadOnAPushedPageOpensTheFile() throws Exception {
        pushOfTheActivityPage();
        Robolectric.buildActivity(HomeActivity.class).setup();
        Activity web = Robolectric.buildActivity(ExtendWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        String file = "http://example.org/act/rules.pdf";
        shadowOf((android.webkit.WebView) web.findViewById(R.id.baseweb_webview)).getDownloadListener()
                .onDownloadStart(file, "", "attachment; filename=rules.pdf", "application/pdf", 1024L);
        Intent viewer = shadowOf(web).getNextStartedActivity(); // the page then goes back to Home
        while (viewer != null && !Intent.ACTION_VIEW.equals(viewer.getAction())) {
            viewer = shadowOf(web).getNextStartedActivity();
        }
        assertNotNull("no viewer opened", viewer);
        assertEquals(file, viewer.getDataString());
    }

    /** Launcher -> Home -> Service tab. */
    FragmentActivity serviceTab() throws Exception {
        return ServiceScreensTest.tab(ServiceScreensTest.home(), R.id.home_menu_activity);
    }

    /** The position of the list row showing this text. */
    static int row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Clicks the view under root that shows this text. */
    public static void click(View root, String text) {
        assertNotNull("no " + text, find(root, text));
        find(root, text).performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
