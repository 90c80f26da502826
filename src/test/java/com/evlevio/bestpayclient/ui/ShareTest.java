package com.evlevio.bestpayclient.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.ui.activity.DiscountDetailActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.ui.activity.Share_ChoiceActivity;
import com.evlevio.stubserver.StubServer;
import com.evlevio.web.FinanceTabTest;
import com.evlevio.web.js.webpage.DroidHtml5Fragment;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing to Yixin, Weibo and QQ through Share_ChoiceActivity as the program opens it: a
 * promotion's share icon (text share) and a web page's share call (web page share, the only one
 * that lists QQ). The SDK stand-ins record what was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    StubServer server;
    Context context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("bestpay_url", server.origin()).commit();
        // as in ServiceScreensTest: ActivityGroup pages need the SDK-sandbox flag off under Robolectric
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(
                (FeatureFlags) ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        im.yixin.sdk.api.c.SENT.clear();
        com.sina.weibo.sdk.api.a.i.SENT.clear();
        com.tencent.tauth.c_2.SENT.clear();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        FinanceTabTest.awaitAutoDownload();
        server.stop();
    }

    /**
     * Opens the share screen for the intent, picks the row named by the string, taps sure and waits
     * until the SDK stand-in's list of what was sent holds it.
     */
    private Activity shareTo(Intent intent, int rowName, final List<?> sent) throws Exception {
        assertEquals(Share_ChoiceActivity.class.getName(), intent.getComponent().getClassName());
        Activity share = Robolectric.buildActivity(Share_ChoiceActivity.class, intent).setup().get();
        ListView rows = (ListView) share.findViewById(R.id.lv_share);
        int row = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (ServiceScreensTest.texts(rows.getAdapter().getView(i, null, rows)).contains(context.getString(rowName))) {
                row = i;
            }
        }
        assertTrue("no row " + context.getString(rowName), row >= 0);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        share.findViewById(R.id.tv_sure).performClick();
        ServiceScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !sent.isEmpty();
            }
        });
        return share;
    }

    /** Home -> Service tab -> promotion -> share icon: the promotion's share text goes to a Yixin friend and to Weibo. */
    @Test
    public void promotionSharedToYixinAndWeibo() throws Exception {
        FragmentActivity home = ServiceScreensTest.tab(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.home_menu_activity);
        final PullToRefreshGridView grid = (PullToRefreshGridView) home.findViewById(R.id.discount_grid);
        ServiceScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getRefreshableView().getAdapter() != null
                        && grid.getRefreshableView().getAdapter().getCount() > 0;
            }
        });
        grid.getRefreshableView().getAdapter().getView(0, null, grid.getRefreshableView()).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(DiscountDetailActivity.class, open).setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.discountdetail_top_autoscroll_textview);
        ServiceScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return title.getText().length() > 0; // the promotion's detail loaded (its share text with it)
            }
        });

        detail.findViewById(R.id.actshare).performClick();
        Activity yixin = shareTo(shadowOf(detail).getNextStartedActivity(), R.string.share2yixin_of_friend, im.yixin.sdk.api.c.SENT);
        assertEquals(1, im.yixin.sdk.api.c.SENT.size());
        im.yixin.sdk.api.f sent = im.yixin.sdk.api.c.SENT.get(0);
        assertEquals("翼支付充值满100返5元，快来参加", ((im.yixin.sdk.api.YXTextMessageData) sent.b.messageData).text);
        assertEquals(0, sent.c); // a friend, not the circle
        assertTrue(yixin.isFinishing());

        detail.findViewById(R.id.actshare).performClick();
        shareTo(shadowOf(detail).getNextStartedActivity(), R.string.share2sina_of_microblog, com.sina.weibo.sdk.api.a.i.SENT);
        assertEquals(1, com.sina.weibo.sdk.api.a.i.SENT.size());
        com.sina.weibo.sdk.api.a.l weibo = (com.sina.weibo.sdk.api.a.l) com.sina.weibo.sdk.api.a.i.SENT.get(0);
        assertEquals("翼支付充值满100返5元，快来参加", weibo.b.a.g);
    }

    /**
     * Home -> Finance tab: the tab's page asks the App plugin for the share screen: a web page share,
     * whose list holds QQ; the title, link and summary go to QQ.
     */
    @Test
    public void webPageSharedToQQFriend() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(context.getPackageManager()).installPackage(qq);
        Activity share = shareTo(financePageShare(""), R.string.share2QQ_friend, com.tencent.tauth.c_2.SENT);
        assertEquals(1, com.tencent.tauth.c_2.SENT.size());
        Bundle sent = com.tencent.tauth.c_2.SENT.get(0);
        assertEquals("理财周末", sent.getString("title"));
        assertEquals("七日年化4.5%", sent.getString("summary"));
        assertEquals("https://wallet.example/licai", sent.getString("targetUrl"));
        assertTrue(share.isFinishing());
    }

    /**
     * Home -> Finance tab: the tab's page shares itself with its icon (in its downloaded package) to
     * Weibo: the text, the icon and the page's link go out.
     */
    @Test
    public void webPageSharedToWeibo() throws Exception {
        shareTo(financePageShare("./icon.png"), R.string.share2sina_of_microblog, com.sina.weibo.sdk.api.a.i.SENT);
        assertEquals(1, com.sina.weibo.sdk.api.a.i.SENT.size());
        com.sina.weibo.sdk.api.i sent = ((com.sina.weibo.sdk.api.a.l) com.sina.weibo.sdk.api.a.i.SENT.get(0)).b;
        assertEquals("七日年化4.5%", sent.a.g);
        assertNotNull(ReflectionHelpers.getField(sent.b, "image")); // the page's icon
        assertEquals("理财周末", sent.c.d);
        assertEquals("https://wallet.example/licai", sent.c.a);
    }

    /**
     * Home -> Finance tab; the tab's page asks the App plugin for the share screen of itself (title,
     * text, link and the icon path given); returns the intent of the screen started.
     */
    private Intent financePageShare(String icon) throws Exception {
        DroidHtml5Fragment tab = FinanceTabTest.openFromHome(server);
        WebView page = tab.mWebView;

        JSONObject args = new JSONObject().put("viewName", "Share_ChoiceActivity").put("title", "理财周末")
                .put("text", "七日年化4.5%").put("url", icon).put("download", "https://wallet.example/licai");
        JsPromptResult answer = new JsPromptResult(new JsResult.ResultReceiver() {
            public void onJsResultComplete(JsResult r) {
            }
        });
        shadowOf(page).getWebChromeClient().onJsPrompt(page, PAGE,
                new JSONObject().put("service", "App").put("action", "jumpToNativeView").toString(),
                args.toString(), answer);
        assertEquals(0, new JSONObject(answer.getStringResult()).getInt("status"));
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    static final String PAGE = "file:///android_asset/bestpay/tylc/main.html";
}
