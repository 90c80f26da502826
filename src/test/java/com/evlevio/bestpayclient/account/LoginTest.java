package com.evlevio.bestpayclient.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Password login from LoginActivity against the server stand-in (seeded user 13800000001 with
 * login password abc12345, stubs/server/data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static final String PRODUCT_NO = "13800000001";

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

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestSupport.useServer(context, server);
    }

    @After
    public void finishRequests() throws Exception {
        TestSupport.finishRequests();
    }

    /** Types the account and password on the password page and taps login. */
    private Activity loginWith(String password) {
        return loginWith(PRODUCT_NO, password);
    }

    public static Activity loginWith(String productNo, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(AccountViewIds.edit_account)).setText(productNo);
        ((EditText) activity.findViewById(AccountViewIds.edit_login_pwd)).setText(password);
        activity.findViewById(AccountViewIds.btn_ok).performClick();
        return activity;
    }

    /** Runs the main looper until the activity finishes or a message dialog shows (at most 30 s: CI is busy). */
    public static void waitFor(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && !activity.isFinishing() && !messageShown()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The texts shown in the latest dialog, joined. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (dialog != null) {
            collectText(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void collectText(android.view.View v, StringBuilder out) {
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectText(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static boolean messageShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof com.evlevio.commonui.dialog.LoadingDialog);
    }

    @Test
    public void loginWithPassword() throws Exception {
        Activity activity = loginWith("abc12345");
        waitFor(activity);

        assertTrue("login screen did not close", activity.isFinishing());
        assertEquals(LoginActivity.RESULT_LOGIN_NORMAL, shadowOf(activity).getResultCode());
        assertTrue(AccountService.getInstance(context).isLoggedIn());
    }

    /** The last SMS code the server stand-in sent to the phone, or null. */
    static String smsCode(String phone) throws Exception {
        return smsCode(server.origin(), phone);
    }

    public static String smsCode(String origin, String phone) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(origin + "/stub/sms?phone=" + phone).openConnection();
        if (c.getResponseCode() != 200) {
            return null;
        }
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.next().trim();
        }
    }

    private Activity loginBySms(String wrongCode) throws Exception {
        return loginBySms(server.origin(), PRODUCT_NO, wrongCode);
    }

    /** Opens the SMS page, asks for a code and types it (or the given wrong one), then taps login. */
    public static Activity loginBySms(String origin, String phone, String wrongCode) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(AccountViewIds.btn_login_sms).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(AccountViewIds.edit_account)).setText(phone);
        // the code this tap has the stand-in send, not one an earlier test left for the phone
        String code = AccountSecurityTest.tapSendAndReadSms(activity.findViewById(AccountViewIds.btn_send_sms), origin, phone);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(AccountViewIds.account_sms_edit_sms))
                .setText(wrongCode != null ? wrongCode : code);
        activity.findViewById(AccountViewIds.btn_ok).performClick();
        return activity;
    }

    @Test
    public void loginWithSmsCode() throws Exception {
        Activity activity = loginBySms(null);
        waitFor(activity);

        assertTrue("login screen did not close", activity.isFinishing());
        assertEquals(LoginActivity.RESULT_LOGIN_NORMAL, shadowOf(activity).getResultCode());
        assertTrue(AccountService.getInstance(context).isLoggedIn());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        Activity activity = loginBySms("000000");
        waitFor(activity);

        assertFalse(activity.isFinishing());
        assertTrue("no message dialog for the refused code", messageShown());
    }

    /** Logged in as the given seeded user, types the three passwords and taps confirm. */
    private Activity changeLoginPassword(String productNo, String loginPwd, String oldPwd, String newPwd)
            throws Exception {
        Activity login = loginWith(productNo, loginPwd);
        waitFor(login);
        assertTrue(AccountService.getInstance(context).isLoggedIn());
        Activity activity = Robolectric.buildActivity(
                com.evlevio.bestpayclient.account.activity.AccountModifyLoginPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(AccountViewIds.edit_oldpwd)).setText(oldPwd);
        ((EditText) activity.findViewById(AccountViewIds.edit_newpwd)).setText(newPwd);
        ((EditText) activity.findViewById(AccountViewIds.edit_sendnewpwd)).setText(newPwd);
        activity.findViewById(AccountViewIds.bt_confirm).performClick();
        waitFor(activity);
        return activity;
    }

    @Test
    public void changedLoginPasswordIsTheOneTheNextLoginChecks() throws Exception {
        Activity change = changeLoginPassword("13800000002", "pass5678", "pass5678", "newpw123");
        assertTrue("password change screen did not close", change.isFinishing());

        Activity oldLogin = loginWith("13800000002", "pass5678");
        waitFor(oldLogin);
        assertFalse("the old password still logs in", oldLogin.isFinishing());

        Activity newLogin = loginWith("13800000002", "newpw123");
        waitFor(newLogin);
        assertTrue("the new password does not log in", newLogin.isFinishing());
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        Activity change = changeLoginPassword(PRODUCT_NO, "abc12345", "wrong999", "other456");
        assertFalse(change.isFinishing());
        assertTrue("no message dialog for the wrong old password", messageShown());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity activity = loginWith("wrong999");
        waitFor(activity);

        assertFalse(activity.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue("no message dialog for the refused login", messageShown());
    }
}
