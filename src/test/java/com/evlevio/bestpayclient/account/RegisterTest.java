package com.evlevio.bestpayclient.account;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TelecomRealNameAuthentication;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.model.NumberHolder;
import com.evlevio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register on AccountRegisterActivity against the server stand-in: phone, SMS code, login
 * password, payment password, then the security page skipped; the new user ends logged in and
 * can log in again with the password chosen. After registering, the telecom real-name screen.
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
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        server.stop();
    }

    /** Idles the main looper until the view with the id is shown. */
    static View waitForView(Activity activity, int id) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            View v = activity.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("view not shown: " + activity.getResources().getResourceEntryName(id));
    }

    /**
     * The register screen's pages: phone, SMS code, login password reg12345, payment password
     * 112233, then the security page with the ID number (if any) and its question skipped; waits
     * until the new user is logged in.
     */
    static void register(Activity activity, String origin, String phone, String idNo) throws Exception {
        Context context = activity.getApplicationContext();
        toLoginPassword(activity, origin, phone);
        activity.findViewById(AccountViewIds.next_btn).performClick();

        ((EditText) waitForView(activity, AccountViewIds.account_pay_edit)).setText("112233");
        activity.findViewById(AccountViewIds.next_btn).performClick();

        ((EditText) waitForView(activity, AccountViewIds.identity)).setText(idNo);
        activity.findViewById(AccountViewIds.ignore).performClick();
        waitFor(() -> AccountService.getInstance(context).isLoggedIn());
        assertTrue("the new user is not logged in", AccountService.getInstance(context).isLoggedIn());
    }

    /** The phone and SMS code pages, then the login password reg12345 typed on its page. */
    static void toLoginPassword(Activity activity, String origin, String phone) throws Exception {
        ((EditText) waitForView(activity, AccountViewIds.account_edit)).setText(phone);
        activity.findViewById(AccountViewIds.next_btn).performClick();

        EditText code = (EditText) waitForView(activity, AccountViewIds.account_code);
        waitFor(() -> LoginTest.smsCode(origin, phone) != null);
        String sms = LoginTest.smsCode(origin, phone);
        assertNotNull("no SMS code was sent", sms);
        code.setText(sms);
        activity.findViewById(AccountViewIds.next_btn).performClick();

        ((EditText) waitForView(activity, AccountViewIds.account_pwd_edit)).setText("reg12345");
    }

    /** The login password page's key request finds no server: its note shows the failure's message. */
    @Test
    public void aFailedPasswordKeyRequestShowsItsMessage() throws Exception {
        Activity activity = Robolectric.buildActivity(AccountRegisterActivity.class).setup().get();
        toLoginPassword(activity, server.origin(), PHONE);
        server.stop();
        activity.findViewById(AccountViewIds.next_btn).performClick();
        LoginTest.waitFor(activity);
        assertTrue("no note for the failed request", LoginTest.messageShown());
        assertTrue(LoginTest.dialogText(), LoginTest.dialogText().contains(context.getString(R.string.network_error_net_error)));
    }

    @Test
    public void registerANewUser() throws Exception {
        Activity activity = Robolectric.buildActivity(AccountRegisterActivity.class).setup().get();
        register(activity, server.origin(), PHONE, "");

        Activity login = LoginTest.loginWith(PHONE, "reg12345");
        LoginTest.waitFor(login);
        assertTrue("the registered login password does not log in", login.isFinishing());
    }

    /**
     * From the start: Home, the Account tab's log-in, its register link; 18900000007 registers
     * with the ID number the operator holds for it; the success page's real-name button opens the
     * telecom real-name screen, which shows the operator's name and ID number and confirms them.
     */
    @Test
    public void theTelecomRealNameScreenConfirmsTheOperatorsDataAfterRegistering() throws Exception {
        TestSupport.launch(context);
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_menu_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.btn_account_login).performClick();
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                AccountSecurityTest.waitForStart(home, LoginActivity.class)).setup().get();
        login.findViewById(AccountViewIds.btn_register).performClick();
        Activity activity = Robolectric.buildActivity(AccountRegisterActivity.class,
                AccountSecurityTest.waitForStart(login, AccountRegisterActivity.class)).setup().get();
        register(activity, server.origin(), "18900000007", "110101199204041238");

        // The program goes Home after registering and never shows the success page (step 5) by
        // itself: it is shown as the page's own title shows it.
        NumberHolder step = new NumberHolder();
        step.total = 5;
        EventBus.getDefault().post(step);
        waitForView(activity, AccountViewIds.account_enter_realname_auth).performClick();
        Activity auth = Robolectric.buildActivity(TelecomRealNameAuthentication.class,
                AccountSecurityTest.waitForStart(activity, TelecomRealNameAuthentication.class)).setup().get();
        TextView name = (TextView) auth.findViewById(R.id.account_name);
        waitFor(() -> name.getText().length() > 0); // the operator's data
        assertEquals("赵六", name.getText().toString());
        assertEquals("110101199204041238", ((TextView) auth.findViewById(R.id.account_id_no)).getText().toString());

        auth.findViewById(R.id.sure_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_regist_btn).performClick();
        waitFor(() -> auth.isFinishing());
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());
    }
}
