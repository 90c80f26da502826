package com.evlevio.bestpayclient.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.activity.AccountOrderQueryDetailsActivity;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.activity.Account_TransactionQueryActivity;
import com.evlevio.bestpayclient.ui.activity.Account_TransactionQueryFee;
import com.evlevio.bestpayclient.ui.activity.Account_TransactionQueryYipay;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.ui.activity.TransactionDetailsActivity;
import com.evlevio.bestpayclient.ui.activity.VoucherActivity;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.stubserver.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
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

import java.util.List;
import java.util.concurrent.Callable;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Records behind the Account tab for the seeded user 13800000001, from Home against the server
 * stand-in: vouchers, the detail of a transaction from the record tabs, and today's orders with
 * an order's details.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRecordsTest {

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
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("bestpay_url", server.origin()).commit();
        AccountTabTest.login();
    }

    @After
    public void finishRequests() throws Exception {
        TestSupport.finishRequests();
    }

    /** Home -> Account tab -> the tile; returns the screen it opens. */
    static Activity openTile(int tile) throws Exception {
        return open(tapTile(tile));
    }

    /** Home -> Account tab -> taps the tile; returns Home. */
    static Activity tapTile(int tile) throws Exception {
        final FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_menu_account).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Fragment tab = home.getSupportFragmentManager().findFragmentByTag("3");
                return tab != null && tab.getView() != null && tab.getView().isShown();
            }
        });
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("3");
        tab.getView().findViewById(tile).performClick();
        return home;
    }

    /**
     * Home -> Account tab -> records tile, which opens the record screen. That screen hosts each
     * tab as an embedded activity (LocalActivityManager), which the test host cannot launch, so
     * the tab is started here as the screen would start it.
     */
    static Activity recordTab(Class<? extends Activity> tab) throws Exception {
        Intent next = shadowOf(tapTile(R.id.btn_account_detail_query)).getNextStartedActivity();
        assertEquals(Account_TransactionQueryActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(tab, new Intent(context(), tab)).setup().get();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds the activity that the given one started last. */
    static Activity open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** Waits until the pull-to-refresh list of the screen holds records (the server's answer). */
    static void waitForRecords(final Activity screen, final int listId) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
                return list.getAdapter() != null
                        && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0;
            }
        });
    }

    /** Waits until the vouchers list shown holds the server's vouchers. */
    static void waitForVouchers(final Activity screen) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ExpandableListView list = shownVoucherList(screen.findViewById(R.id.voucher_content));
                return list != null && list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0;
            }
        });
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the first record of a pull-to-refresh list (its position 0 is the list's header). */
    static void tapFirst(Activity screen, int listId) {
        ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
        list.performItemClick(null, 1, 1);
    }

    static ExpandableListView shownVoucherList(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof ExpandableListView) {
            return (ExpandableListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ExpandableListView found = shownVoucherList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String voucherName(ExpandableListView list, int group) {
        return text(list.getExpandableListAdapter().getGroupView(group, false, null, list), R.id.voucher_name_tv);
    }

    @Test
    public void vouchersListTheUsableOnesThenTheExpired() throws Exception {
        Activity screen = openTile(R.id.vouchers_details);
        assertEquals(VoucherActivity.class, screen.getClass());
        waitForVouchers(screen);
        ExpandableListView usable = shownVoucherList(screen.findViewById(R.id.voucher_content));
        assertEquals(2, usable.getExpandableListAdapter().getGroupCount());
        assertEquals("满100减10", voucherName(usable, 0));
        assertEquals("余额：￥10.00", text(usable.getExpandableListAdapter().getGroupView(0, false, null, usable),
                R.id.voucher_iv_value_tv));

        screen.findViewById(R.id.overdue_vouchers_btn).performClick();
        waitForVouchers(screen);
        ExpandableListView expired = shownVoucherList(screen.findViewById(R.id.voucher_content));
        assertEquals(1, expired.getExpandableListAdapter().getGroupCount());
        assertEquals("新年券", voucherName(expired, 0));
    }

    /** The record tab's query for January 2024. */
    static Activity queryTab(Class<? extends Activity> tab, int titleQuery, int startDate, int endDate, int query)
            throws Exception {
        Activity child = recordTab(tab);
        child.findViewById(titleQuery).performClick();
        ((TextView) child.findViewById(startDate)).setText("2024-01-01 ");
        ((TextView) child.findViewById(endDate)).setText("2024-01-31 ");
        child.findViewById(query).performClick();
        return child;
    }

    @Test
    public void aTransactionRecordOpensItsDetails() throws Exception {
        Activity yipay = queryTab(Account_TransactionQueryYipay.class, R.id.query_trans_yipay_title_query,
                R.id.query_trans_yipay_start_date, R.id.query_trans_yipay_end_date, R.id.query_trans_yipay_select_date_query);
        waitForRecords(yipay, R.id.query_trans_yipay_details);
        tapFirst(yipay, R.id.query_trans_yipay_details);

        Activity details = open(yipay);
        assertEquals(TransactionDetailsActivity.class, details.getClass());
        assertEquals("T20240102001", text(details.getWindow().getDecorView(), R.id.order_details_seq));
        assertEquals("+ 500.00", text(details.getWindow().getDecorView(), R.id.order_sum_tv));
        assertEquals("2024-01-02 09:00:00", text(details.getWindow().getDecorView(), R.id.order_details_date));

        ((PullToRefreshListView) yipay.findViewById(R.id.query_trans_yipay_details)).getRefreshableView()
                .performItemClick(null, 2, 2); // the phone bill paid from the account: money out
        assertEquals("- 30.00", text(open(yipay).getWindow().getDecorView(), R.id.order_sum_tv));
    }

    @Test
    public void aTransactionOnTheStartDateIsListed() throws Exception {
        Activity yipay = recordTab(Account_TransactionQueryYipay.class);
        yipay.findViewById(R.id.query_trans_yipay_title_query).performClick();
        ((TextView) yipay.findViewById(R.id.query_trans_yipay_start_date)).setText("2024-01-02 ");
        ((TextView) yipay.findViewById(R.id.query_trans_yipay_end_date)).setText("2024-01-03 ");
        yipay.findViewById(R.id.query_trans_yipay_select_date_query).performClick();
        waitForRecords(yipay, R.id.query_trans_yipay_details);
        ListView list = ((PullToRefreshListView) yipay.findViewById(R.id.query_trans_yipay_details)).getRefreshableView();
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void aBillRecordShowsItsDetailsInADialog() throws Exception {
        Activity fee = queryTab(Account_TransactionQueryFee.class, R.id.query_trans_fee_title_query,
                R.id.query_trans_fee_start_date, R.id.query_trans_fee_end_date, R.id.query_trans_fee_select_date_query);
        waitForRecords(fee, R.id.query_trans_fee_details);
        String rows = AccountTabTest.rowTexts(((PullToRefreshListView) fee.findViewById(R.id.query_trans_fee_details)).getRefreshableView());
        assertTrue(rows, rows.contains("话费充值|") && rows.contains("|30.00|"));
        tapFirst(fee, R.id.query_trans_fee_details);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("T20240103001", text(dialog.getWindow().getDecorView(), R.id.trans_details_orderid));
        assertEquals("话费充值", text(dialog.getWindow().getDecorView(), R.id.trans_details_commodityname));
        assertEquals("30.00", text(dialog.getWindow().getDecorView(), R.id.trans_details_txnamount));
        assertEquals("2024年01月03日 09:00:00", text(dialog.getWindow().getDecorView(), R.id.trans_details_tradetime));
    }

    @Test
    public void todaysOrderShowsInTheDayTabAndOpensItsDetails() throws Exception {
        // A payment from the balance today, through the program's own HTTP layer.
        ApplicationVar app = (ApplicationVar) context;
        List<NameValuePair> form = Util.getJsonHttpParams(context, "bestpay.pw", "", app.getSessionkey());
        form.add(new BasicNameValuePair("PRODUCTNO", "13800000001"));
        form.add(new BasicNameValuePair("TXNAMOUNT", "2500"));
        form.add(new BasicNameValuePair("PARTNERID", "便利店"));
        form.add(new BasicNameValuePair("TXNPASSWD", "123456"));
        JSONObject paid = new JSONObject(HttpRequest.httpRequest("", form, context));
        assertEquals("000000", paid.getString("ERRORCODE"));

        Activity screen = openTile(R.id.btn_account_order_query);
        screen.findViewById(R.id.query_order_day).performClick();
        waitForRecords(screen, AccountViewIds.lv_query_order_details);
        ListView list = ((PullToRefreshListView) screen.findViewById(AccountViewIds.lv_query_order_details)).getRefreshableView();
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        tapFirst(screen, AccountViewIds.lv_query_order_details);

        Activity details = open(screen);
        assertEquals(AccountOrderQueryDetailsActivity.class, details.getClass());
        waitFor(AccountTabTest::loaded); // the server's details, asked with the session
        View root = details.getWindow().getDecorView();
        assertEquals(paid.getString("ORDERID"), text(root, com.evlevio.bestpayclient.account.R.id.order_details_seq));
        assertEquals("- 25.00", text(root, com.evlevio.bestpayclient.account.R.id.order_sum_tv));
        assertEquals(details.getString(com.evlevio.bestpayclient.account.R.string.tras_sucess), // a paid order (00)
                text(root, com.evlevio.bestpayclient.account.R.id.order_status_tv));
    }
}
