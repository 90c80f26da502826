package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.evlevio.bestpayclient.ui.ServiceScreensTest;
import com.evlevio.bestpayclient.ui.activity.BufferActivity;
import com.evlevio.bestpayclient.ui.activity.GifActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.ui.fragment.AppListFragment;
import com.evlevio.bestpayclient.ui.fragment.Account_MainFragment;
import com.evlevio.bestpayclient.ui.fragment.DiscountTabManagerFragment;
import com.evlevio.bestpayclient.ui.fragment.SecondTabManagerFragment;
import com.evlevio.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: the launcher's splash leads to the guide on the first run of a version and
 * straight to the home screen afterwards; the home screen's four tabs each show their page; a
 * first back only warns.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    // One server for the class: the program's singletons (request queue, managers) keep the
    // context of the first test's application, whose bestpay_url then still names this origin.
    static StubServer server;
    Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    // Destroyed after each test, so their pages leave the event bus and stop their timers.
    final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void destroyActivities() throws Exception {
        TestSupport.finishRequests();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.useServer(context, server);
    }

    /** Starts the manifest's launcher activity as the home screen of the device would. */
    Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        intent.setClassName(context, launcher.activityInfo.name);
        return show(BufferActivity.class, intent);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsGuideThenSecondStartGoesHome() throws Exception {
        Activity splash = launch();
        assertEquals(BufferActivity.class.getName(),
                context.getPackageManager().resolveActivity(new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName()), 0)
                        .activityInfo.name);
        TestSupport.movedOn(splash);
        Intent guide = next(splash);
        assertNotNull("the splash opened nothing", guide);
        assertEquals(GifActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The guide's skip button leads to the home screen when nobody is logged in.
        Activity gif = show(GifActivity.class, guide);
        gif.findViewById(R.id.viewJump).performClick();
        Intent home = next(gif);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        // A second start of the same version skips the guide.
        Activity again = launch();
        TestSupport.movedOn(again);
        Intent second = next(again);
        assertNotNull(second);
        assertEquals(HomeActivity.class.getName(), second.getComponent().getClassName());

        // The Apps tab shows the app list the server answered to the start's checks.
        FragmentActivity homeScreen = show(HomeActivity.class, second);
        ServiceScreensTest.waitFor(() -> TestSupport.shown(homeScreen, "0")
                && ProgramStart.texts(homeScreen.getSupportFragmentManager().findFragmentByTag("0").getView()).contains("话费充值"));
        Fragment apps = homeScreen.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(ProgramStart.texts(apps.getView()).toString(),
                ProgramStart.texts(apps.getView()).contains("话费充值"));
    }

    /** A quick switch away and back during the splash (a system dialog, say) opens the next screen once. */
    @Test
    public void quickSwitchDuringSplashOpensTheNextScreenOnce() throws Exception {
        Activity splash = launch();
        started.get(started.size() - 1).pause().resume();
        TestSupport.movedOn(splash);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // past the splash's two seconds
        assertNotNull("the splash opened nothing", next(splash));
        assertNull("the splash opened a second screen", next(splash));
    }

    @Test
    public void homeTabsEachShowTheirPage() throws Exception {
        FragmentActivity home = show(HomeActivity.class, null);
        ServiceScreensTest.waitFor(() -> TestSupport.shown(home, "0"));
        // The Apps tab is the home tab and is shown first.
        assertShown(home, "0", AppListFragment.class);

        int[] menus = { R.id.home_menu_economist, R.id.home_menu_activity, R.id.home_menu_account,
                R.id.home_menu_apps };
        String[] tags = { "1", "2", "3", "0" };
        Class<?>[] pages = { SecondTabManagerFragment.class, DiscountTabManagerFragment.class,
                Account_MainFragment.class, AppListFragment.class };
        for (int i = 0; i < menus.length; i++) {
            home.findViewById(menus[i]).performClick();
            String tag = tags[i];
            ServiceScreensTest.waitFor(() -> TestSupport.shown(home, tag));
            assertShown(home, tags[i], pages[i]);
            for (String other : tags) {
                Fragment f = home.getSupportFragmentManager().findFragmentByTag(other);
                if (!other.equals(tags[i]) && f != null) {
                    assertTrue("tab " + other + " still shown", f.isHidden());
                }
            }
        }
    }

    @Test
    public void firstBackOnlyWarns() throws Exception {
        FragmentActivity home = show(HomeActivity.class, null);
        ServiceScreensTest.waitFor(() -> TestSupport.shown(home, "0"));
        // The second press within three seconds ends the whole process (System.exit), which the
        // test host cannot survive, so only the first press is checked: a warning, no exit.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(!home.isFinishing());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("再按一次退出"));
    }

    static void assertShown(FragmentActivity home, String tag, Class<?> page) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("tab " + tag + " has no page", fragment);
        assertEquals(page, fragment.getClass());
        assertTrue("tab " + tag + " hidden", !fragment.isHidden());
        assertNotNull(fragment.getView());
    }
}
