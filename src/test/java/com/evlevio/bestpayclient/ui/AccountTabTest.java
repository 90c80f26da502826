package com.evlevio.bestpayclient.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LoginTest;
import com.evlevio.bestpayclient.account.activity.AccountAuthWayActivity;
import com.evlevio.bestpayclient.account.activity.AccountBindCardsActivity;
import com.evlevio.bestpayclient.account.activity.AccountOrderQueryActivity;
import com.evlevio.bestpayclient.account.activity.AccountPersonalInfoActivity;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.activity.WithdrawCashActivity;
import com.evlevio.bestpayclient.account.activity.WithdrawCashRecordActivity;
import com.evlevio.bestpayclient.account.activity.WithdrawCashSuccessActivity;
import com.evlevio.bestpayclient.dal.bean.CardDataBean;
import com.evlevio.bestpayclient.ui.activity.AccountBalanceDetailActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.commonui.CashLimitEditText;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.evlevio.resources.IdResources;
import com.evlevio.stubserver.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Account tab of the home screen for the seeded user 13800000001 (balance 1250.00, two bound
 * cards, withdrawable 1000.00, pay password 123456) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the withdrawal, which lowers the balance, runs last
public class AccountTabTest {

    // One stand-in for the class: the program's network singletons keep the first origin they saw.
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

    /** Logs in on the login screen with the seeded account. */
    static void login() throws Exception {
        login("13800000001", "abc12345");
    }

    static void login(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(AccountViewIds.edit_account)).setText(phone);
        ((EditText) login.findViewById(AccountViewIds.edit_login_pwd)).setText(password);
        login.findViewById(AccountViewIds.btn_ok).performClick();
        waitFor(login::isFinishing); // the server's answer
        assertTrue("login did not finish", login.isFinishing());
    }

    /** Home -> Account tab; returns the tab's page once it has its answers. */
    static Fragment accountTab() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> !home.getSupportFragmentManager().getFragments().isEmpty()); // the home page is in place
        home.findViewById(R.id.home_menu_account).performClick();
        waitFor(() -> filled(home.getSupportFragmentManager().findFragmentByTag("3")));
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("3");
        assertNotNull(tab);
        return tab;
    }

    /** The tab is shown with the answers to its queries: the balance, the bound cards and the vouchers. */
    static boolean filled(Fragment tab) {
        if (tab == null || !tab.isResumed() || tab.getView() == null) {
            return false;
        }
        android.view.View page = tab.getView();
        TextView vouchers = (TextView) page.findViewById(R.id.vouchers_tv);
        return page.findViewById(R.id.discount_inquery_waiting).getVisibility() != android.view.View.VISIBLE
                && page.findViewById(R.id.card_wait).getVisibility() != android.view.View.VISIBLE
                && (vouchers.getVisibility() != android.view.View.VISIBLE || vouchers.getText().length() > 0);
    }

    /** The screen's request is answered: the latest dialog is not a loading dialog still showing. */
    static boolean loaded() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return !(dialog instanceof LoadingDialog) || !dialog.isShowing();
    }

    /** The server's answer is shown as a message: the latest dialog shows and is neither a loading nor a pay password one. */
    static boolean messageShown() {
        return LoginTest.messageShown() && ShadowDialog.getLatestDialog().findViewById(IdResources.pass_edit) == null;
    }

    static String text(Fragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** From the tab's withdraw button: types the amount and taps confirm. */
    static WithdrawCashActivity withdrawAmount(Fragment tab, String amount) throws Exception {
        tab.getView().findViewById(R.id.bt_cash).performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertNotNull("withdraw opened nothing", next);
        assertEquals(WithdrawCashActivity.class.getName(), next.getComponent().getClassName());
        WithdrawCashActivity screen = Robolectric.buildActivity(WithdrawCashActivity.class, next).setup().get();
        TextView bank = (TextView) screen.findViewById(AccountViewIds.extract_bank_name);
        waitFor(() -> bank.getText().length() > 0); // the bound cards arrive
        ((CashLimitEditText) screen.findViewById(AccountViewIds.edit_balance)).setText(amount);
        screen.findViewById(AccountViewIds.extract_cash_sure).performClick();
        TextView prompt = (TextView) screen.findViewById(AccountViewIds.tv_cash_prompt);
        waitFor(() -> prompt.getVisibility() == android.view.View.VISIBLE || CardsTest.payPasswordAsked()); // refused, or asked
        return screen;
    }

    /** Withdraws the amount, typing the pay password in its dialog; returns once the server answered. */
    WithdrawCashActivity withdraw(Fragment tab, String amount, String payPassword) throws Exception {
        WithdrawCashActivity screen = withdrawAmount(tab, amount);
        CardsTest.payPassword(payPassword);
        waitFor(() -> { // the success page or a message
            Intent started = shadowOf(screen).peekNextStartedActivity();
            return started != null && started.getComponent() != null
                    && WithdrawCashSuccessActivity.class.getName().equals(started.getComponent().getClassName()) || messageShown();
        });
        return screen;
    }

    @Test
    public void accountTabShowsHolderBalanceCardsVouchersAndNotice() throws Exception {
        login();
        Fragment tab = accountTab();
        TextView notice = (TextView) tab.getView().findViewById(R.id.id_account_main_tips);
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the board shows its notice after a delay
            return notice.getText() != null && notice.getText().length() > 0;
        });
        assertEquals("张三", text(tab, R.id.account_name));
        assertEquals("1250.00" + context.getString(R.string.account_units_dollar),
                text(tab, R.id.account_balance_count));
        assertEquals("2张", text(tab, R.id.card_count));
        assertEquals(context.getString(R.string.vouchers_value, "2", "￥10.00"), text(tab, R.id.vouchers_tv));
        assertEquals("账户公告: 充值即送代金券", text(tab, R.id.id_account_main_tips));
    }

    @Test
    public void leavingHomeWhileTheVouchersAreAskedCancelsTheirQuery() throws Exception {
        login();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        FragmentActivity home = controller.get();
        waitFor(() -> !home.getSupportFragmentManager().getFragments().isEmpty());
        home.findViewById(R.id.home_menu_account).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("3") != null
                && ReflectionHelpers.getField(home.getSupportFragmentManager().findFragmentByTag("3"), "vouchersTask") != null);
        AsyncTask<?, ?, ?> vouchers = ReflectionHelpers.getField(home.getSupportFragmentManager().findFragmentByTag("3"), "vouchersTask");

        controller.pause().stop().destroy(); // the query must not run on for a page that is gone
        waitFor(() -> vouchers.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(vouchers.isCancelled());
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheHistory() throws Exception {
        login();
        WithdrawCashActivity screen = withdraw(accountTab(), "100", "123456");
        assertEquals("张三", ((TextView) screen.findViewById(AccountViewIds.text_name)).getText().toString());
        Intent success = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no success page", success);
        assertEquals(WithdrawCashSuccessActivity.class.getName(), success.getComponent().getClassName());

        Fragment tab = accountTab();
        assertEquals("1150.00" + context.getString(R.string.account_units_dollar),
                text(tab, R.id.account_balance_count));

        screen.findViewById(AccountViewIds.reward_share).performClick(); // the title's history button
        Activity records = CardsTest.next(screen, WithdrawCashRecordActivity.class);
        ListView history = findList(records.getWindow().getDecorView());
        waitFor(() -> history.getAdapter() != null); // the records arrive
        String rows = rowTexts(history);
        assertTrue(rows, rows.contains("工商银行|（尾号3445）|") && rows.contains("100.00元|"));
    }

    @Test
    public void aWrongPayPasswordIsRefused() throws Exception {
        login();
        WithdrawCashActivity screen = withdraw(accountTab(), "100", "000000");
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertTrue(!WithdrawCashSuccessActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        assertTrue(!screen.isFinishing());
        assertTrue("no message for the refused password", ShadowDialog.getLatestDialog().isShowing());
        Fragment tab = accountTab();
        assertEquals("1250.00" + context.getString(R.string.account_units_dollar),
                text(tab, R.id.account_balance_count));
    }

    @Test
    public void anAmountUnderOneYuanIsRefused() throws Exception {
        login();
        WithdrawCashActivity screen = withdrawAmount(accountTab(), "0.5");
        TextView prompt = (TextView) screen.findViewById(AccountViewIds.tv_cash_prompt);
        assertEquals(android.view.View.VISIBLE, prompt.getVisibility());
        assertEquals(screen.getString(com.evlevio.bestpayclient.account.StringResourceIds.msg_amount_under_one_yuan),
                prompt.getText().toString());
        assertTrue("pay password asked", screen.getSupportFragmentManager().findFragmentByTag("") == null);
    }

    @Test
    public void orderQueryShowsNothingThisMonthAndTheOrdersOfADateRange() throws Exception {
        login();
        Activity screen = openTile(accountTab(), R.id.btn_account_order_query);
        assertEquals(AccountOrderQueryActivity.class, screen.getClass());
        waitFor(() -> { // this month's answer: the empty note's text or the list
            TextView empty = (TextView) screen.findViewById(AccountViewIds.account_list_empty);
            return empty != null && (empty.getText().length() > 0 || screen.findViewById(
                    AccountViewIds.lv_query_order_details).getVisibility() == android.view.View.VISIBLE);
        });
        assertEquals(android.view.View.VISIBLE,
                screen.findViewById(AccountViewIds.account_list_empty).getVisibility());

        screen.findViewById(R.id.query_order_history).performClick();
        ((TextView) screen.findViewById(R.id.query_trans_yipay_start_date)).setText("2023-12-01");
        screen.findViewById(R.id.query_trans_yipay_select_date_query).performClick();
        waitFor(() -> ((PullToRefreshListView) screen.findViewById(AccountViewIds.lv_query_order_details))
                .getRefreshableView().getAdapter() != null); // the range's orders arrive
        PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(AccountViewIds.lv_query_order_details);
        assertEquals(android.view.View.VISIBLE, list.getVisibility());
        ListView lv = list.getRefreshableView();
        assertEquals(2, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
    }

    @Test
    public void orderQueryFromAPickedStartDateKeepsThatDaysOrder() throws Exception {
        login();
        Activity screen = openTile(accountTab(), R.id.btn_account_order_query);
        screen.findViewById(R.id.query_order_history).performClick();
        screen.findViewById(R.id.query_trans_yipay_start_date_ll).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2023, 11, 20); // the day of the order O20231220002
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the date on
        screen.findViewById(R.id.query_trans_yipay_select_date_query).performClick();
        waitFor(() -> ((PullToRefreshListView) screen.findViewById(AccountViewIds.lv_query_order_details))
                .getRefreshableView().getAdapter() != null); // the range's orders arrive
        ListView lv = ((PullToRefreshListView) screen.findViewById(AccountViewIds.lv_query_order_details)).getRefreshableView();
        assertEquals(2, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
    }

    @Test
    public void personalInfoShowsTheAccountAndItsHolder() throws Exception {
        login();
        Activity screen = openTile(accountTab(), R.id.personal_info);
        assertEquals(AccountPersonalInfoActivity.class, screen.getClass());
        TextView account = (TextView) screen.findViewById(AccountViewIds.per_accountname);
        waitFor(() -> account.getText().length() > 0); // the holder's data arrives
        assertEquals("13800000001", ((TextView) screen.findViewById(AccountViewIds.per_accountname)).getText().toString());
        assertEquals("张三", ((TextView) screen.findViewById(AccountViewIds.per_username)).getText().toString());
    }

    @Test
    public void anUnverifiedUserIsLedToChooseAVerificationWay() throws Exception {
        login("13800000002", "pass5678");
        Fragment tab = accountTab();
        assertEquals(android.view.View.VISIBLE, tab.getView().findViewById(R.id.text_please_approve).getVisibility());
        Activity screen = openTile(tab, R.id.text_please_approve);
        assertEquals(AccountAuthWayActivity.class, screen.getClass());
    }

    /** Opens the screen the tab's tile starts (the caller waits for what it reads of its answers). */
    static Activity openTile(Fragment tab, int tile) throws Exception {
        tab.getView().findViewById(tile).performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertNotNull("the tile opened nothing", next);
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static String rowTexts(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            for (String t : texts(list.getAdapter().getView(i, null, list))) {
                out.append(t).append('|');
            }
        }
        return out.toString();
    }

    @Test
    public void balanceDetailShowsTheFrozenBalance() throws Exception {
        login();
        Activity screen = openTile(accountTab(), R.id.account_balance);
        assertEquals(AccountBalanceDetailActivity.class, screen.getClass());
        ListView details = (ListView) screen.findViewById(R.id.id_account_balance_detail_list);
        waitFor(() -> details.getAdapter().getCount() > 0); // the frozen balance arrives
        String rows = rowTexts(details);
        assertTrue(rows, rows.contains("50.00"));
        assertTrue(rows, rows.contains("1250.00"));
    }

    @Test
    public void boundCardsTileListsTheCards() throws Exception {
        login();
        Activity screen = openTile(accountTab(), R.id.account_card);
        assertEquals(AccountBindCardsActivity.class, screen.getClass());
        // the tab's cards, handed on: the first is the default card, and its logo stays its logo
        CardDataBean first = screen.getIntent().<CardDataBean>getParcelableArrayListExtra("CARDS").get(0);
        assertEquals("1", first.getIsDeafaultCard());
        assertTrue(first.getBankLogo(), first.getBankLogo().endsWith("/download/icon.png"));
        ListView list = (ListView) screen.findViewById(AccountViewIds.cards_lv);
        waitFor(() -> list.getAdapter() != null); // the cards arrive
        assertEquals(2, list.getAdapter().getCount());
    }

    static ListView findList(android.view.View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    static java.util.List<String> texts(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<String>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i)));
            }
        }
        return out;
    }
}
