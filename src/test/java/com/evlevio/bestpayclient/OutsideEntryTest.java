package com.evlevio.bestpayclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.activity.AdvancedRealNameActivity;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.ui.ServiceScreensTest;
import com.evlevio.bestpayclient.ui.activity.Account_TransactionQueryActivity;
import com.evlevio.bestpayclient.ui.activity.BufferActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.ui.activity.More_MainActivity;
import com.evlevio.bestpayclient.ui.activity.OutsideAuthActivity;
import com.evlevio.bestpayclient.ui.activity.TransactionDetailsActivity;
import com.evlevio.stubserver.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/**
 * Other apps open the program through the exported OutsideAuthActivity with one of its four
 * actions, the logged-in session key and a known app id; each opens what the code names.
 */
@RunWith(RobolectricTestRunner.class)
public class OutsideEntryTest {

    StubServer server;
    ApplicationVar app;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        app = (ApplicationVar) RuntimeEnvironment.getApplication();
        server = TestSupport.startServer(app);
        // the launcher asks for the app list; the home screen puts it into AppManager
        TestSupport.movedOn(Robolectric.buildActivity(BufferActivity.class).setup().get());
        PaymentTest.login(app);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ServiceScreensTest.waitFor(() -> AppManager.getInstance(app).findAppById("1001") != null);
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        server.stop();
    }

    /** The intent another app sends: the action only, resolved through the manifest. */
    Intent outside(String action, String sessionKey) {
        Intent intent = new Intent(action).putExtra("SESSIONKEY", sessionKey).putExtra("APPID", "1001");
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(target);
        assertTrue(target.activityInfo.exported);
        intent.setClassName(app, target.activityInfo.name);
        return intent;
    }

    Intent open(Intent intent) {
        Activity a = Robolectric.buildActivity(OutsideAuthActivity.class, intent).setup().get();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void realName() {
        Intent next = open(outside("com.evlevio.bestpayclient.realname", app.getSessionkey()));
        assertEquals(AdvancedRealNameActivity.class.getName(), next.getComponent().getClassName());
    }

    /** With NEEDCALLBACK the real-name screen opens and this screen closes: it waits for no result. */
    @Test
    public void realNameWithCallbackClosesThisScreen() {
        Intent in = outside("com.evlevio.bestpayclient.realname", app.getSessionkey()).putExtra("NEEDCALLBACK", true);
        Activity outside = Robolectric.buildActivity(OutsideAuthActivity.class, in).setup().get();
        assertEquals(AdvancedRealNameActivity.class.getName(), shadowOf(outside).getNextStartedActivity().getComponent().getClassName());
        assertTrue(outside.isFinishing());
    }

    /** ACTION_TYPE 1001 opens the customer service centre, on its contacts page. */
    @Test
    public void customerService() throws Exception {
        Intent next = open(outside("com.evlevio.bestpayclient.jumpother", app.getSessionkey()).putExtra("ACTION_TYPE", 1001));
        assertEquals(More_MainActivity.class.getName(), next.getComponent().getClassName());
        TestSupport.allowActivityGroups();
        More_MainActivity centre = Robolectric.buildActivity(More_MainActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.more_title_myadvise),
                ((TextView) centre.findViewById(R.id.reward_title_txt)).getText().toString());
        Activity contacts = centre.getLocalActivityManager().getCurrentActivity();
        assertEquals(android.view.View.VISIBLE, contacts.findViewById(R.id.layout_contact_customer_service_phone).getVisibility());
    }

    @Test
    public void wrongSessionOpensNothing() {
        assertNull(open(outside("com.evlevio.bestpayclient.realname", "not-the-session")));
    }

    /** The recharge screen, with the ways the stand-in opens; 23.45 from a BestPay card raises the balance. */
    @Test
    public void payment() throws Exception {
        Intent in = outside("com.evlevio.bestpayclient.jumptopayment", app.getSessionkey())
                .putExtra("PRODUCTNO", PaymentTest.PHONE).putExtra("NEEDCALLBACK", true);
        Activity outside = Robolectric.buildActivity(OutsideAuthActivity.class, in).setup().get();
        Intent next = shadowOf(outside).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("TYPE", 0));
        // TYPE 2 is the recharge screen, for the caller's phone number
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, next).setup().get();
        PaymentTest.opened(pay);
        assertEquals(PaymentTest.PHONE, ((TextView) pay.findViewById(R.id.payment_recharge_account_text)).getText().toString());
        for (int way : new int[] {R.id.ibtn2, R.id.ibtn3, R.id.ibtn4, R.id.ibtn6}) {
            assertTrue(pay.findViewById(way).isEnabled());
        }
        ((EditText) pay.findViewById(R.id.payment_recharge_count_text)).setText("23.45");
        ((EditText) pay.findViewById(R.id.payment_bestpay_pay_card_num_edit)).setText("8800123456781234");
        ((EditText) pay.findViewById(R.id.payment_password_edit)).setText("246810");
        Dialog before = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.payment_sure_btn).performClick();
        AlertDialog done = PaymentTest.alertAfter(before);
        assertEquals(app.getString(R.string.recharge_sucess), shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServiceScreensTest.waitFor(pay::isFinishing);
        assertTrue(pay.isFinishing());
        // its result goes back to the calling app
        shadowOf(outside).receiveResult(next, shadowOf(pay).getResultCode(), null);
        assertEquals(0, shadowOf(outside).getResultCode());
        assertTrue(outside.isFinishing());
        // the payment screen shows the raised balance
        PaymentActivity after = Robolectric.buildActivity(PaymentActivity.class, PaymentTest.order("O7001", "100")).setup().get();
        PaymentTest.opened(after);
        assertEquals("1,273.45", PaymentTest.balance(after));
        // Account tab -> records: the recharge's detail shows money in
        TestSupport.allowActivityGroups();
        home.findViewById(R.id.home_menu_account).performClick();
        ShadowLooper.idleMainLooper();
        home.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.btn_account_detail_query).performClick();
        Activity yipay = Robolectric.buildActivity(Account_TransactionQueryActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get().getLocalActivityManager().getCurrentActivity();
        ListView records = ((PullToRefreshListView) yipay.findViewById(R.id.query_trans_yipay_details)).getRefreshableView();
        ServiceScreensTest.waitFor(() -> EntryMoreTest.rows(records) > 0);
        records.performItemClick(null, 1, 1);
        Activity detail = Robolectric.buildActivity(TransactionDetailsActivity.class, shadowOf(yipay).getNextStartedActivity()).setup().get();
        assertEquals("+ 23.45", ((TextView) detail.findViewById(R.id.order_sum_tv)).getText().toString());
    }
}
