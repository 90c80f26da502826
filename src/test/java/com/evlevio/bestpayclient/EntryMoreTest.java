package com.evlevio.bestpayclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.LoginTest;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.ui.activity.OutsideAuthActivity;
import com.evlevio.bestpayclient.ui.activity.Account_TelecomOpen;
import com.evlevio.bestpayclient.ui.activity.Account_TransactionQueryActivity;
import com.evlevio.bestpayclient.ui.activity.Account_TransactionQueryYipay;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.ServiceScreensTest;
import com.evlevio.bestpayclient.ui.view.EditText_Clear;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.ListView;
import org.apache.http.message.BasicNameValuePair;
import org.robolectric.util.ReflectionHelpers;
import com.evlevio.bestpayclient.ui.activity.ScanResultActivity;
import com.evlevio.bestpayclient.ui.activity.Scan_CustomInfoActivity;
import com.evlevio.bestpayclient.ui.activity.Scan_PayResultActivity;
import com.evlevio.web.js.webpage.AppJavaInterface;
import com.evlevio.web.js.webpage.DroidHtml5Fragment;
import com.evlevio.web.js.webpage.Html5HelpActivity;
import android.os.Bundle;
import static org.junit.Assert.assertTrue;
import com.evlevio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * More ways into the program against the server stand-in: a sub-app opened by another app's
 * .jumptoapp intent; payments by card with an SMS code, from a page's Payment.pay and from a
 * scanned merchant; opening an account and the transaction query from the Account tab; a stale
 * session.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryMoreTest {

    StubServer server;
    ApplicationVar app;

    @Before
    public void setUp() throws Exception {
        app = (ApplicationVar) RuntimeEnvironment.getApplication();
        server = TestSupport.startServer(app);
        // The device's free space (Robolectric reports none): 1 GB on internal and external storage.
        ShadowStatFs.registerStats(app.getFilesDir(), 262144, 262144, 262144);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        server.stop();
    }

    /** The launcher (which asks for the app list), a login, then Home. */
    FragmentActivity home() throws Exception {
        TestSupport.launch(app);
        PaymentTest.login(app);
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ServiceScreensTest.waitFor(() -> TestSupport.shown(home, "0"));
        return home;
    }

    @Test
    public void jumpToAppOpensTheInstalledSubApp() throws Exception {
        FragmentActivity home = home();
        GridView grid = (GridView) home.getSupportFragmentManager().findFragmentByTag("0")
                .getView().findViewById(R.id.appviewflow);
        ServiceScreensTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 3);
        AppManager manager = AppManager.getInstance(app);
        ChildApp sub = manager.findAppById("1001");
        assertNotNull(sub);
        // installed from the Apps tab first (a tap downloads it)
        grid.getAdapter().getView(0, null, grid).performClick();
        ServiceScreensTest.waitFor(() -> manager.getAppFourceState(sub) == 3);
        assertEquals(3, manager.getAppFourceState(sub));
        shadowOf(app).clearNextStartedActivities();

        Intent in = new Intent("com.evlevio.bestpayclient.jumptoapp").putExtra("SESSIONKEY", app.getSessionkey())
                .putExtra("APPID", "1001").putExtra("JUMP_APP_ID", "1001");
        in.setClassName(app, app.getPackageManager().resolveActivity(in, 0).activityInfo.name);
        Activity outside = Robolectric.buildActivity(OutsideAuthActivity.class, in).setup().get();
        Intent open = shadowOf(outside).getNextStartedActivity();
        assertNotNull("the sub-app did not open", open);
        assertEquals("com.evlevio.web.js.webpage.Html5HelpActivity", open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("APPID"));
    }

    /** Pays an order from a bound card: the order is placed, an SMS code sent and typed, the card charged. */
    @Test
    public void paysAnOrderByCardWithTheSmsCode() throws Exception {
        PaymentTest.login(app);
        PaymentActivity a = Robolectric.buildActivity(PaymentActivity.class, PaymentTest.order("O4001", "2500")).setup().get();
        PaymentTest.opened(a);
        a.findViewById(R.id.ibtn6).performClick();
        Dialog beforeCode = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.btn_point).performClick();
        // the order placed and the SMS code sent: the screen's "getting the SMS code" dialog (21) has
        // come and been removed (Robolectric's removeDialog leaves it showing)
        ServiceScreensTest.waitFor(() -> ShadowDialog.getLatestDialog() != beforeCode && shadowOf(a).getDialogById(21) == null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.sms_receive_note_area).getVisibility());
        ((EditText) a.findViewById(R.id.payment_sms_edit)).setText(LoginTest.smsCode(server.origin(), PaymentTest.PHONE));
        Dialog beforePay = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.pay_btn_point).performClick();
        AlertDialog ok = PaymentTest.alertAfter(beforePay);
        assertEquals(app.getString(R.string.pay_ok), shadowOf(ok).getMessage().toString());
        // the card paid: the balance is untouched
        PaymentActivity next = Robolectric.buildActivity(PaymentActivity.class, PaymentTest.order("O4002", "100")).setup().get();
        PaymentTest.opened(next);
        assertEquals("1,250.00", PaymentTest.balance(next));
    }

    /** Pays on the screen PaymentActivity shows, answers the pay-ok dialog and returns its result. */
    static int payWithBalance(Intent intent) throws Exception {
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        PaymentTest.opened(pay);
        PaymentTest.pay(pay, "123456");
        AlertDialog ok = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pay_ok), shadowOf(ok).getMessage().toString());
        ok.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ServiceScreensTest.waitFor(pay::isFinishing);
        assertTrue(pay.isFinishing());
        return shadowOf(pay).getResultCode();
    }

    String balanceNow() throws Exception {
        PaymentActivity next = Robolectric.buildActivity(PaymentActivity.class, PaymentTest.order("O9999", "100")).setup().get();
        PaymentTest.opened(next);
        return PaymentTest.balance(next);
    }

    /** A page's Payment.pay call opens the payment screen; the paid result goes back to the page. */
    @Test
    public void webPaymentPluginPays() throws Exception {
        PaymentTest.login(app);
        Intent page = new Intent(app, Html5HelpActivity.class).putExtra("STARTHTMLURL", "file:///android_asset/bestpay/tylc/main.html")
                .putExtra("APPID", "tylc").putExtra("APP_NAME", "tylc").putExtra("LOCATION", "0571");
        Html5HelpActivity web = Robolectric.buildActivity(Html5HelpActivity.class, page).setup().get();
        ShadowLooper.idleMainLooper();
        DroidHtml5Fragment fragment = (DroidHtml5Fragment) web.getSupportFragmentManager()
                .findFragmentById(com.evlevio.web.R.id.html5help_content);
        Bundle order = PaymentTest.order("O5001", "2500").getExtras();
        org.json.JSONObject params = new org.json.JSONObject();
        for (String k : order.keySet()) {
            params.put(k, order.getString(k));
        }
        new AppJavaInterface().set("w1", "{\"service\":\"Payment\",\"action\":\"pay\"}",
                new org.json.JSONObject().put("params", params).toString());
        org.robolectric.shadows.ShadowActivity.IntentForResult earlier = shadowOf(web).peekNextStartedActivityForResult();
        assertTrue(shadowOf(fragment.mWebView).getWebViewClient().shouldOverrideUrlLoading(fragment.mWebView, "bestpayhtml://call?id=w1"));
        ServiceScreensTest.waitFor(() -> shadowOf(web).peekNextStartedActivityForResult() != earlier);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        assertNotNull("pay opened nothing", started);
        assertEquals(PaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("O5001", started.intent.getStringExtra("ORDERID"));

        int code = payWithBalance(started.intent);
        shadowOf(web).receiveResult(started.intent, code, null);
        ServiceScreensTest.waitFor(() -> String.valueOf(shadowOf(fragment.mWebView).getLastLoadedUrl())
                .startsWith("javascript:BestpayHtml5.callBackJs("));
        String last = String.valueOf(shadowOf(fragment.mWebView).getLastLoadedUrl());
        assertTrue(last, last.contains("charge success"));
        assertEquals("1,225.00", balanceNow());
    }

    /** A scanned merchant's page places the order at the server and pays it on the payment screen. */
    @Test
    public void scannedMerchantOrderIsPaid() throws Exception {
        PaymentTest.login(app);
        Intent merchant = new Intent(app, Scan_CustomInfoActivity.class).putExtra("partnerid", "M001")
                .putExtra("partnername", "Corner Shop").putExtra("address", "Main St 1");
        Scan_CustomInfoActivity scan = Robolectric.buildActivity(Scan_CustomInfoActivity.class, merchant).setup().get();
        ((EditText) scan.findViewById(R.id.edit_custom_paymoney)).setText("12.50");
        org.robolectric.shadows.ShadowActivity.IntentForResult earlier = shadowOf(scan).peekNextStartedActivityForResult();
        scan.findViewById(R.id.btn_successpay).performClick();
        ServiceScreensTest.waitFor(() -> shadowOf(scan).peekNextStartedActivityForResult() != earlier);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(scan).getNextStartedActivityForResult();
        assertNotNull("no payment screen", started);
        assertEquals(PaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("1250", started.intent.getStringExtra("TXNAMOUNT"));

        int code = payWithBalance(started.intent);
        shadowOf(scan).receiveResult(started.intent, code, null);
        Intent result = shadowOf(scan).getNextStartedActivity();
        assertEquals(Scan_PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(started.intent.getStringExtra("ORDERID"), result.getStringExtra("orderId"));
        assertEquals("1,237.50", balanceNow());
    }

    /** Home -> scan -> a merchant's code -> 12.00 -> the bank's web page pays: the result screen says paid. */
    @Test
    public void scannedOrderPaidOnTheBanksWebPageShowsPaid() throws Exception {
        TestSupport.launch(app);
        LoginTest.waitFor(LoginTest.loginWith(PaymentTest.PHONE, "abc12345"));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(app).clearNextStartedActivities(); // what the start and the login opened
        home.get().findViewById(R.id.rl_scan).performClick();
        // the rest of the way needs no Home: ended here, so its banner (still on the event bus) cannot turn in later tests
        home.pause().stop().destroy();
        Intent toScan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), toScan.getComponent().getClassName());
        Activity scan = Robolectric.buildActivity(ScanResultActivity.class, toScan).setup().get();
        Intent scanner = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(scanner, 130731, new Intent().putExtra("BarcodeResult",
                "{\"partnerid\":\"M001\",\"partnername\":\"Corner Shop\"}"));
        final Activity merchant = Robolectric.buildActivity(Scan_CustomInfoActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        ((EditText) merchant.findViewById(R.id.edit_custom_paymoney)).setText("12.00");
        merchant.findViewById(R.id.btn_successpay).performClick();
        final org.robolectric.shadows.ShadowActivity.IntentForResult[] pay = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        ServiceScreensTest.waitFor(() -> (pay[0] = shadowOf(merchant).peekNextStartedActivityForResult()) != null
                && PaymentActivity.class.getName().equals(pay[0].intent.getComponent().getClassName()));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay[0].intent).setup().get();
        PaymentTest.opened(payment);
        int code = PaymentTest.payOnTheBanksPage(payment, pay[0].intent.getStringExtra("ORDERID"), "12.00");
        shadowOf(merchant).receiveResult(pay[0].intent, code, null);
        Activity result = Robolectric.buildActivity(Scan_PayResultActivity.class, shadowOf(merchant).getNextStartedActivity()).setup().get();
        final TextView shown = (TextView) result.findViewById(R.id.text_payresult);
        ServiceScreensTest.waitFor(() -> shown.getText().length() > 0);
        assertEquals("Paid", shown.getText().toString());
    }

    /** Home -> Account tab; returns the tab's page. */
    static Fragment accountTab() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ServiceScreensTest.waitFor(() -> TestSupport.shown(home, "0"));
        home.findViewById(R.id.home_menu_account).performClick();
        ServiceScreensTest.waitFor(() -> TestSupport.shown(home, "3"));
        return home.getSupportFragmentManager().findFragmentByTag("3");
    }

    /** Waits until the screen's server task (its {@code task} field) has answered. */
    static void answered(Activity screen) throws Exception {
        ServiceScreensTest.waitFor(() -> ((AsyncTask<?, ?, ?>) ReflectionHelpers.getField(screen, "task")).getStatus()
                == AsyncTask.Status.FINISHED);
    }

    static Activity open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    /** A user without an account opens one from the Account tab, typing name and ID number. */
    @Test
    public void opensAnAccountFromTheAccountTab() throws Exception {
        PaymentTest.login(app, "13800000002", "pass5678");
        AccountPrefs.getInstance(app).setAccountOpen(false);
        Fragment tab = accountTab();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.layout_account_open).getVisibility());
        tab.getView().findViewById(R.id.btn_open_yes).performClick();
        Activity open = open(tab.getActivity());
        assertEquals(Account_TelecomOpen.class, open.getClass());
        answered(open); // the check whether this number may open an account
        // the stand-in does not know this user's name: both fields are typed
        EditText_Clear name = (EditText_Clear) open.findViewById(R.id.telecom_account_name);
        name.setText("李四");
        ((EditText_Clear) open.findViewById(R.id.telecom_account_id_number)).setText("110101199202021239");
        ((CheckBox) open.findViewById(R.id.telecom_account_check)).setChecked(true);
        open.findViewById(R.id.telecom_account_ok).performClick();
        ServiceScreensTest.waitFor(app::isAccountOpen);
        assertTrue(app.isAccountOpen());
        // the server now has the account: asking again says it is open
        answered(Robolectric.buildActivity(Account_TelecomOpen.class).setup().get());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The transaction query tabs: this month's payments, ten a page, the next page on pulling up. */
    @Test
    public void transactionQueryPages() throws Exception {
        TestSupport.allowActivityGroups();
        PaymentTest.login(app);
        for (int i = 0; i < 11; i++) { // eleven payments this month
            java.util.List<BasicNameValuePair> form = new java.util.ArrayList<BasicNameValuePair>();
            form.add(new BasicNameValuePair("method", "bestpay.pw"));
            form.add(new BasicNameValuePair("SESSIONKEY", app.getSessionkey()));
            form.add(new BasicNameValuePair("PRODUCTNO", PaymentTest.PHONE));
            form.add(new BasicNameValuePair("TXNPASSWD", "123456"));
            form.add(new BasicNameValuePair("TXNAMOUNT", "100"));
            assertTrue(HttpRequest.httpRequest(PostUrl, (java.util.List) form, app).contains("000000"));
        }
        Fragment tab = accountTab();
        tab.getView().findViewById(R.id.btn_account_detail_query).performClick();
        Activity query = open(tab.getActivity());
        assertEquals(Account_TransactionQueryActivity.class, query.getClass());
        Account_TransactionQueryYipay yipay = (Account_TransactionQueryYipay)
                ((Account_TransactionQueryActivity) query).getLocalActivityManager().getCurrentActivity();
        PullToRefreshListView list = (PullToRefreshListView) yipay.findViewById(R.id.query_trans_yipay_details);
        ServiceScreensTest.waitFor(() -> rows(list.getRefreshableView()) > 0);
        assertEquals(10, rows(list.getRefreshableView()));
        // the pull-up's release: refreshing, and the list's listener told (as its touch handling does)
        list.setRefreshing(false);
        ReflectionHelpers.<com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView>>getField(
                list, "mOnRefreshListener").onRefresh(list);
        ServiceScreensTest.waitFor(() -> rows(list.getRefreshableView()) > 10);
        assertEquals(11, rows(list.getRefreshableView()));
    }

    static final String PostUrl = "https://client.example/MEPF_INF2/httppost";

    static int rows(ListView lv) {
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** A session the server no longer knows (010040) sends the user to log in again. */
    @Test
    public void staleSessionLeadsToLogin() throws Exception {
        PaymentTest.login(app, "13800000002", "pass5678");
        AccountPrefs.getInstance(app).setSessionKey("expired");
        Intent earlier = shadowOf(app).peekNextStartedActivity();
        Activity open = Robolectric.buildActivity(Account_TelecomOpen.class).setup().get();
        ServiceScreensTest.waitFor(() -> shadowOf(open).peekNextStartedActivity() != earlier);
        Intent next = shadowOf(open).getNextStartedActivity();
        assertNotNull("no login asked", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
