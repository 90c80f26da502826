package com.evlevio.bestpayclient.account;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.activity.AccountModifyPayLimitActivity;
import com.evlevio.bestpayclient.account.activity.AccountModifyPayPwdActivity;
import com.evlevio.bestpayclient.account.activity.ForgetLoginPwdActivtity;
import com.evlevio.bestpayclient.account.activity.AccountResetPassActivity;
import com.evlevio.bestpayclient.account.activity.FindLoginPwdBySmsActivity;
import com.evlevio.bestpayclient.account.activity.ForgetLoginPwdChooseAcitivity;

import java.lang.reflect.Field;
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

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Passwords against the server stand-in: the payment password change (AccountModifyPayPwdActivity,
 * seeded user 13800000001, payment password 123456) and the forgotten login password (image code,
 * then recovery by SMS and reset, seeded user 13800000002).
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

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

    /** Logged in, opens the payment limit screen and waits for the limits it queries. */
    private Activity openPayLimit() throws Exception {
        Activity login = LoginTest.loginWith("13800000001", "abc12345");
        LoginTest.waitFor(login);
        Activity activity = Robolectric.buildActivity(AccountModifyPayLimitActivity.class).setup().get();
        TextView max = (TextView) activity.findViewById(AccountViewIds.single_max_consumption_limitation_tv);
        waitFor(() -> max.getText().length() > 0);
        return activity;
    }

    private void setPayLimit(String single, String day, String payPwd) throws Exception {
        Activity activity = openPayLimit();
        ((EditText) activity.findViewById(AccountViewIds.single_consumption_limitation_et)).setText(single);
        ((EditText) activity.findViewById(AccountViewIds.day_consumption_limitation_et)).setText(day);
        ((EditText) activity.findViewById(AccountViewIds.input_payment_password_pge)).setText(payPwd);
        activity.findViewById(AccountViewIds.submit_btn).performClick();
        LoginTest.waitFor(activity);
    }

    @Test
    public void payLimitIsSetWithThePaymentPasswordOnly() throws Exception {
        String success = context.getString(StringResourceIds.hint_set_payment_limitation_success);
        setPayLimit("100", "500", "999999");
        assertTrue(LoginTest.messageShown());
        assertFalse("a wrong payment password set the limit", LoginTest.dialogText().contains(success));

        setPayLimit("100", "500", "123456");
        assertTrue("the limit was not set", LoginTest.dialogText().contains(success));

        Activity again = openPayLimit();
        assertEquals("100.00", ((TextView) again.findViewById(AccountViewIds.single_consumption_limitation_et))
                .getText().toString());
        assertEquals("500.00", ((TextView) again.findViewById(AccountViewIds.day_consumption_limitation_et))
                .getText().toString());
    }

    /** Types the account and the image code on the forgot-password screen and taps confirm. */
    private Activity forgotLoginPassword(boolean rightCode) throws Exception {
        ForgetLoginPwdActivtity activity = Robolectric.buildActivity(ForgetLoginPwdActivtity.class).setup().get();
        // the image code is kept under the timestamp the screen got with it
        Field stamp = ForgetLoginPwdActivtity.class.getDeclaredField("phoneNumber");
        stamp.setAccessible(true);
        waitFor(() -> stamp.get(activity) != null
                && LoginTest.smsCode(server.origin(), stamp.get(activity) + "&type=captcha") != null);
        String code = LoginTest.smsCode(server.origin(), stamp.get(activity) + "&type=captcha");
        assertTrue("no image code", code != null);
        ((EditText) activity.findViewById(AccountViewIds.input_account_et)).setText("13800000002");
        ((EditText) activity.findViewById(AccountViewIds.input_image_verify_code_et))
                .setText(rightCode ? code : "0000".equals(code) ? "1111" : "0000");
        activity.findViewById(AccountViewIds.confirm_btn).performClick();
        waitFor(() -> LoginTest.messageShown() || shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    @Test
    public void forgotLoginPasswordChecksTheImageCode() throws Exception {
        Activity activity = forgotLoginPassword(true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue("the recovery choice did not open", next != null);
        assertEquals(ForgetLoginPwdChooseAcitivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000002", next.getStringExtra("confirm_phone_number"));
    }

    @Test
    public void resetLoginPasswordBySmsThenLogIn() throws Exception {
        Intent byPhone = new Intent().putExtra("confirm_phoe", "13800000002");
        Activity sms = Robolectric.buildActivity(FindLoginPwdBySmsActivity.class, byPhone).setup().get();
        sms.findViewById(AccountViewIds.get_sms_verify_code_btn).performClick();
        waitFor(() -> LoginTest.smsCode(server.origin(), "13800000002") != null);
        String code = LoginTest.smsCode(server.origin(), "13800000002");
        assertTrue("no SMS code was sent", code != null);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) sms.findViewById(AccountViewIds.sms_verify_code_et)).setText(code);
        sms.findViewById(AccountViewIds.submit_btn).performClick();
        waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null);
        Intent reset = shadowOf(sms).getNextStartedActivity();
        assertTrue("the reset screen did not open", reset != null);

        Activity activity = Robolectric.buildActivity(AccountResetPassActivity.class, reset).setup().get();
        ((EditText) activity.findViewById(AccountViewIds.edit_pwd)).setText("reset789");
        ((EditText) activity.findViewById(AccountViewIds.edit_pwd_confirm)).setText("reset789");
        activity.findViewById(AccountViewIds.account_reset_pass_confirm).performClick();
        LoginTest.waitFor(activity);

        Activity login = LoginTest.loginWith("13800000002", "reset789");
        LoginTest.waitFor(login);
        assertTrue("the reset password does not log in", login.isFinishing());
    }

    @Test
    public void wrongImageCodeIsRefused() throws Exception {
        Activity activity = forgotLoginPassword(false);
        assertTrue(LoginTest.messageShown());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    /** Logged in, types old, new and repeated payment password and taps confirm. */
    private void changePayPassword(String oldPwd, String newPwd) throws Exception {
        Activity login = LoginTest.loginWith("13800000001", "abc12345");
        LoginTest.waitFor(login);
        assertTrue(AccountService.getInstance(context).isLoggedIn());
        Activity activity = Robolectric.buildActivity(AccountModifyPayPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(AccountViewIds.account_modifypass_pass_oldpass)).setText(oldPwd);
        ((EditText) activity.findViewById(AccountViewIds.account_modifypass_pass_newpass)).setText(newPwd);
        ((EditText) activity.findViewById(AccountViewIds.account_modifypass_pass_renewpass)).setText(newPwd);
        activity.findViewById(AccountViewIds.account_modify_pass_confirm).performClick();
        LoginTest.waitFor(activity);
    }

    @Test
    public void changedPayPasswordIsTheOneTheNextChangeChecks() throws Exception {
        String success = context.getString(StringResourceIds.account_modifypass_success);
        changePayPassword("123456", "112233");
        assertTrue("payment password not changed", LoginTest.dialogText().contains(success));

        changePayPassword("123456", "445566");
        assertTrue(LoginTest.messageShown());
        assertFalse("the old payment password is still accepted", LoginTest.dialogText().contains(success));

        changePayPassword("112233", "123456");
        assertTrue("the new payment password is not accepted", LoginTest.dialogText().contains(success));
    }
}
