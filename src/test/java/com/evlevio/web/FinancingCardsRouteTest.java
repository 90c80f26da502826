package com.evlevio.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LoginTest;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.activity.BindFinancingCardActivity;
import com.evlevio.bestpayclient.account.activity.FinancingCardsInfoActivity;
import com.evlevio.bestpayclient.ui.ServiceScreensTest;
import com.evlevio.resources.IdResources;
import com.evlevio.stubserver.StubServer;
import com.evlevio.web.js.webpage.DroidHtml5Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home -> Finance tab: the page asks the App plugin for the financing-card screen, which offers the
 * seeded user's bank cards (none is a financing card yet); one bound after the bank SMS shows there.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancingCardsRouteTest {

    private StubServer server;

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        FinanceTabTest.awaitAutoDownload();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void financePageOpensFinancingCardsAndABoundCardShows() throws Exception {
        server = StubServer.start(0);
        DroidHtml5Fragment page = FinanceTabTest.openFromHome(server);
        assertNotNull("the Finance tab showed no page", page);
        assertEquals(0, WebTest.prompt(page.mWebView, "App", "jumpToNativeView", "{\"viewName\":\"financialCard\"}")
                .getInt("status"));

        ActivityController<FinancingCardsInfoActivity> cards = Robolectric.buildActivity(
                FinancingCardsInfoActivity.class, started(page.getActivity(), FinancingCardsInfoActivity.class)).setup();
        final ListView list = (ListView) cards.get().findViewById(AccountViewIds.shortcut_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("尾号3445", ((TextView) list.getAdapter().getView(0, null, list).findViewById(AccountViewIds.tv_card_num))
                .getText().toString());

        final Dialog before = ShadowDialog.getLatestDialog();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0); // the ICBC debit card
        waitFor(() -> ShadowDialog.getLatestDialog() != before // the pay password dialog, once it has its key
                && ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_body).getVisibility() == View.VISIBLE);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(IdResources.pass_edit)).setText("123456");
        final Activity bind = Robolectric.buildActivity(BindFinancingCardActivity.class,
                started(cards.get(), BindFinancingCardActivity.class)).setup().get();
        bind.findViewById(AccountViewIds.get_sms).performClick();
        waitFor(() -> LoginTest.smsCode(server.origin(), "13800000001") != null); // the bank SMS the stand-in sent
        ((TextView) bind.findViewById(AccountViewIds.sms_verify_et)).setText(LoginTest.smsCode(server.origin(), "13800000001"));
        bind.findViewById(AccountViewIds.bind_financing_btn).performClick();
        final String success = bind.getString(StringResourceIds.bind_financing_card_success);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(IdResources.message) != null && success.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(IdResources.message)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(IdResources.positiveButton).performClick();
        assertTrue(bind.isFinishing());

        // back on the financing-card screen, which fetches its cards again
        cards.pause().resume();
        final View record = cards.get().findViewById(AccountViewIds.financing_record);
        waitFor(() -> record.getVisibility() == View.VISIBLE);
        assertEquals("工商银行", ((TextView) cards.get().findViewById(AccountViewIds.financing_bank_name))
                .getText().toString());
    }

    /** The next started activity of the given class (skipping others), waiting for it. */
    private static Intent started(final Activity from, final Class<?> expected) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (expected.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        try {
            ServiceScreensTest.waitFor(done);
        } catch (AssertionError e) {
            throw new AssertionError("timed out; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
    }
}
