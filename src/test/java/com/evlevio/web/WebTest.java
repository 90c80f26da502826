package com.evlevio.web;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.os.IBinder;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.ui.ServiceScreensTest;
import com.evlevio.stubserver.StubServer;
import com.evlevio.web.js.webpage.AppJavaInterface;
import com.evlevio.web.js.webpage.DroidHtml5;
import com.evlevio.web.js.webpage.DroidHtml5Fragment;
import com.evlevio.web.js.webpage.Html5HelpActivity;
import com.evlevio.web.js.webpage.JsActivity;
import com.evlevio.web.js.plugin.server.ServerService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Finance page (bestpay/tylc/main.html) in the HTML5 container, its two JS bridges,
 * the local HTTP server and the plugin error result.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    private static final String FINANCE_URL = "file:///android_asset/bestpay/tylc/main.html";

    private StubServer server;
    private Context context;
    private int localPort;
    private ServerService.ServerBinder serverBinder;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.startServer(context);
        TestSupport.login(context);
        // the container binds ServerService; answer that binding with a server on a free port
        localPort = freePort();
        Intent bind = new Intent(context, ServerService.class).putExtra(ServerService.EXTRAS_SERVER_PORT, localPort);
        ServerService service = Robolectric.buildService(ServerService.class, bind).create().get();
        serverBinder = (ServerService.ServerBinder) service.onBind(bind);
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, ServerService.class), (IBinder) serverBinder);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        if (serverBinder != null) {
            serverBinder.stopServer();
        }
        server.stop();
    }

    private static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port == 8080 ? freePort() : port;
    }

    /** Opens the Finance page in the HTML5 container and returns its fragment. */
    private DroidHtml5Fragment openFinancePage() {
        Intent intent = new Intent(context, Html5HelpActivity.class);
        intent.putExtra("STARTHTMLURL", FINANCE_URL);
        intent.putExtra("APPID", "tylc");
        intent.putExtra("APP_NAME", "tylc");
        intent.putExtra("LOCATION", "0571");
        ActivityController<Html5HelpActivity> controller =
                Robolectric.buildActivity(Html5HelpActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        Html5HelpActivity activity = controller.get();
        DroidHtml5Fragment fragment = (DroidHtml5Fragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.html5help_content);
        assertEquals(FINANCE_URL, shadowOf(fragment.mWebView).getLastLoadedUrl());
        return fragment;
    }

    /** What the page's prompt({service, action}, args) gets back. */
    static JSONObject prompt(WebView webView, String service, String action, String args) throws Exception {
        return prompt(webView, FINANCE_URL, service, action, args);
    }

    /** What prompt({service, action}, args) from the page at url gets back. */
    static JSONObject prompt(WebView webView, String url, String service, String action, String args) throws Exception {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
            }
        });
        chrome.onJsPrompt(webView, url,
                new JSONObject().put("service", service).put("action", action).toString(), args, result);
        return new JSONObject(result.getStringResult());
    }

    @Test
    public void financePageCallsPluginThroughPromptBridge() throws Exception {
        DroidHtml5Fragment fragment = openFinancePage();
        JSONObject answer = prompt(fragment.mWebView, "UtilPlugin", "base64Encode", "{\"text\":\"abc\"}");
        assertEquals(0, answer.getInt("status"));
        assertEquals("YWJj", new JSONObject(answer.getString("message")).getString("text").trim());
    }

    @Test
    public void pageReachedByLinkGetsNoPlugin() throws Exception {
        String linked = "https://wallet.example/licai";
        assertEquals(1, prompt(openFinancePage().mWebView, linked, "User", "getProduct", "{}").getInt("status"));
        assertEquals(1, prompt(openJsActivity().mWebView, linked, "User", "getProduct", "{}").getInt("status"));
        DroidHtml5 droid = Robolectric.buildActivity(DroidHtml5.class, new Intent(context, DroidHtml5.class)
                .putExtra("STARTHTMLURL", FINANCE_URL).putExtra("APPID", "tylc")).setup().get();
        WebView droidView = ReflectionHelpers.getField(droid, "mWebView");
        assertEquals(1, prompt(droidView, linked, "User", "getProduct", "{}").getInt("status"));
    }

    @Test
    public void unknownServiceOrActionGetsPluginError() throws Exception {
        DroidHtml5Fragment fragment = openFinancePage();
        JSONObject noService = prompt(fragment.mWebView, "NoSuchService", "run", "{}");
        assertEquals(1, noService.getInt("status"));
        assertTrue(noService.getString("message").contains("NoSuchService"));
        JSONObject noAction = prompt(fragment.mWebView, "Toast", "noSuchAction", "{}");
        assertEquals(1, noAction.getInt("status"));
        assertTrue(noAction.getString("message").contains("noSuchAction"));
    }

    @Test
    public void asyncBridgeCallsBackIntoPage() throws Exception {
        DroidHtml5Fragment fragment = openFinancePage();
        new AppJavaInterface().set("c1", "{\"service\":\"MessageDigest\",\"action\":\"digest\"}",
                "{\"algorithm\":\"MD5\",\"source\":\"abc\"}");
        WebViewClient client = shadowOf(fragment.mWebView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(fragment.mWebView, "bestpayhtml://call?id=c1"));
        String last = awaitCallBack(fragment.mWebView, 30000);
        assertTrue(last, last.startsWith("javascript:BestpayHtml5.callBackJs('{"));
        assertTrue(last, last.toLowerCase().contains("900150983cd24fb0d6963f7d28e17f72"));
    }

    @Test
    public void localServerAnswersPluginCallsWithToken() throws Exception {
        DroidHtml5Fragment fragment = openFinancePage();
        JSONObject port = prompt(fragment.mWebView, "WebServer", "getPort", "{}");
        assertEquals(localPort, Integer.parseInt(port.getString("message")));
        assertNotEquals(8080, localPort);
        String token = prompt(fragment.mWebView, "WebServer", "getToken", "{}").getString("message");

        String body = new JSONObject().put("token", token).put("service", "UtilPlugin")
                .put("action", "base64Encode").put("args", "{\"text\":\"abc\"}").toString();
        String answer = post(localPort, body);
        assertTrue(answer, answer.contains("YWJj"));
        // a wrong token is refused: the connection closes without an answer
        String refused = post(localPort, body.replace(token, "wrong"));
        assertEquals("", refused);
    }

    /** Runs the main looper until the page gets a callBackJs call, and returns it. */
    private static String awaitCallBack(WebView webView, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        String last = "";
        while (System.currentTimeMillis() < end && !last.startsWith("javascript:BestpayHtml5.callBackJs(")) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            last = String.valueOf(shadowOf(webView).getLastLoadedUrl());
        }
        return last;
    }

    @Test
    public void paynewPaysOrderThroughCashierDesk() throws Exception {
        DroidHtml5Fragment fragment = openFinancePage();
        new AppJavaInterface().set("p1", "{\"service\":\"Payment\",\"action\":\"paynew\"}",
                "{\"isThird\":false,\"from\":\"tylc\",\"params\":{\"ORDERSEQ\":\"O20240105001\","
                        + "\"ORDERREQSEQ\":\"O20240105001\",\"ORDERDATE\":\"20240105\",\"MERCHANTID\":\"M0001\"}}");
        assertTrue(shadowOf(fragment.mWebView).getWebViewClient()
                .shouldOverrideUrlLoading(fragment.mWebView, "bestpayhtml://call?id=p1"));
        final Intent[] started = new Intent[1];
        final android.app.Activity web = fragment.getActivity();
        ServiceScreensTest.waitFor(() -> (started[0] = shadowOf(web).getNextStartedActivity()) != null);
        Intent desk = started[0];
        assertNotNull("paynew opened no cashier desk", desk);
        assertEquals("com.evlevio.cashierdesk.ui.activity.PaymentWithholdActivity", desk.getComponent().getClassName());

        android.app.Activity pay = Robolectric.buildActivity(Class.forName(desk.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), desk).setup().get();
        final View confirm = pay.findViewById(com.evlevio.cashierdesk.R.id.confirm_payment);
        TextView goods = (TextView) pay.findViewById(com.evlevio.cashierdesk.R.id.withhold_goods_name_info);
        ServiceScreensTest.waitFor(() -> confirm.getVisibility() == View.VISIBLE && goods.getText().length() > 0);
        assertEquals("no bound card shown", View.VISIBLE, confirm.getVisibility());
        assertEquals("话费30元", goods.getText().toString());
        ((TextView) pay.findViewById(com.evlevio.cashierdesk.R.id.withhold_input_pwd_info_et)).setText("123456");
        confirm.performClick();

        String last = awaitCallBack(fragment.mWebView, 30000);
        assertTrue(last + " / " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                last.startsWith("javascript:BestpayHtml5.callBackJs('{"));
        assertTrue(last, last.contains("pay success"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void financePageConfiguresAppPluginThroughValidapp() throws Exception {
        DroidHtml5Fragment fragment = openFinancePage();
        assertEquals("tylc", prompt(fragment.mWebView, "App", "getAppId", "{}").getString("message"));
        new AppJavaInterface().set("a1", "{\"service\":\"App\",\"action\":\"config\"}",
                "{\"appId\":\"tylc\",\"jsApiList\":\"getAppId\"}");
        assertTrue(shadowOf(fragment.mWebView).getWebViewClient()
                .shouldOverrideUrlLoading(fragment.mWebView, "bestpayhtml://call?id=a1"));
        String last = awaitCallBack(fragment.mWebView, 30000);
        assertTrue(last, last.startsWith("javascript:BestpayHtml5.callBackJs('{"));
        String json = last.substring(last.indexOf("('") + 2, last.lastIndexOf("')"));
        assertEquals(last, 0, new JSONObject(json).getInt("status"));
    }

    @Test
    public void pageStartsClientUpdateCheckAgainstServer() throws Exception {
        // a stand-in whose client release (5.1.0) is newer than the installed one
        server.stop();
        server = StubServer.start(0, dataWithNewClient());
        TestSupport.useServer(context, server);
        TestSupport.login(context);
        DroidHtml5Fragment fragment = openFinancePage();
        assertEquals(0, prompt(fragment.mWebView, "App", "jumptoUpdate", "{}").getInt("status"));
        android.app.Dialog checking = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no checking dialog", checking);
        ServiceScreensTest.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != checking); // the server's answer
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotEquals("the check never answered", checking, shown);
        assertTrue(shown.isShowing());
        TextView message = (TextView) shown.findViewById(com.evlevio.bestpayclient.R.id.message);
        assertNotNull(message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("5.1.0"));
    }

    @Test
    public void updateCheckAnswerClosesCheckingDialog() throws Exception {
        DroidHtml5Fragment fragment = openFinancePage();
        prompt(fragment.mWebView, "App", "jumptoUpdate", "{}");
        android.app.Dialog checking = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no checking dialog", checking);
        ServiceScreensTest.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != checking); // the server's answer
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse("the checking dialog stays on screen behind the answer", checking.isShowing());
    }

    /** JsActivity with the Finance page; nothing in the program starts it, so it is started directly. */
    private JsActivity openJsActivity() {
        Intent intent = new Intent(context, JsActivity.class).putExtra("STARTHTMLURL", FINANCE_URL)
                .putExtra("APPID", "tylc").putExtra("APP_NAME", "tylc").putExtra("LOCATION", "0571");
        JsActivity activity = Robolectric.buildActivity(JsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void jsActivityAnswersAppHomeKeyAndVersion() throws Exception {
        JsActivity activity = openJsActivity();
        assertEquals("file:///android_asset/bestpay/tylc", prompt(activity.mWebView, "App", "getHome", "{}").getString("message"));
        assertEquals("tylc", prompt(activity.mWebView, "App", "getSecurityKey", "{}").getString("message"));
        assertEquals("1.0.0", prompt(activity.mWebView, "App", "getVersion", "{}").getString("message"));
    }

    @Test
    public void jsActivityUpdateCheckShowsTheNewRelease() throws Exception {
        server.stop();
        server = StubServer.start(0, dataWithNewClient());
        TestSupport.useServer(context, server);
        TestSupport.login(context);
        final JsActivity activity = openJsActivity();
        assertEquals(0, prompt(activity.mWebView, "App", "jumptoUpdate", "{}").getInt("status"));
        final TextView[] message = new TextView[1];
        ServiceScreensTest.waitFor(() -> { // the server's answer
            android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            message[0] = shown == null ? null : (TextView) shown.findViewById(com.evlevio.bestpayclient.R.id.message);
            return message[0] != null && shown.isShowing();
        });
        assertTrue(message[0].getText().toString(), message[0].getText().toString().contains("5.1.0"));
    }

    /** A data folder for the stand-in whose client release is newer than the installed 5.0.0. */
    private static File dataWithNewClient() throws Exception {
        File dir = Files.createTempDirectory("stubdata").toFile();
        File src = new File("stubs/server");
        JsonObject data = new JsonParser().parse(new String(
                Files.readAllBytes(new File(src, "data.json").toPath()), "UTF-8")).getAsJsonObject();
        data.getAsJsonObject("clientUpdate").addProperty("newVersion", "5.1.0");
        Files.write(new File(dir, "data.json").toPath(), data.toString().getBytes("UTF-8"));
        return dir;
    }

    static String post(int port, String body) throws Exception {
        Socket socket = new Socket("127.0.0.1", port);
        try {
            OutputStream out = socket.getOutputStream();
            byte[] bytes = body.getBytes("UTF-8");
            out.write(("POST /Bestpay HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Length: " + bytes.length
                    + "\r\n\r\n").getBytes("UTF-8"));
            out.write(bytes);
            out.flush();
            InputStream in = socket.getInputStream();
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } finally {
            socket.close();
        }
    }
}
