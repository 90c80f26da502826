package com.evlevio.bestpayclient.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.ui.activity.VoucherActivity;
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

/**
 * Vouchers screen (Account tab -> vouchers) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherScreenTest {

    StubServer server;
    Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.startServer(context);
        ((ApplicationVar) context).setProductno("13800000002");
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        server.stop();
    }

    /** A user without vouchers gets an empty list: the no-vouchers tip shows. */
    @Test
    public void noUsableVouchers() throws Exception {
        VoucherActivity screen = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        final View content = screen.findViewById(R.id.voucher_content);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { // the server's empty answer hides the list
                return content.getVisibility() == View.GONE;
            }
        });
        TextView tip = (TextView) screen.findViewById(R.id.no_vouchers_tv);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(screen.getString(R.string.no_vouchers_tips), tip.getText().toString());
    }
}
