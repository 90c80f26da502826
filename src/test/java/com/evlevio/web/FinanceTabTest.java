package com.evlevio.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.ProgramStart;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.AccountSecurityTest;
import com.evlevio.bestpayclient.account.LoginTest;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.ui.ServiceScreensTest;
import com.evlevio.stubserver.StubServer;
import com.evlevio.web.js.webpage.DroidHtml5Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Finance tab (理财) from Home: after a login from the tab, the finance sub-app that the
 * server lists is fetched and installed, and its page (main.html) shows in the HTML5 container.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceTabTest {

    private StubServer server;

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        awaitAutoDownload();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Waits for the app grid's automatic download (AppManager.autoUpdate's thread, started on wifi)
     * to end: the test's end terminates the application, which empties the list that thread walks.
     */
    public static void awaitAutoDownload() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(AppManager.class.getName() + "$")) {
                thread.join(30000);
            }
        }
    }

    @Test
    public void financeTabShowsFinancePageAfterLogin() throws Exception {
        server = StubServer.start(0);
        DroidHtml5Fragment page = openFromHome(server);
        assertNotNull("the Finance tab showed no HTML5 page; toast "
                + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), page);
        WebView web = page.mWebView;
        String url = String.valueOf(shadowOf(web).getLastLoadedUrl());
        assertTrue(url, url.endsWith("/理财/main.html")); // the installed sub-app's page

        // the WebView reports main.html loaded, as a device's does; loads after it report too
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        ReflectionHelpers.setField(shadowOf(web), "lastUrl", null); // forget the loads so far
        final View tab = page.getParentFragment().getView();
        ServiceScreensTest.waitFor(() -> { // the tab shows the page 50 ms (program clock) after the load event
            ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
            return tab.findViewById(com.evlevio.bestpayclient.R.id.second_tab_loading).getVisibility() == View.GONE;
        });
        assertEquals(View.GONE, tab.findViewById(com.evlevio.bestpayclient.R.id.second_tab_loading).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(com.evlevio.bestpayclient.R.id.fragment_part).getVisibility());
        assertTrue("the page is not shown in the tab's container", page.getView().isShown());
        assertNull("main.html was loaded again", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Starts the program from the launcher against the stand-in (a second start, which goes Home),
     * opens the Finance tab, logs the seeded user in from the tab's login button and returns the
     * tab's HTML5 page once it has loaded (null if it never does).
     */
    public static DroidHtml5Fragment openFromHome(StubServer server) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The program's singletons keep an earlier test's preferences: each start is logged out.
        AccountPrefs.getInstance(context).clear();
        // room on the device for the sub-app's download, on wifi (no prompt before the download)
        ShadowStatFs.registerStats(context.getFilesDir(), 262144, 262144, 262144);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ProgramStart.run(server.origin()); // the first start of a version shows the guide
        FragmentActivity home = (FragmentActivity) ProgramStart.run(server.origin());
        home.findViewById(com.evlevio.bestpayclient.R.id.home_menu_economist).performClick();
        ShadowLooper.idleMainLooper();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue("the tab offers no login", AccountSecurityTest.clickText(tab.getView(), "登录"));
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // the login screen covers Home, whose window goes out of sight (which stops the banner's timer)
        home.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.GONE);
        Activity loginScreen = LoginTest.loginWith("13800000001", "abc12345");
        LoginTest.waitFor(loginScreen);
        assertTrue("the login screen did not close", loginScreen.isFinishing());
        final DroidHtml5Fragment[] page = new DroidHtml5Fragment[1];
        try {
            ServiceScreensTest.waitFor(() -> { // the sub-app fetched, installed and its page loaded
                page[0] = (DroidHtml5Fragment) tab.getChildFragmentManager().findFragmentByTag("second_droid_html5");
                return page[0] != null && page[0].mWebView != null && shadowOf(page[0].mWebView).getLastLoadedUrl() != null;
            });
        } catch (AssertionError e) {
            // not loaded in time: the callers report it
        }
        return page[0];
    }

}
