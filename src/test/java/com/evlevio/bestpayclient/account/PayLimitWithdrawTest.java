package com.evlevio.bestpayclient.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.activity.AccountModifyPayLimitActivity;
import com.evlevio.bestpayclient.account.activity.AccountPaySetActivity;
import com.evlevio.bestpayclient.account.activity.WithdrawCashActivity;
import com.evlevio.bestpayclient.account.activity.WithdrawCashSuccessActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.commonui.CashLimitEditText;
import com.evlevio.resources.IdResources;
import com.evlevio.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A payment limit set from Home (Account tab -> payment settings -> payment limit) is the one the
 * next withdrawal from the Account tab is checked against (seeded user 13800000001, pay 123456).
 */
@RunWith(RobolectricTestRunner.class)
public class PayLimitWithdrawTest {

    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Taps the view and builds the screen it started. */
    private static <T extends Activity> T open(Activity from, View view, Class<T> screen) throws Exception {
        view.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T shown = Robolectric.buildActivity(screen, next).setup().get();
        settle();
        return shown;
    }

    /** Home -> Account tab, logged in, once the account's balance has been answered; returns Home. */
    private static FragmentActivity accountTab() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        home.findViewById(R.id.home_menu_account).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("3") != null && RecoveryTest.tab(home) != null
                && RecoveryTest.tab(home).findViewById(R.id.discount_inquery_waiting).getVisibility() != View.VISIBLE); // withdrawing needs it
        return home;
    }

    /** From the tab's withdraw button: the amount, confirm, then the pay password in its dialog. */
    private static WithdrawCashActivity withdraw(String amount) throws Exception {
        FragmentActivity home = accountTab();
        WithdrawCashActivity screen = open(home, home.findViewById(R.id.bt_cash), WithdrawCashActivity.class);
        TextView bank = (TextView) screen.findViewById(AccountViewIds.extract_bank_name);
        waitFor(() -> bank.getText().length() > 0); // the bound cards arrive
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drop what was started before (the gesture screen the login asks for)
        }
        ((CashLimitEditText) screen.findViewById(AccountViewIds.edit_balance)).setText(amount);
        screen.findViewById(AccountViewIds.extract_cash_sure).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_body) != null
                && ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_body).getVisibility() == View.VISIBLE); // the pay dialog has its key
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(IdResources.pass_edit)).setText("123456");
        waitFor(() -> (ShadowDialog.getLatestDialog() != dialog && LoginTest.messageShown())
                || shadowOf(screen).peekNextStartedActivity() != null); // until a message replaces the pay dialog
        return screen;
    }

    @After
    public void finishRequests() throws Exception {
        TestSupport.finishRequests();
    }

    @Test
    public void aWithdrawalOverTheSetSingleLimitIsRefused() throws Exception {
        TestSupport.useServer(RuntimeEnvironment.getApplication(), server);
        LoginTest.waitFor(LoginTest.loginWith("13800000001", "abc12345"));

        FragmentActivity home = accountTab();
        Activity paySet = open(home, home.findViewById(R.id.paySet), AccountPaySetActivity.class);
        Activity limit = open(paySet, paySet.findViewById(AccountViewIds.payment_limitation_rl),
                AccountModifyPayLimitActivity.class);
        TextView max = (TextView) limit.findViewById(AccountViewIds.single_max_consumption_limitation_tv);
        waitFor(() -> max.getText().length() > 0); // the current limits arrive
        ((EditText) limit.findViewById(AccountViewIds.single_consumption_limitation_et)).setText("50");
        ((EditText) limit.findViewById(AccountViewIds.day_consumption_limitation_et)).setText("500");
        ((EditText) limit.findViewById(AccountViewIds.input_payment_password_pge)).setText("123456");
        limit.findViewById(AccountViewIds.submit_btn).performClick();
        LoginTest.waitFor(limit);
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(LoginTest.dialogText().contains(context.getString(StringResourceIds.hint_set_payment_limitation_success)));

        WithdrawCashActivity over = withdraw("100");
        assertTrue("no refusal: " + LoginTest.dialogText(),
                LoginTest.dialogText().contains("The amount is over your single payment limit"));
        assertTrue(shadowOf(over).getNextStartedActivity() == null);

        WithdrawCashActivity under = withdraw("30");
        Intent success = shadowOf(under).getNextStartedActivity();
        assertNotNull("the amount under the limit did not pass: " + LoginTest.dialogText(), success);
        assertEquals(WithdrawCashSuccessActivity.class.getName(), success.getComponent().getClassName());
    }
}
