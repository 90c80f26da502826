package com.evlevio.bestpayclient.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.activity.BarCodeActivity;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.stubserver.StubServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment-code screen (Apps tab "付款码") against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScreenTest {

    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("bestpay_url", server.origin()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login() throws Exception {
        login(context);
    }

    /** Logs the seeded user in through the MEPF login call and keeps the session in the application. */
    static void login(Context context) throws Exception {
        List<NameValuePair> params = Util.getJsonHttpParams(context, "login", "", "");
        params.add(new BasicNameValuePair("PRODUCTNO", "13800000001"));
        params.add(new BasicNameValuePair("LOGINPASSWORD", "abc12345"));
        JSONObject answer = new JSONObject(HttpRequest.httpRequest("", params, context));
        assertEquals("000000", answer.getString("ERRORCODE"));
        ApplicationVar app = (ApplicationVar) context;
        app.setProductno(answer.getString("PRODUCTNO"));
        app.setLocation(answer.getString("LOCATION"));
        app.setSessionkey(answer.getString("SESSIONKEY"));
        app.setLoginType(1);
    }

    /** Refreshing asks the server for a new code: its number shows in groups of four and the barcode is drawn. */
    @Test
    public void refreshShowsTheNewPaymentCode() throws Exception {
        login();
        final BarCodeActivity screen = Robolectric.buildActivity(BarCodeActivity.class).setup().get();
        final TextView number = (TextView) screen.findViewById(R.id.tv_barCodeNumber);
        screen.findViewById(R.id.tv_update).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return number.getText().length() > 0;
            }
        });
        assertTrue(number.getText().toString(), number.getText().toString().matches("28\\d\\d \\d{4} \\d{4} \\d{6}"));
        assertNotNull(BarCodeActivity.barCodeBitmap);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_barCodeFail).getVisibility());
    }

    /** A session the server no longer knows gives no code and sends the user to log in again. */
    @Test
    public void staleSessionLeadsToLogin() throws Exception {
        login();
        ((ApplicationVar) context).setSessionkey("expired");
        ((ApplicationVar) context).setProductno("13900000000");
        final BarCodeActivity screen = Robolectric.buildActivity(BarCodeActivity.class).setup().get();
        screen.findViewById(R.id.tv_update).performClick();
        final View fail = screen.findViewById(R.id.tv_barCodeFail);
        final Intent[] login = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next;
                while (login[0] == null && (next = shadowOf(screen).getNextStartedActivity()) != null) {
                    if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                        login[0] = next;
                    }
                }
                return fail.getVisibility() == View.VISIBLE && login[0] != null;
            }
        });
        Intent next = login[0];
        assertNotNull(next);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached in 10 s");
    }
}
