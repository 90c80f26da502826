package com.evlevio.bestpayclient.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.activity.*;
import com.evlevio.bestpayclient.account.fragment.LoginBySmsFragment;
import com.evlevio.bestpayclient.ui.activity.*;
import com.evlevio.commonui.titlebar.TitleBar;
import com.evlevio.stubserver.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The routes from the home screen to each job's screen: every entry of a tab or hub is tapped and
 * must start its screen (seeded user 13800000001, login abc12345, real-named, two bound cards).
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    static StubServer server;
    Context context;
    final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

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
        AccountPrefs.getInstance(context).clear();
        TestSupport.allowActivityGroups();
    }

    @After
    public void destroyActivities() throws Exception {
        TestSupport.finishRequests();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Home, then the tab of the given menu button (the Apps tab for 0), once the tab is shown: the
     * Account tab with its login button or, logged in, with the account's answer (the card count).
     */
    FragmentActivity home(final int menu) throws Exception {
        final FragmentActivity home = show(HomeActivity.class, null);
        if (menu != 0) {
            home.findViewById(menu).performClick();
        }
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Fragment tab = home.getSupportFragmentManager().findFragmentByTag(
                        menu == 0 ? "0" : menu == R.id.home_menu_activity ? "2" : "3");
                View page = tab == null ? null : tab.getView();
                return page != null && page.isShown() && (menu != R.id.home_menu_account
                        || page.findViewById(R.id.btn_account_login).isShown() || page.findViewById(R.id.card_count).isShown());
            }
        });
        return home;
    }

    /** Taps the view and returns the intent of the screen it started, which must be the given one. */
    Intent tap(View view, Class<?> screen) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what earlier taps started
        }
        assertTrue("no entry for " + screen.getSimpleName(), view != null
                && (view.getParent() == null ? view.getVisibility() == View.VISIBLE : view.isShown())); // list rows stand alone
        view.performClick();
        List<String> others = new ArrayList<String>();
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    return next;
                }
                others.add(String.valueOf(next.getComponent()));
            }
            Thread.sleep(10);
        }
        throw new AssertionError(screen.getSimpleName() + " not started; started: " + others);
    }

    /** Taps each (view id, screen) pair of the table under root. */
    void tapAll(View root, Object... table) throws Exception {
        for (int i = 0; i < table.length; i += 2) {
            tap(root.findViewById((Integer) table[i]), (Class<?>) table[i + 1]);
        }
    }

    /** Taps the view and shows the screen it started. */
    <T extends Activity> T open(View view, Class<T> screen) throws Exception {
        return show(screen, tap(view, screen));
    }

    @Test
    public void accountTabEntries() throws Exception {
        AccountTabTest.login();
        View tab = home(R.id.home_menu_account).getSupportFragmentManager().findFragmentByTag("3").getView();
        tapAll(tab,
                R.id.vouchers_details, VoucherActivity.class,
                R.id.personal_info, AccountPersonalInfoActivity.class,
                R.id.account_balance, AccountBalanceDetailActivity.class,
                R.id.bt_cash, WithdrawCashActivity.class,
                R.id.account_card, AccountBindCardsActivity.class,
                R.id.btn_account_order_query, AccountOrderQueryActivity.class,
                R.id.btn_account_detail_query, Account_TransactionQueryActivity.class,
                R.id.btn_account_customerservicecenter, More_MainActivity.class,
                R.id.btn_account_psw_manager, AccountPwdSetManagerActivity.class,
                R.id.paySet, AccountPaySetActivity.class,
                R.id.title_right_tv, MoreActivity.class);
    }

    @Test
    public void passwordHubAndPaySettingsEntries() throws Exception {
        AccountTabTest.login();
        View tab = home(R.id.home_menu_account).getSupportFragmentManager().findFragmentByTag("3").getView();
        Activity hub = open(tab.findViewById(R.id.btn_account_psw_manager), AccountPwdSetManagerActivity.class);
        tapAll(hub.getWindow().getDecorView(),
                AccountViewIds.account_modify_login_pwd, AccountModifyLoginPwdActivity.class,
                AccountViewIds.account_modify_forgetPsw, AccountModifyPayPwdActivity.class,
                AccountViewIds.forgetPsw, AccountForgetPayPwdChoiceActivity.class,
                AccountViewIds.password_Protection_Question_btn, AccountSecurityActivity.class,
                AccountViewIds.ukey_btn, UKeyDownloadActivity.class);
        final Activity forgot = open(hub.findViewById(AccountViewIds.forgetPsw), AccountForgetPayPwdChoiceActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { // the question and card rows show once the server has answered
                return forgot.findViewById(AccountViewIds.layout_mibao).isShown() && forgot.findViewById(AccountViewIds.layout_card).isShown();
            }
        });
        tapAll(forgot.getWindow().getDecorView(),
                AccountViewIds.layout_id, AccountForgetPayPwdByIdActivity.class,
                AccountViewIds.layout_mibao, AccountForgetPayPwdByQueRealNameActivity.class, // a real-named user
                AccountViewIds.layout_card, AccountFindPayPwdVerifySmsActivity.class);

        Activity paySet = open(tab.findViewById(R.id.paySet), AccountPaySetActivity.class);
        Activity limit = open(paySet.findViewById(AccountViewIds.payment_limitation_rl), AccountModifyPayLimitActivity.class);
        tap(limit.findViewById(AccountViewIds.query_payment_limitation_details_btn), AccountPayLimitDetailActivity.class);
    }

    @Test
    public void cardsWithdrawalAndTransactionQueryEntries() throws Exception {
        AccountTabTest.login();
        View tab = home(R.id.home_menu_account).getSupportFragmentManager().findFragmentByTag("3").getView();
        Activity cards = open(tab.findViewById(R.id.account_card), AccountBindCardsActivity.class);
        tap(cards.findViewById(AccountViewIds.reward_share), AddBindCardActivity.class);

        Activity withdraw = open(tab.findViewById(R.id.bt_cash), WithdrawCashActivity.class);
        tap(withdraw.findViewById(AccountViewIds.reward_share), WithdrawCashRecordActivity.class);

        // The transaction query holds its four kinds as pages of an activity group.
        final ActivityGroup query = open(tab.findViewById(R.id.btn_account_detail_query), Account_TransactionQueryActivity.class);
        int[] pages = { R.id.query_trans_integral, R.id.query_trans_yi_card, R.id.query_trans_fee, R.id.query_trans_yipay };
        final Class<?>[] screens = { Account_TransactionQueryInt.class, Account_TransactionQueryYiCard.class,
                Account_TransactionQueryFee.class, Account_TransactionQueryYipay.class };
        for (int i = 0; i < pages.length; i++) {
            query.findViewById(pages[i]).performClick();
            final int page = i;
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    Activity shown = query.getLocalActivityManager().getCurrentActivity();
                    return shown != null && shown.getClass() == screens[page];
                }
            });
            assertEquals(screens[i], query.getLocalActivityManager().getCurrentActivity().getClass());
        }
    }

    @Test
    public void moreScreenEntries() throws Exception {
        AccountTabTest.login();
        View tab = home(R.id.home_menu_account).getSupportFragmentManager().findFragmentByTag("3").getView();
        Activity more = open(tab.findViewById(R.id.title_right_tv), MoreActivity.class);
        tapAll(more.getWindow().getDecorView(),
                R.id.layout_more_my_advise, More_MainActivity.class,
                R.id.layout_more_notice, More_MessageCenter1.class,
                R.id.layout_more_contact_we, More_Contact_We.class,
                R.id.layout_xianer, AccountModifyPayLimitActivity.class,
                R.id.layout_appmanage, AppActivity.class,
                R.id.layout_guide, GifActivity.class,
                R.id.layout_about, More_HelpWebView.class,
                R.id.layout_more_to_friend, MoreShareActivity.class);

        Activity about = open(more.findViewById(R.id.layout_about), More_HelpWebView.class);
        tap(about.findViewById(R.id.layout_aggrement), More_Agreement_WebView.class);

        Activity toFriend = open(more.findViewById(R.id.layout_more_to_friend), MoreShareActivity.class);
        TitleBar title = (TitleBar) toFriend.findViewById(R.id.top_share_more_gtitlebar);
        Intent share = tap(title.getImgTitlelayoutRight(), Share_ChoiceActivity.class);
        assertTrue(share.getStringExtra("SHARE_CONTENT").startsWith("13800000001"));

        // The function guide closes the more screen behind it.
        tap(more.findViewById(R.id.layout_more_function), GifActivity.class);
        assertTrue(more.isFinishing());
    }

    @Test
    public void serviceTabPromotionShareAndCustomerServiceCentre() throws Exception {
        FragmentActivity home = home(R.id.home_menu_activity);
        home.findViewById(R.id.discount_title_btn_right).performClick();
        final GridView grid = ((PullToRefreshGridView) home.findViewById(R.id.discount_grid)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { // the server's promotions
                return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
            }
        });
        Activity detail = open(grid.getAdapter().getView(0, null, grid), DiscountDetailActivity.class);
        final TextView title = (TextView) detail.findViewById(R.id.discountdetail_top_autoscroll_textview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return title.getText().length() > 0; // the promotion's detail loaded (its share text with it)
            }
        });
        tap(detail.findViewById(R.id.actshare), Share_ChoiceActivity.class);

        home.findViewById(R.id.discount_title_btn_left).performClick();
        More_MainActivity centre = open(home.findViewById(R.id.discount_title_right_tv), More_MainActivity.class);
        centre.findViewById(R.id.btn_help_center).performClick();
        Activity faq = centre.getLocalActivityManager().getCurrentActivity();
        assertEquals(More_CommomProblemActivity.class, faq.getClass());
        final ExpandableListView groups = (ExpandableListView) faq.findViewById(R.id.commonProlem);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { // the server's question groups
                return groups.getExpandableListAdapter() != null;
            }
        });
        groups.performItemClick(null, 0, 0);
        assertEquals(More_CommomProblem_ChildActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        centre.findViewById(R.id.btn_contact_customer).performClick();
        assertEquals(More_CustomerServicePhoneActivity.class,
                centre.getLocalActivityManager().getCurrentActivity().getClass());
    }

    @Test
    public void loginScreenLeadsToRegisterAndForgotPassword() throws Exception {
        View tab = home(R.id.home_menu_account).getSupportFragmentManager().findFragmentByTag("3").getView();
        final LoginActivity login = open(tab.findViewById(R.id.btn_account_login), LoginActivity.class);
        tapAll(login.getWindow().getDecorView(),
                AccountViewIds.btn_register, AccountRegisterActivity.class,
                AccountViewIds.btn_foget_login_pwd, ForgetLoginPwdActivtity.class);
        login.findViewById(AccountViewIds.btn_login_sms).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.getSupportFragmentManager().findFragmentById(AccountViewIds.fragment_content) instanceof LoginBySmsFragment;
            }
        });
        tap(login.findViewById(AccountViewIds.btn_register), AccountRegisterActivity.class);
    }

    @Test
    public void appsTabHeaderOpensPayCodeAndScan() throws Exception {
        AccountTabTest.login();
        FragmentActivity home = home(0);
        tapAll(home.getWindow().getDecorView(),
                R.id.rl_barcode, BarCodeActivity.class,
                R.id.rl_scan, ScanResultActivity.class);
        Activity payCode = open(home.findViewById(R.id.rl_barcode), BarCodeActivity.class);
        tap(payCode.findViewById(R.id.more_setting), BarCodeMoreActivity.class);
    }
}
