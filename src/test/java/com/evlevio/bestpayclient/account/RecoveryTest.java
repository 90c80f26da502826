package com.evlevio.bestpayclient.account;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.activity.AccountAuthWayActivity;
import com.evlevio.bestpayclient.account.activity.AccountConfirmPhoneActivity;
import com.evlevio.bestpayclient.account.activity.AccountForgetPayPwdByQueRealNameActivity;
import com.evlevio.bestpayclient.account.activity.AccountForgetPayPwdChoiceActivity;
import com.evlevio.bestpayclient.account.activity.AccountForgetPayResetPassActivity;
import com.evlevio.bestpayclient.account.activity.AccountModifyPayPwdActivity;
import com.evlevio.bestpayclient.account.activity.AccountPwdSetManagerActivity;
import com.evlevio.bestpayclient.account.activity.AccountResetPassActivity;
import com.evlevio.bestpayclient.account.activity.FindLoginPwdByIDActivity;
import com.evlevio.bestpayclient.account.activity.FindLoginPwdBySmsActivity;
import com.evlevio.bestpayclient.account.activity.FindLoginPwdByQuestionActivity;
import com.evlevio.bestpayclient.account.activity.ForgetLoginPwdActivtity;
import com.evlevio.bestpayclient.account.activity.ForgetLoginPwdChooseAcitivity;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.activity.RealnameVerifyActivity;
import com.evlevio.bestpayclient.account.activity.RelationAccountActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.evlevio.bestpayclient.account.PaySettingsTest.next;
import static com.evlevio.bestpayclient.account.PaySettingsTest.type;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recovery against the server stand-in: the forgotten login password by ID number and by security
 * question (from Home's login screen), the forgotten payment password by ID, answer and image code,
 * and linking an existing account from the real-name form.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // 13800000003 logs in with abc12345 before its login password is reset
public class RecoveryTest {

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

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Home and its Account tab, once it shows the login button or the account's answer. */
    static FragmentActivity home() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        home.findViewById(R.id.home_menu_account).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("3") != null && tab(home) != null
                && (tab(home).findViewById(R.id.layout_login).getVisibility() == View.VISIBLE
                        || tab(home).findViewById(R.id.discount_inquery_waiting).getVisibility() != View.VISIBLE));
        return home;
    }

    static View tab(FragmentActivity home) {
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("3");
        return tab.getView();
    }

    /** A field of a screen the test cannot name. */
    private static Object field(Activity screen, String name) throws Exception {
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    /** Waits until the screen holds the image code's timestamp and returns the code kept under it. */
    private static String imageCode(Activity screen, String stampField) throws Exception {
        waitFor(() -> field(screen, stampField) != null
                && LoginTest.smsCode(server.origin(), field(screen, stampField) + "&type=captcha") != null);
        String code = LoginTest.smsCode(server.origin(), field(screen, stampField) + "&type=captcha");
        assertNotNull("no image code", code);
        return code;
    }

    @Test
    public void forgottenPayPasswordIsResetByIdAnswerAndImageCode() throws Exception {
        LoginTest.waitFor(LoginTest.loginWith("13800000003", "abc12345"));
        FragmentActivity home = home();
        tab(home).findViewById(R.id.btn_account_psw_manager).performClick();
        AccountPwdSetManagerActivity hub = next(home, AccountPwdSetManagerActivity.class);
        hub.findViewById(AccountViewIds.forgetPsw).performClick();
        AccountForgetPayPwdChoiceActivity choose = next(hub, AccountForgetPayPwdChoiceActivity.class);
        waitFor(() -> choose.findViewById(AccountViewIds.layout_mibao).getVisibility() == View.VISIBLE); // the question's answer
        assertEquals(View.VISIBLE, choose.findViewById(AccountViewIds.layout_mibao).getVisibility());
        choose.findViewById(AccountViewIds.layout_mibao).performClick();
        AccountForgetPayPwdByQueRealNameActivity screen = next(choose, AccountForgetPayPwdByQueRealNameActivity.class);
        type(screen, AccountViewIds.edit_img_verify, imageCode(screen, "imageToken"));
        waitFor(() -> ((TextView) screen.findViewById(AccountViewIds.text_mibao_question)).getText().length() > 0); // the stored question
        type(screen, AccountViewIds.sms_verify_edit, AccountSecurityTest.tapSendAndReadSms(
                screen.findViewById(AccountViewIds.sms_send_btn), server.origin(), "13800000003"));
        type(screen, AccountViewIds.edit_id_no, "110101198502025675");
        type(screen, AccountViewIds.edit_mibao_answer, "上海");
        screen.findViewById(AccountViewIds.ok_button).performClick();
        AccountForgetPayResetPassActivity reset = next(screen, AccountForgetPayResetPassActivity.class);
        type(reset, AccountViewIds.account_modifypass_pass_firstpass, "975310");
        type(reset, AccountViewIds.account_modifypass_pass_secondpass, "975310");
        reset.findViewById(AccountViewIds.account_reset_pass_confirm).performClick();
        waitFor(() -> shadowOf(reset).getLastShownDialogId() != null
                && shadowOf(reset).getLastShownDialogId() != 0); // the reset's answer, past its loading dialog (0)

        // the next payment-password check takes the new one, not the old
        for (String old : new String[] {"123456", "975310"}) {
            Activity modify = Robolectric.buildActivity(AccountModifyPayPwdActivity.class).setup().get();
            type(modify, AccountViewIds.account_modifypass_pass_oldpass, old);
            type(modify, AccountViewIds.account_modifypass_pass_newpass, "864200");
            type(modify, AccountViewIds.account_modifypass_pass_renewpass, "864200");
            modify.findViewById(AccountViewIds.account_modify_pass_confirm).performClick();
            LoginTest.waitFor(modify);
            assertEquals("payment password " + old + ": " + LoginTest.dialogText(), old.equals("975310"),
                    LoginTest.dialogText().contains(context.getString(StringResourceIds.account_modifypass_success)));
        }
    }

    /** Home, Account tab, its login button, the login screen's forgot link: account and image code. */
    private ForgetLoginPwdChooseAcitivity forgotLoginPassword(String phone) throws Exception {
        FragmentActivity home = home();
        tab(home).findViewById(R.id.btn_account_login).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        login.findViewById(AccountViewIds.btn_foget_login_pwd).performClick();
        ForgetLoginPwdActivtity forget = next(login, ForgetLoginPwdActivtity.class);

        type(forget, AccountViewIds.input_account_et, phone);
        type(forget, AccountViewIds.input_image_verify_code_et, imageCode(forget, "phoneNumber")); // its timestamp
        forget.findViewById(AccountViewIds.confirm_btn).performClick();
        return next(forget, ForgetLoginPwdChooseAcitivity.class);
    }

    /** The chosen way confirms the phone by SMS first. */
    private AccountConfirmPhoneActivity confirmPhone(ForgetLoginPwdChooseAcitivity choose, int way, String phone,
                                                     boolean rightCode) throws Exception {
        waitFor(() -> choose.findViewById(way).getVisibility() == View.VISIBLE); // the ways the account's status allows
        assertEquals(View.VISIBLE, choose.findViewById(way).getVisibility());
        choose.findViewById(way).performClick();
        AccountConfirmPhoneActivity confirm = next(choose, AccountConfirmPhoneActivity.class);
        String code = AccountSecurityTest.tapSendAndReadSms(confirm.findViewById(AccountViewIds.sms_send_btn), server.origin(), phone);
        type(confirm, AccountViewIds.sms_verify_edit, rightCode ? code : "000000".equals(code) ? "111111" : "000000");
        confirm.findViewById(AccountViewIds.ok_button).performClick();
        return confirm;
    }

    /** Types the new login password twice, confirms, and logs in with it. */
    private void resetAndLogIn(Activity from, String phone, String password) throws Exception {
        AccountResetPassActivity reset = next(from, AccountResetPassActivity.class);
        type(reset, AccountViewIds.edit_pwd, password);
        type(reset, AccountViewIds.edit_pwd_confirm, password);
        reset.findViewById(AccountViewIds.account_reset_pass_confirm).performClick();
        LoginTest.waitFor(reset);

        Activity old = LoginTest.loginWith(phone, "abc12345");
        LoginTest.waitFor(old);
        assertFalse("the old login password still logs in", old.isFinishing());
        Activity login = LoginTest.loginWith(phone, password);
        LoginTest.waitFor(login);
        assertTrue("the reset password does not log in: " + LoginTest.dialogText(), login.isFinishing());
    }

    @Test
    public void loginPasswordIsResetByIdNumber() throws Exception {
        ForgetLoginPwdChooseAcitivity choose = forgotLoginPassword("13800000003");
        Activity byId = next(confirmPhone(choose, AccountViewIds.find_pwd_by_id_ll, "13800000003", true),
                FindLoginPwdByIDActivity.class);
        type(byId, AccountViewIds.edit_id_no, "110101198502025675");
        byId.findViewById(AccountViewIds.ok_button).performClick();
        resetAndLogIn(byId, "13800000003", "byid2468");
    }

    @Test
    public void loginPasswordIsResetBySecurityQuestion() throws Exception {
        ForgetLoginPwdChooseAcitivity choose = forgotLoginPassword("13800000001");
        Activity byQuestion = next(confirmPhone(choose, AccountViewIds.find_pwd_by_question_ll, "13800000001", true),
                FindLoginPwdByQuestionActivity.class);
        waitFor(() -> ((TextView) byQuestion.findViewById(AccountViewIds.security_question_tv)).getText().length() > 0);
        assertTrue(((TextView) byQuestion.findViewById(AccountViewIds.security_question_tv)).getText().length() > 0);
        type(byQuestion, AccountViewIds.security_question_answer_et, "北京");
        byQuestion.findViewById(AccountViewIds.submit_btn).performClick();
        resetAndLogIn(byQuestion, "13800000001", "quest1357");
    }

    @Test
    public void resetScreenKeepsThePasswordTypedIntoTheFocusedField() throws Exception {
        ForgetLoginPwdChooseAcitivity choose = forgotLoginPassword("13800000002");
        choose.findViewById(AccountViewIds.find_pwd_by_sms_ll).performClick();
        FindLoginPwdBySmsActivity sms = next(choose, FindLoginPwdBySmsActivity.class);
        type(sms, AccountViewIds.sms_verify_code_et, AccountSecurityTest.tapSendAndReadSms(
                sms.findViewById(AccountViewIds.get_sms_verify_code_btn), server.origin(), "13800000002"));
        sms.findViewById(AccountViewIds.submit_btn).performClick();
        AccountResetPassActivity reset = next(sms, AccountResetPassActivity.class);
        TextView pwd = (TextView) reset.findViewById(AccountViewIds.edit_pwd);
        assertTrue(pwd.requestFocus());
        type(reset, AccountViewIds.edit_pwd, "focus2468");
        assertTrue(reset.findViewById(AccountViewIds.edit_pwd_confirm).requestFocus()); // leaving it checks the strength
        assertEquals("focus2468", pwd.getText().toString());
    }

    @Test
    public void loginRecoveryRefusesAWrongSmsCode() throws Exception {
        ForgetLoginPwdChooseAcitivity choose = forgotLoginPassword("13800000001");
        AccountConfirmPhoneActivity confirm = confirmPhone(choose, AccountViewIds.find_pwd_by_id_ll, "13800000001", false);
        LoginTest.waitFor(confirm);
        assertTrue(LoginTest.dialogText(), LoginTest.dialogText().contains("Wrong SMS code"));
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
    }

    /** 13800000002 (not real-named) types 13800000001's name and ID number in the real-name form, then both payment passwords. */
    private RelationAccountActivity link(String linkedPayPassword) throws Exception {
        LoginTest.waitFor(LoginTest.loginWith("13800000002", "pass5678"));
        FragmentActivity home = home();
        tab(home).findViewById(R.id.text_please_approve).performClick();
        AccountAuthWayActivity way = next(home, AccountAuthWayActivity.class);
        waitFor(() -> field(way, "authStatus") != null); // the verification data the form needs
        way.findViewById(com.evlevio.bestpayclient.account.R.id.normal_auth).performClick();
        RealnameVerifyActivity form = next(way, RealnameVerifyActivity.class);
        type(form, AccountViewIds.verify_name_et, "张三");
        type(form, AccountViewIds.verify_id_et, "110101199001011234");
        type(form, AccountViewIds.id_limit_date, "20301231");
        form.findViewById(AccountViewIds.real_current_commit).performClick();

        RelationAccountActivity relation = next(form, RelationAccountActivity.class);
        type(relation, AccountViewIds.relation_pwd_et, linkedPayPassword);
        type(relation, AccountViewIds.own_pwd_et, "654321");
        type(relation, AccountViewIds.relate_img_verify_et, imageCode(relation, "verifyTimestamp"));
        relation.findViewById(AccountViewIds.relation_btn).performClick();
        waitFor(() -> relation.isFinishing() || LoginTest.messageShown());
        return relation;
    }

    @Test
    public void linkingWithAWrongPaymentPasswordIsRefused() throws Exception {
        RelationAccountActivity relation = link("111111");
        assertFalse(relation.isFinishing());
        assertTrue(LoginTest.dialogText(), LoginTest.dialogText().contains("Wrong payment password of the linked account"));
        LoginTest.waitFor(LoginTest.loginWith("13800000002", "pass5678"));
        assertEquals(View.VISIBLE, tab(home()).findViewById(R.id.text_please_approve).getVisibility());
    }

    @Test
    public void realNameFormLinksTheAccountWithTheSameIdNumber() throws Exception {
        RelationAccountActivity relation = link("123456");
        assertTrue("not linked: " + LoginTest.dialogText(), relation.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(relation).getResultCode());

        LoginTest.waitFor(LoginTest.loginWith("13800000002", "pass5678"));
        assertEquals(View.GONE, tab(home()).findViewById(R.id.text_please_approve).getVisibility());
    }
}
