package com.evlevio.bestpayclient.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.evlevio.bestpayclient.ProgramStart;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.ui.activity.BufferActivity;
import com.evlevio.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the program by touch on a phone of 360 x 740 dp, as a user does: the first start's guide,
 * Home's four tabs, the Account tab's login button, the login screen and the logged-in Account tab.
 * Each touch is a real tap at the middle of the control, which reaches it only when nothing covers
 * it; on each screen every control that shows is checked to have a size and to lie on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    @After
    public void finishRequests() throws Exception {
        TestSupport.finishRequests();
    }

    @Test
    public void walkFromTheStartByTouch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.start(0);
        try {
            TestSupport.useServer(context, server);
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            launcher.setClassName(context, context.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
            Activity splash = Robolectric.buildActivity(BufferActivity.class, launcher).setup().get();
            TestSupport.movedOn(splash);
            Activity guide = next(splash).get(); // the first start of a version shows the guide
            assertControlsUsable(guide);
            ActivityController<? extends Activity> shown = next(tap(guide, guide.findViewById(R.id.viewJump)));
            FragmentActivity home = (FragmentActivity) shown.get();
            waitFor(() -> TestSupport.shown(home, "0")
                    && ProgramStart.texts(home.getWindow().getDecorView()).contains("话费充值"));
            assertControlsUsable(home);
            int[] menus = { R.id.home_menu_economist, R.id.home_menu_activity, R.id.home_menu_account };
            for (int i = 0; i < menus.length; i++) {
                String tag = String.valueOf(i + 1);
                tap(home, home.findViewById(menus[i]));
                waitFor(() -> TestSupport.shown(home, tag));
                assertControlsUsable(home);
            }
            Activity login = next(tap(home, home.findViewById(R.id.btn_account_login))).get();
            shown.pause().stop(); // the login screen covers Home
            assertControlsUsable(login);
            ((EditText) login.findViewById(AccountViewIds.edit_account)).setText("13800000001");
            ((EditText) login.findViewById(AccountViewIds.edit_login_pwd)).setText("abc12345");
            tap(login, login.findViewById(AccountViewIds.btn_ok));
            waitFor(login::isFinishing);
            shown.restart().resume(); // back on Home
            View account = home.getSupportFragmentManager().findFragmentByTag("3").getView();
            waitFor(() -> account.findViewById(R.id.card_count).isShown());
            assertControlsUsable(home);
        } finally {
            server.stop();
        }
    }

    /** Taps the middle of the view through the window, as a finger does; returns the activity. */
    static Activity tap(Activity activity, View view) {
        assertNotNull(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** Shows the screen that the last tap started. */
    static ActivityController<? extends Activity> next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + ": the tap started nothing", intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Each control that shows (clickable, or a text field) has a size, lies on the screen unless a
     * list or scroll view holds it, and is the view that a tap at its middle reaches.
     */
    static void assertControlsUsable(Activity activity) {
        View window = activity.getWindow().getDecorView();
        List<String> faults = new ArrayList<String>();
        for (View control : controls(window, new ArrayList<View>())) {
            String name = activity.getClass().getSimpleName() + " " + name(control);
            Rect place = new Rect();
            int[] at = new int[2];
            control.getLocationInWindow(at);
            place.set(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
            if (place.isEmpty()) {
                faults.add(name + " is " + control.getWidth() + " x " + control.getHeight() + " px");
            } else if (!scrolled(control)) {
                if (!new Rect(0, 0, window.getWidth(), window.getHeight()).contains(place)) {
                    faults.add(name + " lies off the screen at " + place.toShortString());
                } else {
                    View reached = hit(window, place.centerX(), place.centerY());
                    if (reached != control && !inside(reached, control)) {
                        faults.add(name + " is covered by " + (reached == null ? "nothing it takes" : name(reached)));
                    }
                }
            }
        }
        assertTrue(faults.toString(), faults.isEmpty());
    }

    static List<View> controls(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view.isClickable() || view instanceof EditText) {
            out.add(view);
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                controls(group.getChildAt(i), out);
            }
        }
        return out;
    }

    /** A list, a pager or a scroll view holds the view: it moves it into the screen. */
    static boolean scrolled(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof AdapterView || parent instanceof ScrollView || parent instanceof HorizontalScrollView
                    || parent instanceof android.support.v4.view.ViewPager || parent instanceof AbsListView) {
                return true;
            }
        }
        return false;
    }

    /** The view that takes a tap at (x, y) of the window: the topmost clickable or text field there. */
    static View hit(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View reached = hit(group.getChildAt(i), x, y);
                if (reached != null) {
                    return reached;
                }
            }
        }
        return view.isClickable() || view instanceof EditText ? view : null;
    }

    static boolean inside(View view, View ancestor) {
        for (Object parent = view == null ? null : view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    static String name(View view) {
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "(no id)";
        return view.getClass().getSimpleName() + " " + id;
    }
}
