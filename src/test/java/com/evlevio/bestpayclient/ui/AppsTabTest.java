package com.evlevio.bestpayclient.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.LoginTest;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.ui.activity.IndexTwoLevelActivity;
import com.evlevio.bestpayclient.util.Platform;
import com.evlevio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Apps tab against the server stand-in: the grid from the server's app list, an HTML5 sub-app
 * downloaded and installed from the stand-in's /download/, the sub-category screen, a failed download.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsTabTest {

    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.startServer(context);
        // The device's free space (Robolectric reports none): 1 GB on internal and external storage.
        ShadowStatFs.registerStats(context.getFilesDir(), 262144, 262144, 262144);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        ServiceScreensTest.closeHomes();
        server.stop();
    }

    /** Starts the program as a device would: the launcher (which asks for the app list), then Home. */
    private FragmentActivity home() throws Exception {
        return ServiceScreensTest.home();
    }

    /** Waits until the Apps tab's grid holds the server's four entries (asked for by the launcher). */
    private GridView appsGrid(FragmentActivity home) throws Exception {
        final GridView grid = (GridView) home.getSupportFragmentManager().findFragmentByTag("0")
                .getView().findViewById(R.id.appviewflow);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 4;
            }
        });
        return grid;
    }

    private static ChildApp app(GridView grid, int i) {
        return (ChildApp) grid.getAdapter().getItem(i);
    }

    private static void tap(GridView grid, int i) {
        grid.getAdapter().getView(i, null, grid).performClick();
    }

    private void waitState(final ChildApp app, final int state) throws Exception {
        final AppManager manager = AppManager.getInstance(context);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return manager.getAppFourceState(app) == state;
            }
        });
    }

    /**
     * The grid shows the server's list; a tap downloads and installs the HTML5 app, the next tap opens
     * it; a package the server does not have ends as a failed download; a class tile opens the
     * sub-category screen with its children. (One test: a second Home in the same run spins the ad
     * gallery's fling under Robolectric's paused looper.)
     */
    @Test
    public void appGridDownloadInstallOpenAndSubCategory() throws Exception {
        FragmentActivity home = home();
        LoginTest.waitFor(LoginTest.loginWith("13800000001", "abc12345"));
        GridView grid = appsGrid(home);
        assertEquals("话费充值", app(grid, 0).getName());
        assertEquals("便民服务", app(grid, 2).getName());

        ChildApp app = app(grid, 0);
        assertEquals(4, AppManager.getInstance(context).getAppFourceState(app));
        tap(grid, 0);
        waitState(app, 3);
        tap(grid, 0);
        Intent open = next(home, "com.evlevio.web.js.webpage.Html5HelpActivity");
        assertNotNull("the installed app did not open", open);
        assertEquals("1001", open.getStringExtra("APPID"));
        assertNotNull(open.getStringExtra("STARTHTMLURL"));

        ChildApp missing = app(grid, 1);
        missing.setDownloadUrl(server.origin() + "/download/missing.zip");
        tap(grid, 1);
        waitState(missing, 9);

        tap(grid, 2);
        Intent sub = next(home, IndexTwoLevelActivity.class.getName());
        assertNotNull(sub);
        ActivityController<IndexTwoLevelActivity> subScreen = Robolectric.buildActivity(IndexTwoLevelActivity.class, sub).setup();
        ListAdapter children = ((GridView) subScreen.get().findViewById(R.id.twolevelgridview)).getAdapter();
        assertEquals(1, children.getCount());
        assertEquals("交通罚款", ((ChildApp) children.getItem(0)).getName());

        // Closed, the screen is no longer told of app changes (an app installed on the device).
        final AtomicInteger changes = new AtomicInteger();
        children.registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                changes.incrementAndGet();
            }
        });
        subScreen.pause().stop().destroy();
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        ShadowLooper.idleMainLooper();
        assertEquals(0, changes.get());
    }

    /** A sub-category the app list does not hold: the screen closes at once, and a later app change leaves it be. */
    @Test
    public void unknownSubCategoryClosesQuietly() {
        Intent open = new Intent(context, IndexTwoLevelActivity.class).putExtra("appId", "none");
        assertTrue(Robolectric.buildActivity(IndexTwoLevelActivity.class, open).setup().get().isFinishing());
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        ShadowLooper.idleMainLooper(); // threw a null-pointer error in the closed screen's listener
    }

    /**
     * Download addresses other than plain http: an https one (sent to the stand-in, as every server
     * address is) and a local file both end with the app installed.
     */
    @Test
    public void httpsAndFileDownloadsInstall() throws Exception {
        FragmentActivity home = home();
        LoginTest.waitFor(LoginTest.loginWith("13800000001", "abc12345"));
        GridView grid = appsGrid(home);
        ChildApp secure = app(grid, 0);
        secure.setDownloadUrl("https://client.wallet.example/download/app-demo.zip");
        tap(grid, 0);
        waitState(secure, 3);
        ChildApp local = app(grid, 1);
        local.setDownloadUrl("file://" + new File("stubs/server/download/app-demo.zip").getAbsolutePath());
        tap(grid, 1);
        waitState(local, 3);
    }

    /** A command that writes more than a pipe holds: Platform.exec (the apps' storage helper) returns all of it. */
    @Test
    public void execReturnsLongOutput() throws Exception {
        final AtomicReference<String> out = new AtomicReference<String>();
        new Thread(() -> out.set(Platform.exec(new String[] {"seq", "100000"}))).start();
        waitFor(() -> out.get() != null);
        assertTrue(out.get().startsWith("\n1\n2\n") && out.get().endsWith("\n99999\n100000\n"));
    }

    /** The seeded banner names 话费充值 (1001): once the app is installed, a tap on the banner opens it. */
    @Test
    public void seededBannerOpensItsApp() throws Exception {
        FragmentActivity home = home();
        LoginTest.waitFor(LoginTest.loginWith("13800000001", "abc12345"));
        GridView grid = appsGrid(home);
        tap(grid, 0);
        waitState(app(grid, 0), 3);

        AdapterView<?> banner = (AdapterView<?>) home.getSupportFragmentManager().findFragmentByTag("0").getView()
                .findViewById(R.id.noticeviewflow);
        banner.performItemClick(null, 0, 0);
        Intent open = next(home, "com.evlevio.web.js.webpage.Html5HelpActivity");
        assertNotNull("the banner opened nothing", open);
        assertEquals("1001", open.getStringExtra("APPID"));
    }

    private static Intent next(Activity from, String className) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !className.equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }
}
