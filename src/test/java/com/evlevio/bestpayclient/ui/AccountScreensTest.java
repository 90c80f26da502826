package com.evlevio.bestpayclient.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltania.zbar.CaptureActivity;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.ui.activity.Account_TransactionQueryInt;
import com.evlevio.bestpayclient.ui.activity.ScanResultActivity;
import com.evlevio.bestpayclient.ui.activity.Scan_CustomInfoActivity;
import com.evlevio.bestpayclient.ui.activity.Scan_ProductInfoActivity;
import com.evlevio.stubserver.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account-tab and Apps-tab screens of the ui.activity A-F part against the server stand-in:
 * transaction records (Int tab) with paging by date range, a stale session, and scan to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private StubServer server;
    private Context context;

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

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static int rows(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        return lv.getAdapter() == null ? 0
                : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    @Test
    public void transactionRecordsForADateRangeComeFromTheServer() throws Exception {
        TestSupport.login(context);
        Activity screen = Robolectric.buildActivity(Account_TransactionQueryInt.class).setup().get();
        screen.findViewById(R.id.query_trans_int_title_query).performClick();
        ((TextView) screen.findViewById(R.id.query_trans_int_start_date)).setText("2024-01-01 ");
        screen.findViewById(R.id.query_trans_int_select_date_query).performClick();
        final PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.query_trans_int_details);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { // the server's records for the range
                return rows(list) > 0;
            }
        });

        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(rows(list) > 0);
        ListView lv = list.getRefreshableView();
        View first = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("2024-01-02", ((TextView) first.findViewById(R.id.query_trans_list_date)).getText().toString());
    }

    @Test
    public void anEndDateAfterTodayIsRefusedWithoutAQuery() throws Exception {
        TestSupport.login(context);
        Activity screen = Robolectric.buildActivity(Account_TransactionQueryInt.class).setup().get();
        screen.findViewById(R.id.query_trans_int_title_query).performClick();
        ((TextView) screen.findViewById(R.id.query_trans_int_end_date)).setText("2999-01-01 ");
        screen.findViewById(R.id.query_trans_int_select_date_query).performClick();
        settle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.query_trans_int_linearlayout_setdate).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.query_trans_int_details).getVisibility());
    }

    @Test
    public void scanningAMerchantCodeOpensTheMerchantPage() throws Exception {
        Activity screen = Robolectric.buildActivity(ScanResultActivity.class).setup().get();
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());

        Intent data = new Intent().putExtra("BarcodeResult",
                "{\"partnerid\":\"M001\",\"partnername\":\"Corner Shop\",\"amount\":\"12.50\"}");
        shadowOf(screen).receiveResult(scanner, 130731, data);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Scan_CustomInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Corner Shop", next.getStringExtra("partnername"));
        assertEquals("12.50", next.getStringExtra("amount"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void scanningAProductBarcodeOpensTheProductPage() throws Exception {
        Activity screen = Robolectric.buildActivity(ScanResultActivity.class).setup().get();
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(scanner, 130731, new Intent().putExtra("BarcodeResult", "6901234567892"));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Scan_ProductInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A scanned product: the amount typed and pay tapped places the order and opens the payment screen. */
    @Test
    public void payingOnTheProductPageOpensThePaymentScreen() throws Exception {
        TestSupport.login(context);
        Activity screen = Robolectric.buildActivity(ScanResultActivity.class).setup().get();
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(scanner, 130731, new Intent().putExtra("BarcodeResult", "6901234567892"));
        Activity product = Robolectric.buildActivity(Scan_ProductInfoActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) product.findViewById(R.id.edit_product_paymoney)).setText("8.00");
        product.findViewById(R.id.btn_successpay).performClick();

        Intent[] pay = new Intent[1];
        waitFor(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult started;
                    pay[0] == null && (started = shadowOf(product).getNextStartedActivityForResult()) != null; ) {
                if ("com.evlevio.bestpayclient.PaymentActivity".equals(started.intent.getComponent().getClassName())) {
                    pay[0] = started.intent;
                }
            }
            return pay[0] != null;
        });
        assertNotNull(pay[0].getStringExtra("ORDERID"));
    }

    @Test
    public void aScannerWithoutCameraOpensNothing() throws Exception {
        Activity screen = Robolectric.buildActivity(ScanResultActivity.class).setup().get();
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(scanner, 130731, new Intent().putExtra("BarcodeResult", "ERROR"));

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }
}
