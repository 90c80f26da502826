package com.evlevio.bestpayclient.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.LoginTest;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.activity.BarCodeActivity;
import com.evlevio.bestpayclient.ui.activity.BarCodeMoreActivity;
import com.evlevio.bestpayclient.ui.activity.BarCodeRecordActivity;
import com.evlevio.bestpayclient.ui.activity.BarcodePayConfirmActivity;
import com.evlevio.bestpayclient.ui.activity.BarcodePaymentSettingActivity;
import com.evlevio.bestpayclient.ui.activity.BarcodePaymentWaysChoiceActivity;
import com.evlevio.bestpayclient.ui.activity.BarcodePayrecordActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.stubserver.StubServer;
import com.galtaria.plugin.Plugin;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Callable;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay code's more screen against the server stand-in: the payment records and a record's
 * detail, the password-free setting and the choice of the first payment way; a merchant's scan of
 * the shown code, paid and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class PayCodeMoreTest {

    private StubServer server;
    private Context context;
    private FragmentActivity home;
    private Activity payCode;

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

    /** Launcher, Home, login, then the Apps tab's pay-code button and the pay code's more button. */
    private Activity payCodeMore() throws Exception {
        TestSupport.launch(context);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LoginTest.waitFor(LoginTest.loginWith("13800000001", "abc12345"));
        home.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.rl_barcode).performClick();
        payCode = open(home, BarCodeActivity.class);
        payCode.findViewById(R.id.more_setting).performClick();
        return open(payCode, BarCodeMoreActivity.class);
    }

    /** From the more screen: the settings' password-free switch, off at first, turned on with the payment password. */
    private void freePasswordOn(Activity more) throws Exception {
        more.findViewById(R.id.btn_setting).performClick();
        final BarcodePaymentSettingActivity settings = open(more, BarcodePaymentSettingActivity.class);
        final ImageView freePwd = (ImageView) settings.findViewById(R.id.barcode_payment_is_need_psw_img_id);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return BarcodePaymentSettingActivity.wayLists != null && BarcodePaymentSettingActivity.wayLists.size() == 3
                        && freePwd.getDrawable() != null;
            }
        });
        assertEquals(R.drawable.offgesture, shadowOf(freePwd.getDrawable()).getCreatedFromResId());
        settings.findViewById(R.id.barcode_payment_is_need_psw_layout_id).performClick();
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        payPassword("123456");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return settings.isFinishing();
            }
        });
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(type.getSimpleName() + " not started", next);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Types the payment password into the keyboard dialog once it has its key. */
    private static void payPassword(final String password) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_body) != null
                        && dialog.findViewById(R.id.dialog_body).getVisibility() == View.VISIBLE;
            }
        });
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pass_edit)).setText(password);
    }

    /** A payment made today is listed in the records; its row opens the record's detail. */
    @Test
    public void recordsListThePaymentAndOpenItsDetail() throws Exception {
        Activity more = payCodeMore();
        ApplicationVar app = (ApplicationVar) context;
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("method", "bestpay.pw"));
        form.add(new BasicNameValuePair("SESSIONKEY", app.getSessionkey()));
        form.add(new BasicNameValuePair("PRODUCTNO", "13800000001"));
        form.add(new BasicNameValuePair("TXNPASSWD", "123456"));
        form.add(new BasicNameValuePair("TXNAMOUNT", "1250"));
        form.add(new BasicNameValuePair("PARTNERID", "便利店"));
        assertTrue(HttpRequest.httpRequest("", form, context).contains("000000"));

        more.findViewById(R.id.btn_expand).performClick();
        final BarCodeRecordActivity records = open(more, BarCodeRecordActivity.class);
        final ListView list = (ListView) records.findViewById(R.id.barRecordList);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        });
        list.getAdapter().getView(0, null, list).performClick();
        Activity detail = open(records, BarcodePayrecordActivity.class);
        assertEquals("便利店", ((TextView) detail.findViewById(R.id.tv_businessName)).getText().toString());
        assertEquals(context.getString(R.string.paySuccess), ((TextView) detail.findViewById(R.id.tv_tradeStatus)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_payamount)).getText().toString().startsWith("12.5"));
    }

    /**
     * Password-free payment switched on with the payment password is on when the settings open
     * again; choosing a card as the first payment way puts it first in the server's order.
     */
    @Test
    public void freePasswordSettingAndFirstPaymentWay() throws Exception {
        Activity more = payCodeMore();
        freePasswordOn(more);

        more.findViewById(R.id.btn_setting).performClick();
        final BarcodePaymentSettingActivity again = open(more, BarcodePaymentSettingActivity.class);
        final ImageView freePwdAgain = (ImageView) again.findViewById(R.id.barcode_payment_is_need_psw_img_id);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return BarcodePaymentSettingActivity.wayLists != null && BarcodePaymentSettingActivity.wayLists.size() == 3
                        && freePwdAgain.getDrawable() != null
                        && shadowOf(freePwdAgain.getDrawable()).getCreatedFromResId() == R.drawable.ongesture;
            }
        });
        assertEquals("B13800000001", BarcodePaymentSettingActivity.wayLists.get(0).ids); // the balance first

        again.findViewById(R.id.barcode_payment_default_ways_layout_id).performClick();
        Intent request = shadowOf(again).peekNextStartedActivityForResult().intent;
        final BarcodePaymentWaysChoiceActivity choice = open(again, BarcodePaymentWaysChoiceActivity.class);
        ListView ways = (ListView) choice.findViewById(R.id.barcord_payment_ways_default_listview);
        ways.performItemClick(ways.getAdapter().getView(1, null, ways), 1, 1); // the first bound card
        ShadowToast.reset();
        payPassword("123456");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Success".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        choice.findViewById(R.id.reward_go_back).performClick();
        assertTrue(choice.isFinishing());
        shadowOf(again).receiveResult(request, shadowOf(choice).getResultCode(), null); // the settings reload the ways
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "C1".equals(BarcodePaymentSettingActivity.wayLists.get(0).ids);
            }
        });
    }

    /**
     * A merchant scans the shown code for more than the password-free limit (500.00): the confirm
     * screen shows the merchant and the amount, and confirming hands the order to the payment plugin
     * (installed at the server's release), where the user pays it with the payment password. The
     * balance drops and the pay code's records list the payment.
     */
    @Test
    public void merchantScanIsConfirmedPaidAndListed() throws Exception {
        Activity more = payCodeMore();
        freePasswordOn(more);
        more.findViewById(R.id.reward_go_back).performClick(); // the pay code now waits for a scan
        shadowOf(payCode).receiveResult(more.getIntent(), shadowOf(more).getResultCode(), null);
        final TextView number = (TextView) payCode.findViewById(R.id.tv_barCodeNumber);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return number.getText().length() > 0;
            }
        });
        for (int i = 0; i < 50; i++) { // past the first polls for a scan (after 3 s, then each second)
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        for (Intent next; (next = shadowOf(payCode).getNextStartedActivity()) != null; ) {
            assertFalse("opened before any scan", BarcodePayConfirmActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        scan(number.getText().toString().replace(" ", ""), "60000", "便利店");
        final Intent[] confirm = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next;
                while (confirm[0] == null && (next = shadowOf(payCode).getNextStartedActivity()) != null) {
                    if (BarcodePayConfirmActivity.class.getName().equals(next.getComponent().getClassName())) {
                        confirm[0] = next;
                    }
                }
                return confirm[0] != null;
            }
        });
        Activity confirmScreen = Robolectric.buildActivity(BarcodePayConfirmActivity.class, confirm[0]).setup().get();
        assertEquals("便利店", ((TextView) confirmScreen.findViewById(R.id.text_merchant_name)).getText().toString());
        assertEquals("600.00元", ((TextView) confirmScreen.findViewById(R.id.text_order_amount)).getText().toString());

        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.evlevio.bestpayplugin";
        plugin.versionName = "2.1.0";
        shadowOf(context.getPackageManager()).installPackage(plugin);
        Plugin.SENT.clear();
        confirmScreen.findViewById(R.id.button_confirm).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !Plugin.SENT.isEmpty();
            }
        });
        // the plugin (outside the program) asks for the payment password and pays the order
        Hashtable<String, String> order = Plugin.SENT.get(0);
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("method", "bestpay.pw"));
        form.add(new BasicNameValuePair("SESSIONKEY", order.get("SESSIONKEY")));
        form.add(new BasicNameValuePair("PRODUCTNO", order.get("ACCOUNTID")));
        form.add(new BasicNameValuePair("TXNPASSWD", "123456"));
        form.add(new BasicNameValuePair("TXNAMOUNT", order.get("ORDERAMOUNT")));
        form.add(new BasicNameValuePair("ORDERID", order.get("ORDERSEQ")));
        form.add(new BasicNameValuePair("PARTNERID", order.get("MERCHANTID")));
        assertTrue(HttpRequest.httpRequest("", form, context).contains("000000"));

        payCode.findViewById(R.id.more_setting).performClick();
        Activity moreAgain = open(payCode, BarCodeMoreActivity.class);
        moreAgain.findViewById(R.id.btn_expand).performClick();
        final ListView list = (ListView) open(moreAgain, BarCodeRecordActivity.class).findViewById(R.id.barRecordList);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        });
        List<String> row = ServiceScreensTest.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row.toString(), row.contains("便利店") && row.toString().contains("600.00"));

        home.findViewById(R.id.home_menu_account).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                android.support.v4.app.Fragment account = home.getSupportFragmentManager().findFragmentByTag("3");
                return account != null && account.getView() != null && ("650.00" + context.getString(R.string.account_units_dollar))
                        .equals(AccountTabTest.text(account, R.id.account_balance_count));
            }
        });
    }

    /** A merchant scans the pay code for an amount (fen), through the server stand-in's test door. */
    private void scan(String code, String amount, String merchant) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + "/stub/scan?code=" + code + "&amount=" + amount
                + "&merchant=" + URLEncoder.encode(merchant, "UTF-8")).openConnection();
        assertEquals(200, c.getResponseCode());
    }
}
