package com.evlevio.bestpayclient.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.activity.AccountModifyLoginPwdActivity;
import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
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
import org.robolectric.shadows.ShadowDialog;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The password login's answers other than a plain pass or a wrong password: the image captcha the
 * server stand-in asks for after three wrong passwords, and the frozen-account, system-set password
 * and not-registered dialogs (seeded users 13800000005 locked, 13800000006 with a system-set
 * password; stubs/server/data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogsTest {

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

    /** Types the password (and image code) on the open login page, taps login and waits for the outcome. */
    private void attempt(Activity login, String password, String imageCode) throws Exception {
        ((EditText) login.findViewById(AccountViewIds.edit_login_pwd)).setText(password);
        if (imageCode != null) {
            ((EditText) login.findViewById(AccountViewIds.edit_img_verify_code)).setText(imageCode);
        }
        login.findViewById(AccountViewIds.btn_ok).performClick();
        LoginTest.waitFor(login);
    }

    /** Clicks a button of the latest dialog. */
    private static void click(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the server stand-in holds an image code for the phone other than the given one. */
    private static String newCaptcha(String phone, String old) throws Exception {
        String[] code = new String[1];
        waitFor(() -> (code[0] = LoginTest.smsCode(server.origin(), phone + "&type=captcha")) != null
                && !code[0].equals(old));
        return code[0];
    }

    @Test
    public void imageCaptchaAfterWrongPasswordsThenLoginWithIt() throws Exception {
        Activity login = LoginTest.loginWith("13800000003", "wrong001");
        LoginTest.waitFor(login);
        View captchaRow = login.findViewById(AccountViewIds.imagecode_layout);
        assertEquals(View.GONE, captchaRow.getVisibility());
        click(AccountViewIds.positiveButton);
        attempt(login, "wrong002", null);
        click(AccountViewIds.positiveButton);
        attempt(login, "wrong003", null);

        // The third wrong password: the server answers 300001, the captcha row shows and a code is issued.
        assertEquals(View.VISIBLE, captchaRow.getVisibility());
        String code = newCaptcha("13800000003", null);
        assertNotNull("no image code was issued", code);
        click(AccountViewIds.positiveButton);

        // The right password with a wrong image code is refused, and a new code is issued.
        attempt(login, "abc12345", code.equals("0000") ? "1111" : "0000");
        assertFalse(login.isFinishing());
        assertTrue(LoginTest.messageShown());
        code = newCaptcha("13800000003", code);
        click(AccountViewIds.positiveButton);

        attempt(login, "abc12345", code);
        assertTrue("login with the image code did not pass", login.isFinishing());
        assertEquals(LoginActivity.RESULT_LOGIN_NORMAL, shadowOf(login).getResultCode());
        assertTrue(AccountService.getInstance(context).isLoggedIn());
    }

    @Test
    public void frozenAccountShowsTheExceptionDialog() throws Exception {
        Activity login = LoginTest.loginWith("13800000005", "frozen55");
        LoginTest.waitFor(login);
        String text = LoginTest.dialogText();
        assertTrue(text, text.contains(context.getString(StringResourceIds.login_exception_dialog_title)));
        assertTrue(text, text.contains(context.getString(StringResourceIds.login_exception_dialog_content)));

        // Cancel drops the stored login and closes the dialog; the login screen stays.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(AccountViewIds.negativeButton);
        assertFalse(dialog.isShowing());
        assertFalse(login.isFinishing());
        assertFalse(AccountService.getInstance(context).isLoggedIn());
    }

    @Test
    public void systemSetPasswordAsksToSetOneAndOpensThePasswordChange() throws Exception {
        Activity login = LoginTest.loginWith("13800000006", "init6666");
        LoginTest.waitFor(login);
        String text = LoginTest.dialogText();
        assertTrue(text, text.contains(context.getString(StringResourceIds.login_onlySMS_alert)));

        click(AccountViewIds.positiveButton);
        Intent change = shadowOf(login).getNextStartedActivity();
        assertNotNull("the dialog opened nothing", change);
        assertEquals(AccountModifyLoginPwdActivity.class.getName(), change.getComponent().getClassName());
        assertTrue(change.getBooleanExtra(AccountModifyLoginPwdActivity.EXTRA_IS_FORM_LOGIN, false));
        // the session of the login the screen has not saved, for the password change to use
        assertFalse(change.getStringExtra(AccountModifyLoginPwdActivity.EXTRA_SESSION_KEY).isEmpty());
        assertFalse(AccountService.getInstance(context).isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void notRegisteredNumberOffersRegistration() throws Exception {
        Activity login = LoginTest.loginWith("13900000009", "abc12345");
        LoginTest.waitFor(login);
        assertTrue(LoginTest.dialogText(), LoginTest.dialogText().contains("亲，用户不存在"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        click(AccountViewIds.positiveButton);
        assertFalse(dialog.isShowing());
        Intent register = shadowOf(login).getNextStartedActivity();
        assertNotNull("the dialog opened nothing", register);
        assertEquals(AccountRegisterActivity.class.getName(), register.getComponent().getClassName());
    }
}
