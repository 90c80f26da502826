package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.network.volley.VolleyQueueProvider;
import com.evlevio.bestpayclient.ui.ServiceScreensTest;
import com.evlevio.bestpayclient.ui.activity.BufferActivity;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.stubserver.StubServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the tests share: the server stand-in behind bestpay_url, the MEPF login, the launcher. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server stand-in and points the bestpay_url setting at it. */
    public static StubServer startServer(Context context) throws Exception {
        StubServer server = StubServer.start(0);
        useServer(context, server);
        return server;
    }

    /** Points the bestpay_url setting at the server stand-in. */
    public static void useServer(Context context, StubServer server) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("bestpay_url", server.origin()).commit();
    }

    /** Logs the seeded user in through the MEPF login call and keeps the session in the application. */
    public static void login(Context context) throws Exception {
        List<NameValuePair> params = Util.getJsonHttpParams(context, "login", "", "");
        params.add(new BasicNameValuePair("PRODUCTNO", "13800000001"));
        params.add(new BasicNameValuePair("LOGINPASSWORD", "abc12345"));
        JSONObject answer = new JSONObject(HttpRequest.httpRequest("", params, context));
        assertEquals("000000", answer.getString("ERRORCODE"));
        ApplicationVar app = (ApplicationVar) context;
        app.setProductno(answer.getString("PRODUCTNO"));
        app.setLocation(answer.getString("LOCATION"));
        app.setSessionkey(answer.getString("SESSIONKEY"));
        app.setLoginType(1);
    }

    /**
     * Starts the manifest's launcher activity (the splash, which runs the start's checks) and waits
     * for the start to be over: the splash has moved on to the next screen (the program's clock runs
     * until it has) and the server has answered every request of the start's checks, including
     * those their answers ask for (the update, the app list, the banners), so that the next screen
     * finds what they saved.
     */
    public static void launch(Context context) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        launcher.setClassName(context, context.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        RequestQueue queue = VolleyQueueProvider.getInstance(context).getRequestQueue();
        Set<Request<?>> earlier = unfinished(queue); // left by earlier screens: not the start's
        movedOn(Robolectric.buildActivity(BufferActivity.class, launcher).setup().get());
        ServiceScreensTest.waitFor(() -> earlier.containsAll(unfinished(queue)));
    }

    /** The requests the queue has not finished, read with a filter that cancels none. */
    static Set<Request<?>> unfinished(RequestQueue queue) {
        Set<Request<?>> unfinished = new HashSet<Request<?>>();
        queue.cancelAll((RequestQueue.RequestFilter) request -> {
            unfinished.add(request);
            return false;
        });
        return unfinished;
    }

    /**
     * Waits until the program's request queue has finished every request, for the end of a test:
     * the queue outlives the test but the main looper's messages do not, so an answer still waiting
     * there would be dropped, and its request would hold back each later one to the same address.
     * The main looper runs one due message at a time, as an animation on a stopped clock posts
     * itself again for ever.
     */
    public static void finishRequests() throws Exception {
        RequestQueue queue = VolleyQueueProvider.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        for (Set<Request<?>> left; !(left = unfinished(queue)).isEmpty(); ) {
            assertTrue("requests unfinished after 30 s: " + left, System.currentTimeMillis() < end);
            long next = main.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > SystemClock.uptimeMillis()) {
                Thread.sleep(20);
            } else {
                main.runOneTask();
            }
        }
    }

    /** Runs the program's clock until the splash, after its delay, has moved on to the next screen. */
    public static void movedOn(Activity splash) throws Exception {
        ServiceScreensTest.waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return splash.isFinishing();
        });
    }

    /** Home shows the page of the tab {@code tag}: added, not hidden, resumed, with its view. */
    public static boolean shown(FragmentActivity home, String tag) {
        Fragment page = home.getSupportFragmentManager().findFragmentByTag(tag);
        return page != null && !page.isHidden() && page.isResumed() && page.getView() != null;
    }

    /**
     * ActivityGroup pages (LocalActivityManager) go through ActivityThread.startActivityNow, whose
     * SDK-sandbox check (behind this flag) asks a package manager call Robolectric lacks: turns it off.
     */
    public static void allowActivityGroups() {
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(
                (FeatureFlags) ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
    }
}
