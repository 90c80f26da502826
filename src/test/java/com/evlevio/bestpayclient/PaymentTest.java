package com.evlevio.bestpayclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.ServiceScreensTest;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Paying an order from PaymentActivity, started as the web Payment plugin starts it (the order's
 * fields as extras, no TYPE), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PaymentTest {

    static final String PHONE = "13800000001";
    StubServer server;
    ApplicationVar app;

    @Before
    public void setUp() throws Exception {
        app = (ApplicationVar) RuntimeEnvironment.getApplication();
        server = TestSupport.startServer(app);
        login(app);
    }

    /** Logs in at the stand-in, keeping what a login keeps. */
    static void login(ApplicationVar app) throws Exception {
        login(app, PHONE, "abc12345");
    }

    static void login(ApplicationVar app, String phone, String password) throws Exception {
        List<BasicNameValuePair> form = new ArrayList<BasicNameValuePair>();
        form.add(new BasicNameValuePair("method", "login"));
        form.add(new BasicNameValuePair("PRODUCTNO", phone));
        form.add(new BasicNameValuePair("LOGINPASSWORD", password));
        JSONObject login = new JSONObject(HttpRequest.httpRequest("https://client.example/MEPF_INF2/httppost", (List) form, app));
        assertEquals("000000", login.getString("ERRORCODE"));
        AccountPrefs prefs = AccountPrefs.getInstance(app);
        prefs.setProductNo(phone);
        prefs.setSessionKey(login.getString("SESSIONKEY"));
        prefs.setLocation(login.getString("LOCATION"));
        prefs.setKid(login.getString("KID"));
        prefs.setPublicKey("PK");
        prefs.setKeyMod("MOD");
        prefs.setLoginType(1);
        prefs.setAccountOpen(true);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        server.stop();
    }

    /** The extras Payment.payV2 puts on its intent; SIG signs the order fields. */
    static Intent order(String orderId, String amount) {
        Bundle b = new Bundle();
        b.putString("PARTNERID", "P001");
        b.putString("PARTNERNAME", "Shop");
        b.putString("SUPPLYORGCODE1", "P001");
        b.putString("SUPPLYORGCODE2", "P001");
        b.putString("SUPPLYORGCODE3", "P001");
        b.putString("PRODUCTNO", PHONE);
        b.putString("PARTNERORDERID", "PO" + orderId);
        b.putString("ORDERID", orderId);
        b.putString("TXNAMOUNT", amount);
        b.putString("RATING", amount);
        b.putString("GOODSNAME", "Goods");
        b.putString("GOODSCOUNT", "1");
        b.putString("SIG", Util.getMD5("P001Shop" + PHONE + "PO" + orderId + orderId + amount + amount + "Goods1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtras(b);
        return intent;
    }

    PaymentActivity open(Intent intent) throws Exception {
        ActivityController<PaymentActivity> c = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        opened(c.get());
        return c.get();
    }

    /**
     * Waits for what the payment screen asks the server for on opening: the pay ways (the pay
     * info task has answered) and, on the pay screen, the balance (its progress bar gone).
     */
    static void opened(final PaymentActivity a) throws Exception {
        ServiceScreensTest.waitFor(() -> {
            View balanceProgress = a.findViewById(R.id.payment_balance_progress);
            return a.infoTask.getStatus() == AsyncTask.Status.FINISHED
                    && (balanceProgress == null || balanceProgress.getVisibility() != View.VISIBLE);
        });
    }

    /** Waits until an alert other than {@code before} is shown (the answer to the step just taken) and returns it. */
    static AlertDialog alertAfter(final Dialog before) throws Exception {
        ServiceScreensTest.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != before && latest instanceof AlertDialog && latest.isShowing();
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String balance(PaymentActivity a) {
        return ((TextView) a.findViewById(R.id.payment_balance_text)).getText().toString();
    }

    /** Pays with the password and waits for the server's answer, the alert the screen shows. */
    static void pay(PaymentActivity a, String password) throws Exception {
        ((EditText) a.findViewById(R.id.payment_password_edit)).setText(password);
        Dialog before = ShadowDialog.getLatestDialog();
        ((Button) a.findViewById(R.id.btn_account)).performClick();
        alertAfter(before);
    }

    @Test
    public void paysAnOrderFromTheBalance() throws Exception {
        PaymentActivity a = open(order("O1001", "2500"));
        assertEquals("1,250.00", balance(a));
        pay(a, "123456");
        Dialog ok = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.pay_ok), Shadows.shadowOf((AlertDialog) ok).getMessage().toString());
        ((AlertDialog) ok).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ServiceScreensTest.waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals(0, Shadows.shadowOf(a).getResultCode());
        // the stand-in took the amount: a new payment screen shows the lower balance
        assertEquals("1,225.00", balance(open(order("O1002", "100"))));
    }

    /** The pay ways the stand-in opens are offered; the bank's web page pays the order. */
    @Test
    public void paysAnOrderOnTheBanksWebPage() throws Exception {
        PaymentActivity a = open(order("O6001", "2500"));
        for (int way : new int[] {R.id.ibtn2, R.id.ibtn3, R.id.ibtn4, R.id.ibtn6}) {
            assertTrue(a.findViewById(way).isEnabled());
        }
        assertEquals(0, payOnTheBanksPage(a, "O6001", "25.00"));
        // the bank paid: the balance is untouched
        assertEquals("1,250.00", balance(open(order("O6002", "100"))));
    }

    /**
     * On the bank card tab a bank's web page pays the order, and leaving the page asks for the
     * result, which goes back to the payment screen; returns the payment screen's result code.
     */
    static int payOnTheBanksPage(PaymentActivity a, String orderId, String amount) throws Exception {
        ApplicationVar app = (ApplicationVar) RuntimeEnvironment.getApplication();
        a.findViewById(R.id.ibtn3).performClick();
        ShadowActivity.IntentForResult earlier = Shadows.shadowOf(a).peekNextStartedActivityForResult();
        a.findViewById(R.id.btn_icbc_wap).performClick();
        ServiceScreensTest.waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivityForResult() != earlier);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1007, started.requestCode);
        assertNotNull(app.getPackageManager().resolveActivity(started.intent, 0));
        WapPayWebView web = Robolectric.buildActivity(WapPayWebView.class, started.intent).setup().get();
        String page = Shadows.shadowOf((WebView) web.findViewById(R.id.wappaywebview)).getLastLoadedUrl();
        // the bank's page, as the web view's browser sees it: the order, and the button that pays it
        assertTrue(fetch(page, null).contains("Order " + orderId + ": " + amount));
        assertTrue(fetch(page, "PAY=Pay").contains("Paid " + amount));
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        leave.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog paid = alertAfter(leave);
        assertEquals("Bank web payment " + amount + ": done", Shadows.shadowOf(paid).getMessage().toString());
        paid.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServiceScreensTest.waitFor(web::isFinishing);
        assertTrue(web.isFinishing());
        Shadows.shadowOf(a).receiveResult(started.intent, Shadows.shadowOf(web).getResultCode(), null);
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.recharge_sucess), Shadows.shadowOf(result).getMessage().toString());
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServiceScreensTest.waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        return Shadows.shadowOf(a).getResultCode();
    }

    /** Gets a page of the stand-in, or posts the form to it. */
    static String fetch(String url, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }

    @Test
    public void wrongPaymentPasswordIsRefused() throws Exception {
        PaymentActivity a = open(order("O2001", "2500"));
        pay(a, "111111");
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertEquals("\u652f\u4ed8\u5bc6\u7801\u9519\u8bef,\u8bf7\u91cd\u65b0\u8f93\u5165",
                Shadows.shadowOf((AlertDialog) wrong).getMessage().toString());
        assertFalse(a.isFinishing());
        assertEquals("1,250.00", balance(open(order("O2002", "100"))));
    }

    @Test
    public void balanceBelowTheAmountIsRefused() throws Exception {
        PaymentActivity a = open(order("O3001", "200000"));
        assertFalse(a.findViewById(R.id.btn_account).isEnabled());
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.btnGroupRecharge).getVisibility());
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.tv_balance_tips).getVisibility());
    }
}
