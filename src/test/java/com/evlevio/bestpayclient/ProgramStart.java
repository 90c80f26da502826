package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlevio.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the program in its host, Robolectric, as Android would: the manifest's Application and its
 * launcher activity, with the bestpay_url setting pointing at the server stand-in (or at the
 * origin given as -Dbestpay.url). Follows the activities the program starts and prints the screen
 * reached: the activity and its visible texts. The program is started twice, as a user opens it
 * again: the first start of a version shows the guide, the second the home screen.
 * Run: mvn -q test -Dtest=ProgramStart
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @After
    public void finishRequests() throws Exception {
        TestSupport.finishRequests();
    }

    @Test
    public void start() throws Exception {
        String url = System.getProperty("bestpay.url", "");
        StubServer server = null;
        if (url.isEmpty() || url.startsWith("$")) {
            server = StubServer.start(0);
            url = server.origin();
        }
        for (int start = 1; start <= 2; start++) {
            Activity screen = run(url);
            System.out.println("Start " + start + ", screen: " + screen.getClass().getName());
            for (String text : texts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        }
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the launcher activity with bestpay_url set and returns the last activity started. */
    public static Activity run(String bestpayUrl) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("bestpay_url", bestpayUrl).commit();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, launcher.activityInfo.name);
        Activity activity = start(intent);
        for (int i = 0; i < 20; i++) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = start(next);
        }
        return activity;
    }

    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lets timers, background work and answers from the server run: four seconds of the program's
     * clock, past the splash and short of the home screen's banner auto-scroll.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
