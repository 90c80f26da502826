package com.evlevio.bestpayclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.evlevio.bestpayclient.account.activity.AdvancedRealNameActivity;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.ui.activity.BufferActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.ui.activity.More_MainActivity;
import com.evlevio.bestpayclient.ui.activity.OutsideAuthActivity;
import com.evlevio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Other apps open the program through the exported OutsideAuthActivity with one of its four
 * actions, the logged-in session key and a known app id; each opens what the code names.
 */
@RunWith(RobolectricTestRunner.class)
public class OutsideEntryTest {

    StubServer server;
    ApplicationVar app;

    @Before
    public void setUp() throws Exception {
        app = (ApplicationVar) RuntimeEnvironment.getApplication();
        server = TestSupport.startServer(app);
        // the launcher asks for the app list; the home screen puts it into AppManager
        Robolectric.buildActivity(BufferActivity.class).setup();
        ProgramStart.settle();
        PaymentTest.login(app);
        Robolectric.buildActivity(HomeActivity.class).setup();
        for (int i = 0; i < 5 && AppManager.getInstance(app).findAppById("1001") == null; i++) {
            PaymentTest.settle();
        }
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The intent another app sends: the action only, resolved through the manifest. */
    Intent outside(String action, String sessionKey) {
        Intent intent = new Intent(action).putExtra("SESSIONKEY", sessionKey).putExtra("APPID", "1001");
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(target);
        assertTrue(target.activityInfo.exported);
        intent.setClassName(app, target.activityInfo.name);
        return intent;
    }

    Intent open(Intent intent) {
        Activity a = Robolectric.buildActivity(OutsideAuthActivity.class, intent).setup().get();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void realName() {
        Intent next = open(outside("com.evlevio.bestpayclient.realname", app.getSessionkey()));
        assertEquals(AdvancedRealNameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void customerService() {
        Intent next = open(outside("com.evlevio.bestpayclient.jumpother", app.getSessionkey()).putExtra("ACTION_TYPE", 1001));
        assertEquals(More_MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongSessionOpensNothing() {
        assertNull(open(outside("com.evlevio.bestpayclient.realname", "not-the-session")));
    }

    @Test
    public void payment() throws Exception {
        Intent in = outside("com.evlevio.bestpayclient.jumptopayment", app.getSessionkey())
                .putExtra("PRODUCTNO", PaymentTest.PHONE).putExtra("NEEDCALLBACK", true);
        Activity outside = Robolectric.buildActivity(OutsideAuthActivity.class, in).setup().get();
        Intent next = shadowOf(outside).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("TYPE", 0));
        // TYPE 2 is the recharge screen, for the caller's phone number
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, next).setup().get();
        PaymentTest.settle();
        assertEquals(PaymentTest.PHONE, ((android.widget.TextView) pay.findViewById(R.id.payment_recharge_account_text)).getText().toString());
        // its result goes back to the calling app
        shadowOf(outside).receiveResult(next, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(outside).getResultCode());
        assertTrue(outside.isFinishing());
    }
}
