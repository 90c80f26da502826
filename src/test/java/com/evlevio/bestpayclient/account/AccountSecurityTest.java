package com.evlevio.bestpayclient.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.ProgramStart;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.activity.AccountPwdSetManagerActivity;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.ui.activity.BufferActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.stubserver.StubServer;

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
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Auto login at start, login asked for by a tile of the Account tab, the security question and
 * the forgotten payment password, against the server stand-in (seeded user 13800000001, login
 * abc12345, pay 123456, stubs/server/data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    static final String PRODUCT_NO = "13800000001";

    static StubServer server;
    Context context;
    final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestSupport.useServer(context, server);
        // The program's singletons keep the first test's preferences: each test starts logged out.
        AccountPrefs.getInstance(context).clear();
    }

    @After
    public void destroyActivities() throws Exception {
        TestSupport.finishRequests();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts the manifest's launcher activity and runs the program's clock until the splash has moved on. */
    Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, launcher.activityInfo.name);
        Activity splash = show(BufferActivity.class, intent);
        TestSupport.movedOn(splash);
        return splash;
    }

    @Test
    public void startWithASavedSessionLogsInByItsToken() throws Exception {
        Activity login = LoginTest.loginWith(PRODUCT_NO, "abc12345");
        LoginTest.waitFor(login);
        AccountPrefs prefs = AccountPrefs.getInstance(context);
        String token = prefs.getLoginToken();
        String session = prefs.getSessionKey();
        assertFalse(token.isEmpty());

        launch();
        waitFor(() -> !token.equals(prefs.getLoginToken())); // the token login's answer

        // The stand-in answers a token login with a fresh session and token.
        assertNotEquals(session, prefs.getSessionKey());
        assertNotEquals(token, prefs.getLoginToken());
        assertEquals(PRODUCT_NO, prefs.getProductNo());
        assertTrue(AccountService.getInstance(context).isLoggedIn());
    }

    @Test
    public void aTokenTheServerNoLongerTakesLeavesTheSavedSession() throws Exception {
        Activity login = LoginTest.loginWith(PRODUCT_NO, "abc12345");
        LoginTest.waitFor(login);
        AccountPrefs prefs = AccountPrefs.getInstance(context);
        prefs.setLoginToken("0000stale0000");
        String session = prefs.getSessionKey();

        launch();

        assertEquals(session, prefs.getSessionKey());
        assertEquals("0000stale0000", prefs.getLoginToken());
    }

    @Test
    public void accountTileAsksForLoginAndReturnsToTheAccountTab() throws Exception {
        FragmentActivity home = show(HomeActivity.class, null);
        ProgramStart.settle();
        home.findViewById(R.id.home_menu_account).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("3") != null
                && home.getSupportFragmentManager().findFragmentByTag("3").getView() != null);
        Fragment account = home.getSupportFragmentManager().findFragmentByTag("3");
        View page = account.getView();

        page.findViewById(R.id.btn_account_psw_manager).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("the tile opened nothing", asked);
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());

        LoginActivity login = show(LoginActivity.class, asked.intent);
        ((android.widget.EditText) login.findViewById(AccountViewIds.edit_account)).setText(PRODUCT_NO);
        ((android.widget.EditText) login.findViewById(AccountViewIds.edit_login_pwd)).setText("abc12345");
        login.findViewById(AccountViewIds.btn_ok).performClick();
        LoginTest.waitFor(login);
        assertTrue("login screen did not close", login.isFinishing());

        // The login's result goes back to the Account tab that asked.
        shadowOf(home).receiveResult(asked.intent, shadowOf(login).getResultCode(),
                shadowOf(login).getResultIntent());
        waitFor(() -> LogoutTest.noticeShown(page) && ProgramStart.texts(page).contains(PRODUCT_NO)); // the tab shows the account
        assertFalse(home.isFinishing());
        assertTrue(!account.isHidden());
        assertTrue(ProgramStart.texts(page).toString(), ProgramStart.texts(page).contains(PRODUCT_NO));

        page.findViewById(R.id.btn_account_psw_manager).performClick();
        Intent hub = shadowOf(home).getNextStartedActivity();
        assertNotNull("the tile opened nothing once logged in", hub);
        assertEquals(AccountPwdSetManagerActivity.class.getName(), hub.getComponent().getClassName());
    }

    /** Logs in as the seeded real-named user through the login screen. */
    void logIn() throws Exception {
        Activity login = LoginTest.loginWith(PRODUCT_NO, "abc12345");
        LoginTest.waitFor(login);
        assertTrue(AccountService.getInstance(context).isLoggedIn());
    }

    /** Taps the send button and returns the new SMS code the stand-in sent to the phone. */
    static String tapSendAndReadSms(View send) throws Exception {
        return tapSendAndReadSms(send, server.origin(), PRODUCT_NO);
    }

    /** Taps the send button and returns the new SMS code the stand-in at the origin sent to the phone. */
    static String tapSendAndReadSms(View send, String origin, String phone) throws Exception {
        String before = LoginTest.smsCode(origin, phone);
        send.performClick();
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String code = LoginTest.smsCode(origin, phone);
            if (code != null && !code.equals(before)) {
                return code;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no SMS code was sent");
    }

    /**
     * Waits until the activity starts the given screen, and returns its intent (the gesture screen
     * an account screen may offer on resume is passed over).
     */
    static Intent waitForStart(Activity activity, Class<?> screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
            if (LoginTest.messageShown()) {
                throw new AssertionError("message instead of the next screen: " + LoginTest.dialogText());
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing started");
    }

    /**
     * Waits until the activity asks for its managed dialog (showDialog) with the given id, and
     * returns the texts of that dialog as Android builds it: onCreateDialog(id, args), which the
     * test host's showDialog passes over for the one-argument form.
     */
    static List<String> managedDialogText(Activity activity, int id) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Integer shown = shadowOf(activity).getLastShownDialogId();
            if (shown != null && shown == id) {
                java.lang.reflect.Method create = activity.getClass()
                        .getDeclaredMethod("onCreateDialog", int.class, android.os.Bundle.class);
                create.setAccessible(true);
                android.app.Dialog dialog = (android.app.Dialog) create.invoke(activity, id, null);
                return ProgramStart.texts(dialog.getWindow().getDecorView());
            }
            Thread.sleep(20);
        }
        throw new AssertionError("dialog " + id + " was not shown");
    }

    static List<String> startedScreens(Activity activity) {
        List<String> out = new ArrayList<String>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            out.add(i.getComponent().getClassName());
        }
        return out;
    }

    /** From the password hub: the security question row opens the question screen; sends the form. */
    private Activity setSecurityAnswer(String answer, boolean rightSms) throws Exception {
        logIn();
        Activity hub = show(AccountPwdSetManagerActivity.class, null);
        hub.findViewById(AccountViewIds.password_Protection_Question_btn).performClick();
        Intent question = waitForStart(hub, com.evlevio.bestpayclient.account.activity.AccountSecurityActivity.class);
        assertEquals("reset", question.getStringExtra("isSet")); // the seeded user has question 1
        Activity screen = show(com.evlevio.bestpayclient.account.activity.AccountSecurityActivity.class, question);
        waitFor(() -> ((android.widget.Spinner) screen.findViewById(AccountViewIds.spinner_passguard_question))
                .getAdapter() != null); // the question list
        String sms = tapSendAndReadSms(screen.findViewById(AccountViewIds.btn_send_sms));
        ((android.widget.EditText) screen.findViewById(AccountViewIds.password_protection_answer)).setText(answer);
        ((android.widget.EditText) screen.findViewById(AccountViewIds.password_protection_pay_password)).setText("123456");
        ((android.widget.EditText) screen.findViewById(AccountViewIds.account_sms_edit_sms))
                .setText(rightSms ? sms : ("000000".equals(sms) ? "111111" : "000000"));
        screen.findViewById(AccountViewIds.password_protection_pay).performClick();
        LoginTest.waitFor(screen);
        return screen;
    }

    @Test
    public void securityAnswerIsResetFromThePasswordHub() throws Exception {
        Activity screen = setSecurityAnswer("北京", true);
        assertTrue(LoginTest.dialogText(),
                LoginTest.dialogText().contains(screen.getString(R.string.hint_security_setting_succeed)));
    }

    @Test
    public void securityAnswerWithAWrongSmsCodeIsRefused() throws Exception {
        Activity screen = setSecurityAnswer("北京", false);
        assertTrue("no message for the wrong code", LoginTest.messageShown());
        assertFalse(LoginTest.dialogText().contains(screen.getString(R.string.hint_security_setting_succeed)));
    }

    /** Hub, forgot payment password, the ID row; types the ID number and the SMS code. */
    private Activity forgotPayPasswordById(String idNo) throws Exception {
        logIn();
        Activity hub = show(AccountPwdSetManagerActivity.class, null);
        hub.findViewById(AccountViewIds.forgetPsw).performClick();
        Intent choice = waitForStart(hub, com.evlevio.bestpayclient.account.activity.AccountForgetPayPwdChoiceActivity.class);
        Activity choose = show(com.evlevio.bestpayclient.account.activity.AccountForgetPayPwdChoiceActivity.class, choice);
        waitFor(() -> choose.findViewById(AccountViewIds.layout_card).getVisibility() == View.VISIBLE); // question and cards answered
        choose.findViewById(AccountViewIds.layout_id).performClick();
        Intent byId = waitForStart(choose, com.evlevio.bestpayclient.account.activity.AccountForgetPayPwdByIdActivity.class);
        Activity screen = show(com.evlevio.bestpayclient.account.activity.AccountForgetPayPwdByIdActivity.class, byId);
        String sms = tapSendAndReadSms(screen.findViewById(AccountViewIds.sms_send_btn));
        ((android.widget.EditText) screen.findViewById(AccountViewIds.edit_id_no)).setText(idNo);
        ((android.widget.EditText) screen.findViewById(AccountViewIds.sms_verify_edit)).setText(sms);
        screen.findViewById(AccountViewIds.ok_button).performClick();
        return screen;
    }

    @Test
    public void forgottenPayPasswordIsResetByIdNumberAndSms() throws Exception {
        Activity screen = forgotPayPasswordById("110101199001011234");
        Intent reset = waitForStart(screen, com.evlevio.bestpayclient.account.activity.AccountForgetPayResetPassActivity.class);
        Activity resetScreen = show(com.evlevio.bestpayclient.account.activity.AccountForgetPayResetPassActivity.class, reset);
        ((android.widget.EditText) resetScreen.findViewById(AccountViewIds.account_modifypass_pass_firstpass)).setText("246810");
        ((android.widget.EditText) resetScreen.findViewById(AccountViewIds.account_modifypass_pass_secondpass)).setText("246810");
        resetScreen.findViewById(AccountViewIds.account_reset_pass_confirm).performClick();
        assertTrue(managedDialogText(resetScreen, 1).contains(resetScreen.getString(R.string.forget_pass_reset_success)));
    }

    @Test
    public void forgottenPayPasswordWithAWrongIdNumberIsRefused() throws Exception {
        Activity screen = forgotPayPasswordById("110101199001019999");
        assertTrue(managedDialogText(screen, 2).contains("ID number does not match"));
        assertFalse(startedScreens(screen).contains(
                com.evlevio.bestpayclient.account.activity.AccountForgetPayResetPassActivity.class.getName()));
    }

    /** The answer page for users who are not real-named: the stored question, its answer and an SMS code. */
    private Activity forgotPayPasswordByAnswer(String answer) throws Exception {
        logIn();
        Activity screen = show(com.evlevio.bestpayclient.account.activity.AccountForgetPayPwdByQueActivity.class, null);
        waitFor(() -> ((android.widget.TextView) screen.findViewById(AccountViewIds.text_mibao_question1))
                .getText().length() > 0); // the stored question
        String sms = tapSendAndReadSms(screen.findViewById(AccountViewIds.sms_send_btn));
        ((android.widget.EditText) screen.findViewById(AccountViewIds.edit_mibao_answer)).setText(answer);
        ((android.widget.EditText) screen.findViewById(AccountViewIds.sms_verify_edit)).setText(sms);
        screen.findViewById(AccountViewIds.ok_button).performClick();
        return screen;
    }

    @Test
    public void forgottenPayPasswordByAnswerAndSmsOpensTheReset() throws Exception {
        Activity screen = forgotPayPasswordByAnswer("北京");
        assertNotNull(waitForStart(screen, com.evlevio.bestpayclient.account.activity.AccountForgetPayResetPassActivity.class));
    }

    @Test
    public void forgottenPayPasswordWithAWrongAnswerIsRefused() throws Exception {
        Activity screen = forgotPayPasswordByAnswer("上海");
        assertTrue(managedDialogText(screen, 2).contains("Wrong security answer"));
        assertFalse(startedScreens(screen).contains(
                com.evlevio.bestpayclient.account.activity.AccountForgetPayResetPassActivity.class.getName()));
    }

    // The gesture lock. The pattern view is laid out 300 px square: dot centres at 50, 150, 250.

    static final List<com.evlevio.commonui.PatternDot> L_SHAPE = java.util.Arrays.asList(
            com.evlevio.commonui.PatternDot.of(0, 0), com.evlevio.commonui.PatternDot.of(1, 0),
            com.evlevio.commonui.PatternDot.of(2, 0), com.evlevio.commonui.PatternDot.of(2, 1));

    /** The pattern store of the logged-in account, with the L shape set as its lock. */
    com.evlevio.commonui.passinput.PatternStore lockWithLShape() {
        com.evlevio.commonui.passinput.PatternStore store = new com.evlevio.commonui.passinput.PatternStore(context,
                com.evlevio.bestpayclient.bll.mananger.OldAccountManager.getInstance(context).getSaveAccount());
        store.savePattern(L_SHAPE);
        store.setSetupSuccess(context, true);
        store.setFirstSet(context, true);
        store.setOnAndOff(context, true);
        return store;
    }

    static com.evlevio.commonui.LockPatternView lockView(Activity activity) {
        com.evlevio.commonui.LockPatternView view =
                (com.evlevio.commonui.LockPatternView) activity.findViewById(R.id.lpv_lock);
        view.measure(300, 300);
        view.layout(0, 0, 300, 300);
        return view;
    }

    /** Drags through the centres of the given dots (row, column pairs). */
    static void drag(com.evlevio.commonui.LockPatternView view, int... rowColumns) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < rowColumns.length; i += 2) {
            float x = 50 + rowColumns[i + 1] * 100;
            float y = 50 + rowColumns[i] * 100;
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            view.onTouchEvent(android.view.MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == rowColumns.length - 2) {
                view.onTouchEvent(android.view.MotionEvent.obtain(t, t + i + 1, android.view.MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Clicks the view under root whose text is the given one. */
    public static boolean clickText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The gesture change page (pageType 2) the hub started, or null once the login password dialog
     * shows its refusal (its message line, shown but empty until then, gets a text); the set-up
     * offer the login may open (another pageType) is passed over.
     */
    static Intent gestureChangeStarted(Activity hub) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(hub).getNextStartedActivity()) != null; ) {
                if (com.evlevio.bestpayclient.ui.activity.Account_GestureSetPwd.class.getName()
                        .equals(next.getComponent().getClassName()) && next.getIntExtra("pageType", 0) == 2) {
                    return next;
                }
            }
            android.app.Dialog check = shadowOf(hub).getDialogById(3);
            if (check != null && check.isShowing() && refused(check)) {
                return null;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("neither the gesture change nor a refusal");
    }

    /** The login password dialog shows a refusal: its message line has a text. */
    static boolean refused(android.app.Dialog check) {
        android.widget.TextView message = (android.widget.TextView) check.findViewById(AccountViewIds.pointMessage);
        return message.getVisibility() == View.VISIBLE && message.getText().length() > 0;
    }

    @Test
    public void gestureIsChangedFromThePasswordHubAfterTheLoginPassword() throws Exception {
        logIn();
        com.evlevio.commonui.passinput.PatternStore store = lockWithLShape();
        Activity hub = show(AccountPwdSetManagerActivity.class, null);
        hub.findViewById(AccountViewIds.account_modify_gesture_pwd).performClick();
        android.app.Dialog check = shadowOf(hub).getDialogById(3);
        assertNotNull("no login password dialog", check);
        ((android.widget.EditText) check.findViewById(AccountViewIds.edit_newpwd)).setText("abc12345");
        check.findViewById(AccountViewIds.positiveButton).performClick();
        Intent change = gestureChangeStarted(hub);
        assertNotNull("the gesture change did not open", change);

        Activity gesture = show(com.evlevio.bestpayclient.ui.activity.Account_GestureSetPwd.class, change);
        com.evlevio.commonui.LockPatternView view = lockView(gesture);
        drag(view, 0, 0, 0, 1, 0, 2, 1, 2); // a new pattern along the top row and down
        assertEquals(1, store.comparePattern(L_SHAPE)); // the old lock holds until confirmed
        drag(view, 0, 0, 0, 1, 0, 2, 1, 2);
        assertEquals(1, store.comparePattern(java.util.Arrays.asList(com.evlevio.commonui.PatternDot.of(0, 0),
                com.evlevio.commonui.PatternDot.of(0, 1), com.evlevio.commonui.PatternDot.of(0, 2),
                com.evlevio.commonui.PatternDot.of(1, 2))));
        assertEquals(10, shadowOf(gesture).getResultCode());
    }

    @Test
    public void aWrongLoginPasswordDoesNotOpenTheGestureChange() throws Exception {
        logIn();
        lockWithLShape();
        Activity hub = show(AccountPwdSetManagerActivity.class, null);
        hub.findViewById(AccountViewIds.account_modify_gesture_pwd).performClick();
        android.app.Dialog check = shadowOf(hub).getDialogById(3);
        ((android.widget.EditText) check.findViewById(AccountViewIds.edit_newpwd)).setText("wrong999");
        check.findViewById(AccountViewIds.positiveButton).performClick();
        android.widget.TextView message = (android.widget.TextView) check.findViewById(AccountViewIds.pointMessage);
        waitFor(() -> refused(check)); // the line is shown, empty, from the start: wait for its text
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(null, gestureChangeStarted(hub));
    }

    @Test
    public void forgettingTheGestureClearsTheSessionAndOpensLogin() throws Exception {
        logIn();
        com.evlevio.commonui.passinput.PatternStore store = lockWithLShape();
        Intent unlock = new Intent().putExtra("pageType", 1).putExtra("homeState", 1);
        Activity gesture = show(com.evlevio.bestpayclient.ui.activity.Account_GestureSetPwd.class, unlock);
        gesture.findViewById(R.id.account_forget).performClick();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(clickText(ask.getWindow().getDecorView(), gesture.getString(R.string.sure)));

        assertFalse(AccountService.getInstance(context).isLoggedIn());
        assertEquals("", store.getSavedPattern());
        ShadowActivity.IntentForResult login = shadowOf(gesture).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertTrue(login.intent.getBooleanExtra("isForget", false));
        assertTrue(gesture.isFinishing());
    }

    @Test
    public void backOnTheLockShownAtScreenOffSendsTheAppBackAndKeepsTheLock() throws Exception {
        logIn();
        lockWithLShape();
        FragmentActivity home = show(HomeActivity.class, null);
        home.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent unlock = shadowOf(home).getNextStartedActivity();
        assertEquals(com.evlevio.bestpayclient.ui.activity.Account_GestureSetPwd.class.getName(), unlock.getComponent().getClassName());
        Activity gesture = show(com.evlevio.bestpayclient.ui.activity.Account_GestureSetPwd.class, unlock);
        gesture.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        gesture.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(gesture).isTaskMovedToBack());
        assertFalse("Back closed the lock", gesture.isFinishing());
    }
}
