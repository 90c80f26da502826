package com.evlevio.bestpayclient.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.ui.activity.BarCodeActivity;
import com.evlevio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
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
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.startServer(context);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        server.stop();
    }

    /** Refreshing asks the server for a new code: its number shows in groups of four and the barcode is drawn. */
    @Test
    public void refreshShowsTheNewPaymentCode() throws Exception {
        TestSupport.login(context);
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
        TestSupport.login(context);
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
}
