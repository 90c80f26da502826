package com.evlevio.bestpayclient.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.ProgramStart;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.event.LogOffSuccessEvent;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.ui.activity.MoreActivity;
import com.evlevio.stubserver.StubServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log out from the "more" screen (MoreActivity's exit button) after a password login against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    static StubServer server;
    Context context;
    int logOffEvents;
    ActivityController<HomeActivity> homeScreen;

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
        TestSupport.useServer(context, server);
        Activity login = LoginTest.loginWith(LoginTest.PRODUCT_NO, "abc12345");
        LoginTest.waitFor(login);
        assertTrue("login failed", AccountService.getInstance(context).isLoggedIn());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(LogOffSuccessEvent event) {
        logOffEvents++;
    }

    /**
     * Home -> Account tab -> its "more" title button, then taps the exit button and answers the
     * confirm dialog with the given button text.
     */
    private MoreActivity exitAndAnswer(int answer) {
        FragmentActivity home = (homeScreen = Robolectric.buildActivity(HomeActivity.class).setup()).get();
        home.findViewById(R.id.home_menu_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.getSupportFragmentManager().findFragmentByTag("3").getView()
                .findViewById(R.id.title_right_tv).performClick();
        Intent toMore = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), toMore.getComponent().getClassName());
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, toMore).setup().get();
        more.findViewById(R.id.exit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no confirm dialog", dialog);
        Button button = findButton(dialog.getWindow().getDecorView(), context.getString(answer));
        assertNotNull("no button " + context.getString(answer), button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return more;
    }

    /**
     * Runs the program's clock on (the tab's notice board shows its first notice 3 s after the
     * answer) and tells whether the board has its notice: before that its text is null.
     */
    static boolean noticeShown(View tab) throws InterruptedException {
        ProgramStart.settle();
        return ((TextView) tab.findViewById(R.id.id_account_main_tips)).getText() != null;
    }

    private static Button findButton(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void logOutClearsSessionAndOpensLogin() {
        MoreActivity more = exitAndAnswer(R.string.sure);

        assertEquals(1, logOffEvents);
        assertFalse("session still held", AccountService.getInstance(context).isLoggedIn());
        ApplicationVar app = (ApplicationVar) context;
        assertTrue("session key kept", app.getSessionkey() == null || app.getSessionkey().isEmpty());
        assertTrue(more.isFinishing());
        Intent next = shadowOf(more).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Home again, logged out: the Account tab shows no number; after another user's SMS login, that user's. */
    @Test
    public void afterLogOutTheAccountTabShowsTheNextUser() throws Exception {
        exitAndAnswer(R.string.sure);
        homeScreen.pause().stop().start().resume(); // the login screen left with back
        View tab = homeScreen.get().getSupportFragmentManager().findFragmentByTag("3").getView();
        String login = ((Button) tab.findViewById(R.id.btn_account_login)).getText().toString();
        waitFor(() -> noticeShown(tab) && ProgramStart.texts(tab).contains(login)); // the tab shows the logged-out state
        assertFalse(ProgramStart.texts(tab).contains(LoginTest.PRODUCT_NO));
        assertTrue(ProgramStart.texts(tab).contains(login));

        homeScreen.pause().stop();
        LoginTest.waitFor(LoginTest.loginBySms(server.origin(), "13800000003", null));
        homeScreen.start().resume();
        waitFor(() -> noticeShown(tab) && ProgramStart.texts(tab).contains("13800000003")); // the tab shows the new account
        assertTrue(ProgramStart.texts(tab).toString(), ProgramStart.texts(tab).contains("13800000003"));
        assertFalse(ProgramStart.texts(tab).contains(login));
    }

    @Test
    public void cancelKeepsSession() {
        MoreActivity more = exitAndAnswer(R.string.cancel);

        assertEquals(0, logOffEvents);
        assertTrue(AccountService.getInstance(context).isLoggedIn());
        assertFalse(more.isFinishing());
    }
}
