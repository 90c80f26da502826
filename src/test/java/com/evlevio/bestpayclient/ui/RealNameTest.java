package com.evlevio.bestpayclient.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.AccountSecurityTest;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LoginTest;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.activity.AccountAuthWayActivity;
import com.evlevio.bestpayclient.account.activity.AccountBindCardAndVerifySuccessActivity;
import com.evlevio.bestpayclient.account.activity.AdvancedRealNameActivity;
import com.evlevio.bestpayclient.account.activity.AccountPersonalInfoActivity;
import com.evlevio.bestpayclient.account.activity.BindFinancingCardActivity;
import com.evlevio.bestpayclient.account.activity.FinancingCardsInfoActivity;
import com.evlevio.bestpayclient.account.activity.RealNameCustomCameraActivity;
import com.evlevio.bestpayclient.account.activity.RealNameUploadIDCardActivity;
import com.evlevio.bestpayclient.account.activity.RealnameVerifyActivity;
import com.evlevio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static com.evlevio.bestpayclient.ui.AccountTabTest.accountTab;
import static com.evlevio.bestpayclient.ui.AccountTabTest.login;
import static com.evlevio.bestpayclient.ui.AccountTabTest.openTile;
import static com.evlevio.bestpayclient.ui.CardsTest.next;
import static com.evlevio.bestpayclient.ui.CardsTest.payPassword;
import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-name verification of the unverified seeded user 13800000002, and binding a financing card
 * for 13800000001, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        server.stop();
    }

    /** Taps a side of the card; the dialog's countdown opens the camera, which answers with a picture. */
    static void photograph(RealNameUploadIDCardActivity upload, int side) throws Exception {
        upload.findViewById(side).performClick();
        upload.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) upload.getSupportFragmentManager().findFragmentByTag("UploadIDCardDialog");
        assertNotNull("no photo dialog", dialog);
        Intent[] started = new Intent[1];
        waitFor(() -> { // its countdown ends and opens the camera
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the countdown runs on the clock
            for (ShadowActivity.IntentForResult next; started[0] == null
                    && (next = shadowOf(upload).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent() != null && RealNameCustomCameraActivity.class.getName()
                        .equals(next.intent.getComponent().getClassName())) {
                    started[0] = next.intent;
                } // else the screens before it
            }
            return started[0] != null;
        });
        Intent camera = started[0];
        assertEquals(RealNameCustomCameraActivity.class.getName(), camera.getComponent().getClassName());
        Robolectric.buildActivity(RealNameCustomCameraActivity.class, camera).setup();

        File photo = new File(upload.getFilesDir(), "card" + side + ".jpg");
        Bitmap picture = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("PICTUREPATH", photo.getPath()));
        View hint = upload.findViewById(side == AccountViewIds.real_current_pai_positive_layout
                ? AccountViewIds.real_current_pai_positive_tv_layout : AccountViewIds.real_current_pai_negative_tv_layout);
        waitFor(() -> hint.getVisibility() == View.GONE); // the picture shows in place of the side's hint
    }

    @Test
    public void theRealNameFormWithIdPhotosVerifiesTheUser() throws Exception {
        login("13800000002", "pass5678");
        Activity way = openTile(accountTab(), R.id.text_please_approve);
        assertEquals(AccountAuthWayActivity.class, way.getClass());
        waitFor(AccountTabTest::loaded); // the verification status arrives; the tap reads it
        way.findViewById(com.evlevio.bestpayclient.account.R.id.normal_auth).performClick();
        RealnameVerifyActivity form = next(way, RealnameVerifyActivity.class);
        ((EditText) form.findViewById(AccountViewIds.verify_name_et)).setText("李四");
        ((EditText) form.findViewById(AccountViewIds.verify_id_et)).setText("110101199003071234");
        ((EditText) form.findViewById(AccountViewIds.id_limit_date)).setText("20301231");
        form.findViewById(AccountViewIds.real_current_commit).performClick();

        RealNameUploadIDCardActivity upload = next(form, RealNameUploadIDCardActivity.class);
        photograph(upload, AccountViewIds.real_current_pai_positive_layout);
        photograph(upload, AccountViewIds.real_current_pai_negative_layout);
        upload.findViewById(AccountViewIds.real_current_submit).performClick();
        waitFor(AccountTabTest::messageShown); // the server's answer to the upload
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AccountSecurityTest.clickText(confirm.getWindow().getDecorView(), upload.getString(StringResourceIds.sure)));

        AccountPersonalInfoActivity info = next(upload, AccountPersonalInfoActivity.class);
        TextView account = (TextView) info.findViewById(AccountViewIds.per_accountname);
        waitFor(() -> account.getText().length() > 0); // the holder's data arrives
        assertEquals("李四", ((TextView) info.findViewById(AccountViewIds.per_username)).getText().toString());
        login("13800000002", "pass5678");
        assertEquals(View.GONE, accountTab().getView().findViewById(R.id.text_please_approve).getVisibility());
    }

    @Test
    public void theRealNameFormShowsAnUnverifiedUserAsUnverified() throws Exception {
        login("13800000002", "pass5678"); // not real-named (status 0)
        Activity way = openTile(accountTab(), R.id.text_please_approve);
        waitFor(AccountTabTest::loaded); // the verification status arrives; the tap reads it
        way.findViewById(com.evlevio.bestpayclient.account.R.id.normal_auth).performClick();
        RealnameVerifyActivity form = next(way, RealnameVerifyActivity.class);
        TextView description = (TextView) form.findViewById(AccountViewIds.real_current_description);
        waitFor(() -> description.getText().length() > 0); // the status is shown
        assertEquals(form.getString(StringResourceIds.state_unapprove),
                ((TextView) form.findViewById(AccountViewIds.real_current_status)).getText().toString());
    }

    @Test
    public void theAdvancedCheckOfAFirstLevelUserConfirmsItsNameAndId() throws Exception {
        login("13800000004", "wang4444"); // first-level real name
        Activity advanced = openTile(accountTab(), R.id.text_please_approve);
        assertEquals(AdvancedRealNameActivity.class, advanced.getClass());
        TextView name = (TextView) advanced.findViewById(AccountViewIds.account_name);
        waitFor(() -> name.getText().length() > 0); // the operator's data arrives
        assertEquals("王五", ((TextView) advanced.findViewById(AccountViewIds.account_name)).getText().toString());
        advanced.findViewById(AccountViewIds.sure_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(AccountViewIds.sure_regist_btn).performClick();
        next(advanced, AccountBindCardAndVerifySuccessActivity.class);

        login("13800000004", "wang4444");
        assertEquals(View.GONE, accountTab().getView().findViewById(R.id.text_please_approve).getVisibility());
    }

    @Test
    public void aBankCardBecomesTheFinancingCardAfterTheBankSms() throws Exception {
        login();
        FinancingCardsInfoActivity cards = Robolectric.buildActivity(FinancingCardsInfoActivity.class).setup().get();
        ListView list = (ListView) cards.findViewById(AccountViewIds.shortcut_list);
        waitFor(() -> list.getAdapter() != null); // the bank cards arrive
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0); // the ICBC debit card
        payPassword("123456");
        BindFinancingCardActivity bind = next(cards, BindFinancingCardActivity.class);
        bind.findViewById(AccountViewIds.get_sms).performClick();
        waitFor(AccountTabTest::loaded); // the SMS request is answered (the bind sends what it returns)
        ((TextView) bind.findViewById(AccountViewIds.sms_verify_et)).setText(LoginTest.smsCode(server.origin(), "13800000001"));
        bind.findViewById(AccountViewIds.bind_financing_btn).performClick();
        waitFor(AccountTabTest::messageShown); // the server's answer to the binding

        Activity after = Robolectric.buildActivity(FinancingCardsInfoActivity.class).setup().get();
        TextView bank = (TextView) after.findViewById(AccountViewIds.financing_bank_name);
        ListView offered = (ListView) after.findViewById(AccountViewIds.shortcut_list);
        waitFor(() -> bank.getText().length() > 0 || offered.getAdapter() != null); // the cards arrive
        assertEquals(View.VISIBLE, after.findViewById(AccountViewIds.financing_record).getVisibility());
        assertEquals("工商银行", ((TextView) after.findViewById(AccountViewIds.financing_bank_name)).getText().toString());
    }
}
