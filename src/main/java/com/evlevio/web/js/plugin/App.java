/*
 * Exposes native app functions to JavaScript running in a web view: each @JSAction method handles
 * one named call, reads its arguments from a JSONObject and returns a PluginResult. Many calls
 * block the calling thread even though their work finishes elsewhere. The method creates the
 * shared CountDownLatch, starts a network request, a keyboard or an activity for result, then
 * waits until a callback or onActivityResult fills the shared pluginResult and counts the latch
 * down. Since latch and pluginResult are single instance fields, one blocking call has to finish
 * before the next begins, or the second overwrites the first's state. Static state holds the API
 * names granted by config and the last arguments given to setShare.
 */
package com.evlevio.web.js.plugin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.activity.AddBindCardActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.log.Logger;
import com.evlevio.web.bestpayclient.net.NetworkState;
import com.evlevio.bestpayclient.utils.Util;
import com.evlevio.web.js.plugin.PluginResult.Status;
import com.evlevio.web.js.plugin.annotation.JSAction;
import com.evlevio.web.js.plugin.net.IJsApi;
import com.evlevio.web.js.plugin.net.JsApiImpl;
import com.evlevio.web.support.ReflectHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用接口
 */
public class App extends Plugin {

    static final String TAG = "APP";
    /**
     * Request code for the bind-card activity; onActivityResult handles it with the same three-way
     * status mapping as REQUEST_CODE_VERIFY.
     */
    public static final int NORMAL_VERIFY = 1508;
    /**
     * Request code for JumpAppTransferActivity; on RESULT_OK, onActivityResult copies its "errmsg"
     * extra into the result message.
     */
    private static final int REQUEST_CODE_JUMP_APP = 2503;
    /**
     * Process-wide list, filled by onGetTicketResp from config's response and searched by
     * isContainsApi. Names are appended without a duplicate check, so repeated config calls can
     * add a name more than once, which is harmless because isContainsApi needs only one match.
     */
    private static List<String> cacheApiList = new ArrayList<String>();
    /**
     * Holds the last arguments passed to setShare; null means no share parameters have been set.
     */
    private static JSONObject mShareParams = null;
    public static final int REQUEST_CODE_VERIFY = 11001;
    /**
     * Request code whose result copies the "result" extra into the message; the status is OK only
     * for RESULT_OK.
     */
    public static final int REQUEST_CODE_RECHARGE = 2014;

    /**
     * Created lazily by the first config call, reused afterwards, and its pending request is
     * cancelled in onDestroy.
     */
    private IJsApi mJsApi;

    public App() {
    }

    public static void addCacheApiList(String api) {
        cacheApiList.add(api);
    }

    public static void clearCacheApiList() {
        cacheApiList.clear();
    }

    /**
     * Returns the live static list itself, so changes made by a caller affect what isContainsApi
     * sees.
     */
    public static List<String> getCacheApiList() {
        return cacheApiList;
    }

    /**
     * Builds a new fixed list of names on each call, independent of the cached list; the local
     * variable shadows the static field.
     */
    public static List<String> getCacheApiListTest() {
        List<String> cacheApiList = new ArrayList<String>();
        cacheApiList.add("alert");
        cacheApiList.add("autoLogin");
        cacheApiList.add("checkJsApi");
        cacheApiList.add("closeDialog");
        cacheApiList.add("confirm");
        cacheApiList.add("dismissDialog");
        cacheApiList.add("exitApp");
        cacheApiList.add("getProduct");
        cacheApiList.add("getClientVersion");
        cacheApiList.add("getNetworkType");
        cacheApiList.add("getLocation");
        cacheApiList.add("getDeviceInfo");
        cacheApiList.add("getCommonRequestParams");
        cacheApiList.add("getSessionKey");
        cacheApiList.add("hideTopBarImage");
        cacheApiList.add("jumpToNativeView");
        cacheApiList.add("jumpToApp");
        cacheApiList.add("onPay");
        cacheApiList.add("openBrowser");
        cacheApiList.add("openContacts");
        cacheApiList.add("openSafeKeyboard");
        cacheApiList.add("setShare");
        cacheApiList.add("scan");
        cacheApiList.add("showProgressDialog");
        cacheApiList.add("showTopBarImage");
        cacheApiList.add("tel");
        cacheApiList.add("toast");
        cacheApiList.add("jumpToNView");
        cacheApiList.add("getClientVersionName");
        cacheApiList.add("getScreen");
        cacheApiList.add("overrideBackPressed");
        cacheApiList.add("setTitle");
        cacheApiList.add("digest");
        return cacheApiList;
    }

    /**
     * Returns null when the package is not found, after printing the stack trace, so callers must
     * check for null.
     */
    private PackageInfo getPackageInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Parses config's response. An errcode of "000000" appends each jsApiList entry to the static
     * cache and sets an empty success result. Any other code yields an error result whose message
     * is the raw response text. A missing errcode or jsApiList throws JSONException, which is only
     * printed.
     */
    final void onGetTicketResp(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String errcode = jsonObject.getString("errcode");
            if (errcode.equals("000000")) {
                JSONArray jsonArray = jsonObject.getJSONArray("jsApiList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    App.addCacheApiList(jsonArray.getString(i));
                }
                Logger.notice(App.TAG, "jsApiList -> :" + jsonArray.toString());
                pluginResult = PluginResult.newEmptyPluginResult();
            } else {
                pluginResult = PluginResult.newErrorPluginResult(result.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Counting down in finally releases config's waiting thread even when parsing throws,
            // so config does not sit out its 600-second timeout.
            latch.countDown();
        }

    }

    /**
     * Reads the token from AccountService on each call and also stores it in sessionKey, the field
     * autoLogin falls back on when no result was produced.
     */
    final String getSessionKey() {
        sessionKey = AccountService.getInstance(context.getWebContext()).getToken();
        return sessionKey;
    }

    /**
     * Success path of autoLogin: saves the user info under the stored login type and product
     * number. The token is read only after that save, and the result carries it before the latch
     * releases the waiting call.
     */
    final void onLoginByTokenResp(UserInfoResponse mUserInfo, AccountService accountService, AccountPrefs accountPrefs) {
        accountService.saveLoginResult(accountPrefs.getLoginType(), accountPrefs.getProductNo(), mUserInfo);
        sessionKey = getSessionKey();
        isAutoLoginReturn = true;
        pluginResult = new PluginResult(sessionKey);
        latch.countDown();
    }

    /**
     * Failure path of autoLogin: clears the session key and opens the login activity, found by
     * class name through ReflectHelper. FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an
     * existing instance of it in the task. The result carries an empty string.
     */
    final void onLoginFailedResp() {
        sessionKey = "";
        ReflectHelper helper = new ReflectHelper();
        Class clazz = helper.getClass("com.evlevio.bestpayclient.account.activity.LoginActivity");
        Intent intent = new Intent(context.getWebContext(), clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // For unknown login types this whole method runs synchronously inside autoLogin, before
        // latch.await, so the await returns at once.
        context.getWebContext().startActivity(intent);
        pluginResult = new PluginResult(sessionKey);
        latch.countDown();

    }

    public static void saveShareParamsCache(JSONObject shareParams) {
        mShareParams = shareParams;
    }

    public static JSONObject getShareParamsCache() {
        return mShareParams;
    }

    public static boolean isSetShareParams() {
        return mShareParams == null ? false : true;
    }

    /**
     * Exact, case-sensitive linear search over the cached names; returns false while the list is
     * empty, for example before any successful config call.
     */
    public static boolean isContainsApi(String method) {
        List<String> cacheApiList = App.getCacheApiList();
        for (String api : cacheApiList) {
            if (api.equals(method)) {
                return true;
            }
        }
        return false;
    }

    private boolean isAutoLoginReturn = false;
    /**
     * Compared with NetworkState.GetCurrentNetType in getNetworkType: 1 maps to "monet" and 2 maps
     * to "wifi".
     */
    private final int NET_3G = 0x01;
    private final int NET_WIFI = 0x02;
    /**
     * Shared handshake between a blocking action and the callback that finishes it; each blocking
     * action assigns a new latch with count 1 before it waits.
     */
    CountDownLatch latch;
    /**
     * Result slot written by callbacks and by onActivityResult, and read by the blocking action
     * after its await returns.
     */
    PluginResult pluginResult;
    private String sessionKey = "";

    /**
     * Only login types 1 and 2 query the server for user info, and they share one path through the
     * case fall-through. A non-null response counts as logged in, while a null response or a
     * failure sends the user to login. Every other type fails immediately.
     */
    @JSAction("autoLogin")
    public PluginResult autoLogin(JSONObject args) {
        AccountPrefs accountPrefs;
        final AccountService accountService;
        JSONObject user;
        accountPrefs = AccountPrefs.getInstance(context.getWebContext());
        accountService = AccountService.getInstance(context.getWebContext());
        user = new JSONObject();
        isAutoLoginReturn = false;
        // Resetting the result before the request lets the null check after the wait detect a
        // timeout instead of returning an earlier call's result.
        pluginResult = null;
        // The latch must exist before queryUserInfo starts, because its callbacks count it down
        // and may run before the wait begins.
        latch = new CountDownLatch(1);
        int loginType = accountPrefs.getLoginType();
        switch (loginType) {
            case 1:
            case 2:
                accountService.queryUserInfo(new TaskHandler() {
                    @Override
                    public void onSuccess(Object result) {
                        UserInfoResponse userInfo = (UserInfoResponse) result;
                        if (userInfo != null) { // success() comes only with the server's 000000
                            onLoginByTokenResp(userInfo, accountService, accountPrefs);
                        } else {
                            onLoginFailedResp();
                        }
                    }

                    @Override
                    public void onFailure(Object error) {
                        onLoginFailedResp();
                    }
                });
                break;
            default:
                onLoginFailedResp();
        }
        try {
            // The boolean result of await is ignored, so a timeout after 300 seconds looks the
            // same as a release; the null check below handles the timeout case.
            latch.await(300, TimeUnit.SECONDS);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        if (pluginResult == null) {
            // After a timeout the result holds the sessionKey field, which is either "" or the
            // last value stored by getSessionKey or onLoginFailedResp.
            pluginResult = new PluginResult(sessionKey);
        }
        return pluginResult;
    }

    @JSAction("config")
    public PluginResult config(JSONObject args) {
        // Sends the arguments, as a string map without "debug", to the validation endpoint, then
        // waits up to 600 seconds. A successful response goes through onGetTicketResp, and a
        // failure stores the error's text.
        latch = new CountDownLatch(1);
        if (mJsApi == null) {
            mJsApi = new JsApiImpl(context.getWebContext());
        }
        Map<String, String> params = jsonToMap(args);
        String url = "https://mapi.wallet.example/launch/api/validapp";
        mJsApi.request(url, params, new JsCallback() {

            @Override
            public void onFailure(Object error) {
                pluginResult = PluginResult.newErrorPluginResult(error.toString());
                latch.countDown();
            }

            @Override
            public void onSuccess(Object result) {
                onGetTicketResp((String) result);
            }
        });
        try {
            latch.await(600, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return pluginResult;
    }

    @JSAction("execWhenReturnAndAppear")
    public PluginResult execWhenReturnAndAppear(JSONObject args) {
        try {
            // A missing key is only printed, and the call still returns an empty success result.
            String execWhenReturnAndAppearJSFunc = args.getString("execWhenReturnAndAppearJSFunc");
            context.setExecWhenReturnAndAppearJSFunc(execWhenReturnAndAppearJSFunc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return PluginResult.newEmptyPluginResult();
    }

    @JSAction("exitApp")
    public PluginResult exitApp() {
        // Finishes the hosting activity, while the empty result is still returned to the caller.
        context.getWebContext().finish();
        return PluginResult.newEmptyPluginResult();
    }

    @JSAction("getAppId")
    public PluginResult getAppId(JSONObject args) {

        return new PluginResult(context.getAppID());
    }

    @JSAction("getClientVersionName")
    public PluginResult getClientVersionName(JSONObject args) {
        // Looks up this app's own package inline, without the private helper; if the lookup fails,
        // the version stays "".
        PackageManager manager = context.getWebContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getWebContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = "";
        if (null != info) {
            version = info.versionName;
        }
        Logger.notice(TAG, "getClientVersionName = " + version);
        return new PluginResult(version);
    }

    @JSAction("getCommonRequestParams")
    public PluginResult getCommonRequestParams(JSONObject args) {
        AccountPrefs accountPrefs = AccountPrefs.getInstance(context.getWebContext());
        List<NameValuePair> mHttpParams;
        String location;
        location = Util.getLocation(context.getWebContext());
        mHttpParams = Util.getCommonJsonHttpParams(context.getWebContext(), accountPrefs.getSessionKey(), location);
        JSONObject commonRequestObj = new JSONObject();
        String mString;
        try {
            for (int i = 0; i < mHttpParams.size(); i++) {
                NameValuePair valuePair = mHttpParams.get(i);
                commonRequestObj.put(valuePair.getName(), valuePair.getValue());
            }
        } catch (Exception e) {
            return new PluginResult("", Status.ERROR);
        }
        mString = commonRequestObj.toString();

        return new PluginResult(mString, Status.OK);
    }

    @JSAction("getDeviceInfo")
    public PluginResult getDeviceInfo(JSONObject args) {

        List<NameValuePair> mHttpParams;
        mHttpParams = Util.getDeviceInfoParams(context.getWebContext());

        JSONObject commonRequestObj = new JSONObject();
        String mString;
        try {
            for (int i = 0; i < mHttpParams.size(); i++) {
                NameValuePair valuePair = mHttpParams.get(i);
                commonRequestObj.put(valuePair.getName(), valuePair.getValue());
            }
        } catch (Exception e) {
            return new PluginResult("", Status.ERROR);
        }
        mString = commonRequestObj.toString();

        return new PluginResult(mString, Status.OK);

    }

    @JSAction("getHome")
    public PluginResult getHome(JSONObject args) {
        return new PluginResult(context.getAppHome());
    }

    @JSAction("getLocation")
    public PluginResult getLocation(JSONObject args) {
        String location = Util.getLocation(context.getWebContext());
        return new PluginResult(location, Status.OK);
    }

    /**
     * 获取联网类型，3G,wifi
     */
    @JSAction("getNetworkType")
    public PluginResult getNetworkType(JSONObject args) {
        PluginResult netType;
        // Connectivity is checked first, so a disconnected device returns "unline" whatever its
        // last network type was. Type 1 maps to "monet", type 2 to "wifi", and any other type to
        // an empty result.
        boolean mflag = NetworkState.isConnectForNet(context.getWebContext());
        if (!mflag) {
            netType = new PluginResult("unline");
            return netType;
        }
        switch (NetworkState.GetCurrentNetType(context.getWebContext())) {
            case NET_3G:
                netType = new PluginResult("monet");
                break;
            case NET_WIFI:
                netType = new PluginResult("wifi");
                break;
            default:
                netType = PluginResult.newEmptyPluginResult();
        }
        return netType;
    }

    @JSAction("getScreen")
    public PluginResult getScreen(JSONObject args) {
        // Formats the default display size as width x height; for example, 1080 by 1920 pixels
        // gives "1080x1920".
        Display display = ((WindowManager) context.getWebContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        String screen = width + "x" + height;
        PluginResult result = new PluginResult(screen);
        Logger.notice(TAG, screen);
        return result;
    }

    @JSAction("getSecurityKey")
    public PluginResult getSecurityKey(JSONObject args) {
        String securityKey = context.getAppKey();
        return new PluginResult(securityKey);
    }

    @JSAction("getSessionKey")
    public PluginResult getSessionKey(JSONObject args) {
        return new PluginResult(getSessionKey());
    }

    @JSAction("getVersion")
    public PluginResult getVersion(JSONObject args) {
        return new PluginResult(context.getAppVersion());
    }

    void goToAdvise() {
        ReflectHelper helper = new ReflectHelper();
        Class clazz = helper.getClass("com.evlevio.bestpayclient.ui.activity.More_MainActivity");
        Intent intent = new Intent(context.getWebContext(), clazz);
        context.getWebContext().startActivity(intent);
    }

    /**
     * Opens the in-app web view activity with the URL as an extra, plus a nested bundle under
     * "BUNDLEINFO" that carries a fixed ISFORM value.
     */
    void goToBrowse(String url) {
        ReflectHelper helper = new ReflectHelper();
        Class clazz = helper.getClass("com.evlevio.bestpayclient.ui.activity.ExtendWebViewActivity");
        Intent intent = new Intent(context.getWebContext(), clazz);
        intent.putExtra("url", url);
        Bundle bundleInfo = new Bundle();
        bundleInfo.putString("ISFORM", "USEDES");
        intent.putExtra("BUNDLEINFO", bundleInfo);
        context.getWebContext().startActivity(intent);
    }

    /**
     * Passes the message id to the notice detail activity under the key "id".
     */
    void goToNotice(String msgId) {
        ReflectHelper helper = new ReflectHelper();
        Class clazz = helper.getClass("com.evlevio.bestpayclient.ui.activity.More_Notice_DetailActivity");
        Intent intent = new Intent(context.getWebContext(), clazz);

        Bundle bundle = new Bundle();
        bundle.putString("id", msgId);
        intent.putExtras(bundle);
        context.getWebContext().startActivity(intent);
    }

    @JSAction("hideTopBarImage")
    public PluginResult hideTopBarImage() {
        context.hideTopBarImage();
        return PluginResult.newEmptyPluginResult();
    }

    @JSAction("invokeError")
    public PluginResult invokeError(JSONObject args) {
        String error = args.toString();
        return PluginResult.newErrorPluginResult(error);
    }

    @JSAction("jumpToAccountRecharge")
    public PluginResult jumpToAccountRecharge(JSONObject args) {
        try {
            pluginResult = new PluginResult("failuer", Status.ERROR);
            context.getCheckUpdate().checkVersion();
            latch = new CountDownLatch(1);
        } catch (Exception e) {
            e.printStackTrace();
            return pluginResult;
        }
        try {
            latch.await(60, TimeUnit.SECONDS);
        } catch (Exception e) {
        }
        return pluginResult;
    }

    @JSAction("jumpToApp")
    public PluginResult jumpToApp(JSONObject args) {
        {
            latch = new CountDownLatch(1);
            pluginResult = new PluginResult("");
            PluginResult returnPlugResult = null;
            try {
                String descPackage = args.getString("appId");
                Intent intent = new Intent(context.getWebContext(), JumpAppTransferActivity.class);
                intent.putExtra("SESSIONKEY", getSessionKey());
                intent.putExtra("JUMP_APP_ID", descPackage);
                intent.setAction("com.evlevio.bestpayclient.jumptoapp");
                context.getWebContext().startActivityForResult(intent, REQUEST_CODE_JUMP_APP);

                latch.await();
                returnPlugResult = pluginResult;
            } catch (JSONException e) {
                returnPlugResult = PluginResult.newErrorPluginResult(e);
            } catch (InterruptedException e) {
                e.printStackTrace();
                returnPlugResult = PluginResult.newErrorPluginResult(e);
            }
            return returnPlugResult;
        }
    }

    @JSAction("dCard")
    public PluginResult jumpToBindCard(JSONObject args) {

        try {
            Bundle bundle = new Bundle();
            bundle.putString("FROMPAGE", args.getString("frompage"));
            Intent intent = new Intent(context.getWebContext(), AddBindCardActivity.class);
            intent.putExtras(bundle);
            context.getWebContext().startActivityForResult(intent, NORMAL_VERIFY);
            pluginResult = new PluginResult("failuer", Status.ERROR);
            latch = new CountDownLatch(1);
            try {
                latch.await(600, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e);
        }
        return pluginResult;
    }

    @JSAction("jumpToNativeView")
    public PluginResult jumpToNativeView(JSONObject args) {
        try {
            String viewName = args.getString("viewName");
            if (viewName == null || viewName.trim().equals("")) {
                return PluginResult.newErrorPluginResult("viewName expected but empty.");
            } else if (viewName.equalsIgnoreCase("AccountRecharge")) {
                return jumpToAccountRecharge(args);
            } else if (viewName.equalsIgnoreCase("RealnameVerify")) {
                return jumpToRealnameVerify(args);
            } else if (viewName.equalsIgnoreCase("ForgotPaymentPassword")) {
                return jumpToForgotPaymentPassword(args);
            } else if (viewName.equalsIgnoreCase("ForgotLoginPassword")) {
                return jumpToForgotLoginPassword(args);
            } else if (viewName.equalsIgnoreCase("RealnameVerifyEntranceActivity")) {
                return jumpToRealnameVerifyEntranceActivity(args);
            } else if (viewName.equalsIgnoreCase("ExtractCashActivity")) {
                return jumpToExtractCashActivity(args);
            } else if (viewName.equalsIgnoreCase("Share_ChoiceActivity")) {
                return jumpToShare_ChoiceActivity(args);
            } else if (viewName.equalsIgnoreCase("More_MainActivity")) {
                return jumpToMore_MainActivity(args);
            } else if (viewName.equalsIgnoreCase("financialCard")) {
                return jumpToFinancial(args);
            } else if (viewName.equalsIgnoreCase("Promotion")) {
                return jumpToActivity(args);
            } else {
                return PluginResult.newErrorPluginResult("viewName not supported.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e);
        }
    }

    /**
     * ACTION, MSGID and URL are all required even when the chosen action ignores one of them; a
     * missing key ends in the catch block. Action "01" opens a notice, "03" the browser and "04"
     * the settings screen. Any other action opens nothing but still returns success.
     */
    private PluginResult jumpToActivity(JSONObject args) {
        try {
            String action = args.getString("ACTION");// 判断进入哪个详情界面
            String msgId = args.getString("MSGID");
            String url = args.getString("URL");
            if (action.equals("01")) {
                goToNotice(msgId);
            } else if (action.equals("03")) {
                goToBrowse(url);
            } else if (action.equals("04")) {
                goToAdvise();
            }
            return PluginResult.newEmptyPluginResult();
        } catch (Exception e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e);
        }
    }

    /**
     * Unlike the other jump helpers, this one stores its "success" result in the shared
     * pluginResult field before returning it.
     */
    private PluginResult jumpToExtractCashActivity(JSONObject args) {
        try {
            Bundle bundle = new Bundle();
            ReflectHelper helper = new ReflectHelper();
            Class clazz = helper.getClass("com.evlevio.bestpayclient.account.activity.WithdrawCashActivity");
            Intent intent = new Intent(context.getWebContext(), clazz);
            intent.putExtras(bundle);
            context.getWebContext().startActivity(intent);
            pluginResult = new PluginResult("success", Status.OK);
        } catch (Exception e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e);
        }
        return pluginResult;
    }

    private PluginResult jumpToFinancial(JSONObject args) {
        try {
            Bundle bundle = new Bundle();
            ReflectHelper helper = new ReflectHelper();
            Class clazz = helper.getClass("com.evlevio.bestpayclient.account.activity.FinancingCardsInfoActivity");
            Intent intent = new Intent(context.getWebContext(), clazz);
            intent.putExtras(bundle);
            context.getWebContext().startActivity(intent);
            return PluginResult.newEmptyPluginResult();
        } catch (Exception e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e);
        }
    }

    /**
     * Has no try/catch, so an exception from the reflection lookup or startActivity goes straight
     * to the caller.
     */
    private PluginResult jumpToForgotLoginPassword(JSONObject args) {
        Intent intent = new Intent();
        ReflectHelper helper = new ReflectHelper();
        Class clazz = helper.getClass("com.evlevio.bestpayclient.account.activity.ForgetLoginPwdActivtity");
        intent.setClass(context.getWebContext(), clazz);
        context.getWebContext().startActivity(intent);
        return PluginResult.newEmptyPluginResult();
    }

    private PluginResult jumpToForgotPaymentPassword(JSONObject args) {
        try {
            Bundle bundle = new Bundle();
            ReflectHelper helper = new ReflectHelper();
            Class clazz = helper.getClass("com.evlevio.bestpayclient.account.activity.AccountForgetPayPwdChoiceActivity");
            Intent intent = new Intent(context.getWebContext(), clazz);
            intent.putExtras(bundle);
            context.getWebContext().startActivity(intent);
            return PluginResult.newEmptyPluginResult();
        } catch (Exception e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e);
        }
    }

    /**
     * Reached only through jumpToNView with viewNo "09".
     */
    private PluginResult jumpToLogin(JSONObject args) {
        Intent intent = new Intent();
        ReflectHelper helper = new ReflectHelper();
        Class clazz = helper.getClass("com.evlevio.bestpayclient.account.activity.LoginActivity");
        intent.setClass(context.getWebContext(), clazz);
        context.getWebContext().startActivity(intent);
        return PluginResult.newEmptyPluginResult();
    }

    private PluginResult jumpToMore_MainActivity(JSONObject args) {
        try {
            Bundle bundle = new Bundle();
            ReflectHelper helper = new ReflectHelper();
            Class clazz = helper.getClass("com.evlevio.bestpayclient.ui.activity.More_MainActivity");
            Intent intent = new Intent(context.getWebContext(), clazz);
            bundle.putBoolean("FROMTIANYIBAO", true);
            intent.putExtras(bundle);
            context.getWebContext().startActivity(intent);
            return PluginResult.newEmptyPluginResult();
        } catch (Exception e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e);
        }
    }

    @JSAction("jumpToNView")
    private PluginResult jumpToNView(JSONObject args) {
        try {
            String viewNo = args.getString("viewNo");
            JSONObject params = args.getJSONObject("params");
            if ("01".equals(viewNo)) {
                return jumpToRealnameVerifyEntranceActivity(params);
            } else if ("02".equals(viewNo)) {
                return jumpToMore_MainActivity(params);
            } else if ("03".equals(viewNo)) {// 绑定银行卡
                return jumpToBindCard(params);
            } else if ("04".equals(viewNo)) {// 账号充值
                return jumpToAccountRecharge(params);
            } else if ("05".equals(viewNo)) {// 提现
                return jumpToExtractCashActivity(params);
            } else if ("06".equals(viewNo)) {// 分享
                return jumpToShare_ChoiceActivity(params);
            } else if ("07".equals(viewNo)) {// 登录密码
                return jumpToForgotLoginPassword(params);
            } else if ("08".equals(viewNo)) {// 支付密码
                return jumpToForgotPaymentPassword(params);
            } else if ("09".equals(viewNo)) {// 登录页面
                return jumpToLogin(params);
            } else if ("10".equals(viewNo)) {// 理财
                return jumpToFinancial(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e);
        }
        return PluginResult.newErrorPluginResult("viewNo not supported.");
    }

    private PluginResult jumpToRealnameVerifyEntranceActivity(JSONObject args) {
        // Starts the entrance activity with REQUEST_CODE_VERIFY and presets a failure result, then
        // waits up to 600 seconds for onActivityResult to set the status.
        try {
            Bundle bundle = new Bundle();
            ReflectHelper helper = new ReflectHelper();
            Class clazz = helper.getClass("com.evlevio.bestpayclient.account.activity.AdvancedRealNameActivity");
            Intent intent = new Intent(context.getWebContext(), clazz);
            bundle.putBoolean("FROMTIANYIBAO", true);
            intent.putExtras(bundle);
            context.getWebContext().startActivityForResult(intent, REQUEST_CODE_VERIFY);
            pluginResult = new PluginResult("failuer", Status.ERROR);
            latch = new CountDownLatch(1);
            try {
                latch.await(600, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e);
        }
        return pluginResult;
    }

    @JSAction("jumpToRealnameVerify")
    public PluginResult jumpToRealnameVerify(JSONObject args) {
        try {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.evlevio.bestpayclient", "com.evlevio.bestpayclient.account.activity.RealnameVerifyActivity"));
            intent.putExtras(bundle);
            context.getWebContext().startActivityForResult(intent, REQUEST_CODE_VERIFY);
            pluginResult = new PluginResult("failuer", Status.ERROR);
            latch = new CountDownLatch(1);
            try {
                latch.await(600, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e);
        }
        return pluginResult;
    }

    private PluginResult jumpToShare_ChoiceActivity(JSONObject args) {
        // Requires text, url, download and title; "text" fills both the content and the
        // description. SHARE_MODE is always 103, and SHARE_APP_TYPE defaults to 1 when the
        // argument is absent.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("SHARE_CONTENT", args.getString("text"));
            bundle.putString("SHARE_WEB_ICE_PATH", args.getString("url"));
            bundle.putString("SHARE_PIC_WEB_URL", args.getString("download"));
            bundle.putInt("SHARE_MODE", 103);
            bundle.putString("SHARE_TITLE", args.getString("title"));
            bundle.putString("SHARE_DESCRIPTION", args.getString("text"));
            bundle.putString("mAppLocalUri", context.getAppLocalUri());
            if (args.has("share_app_type")) {
                bundle.putInt("SHARE_APP_TYPE", args.getInt("share_app_type"));
            } else {
                bundle.putInt("SHARE_APP_TYPE", 1);
            }
            ReflectHelper helper = new ReflectHelper();
            Class clazz = helper.getClass("com.evlevio.bestpayclient.ui.activity.Share_ChoiceActivity");
            Intent intent = new Intent(context.getWebContext(), clazz);
            intent.putExtras(bundle);
            context.getWebContext().startActivity(intent);
            return PluginResult.newEmptyPluginResult();
        } catch (Exception e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e);
        }
    }

    @JSAction("jumptoUpdate")
    public PluginResult jumptoUpdate(JSONObject args) {
        String url = "https://client.wallet.example/MEPF_INF2/httppost";// 更新地址
        context.checkUpdate(url);
        return PluginResult.newEmptyPluginResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_VERIFY:
            case NORMAL_VERIFY:
                if (context.getWebContext().RESULT_OK == resultCode) {
                    pluginResult.setStatus(Status.OK);
                } else if (context.getWebContext().RESULT_CANCELED == resultCode) {
                    pluginResult.setStatus(Status.ILLIGAL);
                } else {
                    pluginResult.setStatus(Status.ERROR);
                }
                latch.countDown();
                break;
            case REQUEST_CODE_RECHARGE:
                String result = data != null ? data.getStringExtra("result") : null;
                if (result != null) {
                    pluginResult.setMessage(result);
                }
                if (resultCode == Activity.RESULT_OK) {
                    pluginResult.setStatus(Status.OK);
                } else {
                    pluginResult.setStatus(Status.ERROR);
                }
                latch.countDown();
                break;
            case REQUEST_CODE_JUMP_APP:
                if (context.getWebContext().RESULT_OK == resultCode) {
                    pluginResult.setStatus(Status.OK);
                    pluginResult.setMessage(data.getStringExtra("errmsg"));
                } else {
                    pluginResult.setStatus(Status.ERROR);
                }
                latch.countDown();
                break;
        }

    }

    @Override
    public void onDestroy() {
        if (mJsApi != null) {
            mJsApi.cancelRequest();
        }
    }

    @JSAction("openBrowser")
    public PluginResult openBrowser(JSONObject args) {
        try {
            String url = args.getString("url");
            Logger.trace(TAG, "got here url:" + url);
            goToBrowse(url);
        } catch (JSONException e) {
            return PluginResult.newErrorPluginResult(e);
        }
        return PluginResult.newEmptyPluginResult();
    }

    @JSAction("openSafeKeyBoard")
    public PluginResult openSafeKeyBoard(final JSONObject args) {
        latch = new CountDownLatch(1);
        // A StringBuffer is used because the UI thread writes it and the calling thread reads it
        // after the wait.
        final StringBuffer keyInput = new StringBuffer();
        context.getWebContext().runOnUiThread(new Runnable() {
            public void run() {
                SafeKeybordManager mSkbManager = new SafeKeybordManager(context.getWebContext());
                mSkbManager.showSecKeybord(Util.getHexStr(args.optString("sessionKey")), args.optInt("x"), args.optInt("y"), args.optInt("z"), new MyKeyBoardListener() {
                    @Override
                    public void onPasswordValue(String passWordValue) {
                        String hash = Encoder.toHexSHA1(passWordValue);
                        keyInput.append(hash);
                        latch.countDown();
                    }

                    @Override
                    public void onShowKeybord(boolean isShow) {
                        if (!isShow) {// 键盘关闭（含取消）时结束等待，取消时页面得到空结果
                            // If a password arrives and the keyboard then closes, the first
                            // countDown releases the wait and the second one, with the count
                            // already at zero, has no effect.
                            latch.countDown();
                        }
                    }

                    @Override
                    public void onPasswordChanged(EditText editText) {

                    }
                });
            }
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The status is always OK, so a cancelled entry reaches the page as an empty string.
        return new PluginResult(keyInput.toString(), Status.OK);
    }

    @JSAction("overrideBackPressed")
    public PluginResult overridBackPressed(JSONObject args) {
        try {
            context.setBound(args.getBoolean("bound"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return PluginResult.newEmptyPluginResult();
    }

    @JSAction("setShare")
    public PluginResult setShare(JSONObject args) {
        App.saveShareParamsCache(args);
        return PluginResult.newEmptyPluginResult();
    }

    @JSAction("setTitle")
    public PluginResult setTitle(JSONObject args) {
        try {
            String title = args.getString("title");
            context.setTopTitle(title);
        } catch (JSONException e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e.getMessage());
        }
        return PluginResult.newEmptyPluginResult();
    }

    @JSAction("setTitleBackground")
    public PluginResult setTitleBackground(JSONObject args) {
        try {
            if (args.has("color")) {
                String imageUrl = args.getString("color");
                int color = Color.parseColor(imageUrl);
                context.setTopTitleBackground(color);
            } else if (args.has("path")) {
                File base = new File(context.getAppHome());
                File file = new File(base, args.getString("path"));
                String basePath = base.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                if (!isWithin(basePath, filePath)) {
                    return PluginResult.newErrorPluginResult("path outside app home.");
                }
                // Drawable.createFromPath returns null for a file it cannot decode, and that value
                // is passed on unchanged.
                Drawable drawable = Drawable.createFromPath(filePath);
                context.setTopTitleBackground(drawable);
            } else if (args.has("data")) {
                // "data" is accepted but not applied
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e.getMessage());
        }
        return PluginResult.newEmptyPluginResult();
    }

    /**
     * Adding the separator stops a sibling directory from matching. For example, base /h/app
     * accepts /h/app/a.png but rejects /h/app2/a.png, and the equality test also accepts the base
     * itself.
     */
    private static boolean isWithin(String basePath, String filePath) {
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    @JSAction("setTopBarImage")
    public PluginResult setTopBarImage(JSONObject args) {
        try {
            String imageUrl = args.getString("imageUrl");
            String callbackUrl = args.getString("callbackJS");
            context.setTopBarImage(imageUrl);
            context.setTopBarCallback(callbackUrl);
        } catch (JSONException e) {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e.getMessage());
        }
        return PluginResult.newEmptyPluginResult();
    }

    @JSAction("showTopBarImage")
    public PluginResult showTopBarImage() {
        context.showTopBarImage();
        return PluginResult.newEmptyPluginResult();
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> jsonToMap(JSONObject jsonObject) {
        Map<String, Object> orignMap = new Gson().fromJson(jsonObject.toString(), new TypeToken<Map<String, Object>>() {
        }.getType());
        orignMap.remove("debug");
        Map<String, String> targetMap = new HashMap<String, String>();
        for (String key : orignMap.keySet()) {
            String value = String.valueOf(jsonObject.opt(key));
            targetMap.put(key, value);
        }
        return targetMap;
    }
}
