package com.evlevio.bestpayclient.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.activity.AccountAuthWayActivity;
import com.evlevio.bestpayclient.account.activity.AccountModifyPayLimitActivity;
import com.evlevio.bestpayclient.account.activity.AccountPayLimitDetailActivity;
import com.evlevio.bestpayclient.account.activity.AccountPaySetActivity;
import com.evlevio.bestpayclient.account.activity.AccountPwdSetManagerActivity;
import com.evlevio.bestpayclient.account.activity.AccountForgetPayPwdChoiceActivity;
import com.evlevio.bestpayclient.account.activity.AccountFindPayPwdVerifySmsActivity;
import com.evlevio.bestpayclient.account.activity.AccountFindPayPwdByCardActivity;
import com.evlevio.bestpayclient.account.activity.AccountFindPwShowCardActivity;
import com.evlevio.bestpayclient.account.activity.AccountFindPayByCardBankSmsActivity;
import com.evlevio.bestpayclient.account.activity.AccountForgetPayResetPassActivity;
import com.evlevio.bestpayclient.account.activity.AccountModifyPayPwdActivity;
import com.evlevio.bestpayclient.account.activity.UkeyActivity;
import com.evlevio.bestpayclient.account.activity.UKeyDownloadActivity;
import com.evlevio.resources.IdResources;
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
 * Payment settings (free-password payment and offline pay switches), the forgotten payment password
 * through a bound card, the limit table page and the UKey agreement, against the server stand-in (seeded user 13800000001, payment password 123456).
 */
@RunWith(RobolectricTestRunner.class)
public class PaySettingsTest {

    static StubServer server;
    /** Seeded real-named user with one bound card (6222020200556677889) and a checksum-valid ID number. */
    static final String CARD_USER = "13800000003";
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
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.useServer(context, server);
        Activity login = LoginTest.loginWith("13800000001", "abc12345");
        LoginTest.waitFor(login);
    }

    @After
    public void finishRequests() throws Exception {
        TestSupport.finishRequests();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Opens the payment settings and waits until both switch states have been queried. */
    private Activity openPaySet() throws Exception {
        return loaded(Robolectric.buildActivity(AccountPaySetActivity.class).setup().get());
    }

    private static Activity loaded(Activity activity) throws Exception {
        android.widget.TextView notice = (android.widget.TextView) activity.findViewById(AccountViewIds.text_notice_tv);
        waitFor(() -> notice.getText().length() > 0 || LoginTest.messageShown()); // shown once both answers are in
        assertTrue("the settings were not loaded: " + LoginTest.dialogText(), notice.getText().length() > 0);
        return activity;
    }

    private static boolean checked(Activity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    /** Taps the free-password switch and types the payment password in the dialog it opens. */
    private void switchFreePassword(Activity activity, String payPwd) throws Exception {
        activity.findViewById(AccountViewIds.payment_is_need_psw_cb).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no payment password dialog", dialog);
        waitFor(() -> dialog.findViewById(IdResources.dialog_body).getVisibility() == View.VISIBLE); // the dialog fetches its key first
        ((EditText) dialog.findViewById(IdResources.pass_edit)).setText(payPwd);
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && LoginTest.messageShown()); // the answer's message replaces it
    }

    @Test
    public void paySwitchesAreKeptByTheServer() throws Exception {
        Activity activity = openPaySet();
        assertFalse(checked(activity, AccountViewIds.payment_is_need_psw_cb));
        assertFalse(checked(activity, AccountViewIds.offline_payment_cb));

        switchFreePassword(activity, "123456");
        assertTrue("free-password payment not switched on: " + LoginTest.dialogText(),
                LoginTest.dialogText().contains(context.getString(StringResourceIds.notice_open_free_password_success)));

        activity.findViewById(AccountViewIds.offline_payment_cb).performClick();
        ShadowDialog.getLatestDialog().findViewById(IdResources.positiveButton).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() || LoginTest.messageShown()); // the switch's loading closes on its answer

        Activity again = openPaySet();
        assertTrue("free-password payment is off on reopening", checked(again, AccountViewIds.payment_is_need_psw_cb));
        assertTrue("offline payment is off on reopening", checked(again, AccountViewIds.offline_payment_cb));
    }

    @Test
    public void wrongPayPasswordLeavesFreePasswordAsItWas() throws Exception {
        Activity activity = openPaySet();
        boolean before = checked(activity, AccountViewIds.payment_is_need_psw_cb); // the server is shared by the tests
        switchFreePassword(activity, "999999");
        assertTrue(LoginTest.dialogText().contains("Wrong payment password"));
        assertEquals(before, checked(openPaySet(), AccountViewIds.payment_is_need_psw_cb));
    }

    /** Waits until the activity starts the given screen, then builds it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) {
                T shown = Robolectric.buildActivity(screen, next).setup().get();
                settle();
                return shown;
            }
            assertFalse("message instead of " + screen.getSimpleName() + ": " + LoginTest.dialogText(),
                    LoginTest.messageShown());
            Thread.sleep(20);
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Hub, forgot payment password, the bound-card row: returns its phone SMS screen. */
    private Activity phoneSmsStep() throws Exception {
        LoginTest.waitFor(LoginTest.loginWith(CARD_USER, "abc12345"));
        Activity hub = Robolectric.buildActivity(AccountPwdSetManagerActivity.class).setup().get();
        settle();
        hub.findViewById(AccountViewIds.forgetPsw).performClick();
        Activity choose = next(hub, AccountForgetPayPwdChoiceActivity.class);
        waitFor(() -> choose.findViewById(AccountViewIds.layout_card).getVisibility() == View.VISIBLE); // the bound cards it hands on
        choose.findViewById(AccountViewIds.layout_card).performClick();
        return next(choose, AccountFindPayPwdVerifySmsActivity.class);
    }

    /** Hub, forgot payment password, the bound-card row: phone SMS, then the card data; returns the bank SMS screen. */
    private Activity findPayPasswordByCard(String idNo) throws Exception {
        Activity sms = phoneSmsStep();
        type(sms, AccountViewIds.edit_sms_my, AccountSecurityTest.tapSendAndReadSms(
                sms.findViewById(AccountViewIds.btn_send_account_sms), server.origin(), CARD_USER));
        sms.findViewById(AccountViewIds.ok_button).performClick();
        Activity card = next(sms, AccountFindPayPwdByCardActivity.class);

        card.findViewById(AccountViewIds.card_list).performClick(); // the bound cards, bank name and card tail
        Activity list = next(card, AccountFindPwShowCardActivity.class);
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(AccountViewIds.lv_findpw_mybank_list);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("工商银行", ((android.widget.TextView) row.findViewById(AccountViewIds.tv_findpw_mybank_name)).getText().toString());
        assertEquals("尾号：7889", ((android.widget.TextView) row.findViewById(AccountViewIds.tv_findpw_mybank_cardno)).getText().toString());

        type(card, AccountViewIds.edit_card_no, "6222020200556677889");
        type(card, AccountViewIds.edit_name, "李四");
        type(card, AccountViewIds.edit_id_no, idNo);
        type(card, AccountViewIds.edit_phone, CARD_USER);
        shadowOf(card).setCurrentFocus(card.findViewById(AccountViewIds.edit_phone)); // the field last typed in
        card.findViewById(AccountViewIds.ok_button).performClick();
        return next(card, AccountFindPayByCardBankSmsActivity.class);
    }

    @Test
    public void payPasswordIsResetThroughABoundCard() throws Exception {
        Activity bankSms = findPayPasswordByCard("110101198502025675");
        type(bankSms, AccountViewIds.edit_pay_sms_my, AccountSecurityTest.tapSendAndReadSms(
                bankSms.findViewById(AccountViewIds.btn_send_account_pay_sms), server.origin(), CARD_USER));
        shadowOf(bankSms).setCurrentFocus(bankSms.findViewById(AccountViewIds.edit_pay_sms_my));
        bankSms.findViewById(AccountViewIds.ok_button).performClick();
        Activity reset = next(bankSms, AccountForgetPayResetPassActivity.class);
        type(reset, AccountViewIds.account_modifypass_pass_firstpass, "135790");
        type(reset, AccountViewIds.account_modifypass_pass_secondpass, "135790");
        reset.findViewById(AccountViewIds.account_reset_pass_confirm).performClick();
        waitFor(() -> shadowOf(reset).getLastShownDialogId() != null
                && shadowOf(reset).getLastShownDialogId() != 0); // the reset's answer, past its loading dialog (0)

        // the next payment-password check takes the new one: change it back from 135790
        Activity modify = Robolectric.buildActivity(AccountModifyPayPwdActivity.class).setup().get();
        type(modify, AccountViewIds.account_modifypass_pass_oldpass, "135790");
        type(modify, AccountViewIds.account_modifypass_pass_newpass, "123456");
        type(modify, AccountViewIds.account_modifypass_pass_renewpass, "123456");
        modify.findViewById(AccountViewIds.account_modify_pass_confirm).performClick();
        LoginTest.waitFor(modify);
        assertTrue("the new payment password is not accepted: " + LoginTest.dialogText(),
                LoginTest.dialogText().contains(context.getString(StringResourceIds.account_modifypass_success)));
    }

    @Test
    public void thePhoneSmsStepOfTheCardRouteClosesOnBack() throws Exception {
        Activity sms = phoneSmsStep();
        sms.findViewById(IdResources.reward_go_back).performClick(); // no field focused yet
        assertTrue(sms.isFinishing());
    }

    @Test
    public void cardDataOfAnotherHolderIsRefused() throws Exception {
        Activity bankSms = findPayPasswordByCard("110101199001011237");
        type(bankSms, AccountViewIds.edit_pay_sms_my, AccountSecurityTest.tapSendAndReadSms(
                bankSms.findViewById(AccountViewIds.btn_send_account_pay_sms), server.origin(), CARD_USER));
        shadowOf(bankSms).setCurrentFocus(bankSms.findViewById(AccountViewIds.edit_pay_sms_my));
        while (shadowOf(bankSms).getNextStartedActivity() != null) {
            // drop what was started before this tap (the gesture set-up the logins offer)
        }
        bankSms.findViewById(AccountViewIds.ok_button).performClick();
        LoginTest.waitFor(bankSms);
        assertTrue(LoginTest.dialogText().contains("Card holder data does not match"));
        assertTrue(shadowOf(bankSms).getNextStartedActivity() == null);
    }

    /** Home, Account tab, pay settings, once the limits and switches have been queried. */
    private Activity paySetFromHome() throws Exception {
        android.support.v4.app.FragmentActivity home = RecoveryTest.home();
        RecoveryTest.tab(home).findViewById(com.evlevio.bestpayclient.R.id.paySet).performClick();
        return loaded(next(home, AccountPaySetActivity.class));
    }

    @Test
    public void paySettingsNoticeNamesTheLimits() throws Exception {
        Activity paySet = paySetFromHome();
        assertEquals("单笔支付限额5000元，单日支付限额20000元；开启免密支付后，单笔500元以内的付款无需输入支付密码。",
                ((android.widget.TextView) paySet.findViewById(AccountViewIds.text_notice_tv)).getText().toString());
    }

    @Test
    public void limitTableOpensFromThePayLimitScreen() throws Exception {
        Activity paySet = paySetFromHome();
        paySet.findViewById(AccountViewIds.payment_limitation_rl).performClick();
        Activity limit = next(paySet, AccountModifyPayLimitActivity.class);
        limit.findViewById(AccountViewIds.query_payment_limitation_details_btn).performClick();
        Activity table = next(limit, AccountPayLimitDetailActivity.class);
        WebView web = (WebView) table.findViewById(AccountViewIds.bestpaywebview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.origin() + "/mems/html/limitlist.html", url);
        String page; // what the page shows
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            page = in.useDelimiter("\\A").next();
        }
        assertTrue(page, page.contains("单笔支付限额</td><td>5000.00") && page.contains("单日支付限额</td><td>20000.00"));
        // the page's "open account" link: a user whose real-name status is not "1" is offered the verification ways
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "bestpayhtmlcmd://?id=openAccount");
        Intent open = shadowOf(table).getNextStartedActivity();
        assertNotNull("the page link opened nothing", open);
        assertEquals(AccountAuthWayActivity.class.getName(), open.getComponent().getClassName());
    }

    /**
     * Home, Account tab, password hub, UKey: the download screen fetches the UKey app, the device
     * installs it, the UKey login finds no UKey service and opens the agreement; ticked and opened,
     * the UKey app signs the user up and the agreement closes; the next UKey tap opens the UKey app.
     */
    @Test
    public void ukeyIsOpenedThroughItsAgreement() throws Exception {
        java.security.Security.addProvider(new org.apache.harmony.security.provider.crypto.CryptoProvider()); // the device's
        org.robolectric.shadows.ShadowProcess.setPid(4321);
        shadowOf((android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000001");
        android.support.v4.app.FragmentActivity home = RecoveryTest.home();
        RecoveryTest.tab(home).findViewById(com.evlevio.bestpayclient.R.id.btn_account_psw_manager).performClick();
        AccountPwdSetManagerActivity hub = next(home, AccountPwdSetManagerActivity.class);
        hub.findViewById(AccountViewIds.ukey_btn).performClick();
        UKeyDownloadActivity download = next(hub, UKeyDownloadActivity.class);
        download.findViewById(AccountViewIds.download_udun).performClick();
        waitFor(() -> download.isFinishing()); // the UKey app downloaded
        assertEquals("download: " + LoginTest.dialogText(), Activity.RESULT_OK, shadowOf(download).getResultCode());
        shadowOf(hub).receiveResult(download.getIntent(), Activity.RESULT_OK, null);
        Intent install = shadowOf(hub).getNextStartedActivity(); // the hub hands the app to the installer
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        android.content.pm.PackageInfo app = context.getPackageManager().getPackageArchiveInfo(install.getData().getPath(), 0);
        shadowOf(context.getPackageManager()).installPackage(app);

        hub.findViewById(AccountViewIds.ukey_btn).performClick();
        UkeyActivity agreement = next(hub, UkeyActivity.class);
        ((CheckBox) agreement.findViewById(AccountViewIds.read_chk)).setChecked(true);
        agreement.findViewById(AccountViewIds.ukey_open_btn).performClick();
        Activity plugin = Robolectric.buildActivity(com.renlelio.mobileshieldinterface.plugin.PlugService.class,
                shadowOf(agreement).getNextStartedActivity()).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult toUkey = shadowOf(plugin).getNextStartedActivityForResult();
        assertNotNull("the UKey app was not asked: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), toUkey);
        Activity ukeyApp = Robolectric.buildActivity(com.renlelio.ukey.ui.BusinessOpeningActivity.class, toUkey.intent).setup().get();
        waitFor(() -> ukeyApp.isFinishing()); // the UKey app signs up with its platform
        shadowOf(plugin).receiveResult(toUkey.intent, shadowOf(ukeyApp).getResultCode(), shadowOf(ukeyApp).getResultIntent());
        assertTrue("the agreement stays: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), agreement.isFinishing());

        hub.findViewById(AccountViewIds.ukey_btn).performClick();
        plugin = next(hub, com.renlelio.mobileshieldinterface.plugin.PlugService.class);
        Intent toLoading = shadowOf(plugin).getNextStartedActivityForResult().intent;
        assertEquals("com.renlelio.ukey.ui.LoadingActivity", toLoading.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(com.renlelio.ukey.ui.LoadingActivity.class, toLoading).setup().get();
        assertEquals("[U盾已打开]", com.evlevio.bestpayclient.ui.ServiceScreensTest.texts(opened.getWindow().getDecorView()).toString());
    }

    /** Where the "Crypto" provider is gone (newer Android), the UKey parameters get the key its SHA1PRNG gave older devices. */
    @Test
    public void ukeyParametersAreEncryptedWithoutTheCryptoProvider() throws Exception {
        java.security.Security.removeProvider("Crypto");
        assertEquals("1DA0B0846D82116D139319705CE9D15F",
                com.renlelio.mobileshieldinterface.utils.AESCaculator.encrypt("1234567890123456", "13800000001"));
    }

    @Test
    public void ukeyNeedsTheAgreementTicked() throws Exception {
        Activity ukey = Robolectric.buildActivity(UkeyActivity.class).setup().get();
        View open = ukey.findViewById(AccountViewIds.ukey_open_btn);
        assertFalse("UKey can be opened without the agreement", open.isEnabled());
        ((CheckBox) ukey.findViewById(AccountViewIds.read_chk)).setChecked(true);
        assertTrue(open.isEnabled());
        ((CheckBox) ukey.findViewById(AccountViewIds.read_chk)).setChecked(false);
        assertFalse(open.isEnabled());
    }
}
