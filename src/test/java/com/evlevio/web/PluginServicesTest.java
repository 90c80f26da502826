package com.evlevio.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.stubserver.StubServer;
import com.evlevio.web.js.plugin.server.ServerService;
import com.evlevio.web.js.webpage.AppJavaInterface;
import com.evlevio.web.js.webpage.DroidHtml5Fragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.nio.file.Files;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static com.evlevio.web.WebTest.prompt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plugin services of plugins.xml as the Finance tab's page (from Home) calls them, through the
 * prompt bridge or, for the ones that wait for the user, the async bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginServicesTest {

    private StubServer server;
    private ServerService.ServerBinder serverBinder;
    private int localPort;
    private DroidHtml5Fragment page;
    private int calls;
    private String beforeCall;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        // the page's container binds the local web server
        ServerSocket socket = new ServerSocket(0);
        localPort = socket.getLocalPort();
        socket.close();
        Intent bind = new Intent(context, ServerService.class).putExtra(ServerService.EXTRAS_SERVER_PORT, localPort);
        serverBinder = (ServerService.ServerBinder) Robolectric.buildService(ServerService.class, bind).create().get()
                .onBind(bind);
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, ServerService.class), (IBinder) serverBinder);
        page = FinanceTabTest.openFromHome(server);
        assertNotNull("the Finance tab showed no page", page);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        FinanceTabTest.awaitAutoDownload();
        serverBinder.stopServer();
        server.stop();
    }

    /** Starts a call through the page's async bridge (nintf + bestpayhtml://call?id=). */
    private void callAsync(String service, String action, String args) throws Exception {
        String id = "s" + (++calls);
        new AppJavaInterface().set(id, new JSONObject().put("service", service).put("action", action).toString(), args);
        beforeCall = shadowOf(page.mWebView).getLastLoadedUrl();
        assertTrue(shadowOf(page.mWebView).getWebViewClient()
                .shouldOverrideUrlLoading(page.mWebView, "bestpayhtml://call?id=" + id));
    }

    /** The result the last async call pushed back through BestpayHtml5.callBackJs. */
    private String asyncAnswer() throws Exception {
        waitFor(() -> {
            String url = shadowOf(page.mWebView).getLastLoadedUrl();
            return url != null && !url.equals(beforeCall) && url.startsWith("javascript:BestpayHtml5.callBackJs('");
        });
        String url = shadowOf(page.mWebView).getLastLoadedUrl();
        return url.substring(url.indexOf("('") + 2, url.lastIndexOf("')"));
    }

    /** The dialog shown after the given one. */
    private static android.app.Dialog nextDialog(final android.app.Dialog before) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private String ask(String service, String action, String args) throws Exception {
        JSONObject answer = prompt(page.mWebView, service, action, args);
        assertEquals(answer.toString(), 0, answer.getInt("status"));
        return answer.getString("message");
    }

    @Test
    public void storageAndPreferenceKeepThePagesData() throws Exception {
        assertEquals("ok", ask("Storage", "createDatabase", "{\"dbName\":\"tylc.db\",\"version\":1,"
                + "\"createSQL\":\"create table fav(name text, amount text)\",\"upgradSQL\":\"drop table fav\"}"));
        assertEquals("ok", ask("Storage", "exeSQL", "{\"dbName\":\"tylc.db\","
                + "\"sql\":\"insert into fav(name, amount) values(?, ?)\",\"params\":[\"添益宝\",\"100\"]}"));
        assertEquals("ok", ask("Storage", "batchInsert", "{\"dbName\":\"tylc.db\",\"tableName\":\"fav\","
                + "\"columns\":\"name,amount\",\"data\":[{\"name\":\"定期\",\"amount\":\"200\"}]}"));
        JSONArray rows = new JSONArray(ask("Storage", "exeSQL", "{\"dbName\":\"tylc.db\","
                + "\"sql\":\"select name, amount from fav where amount >= ? order by amount\",\"params\":[\"100\"]}"));
        assertEquals(2, rows.length());
        assertEquals("100", rows.getJSONObject(0).getString("amount"));
        assertEquals("定期", rows.getJSONObject(1).getString("name"));
        // a wrong statement comes back as the plugin's error
        assertEquals(1, prompt(page.mWebView, "Storage", "exeSQL",
                "{\"dbName\":\"tylc.db\",\"sql\":\"select * from nothing\"}").getInt("status"));

        assertEquals("ok", ask("Preference", "put", "{\"key\":\"risk\",\"value\":\"low\"}"));
        assertEquals("low", ask("Preference", "get", "{\"key\":\"risk\",\"defValue\":\"\"}"));
        assertEquals("none", ask("Preference", "get", "{\"key\":\"other\",\"defValue\":\"none\"}"));
    }

    @Test
    public void localServerAnswersInUtf8() throws Exception {
        assertEquals("ok", ask("Preference", "put", "{\"key\":\"city\",\"value\":\"杭州西湖\"}"));
        String body = new JSONObject().put("token", ask("WebServer", "getToken", "{}")).put("service", "Preference")
                .put("action", "get").put("args", "{\"key\":\"city\",\"defValue\":\"\"}").toString();
        String answer = WebTest.post(localPort, body);
        assertEquals(answer, "杭州西湖",
                new JSONObject(answer.substring(answer.indexOf("\r\n\r\n") + 4)).getString("message"));
    }

    @Test
    public void digestCipherAndBase64ServicesAnswerThePage() throws Exception {
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d",
                ask("MessageDigest", "digest", "{\"algorithm\":\"SHA-1\",\"source\":\"abc\"}"));
        assertEquals(1, prompt(page.mWebView, "MessageDigest", "digest",
                "{\"algorithm\":\"NOPE\",\"source\":\"abc\"}").getInt("status"));
        String cipher = ask("Security", "encrypt", "{\"source\":\"123456\"}");
        assertTrue(cipher, cipher.matches("[0-9a-f]{16}"));
        assertEquals("123456", ask("Security", "decrypt", "{\"encryptedData\":\"" + cipher + "\"}"));
        assertEquals("abc", new JSONObject(ask("UtilPlugin", "base64Decode", "{\"text\":\"YWJj\"}")).getString("text"));
    }

    /** A note file in dir that the page's File service works on. */
    private static java.io.File note(java.io.File dir) throws Exception {
        java.io.File note = new java.io.File(dir, "note.txt");
        Files.write(note.toPath(), "添益宝 100".getBytes("UTF-8"));
        return note;
    }

    @Test
    public void fileServiceCopiesChecksAndRemovesFiles() throws Exception {
        // the page names files by full path (its app_home is the installed sub-app's folder)
        java.io.File dir = RuntimeEnvironment.getApplication().getFilesDir();
        java.io.File note = note(dir);
        String copy = new java.io.File(dir, "saved/note.txt").getPath();
        assertEquals("true", ask("File", "exists", "{\"file_path\":\"" + note.getPath() + "\"}"));
        assertEquals("ok", ask("File", "copy", "{\"path\":\"" + note.getPath() + "\",\"newpath\":\"" + copy + "\"}"));
        assertEquals("添益宝 100", new String(Files.readAllBytes(new java.io.File(copy).toPath()), "UTF-8"));
        assertEquals("true", ask("File", "remove", "{\"path\":\"" + copy + "\"}"));
        assertEquals("false", ask("File", "exists", "{\"file_path\":\"" + copy + "\"}"));
        assertEquals(1, prompt(page.mWebView, "File", "copy",
                "{\"path\":\"" + dir + "/none.txt\",\"newpath\":\"" + copy + "\"}").getInt("status"));
    }

    @Test
    public void fileServiceCopiesIntoNewNestedFolders() throws Exception {
        java.io.File dir = RuntimeEnvironment.getApplication().getFilesDir();
        java.io.File note = note(dir);
        String copy = new java.io.File(dir, "saved/2024/note.txt").getPath();
        assertEquals("ok", ask("File", "copy", "{\"path\":\"" + note.getPath() + "\",\"newpath\":\"" + copy + "\"}"));
        assertEquals("添益宝 100", new String(Files.readAllBytes(new java.io.File(copy).toPath()), "UTF-8"));
    }

    @Test
    public void toastUserWebServerAndSignatureAnswerThePage() throws Exception {
        assertEquals("", ask("Toast", "makeText", "{\"text\":\"已保存\",\"duration\":0}"));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        ApplicationVar app = (ApplicationVar) RuntimeEnvironment.getApplication();
        assertEquals("13800000001", ask("User", "getProduct", "{}"));
        assertEquals(app.getLocation(), ask("User", "getLocation", "{}"));

        assertEquals(String.valueOf(localPort), ask("WebServer", "getPort", "{}"));
        assertFalse(ask("WebServer", "getToken", "{}").isEmpty());

        // Signature is registered but defines no action: the page gets no result back
        callAsync("Signature", "sign", "{\"data\":\"abc\"}");
        assertEquals("null", asyncAnswer());
    }

    @Test
    public void dialogsShowAndReturnTheButtonPressed() throws Exception {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        callAsync("Dialog", "confirm", "{\"title\":\"提示\",\"message\":\"确认购买?\",\"postext\":\"确定\",\"negtext\":\"取消\"}");
        android.app.Dialog confirm = nextDialog(before);
        assertEquals("确认购买?", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.positiveButton).performClick();
        JSONObject ok = new JSONObject(asyncAnswer());
        assertEquals(0, ok.getInt("status"));
        assertEquals("OK", ok.getString("message"));

        callAsync("Dialog", "confirm", "{\"title\":\"提示\",\"message\":\"确认赎回?\",\"postext\":\"确定\",\"negtext\":\"取消\"}");
        nextDialog(confirm).findViewById(R.id.negativeButton).performClick();
        JSONObject cancel = new JSONObject(asyncAnswer());
        assertEquals(1, cancel.getInt("status"));
        assertEquals("CANCEL", cancel.getString("message"));

        // Notification: a wait dialog by id, and a single choice returning the item picked
        String id = ask("Notification", "showWaitDialog", "{\"msg\":\"请稍候\",\"title\":\"理财\"}");
        android.app.Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("ok", ask("Notification", "dismissWaitDialog", "{\"id\":\"" + id + "\"}"));
        assertFalse(wait.isShowing());
        callAsync("Notification", "showSingleChoiceDialog", "{\"title\":\"期限\",\"checkedItem\":0,"
                + "\"displayKey\":\"name\",\"list\":[{\"name\":\"3个月\"},{\"name\":\"6个月\"}]}");
        AlertDialog choice = (AlertDialog) nextDialog(wait);
        shadowOf(choice).clickOnItem(1);
        assertEquals("1", new JSONObject(asyncAnswer()).getString("message"));
    }

    @Test
    public void cancelledSingleChoiceStillAnswersThePage() throws Exception {
        cancelledSingleChoiceAnswers("Notification");
    }

    @Test
    public void confirmWithoutCancelTextLabelsBothButtons() throws Exception {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        callAsync("Dialog", "confirm", "{\"title\":\"提示\",\"message\":\"确认购买?\",\"postext\":\"确定\",\"negtext\":\"\"}");
        android.app.Dialog confirm = nextDialog(before);
        assertEquals("确定", ((TextView) confirm.findViewById(R.id.positiveButton)).getText().toString());
        assertEquals("取消", ((TextView) confirm.findViewById(R.id.negativeButton)).getText().toString());
        confirm.findViewById(R.id.negativeButton).performClick();
        assertEquals("CANCEL", new JSONObject(asyncAnswer()).getString("message"));
    }

    @Test
    public void cancelledDialogSingleChoiceStillAnswersThePage() throws Exception {
        cancelledSingleChoiceAnswers("Dialog");
    }

    /** The plugin's single choice, cancelled with back: the page still gets its answer, status 0 and no item. */
    private void cancelledSingleChoiceAnswers(String plugin) throws Exception {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        callAsync(plugin, "showSingleChoiceDialog", "{\"title\":\"期限\",\"checkedItem\":0,"
                + "\"displayKey\":\"name\",\"list\":[{\"name\":\"3个月\"},{\"name\":\"6个月\"}]}");
        nextDialog(before).cancel();
        JSONObject answer = new JSONObject(asyncAnswer());
        assertEquals(0, answer.getInt("status"));
        assertEquals("", answer.getString("message"));
    }

    @Test
    public void cancelledSafeKeyboardStillAnswersThePage() throws Exception {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        callAsync("App", "openSafeKeyBoard", "{\"sessionKey\":\"abc\",\"z\":6}");
        nextDialog(before).cancel();
        JSONObject answer = new JSONObject(asyncAnswer());
        assertEquals(0, answer.getInt("status"));
        assertEquals("", answer.getString("message"));
    }

    @Test
    public void scannerOpensCaptureScreenAndReturnsTheCode() throws Exception {
        final Activity home = page.getActivity();
        callAsync("Scanner", "scan", "{}");
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            while (started[0] == null && shadowOf(home).peekNextStartedActivityForResult() != null) {
                Intent next = shadowOf(home).getNextStartedActivityForResult().intent;
                if (next.getComponent() != null && next.getComponent().getClassName().endsWith("CaptureActivity")) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        assertEquals("com.caltania.zbar.CaptureActivity", started[0].getComponent().getClassName());
        // the plugin starts waiting for the result right after starting the screen
        final Object scanner = ((java.util.Map<?, ?>) ReflectionHelpers.getField(page.mPluginManager, "plugins")).get("Scanner");
        waitFor(() -> ReflectionHelpers.getField(scanner, "latch") != null);
        shadowOf(home).receiveResult(started[0], 130731, new Intent().putExtra("BarcodeResult", "6901234567892"));
        JSONObject answer = new JSONObject(asyncAnswer());
        assertEquals(0, answer.getInt("status"));
        assertEquals("6901234567892", answer.getString("message"));
    }
}
