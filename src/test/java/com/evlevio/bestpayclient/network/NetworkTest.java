package com.evlevio.bestpayclient.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.dal.thread.GetActivityListThread;
import com.evlevio.bestpayclient.network.bean.request.AccountRequest;
import com.evlevio.bestpayclient.network.bean.request.LoginRequest;
import com.evlevio.bestpayclient.network.bean.request.ProductQueryRequest;
import com.evlevio.bestpayclient.network.bean.response.AppListResponse;
import com.evlevio.bestpayclient.network.bean.response.DataResponse;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.bestpayclient.ui.ServiceScreensTest;
import com.evlevio.bestpayclient.util.ParamsList;
import com.evlevio.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three protocols end to end through the program's own transports, with bestpay_url pointing
 * at the server stand-in: MEPF form posts (Apache HttpClient), the mapi REST calls and the
 * business/barCode calls (Volley).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** A seeded user of the stand-in (stubs/server/data.json). */
    static final String PRODUCT_NO = "13800000001";

    /** One stand-in for the class: the program's API and Volley queue are singletons that outlive a test. */
    static StubServer server;
    Context context;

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
    }

    @After
    public void finishRequests() throws Exception {
        TestSupport.finishRequests();
    }

    /** MEPF: the activity list thread posts method=getactivitylist and hands the answer to its handler. */
    @Test
    public void mepfActivityList() throws Exception {
        AtomicReference<Message> got = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.set(Message.obtain(msg));
            }
        };
        new GetActivityListThread(context, handler,
                new ParamsList().getActivityListParams(context, PRODUCT_NO, "0791"),
                "https://client.wallet.example/MEPF_INF2/httppost").run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(GetActivityListThread.GET_LIST_MSG_OK, got.get().what);
        JSONObject answer = new JSONObject((String) got.get().obj);
        assertEquals("000000", answer.getString("ERRORCODE"));
        assertTrue(answer.getJSONArray("ACTLIST").length() > 0);
    }

    /** MEPF: a call that needs a session, sent with a stale key, gets 010040 (the re-login code). */
    @Test
    public void mepfStaleSession() throws Exception {
        String answer = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost",
                new ParamsList().queryBalanceParams(PRODUCT_NO, "0791", PRODUCT_NO, "stale-key"), context);
        assertEquals(HttpRequest.SESSIONKEY_FAIL, new JSONObject(answer).getString("ERRORCODE"));
    }

    /** REST: the app list through the API the program gets from BestPayApi. */
    @Test
    public void restAppList() throws Exception {
        ProductQueryRequest request = new ProductQueryRequest(context, "");
        request.setProductNo(PRODUCT_NO);
        Result<AppListResponse> result = new Result<>();
        BestPayApi.getInstance(context).requestAppList(request, new ResultCallback<AppListResponse>() {
            @Override
            public void success(AppListResponse response) {
                result.ok = response;
            }

            @Override
            public void failed(String code, String failMessage) {
                result.code = code;
            }
        });
        result.await();

        assertNotNull("failed with " + result.code, result.ok);
        assertFalse(result.ok.getAppList().isEmpty());
        assertEquals("1001", result.ok.getAppList().get(0).getAppId());
    }

    /** Business: after a password login (REST), a barcode for the account, form-posted to /business/barCode. */
    @Test
    public void businessBarCode() throws Exception {
        LoginRequest login = new LoginRequest(context, "");
        login.setProductNo(PRODUCT_NO);
        login.setLoginPwd("abc12345");
        Result<UserInfoResponse> user = new Result<>();
        BestPayApi.getInstance(context).loginPassword(login, new ResultCallback<UserInfoResponse>() {
            @Override
            public void success(UserInfoResponse response) {
                user.ok = response;
            }

            @Override
            public void failed(String code, String failMessage) {
                user.code = code;
            }
        });
        user.await();
        assertNotNull("login failed with " + user.code, user.ok);

        AccountRequest request = new AccountRequest(context, "createBarCode", "", "");
        request.setSessionKey(user.ok.getSessionKey());
        request.setAccountNo(PRODUCT_NO);
        Result<DataResponse> result = new Result<>();
        BestPayApi.getInstance(context).requestBarCode(request, new ResultCallback<DataResponse>() {
            @Override
            public void success(DataResponse response) {
                result.ok = response;
            }

            @Override
            public void failed(String code, String failMessage) {
                result.code = code;
            }
        });
        result.await();

        assertNotNull("failed with " + result.code, result.ok);
        assertEquals(1, result.ok.getDatas().size());
    }

    /** No network: the form poster answers 990002 without sending, the REST client fails with -000002. */
    @Test
    public void noNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            String answer = HttpRequest.httpRequest("", new ParamsList().getActivityListParams(context, PRODUCT_NO, ""), context);
            assertEquals(HttpRequest.ERRORCODE_NOMATCH, new JSONObject(answer).getString("ERRORCODE"));

            Result<AppListResponse> result = new Result<>();
            BestPayApi.getInstance(context).requestAppList(new ProductQueryRequest(context, ""), new ResultCallback<AppListResponse>() {
                @Override
                public void success(AppListResponse response) {
                    result.ok = response;
                }

                @Override
                public void failed(String code, String failMessage) {
                    result.code = code;
                }
            });
            assertEquals("-000002", result.code);
        } finally {
            shadowOf(cm).setActiveNetworkInfo(active);
        }
    }

    /** What a Volley callback got; await idles the main looper until it has an answer. */
    static class Result<T> {
        volatile T ok;
        volatile String code;

        void await() throws Exception {
            ServiceScreensTest.waitFor(() -> ok != null || code != null);
        }
    }
}
