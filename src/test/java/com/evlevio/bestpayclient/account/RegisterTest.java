package com.evlevio.bestpayclient.account;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register on AccountRegisterActivity against the server stand-in: phone, SMS code, login
 * password, payment password, then the security page skipped; the new user ends logged in and
 * can log in again with the password chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    static final String PHONE = "13900000009";

    StubServer server;
    Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.startServer(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Idles the main looper until the view with the id is shown. */
    static View waitForView(Activity activity, int id) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View v = activity.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("view not shown: " + activity.getResources().getResourceEntryName(id));
    }

    @Test
    public void registerANewUser() throws Exception {
        Activity activity = Robolectric.buildActivity(AccountRegisterActivity.class).setup().get();

        ((EditText) waitForView(activity, AccountViewIds.account_edit)).setText(PHONE);
        activity.findViewById(AccountViewIds.next_btn).performClick();

        EditText code = (EditText) waitForView(activity, AccountViewIds.account_code);
        String sms = null;
        for (int i = 0; i < 300 && sms == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            sms = LoginTest.smsCode(server.origin(), PHONE);
        }
        assertNotNull("no SMS code was sent", sms);
        code.setText(sms);
        activity.findViewById(AccountViewIds.next_btn).performClick();

        ((EditText) waitForView(activity, AccountViewIds.account_pwd_edit)).setText("reg12345");
        activity.findViewById(AccountViewIds.next_btn).performClick();

        ((EditText) waitForView(activity, AccountViewIds.account_pay_edit)).setText("112233");
        activity.findViewById(AccountViewIds.next_btn).performClick();

        waitForView(activity, AccountViewIds.ignore).performClick();
        for (int i = 0; i < 300 && !AccountService.getInstance(context).isLoggedIn(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the new user is not logged in", AccountService.getInstance(context).isLoggedIn());

        Activity login = LoginTest.loginWith(PHONE, "reg12345");
        LoginTest.waitFor(login);
        assertTrue("the registered login password does not log in", login.isFinishing());
    }
}
