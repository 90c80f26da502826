/*
 * Lets a host app hand open, subscribe, cancel and signature requests to an activity in another
 * package and get the result back through a callback. Each public entry point checks its inputs
 * and stores its callback, a mark string and the phone number in static fields. It then makes a
 * random session key, RSA-encrypts it, AES-encrypts the request fields with it into a Bundle, and
 * builds a static Intent aimed at the target component. It starts PlugService itself, whose
 * onCreate forwards that Intent; onActivityResult uses the mark to pick the callback. Every
 * request shares the same static fields, so a second call before the first returns overwrites its
 * intent, mark, key and callback.
 */
package com.renlelio.mobileshieldinterface.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.renlelio.bean.CallResult;
import com.renlelio.bean.SigResult;
import com.renlelio.business.uFindLastVersionAsy;
import com.renlelio.mobileshieldinterface.utils.AESCaculator;
import com.renlelio.mobileshieldinterface.utils.ApkInfos;
import com.renlelio.mobileshieldinterface.utils.Constants;
import com.renlelio.mobileshieldinterface.utils.GenerateRandom;
import com.renlelio.mobileshieldinterface.utils.RSAUtils;

/**
 * Serves both as a static API and as a short-lived Activity: the static methods prepare the
 * request, and the instance they launch forwards it and passes the answer on.
 */
public class PlugService extends Activity {
    private static final String TAG = "PlugService";
    private static final String SubscribeCallBack = null;
    /**
     * Each request sets only the callback that matches its own mark; the other three keep whatever
     * earlier calls stored.
     */
    private static OpenCallBack openCallBack;
    private static SubscribeCallBack subscribeCallBack;
    private static SigCallBack sigCallBack;
    private static UnSubCallBack unSubCallBack;
    /**
     * Selects which callback onActivityResult and the onCreate failure path notify; the entry
     * points set it to one of four literal strings, and the comparisons there must use the same
     * text.
     */
    private static String mark;
    /**
     * Points at the running PlugService instance from onCreate until that same instance is
     * destroyed.
     */
    private static Context thisContext;
    /**
     * Built fresh by each entry point and consumed by onCreate, so extras from an earlier request
     * are not carried into the next one.
     */
    private static Intent intent;
    /**
     * Plain session key set by generateSessionKey and read by every AES helper, so
     * generateSessionKey has to run before them in each entry point; if generation fails, the
     * value from the previous request stays.
     */
    private static String mSessionKey;
    /**
     * Kept so the failure results built in onCreate can report which user the request was for.
     */
    private static String phoneNumber;
    //获取版本号
    public static void getDownloadlUrl(Context context, String httpUrl, UrlCallBack urlCallBack) {
        if (urlCallBack == null || urlCallBack == null) {
            Toast.makeText(context, "callBack为空，请输入！", Toast.LENGTH_LONG).show();
        } else if (context == null || "".equals(context)) {
            Toast.makeText(context, "context为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        } else if (httpUrl == null || "".equals(httpUrl)) {
            Toast.makeText(context, "请求地址为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        // Stored in a static field; the lookup task is given only the context, the URL and the
        // static handler, not the callback.
        PlugService.urlCallBack = urlCallBack;
        // The lookup runs when execute is called, so this method returns without a result of its
        // own.
        uFindLastVersionAsy asy = new uFindLastVersionAsy(context, httpUrl, handler);
        asy.execute();
    }
    //订阅服务插件接口（context：上下文；phoneNumber：手机唯一标识（手机号）；httpUrl：平台url；subscribeCallBack：订阅签约回调接口）
    public static void subscribeService(String clientProtocolId, Context context, String phoneNumber, String businessCode, String userCardType,
                                        String userCardNum, String expara1, String expara2, String expara3, String httpUrl,
                                        SubscribeCallBack subscribeCallBack) {
        // A failed check shows a toast and returns before any static field is written, so a
        // rejected call leaves the previous request's state untouched.
        if (phoneNumber == null || "".equals(phoneNumber)) {
            Toast.makeText(context, "用户标识为空，请输入!", Toast.LENGTH_LONG).show();
            return;
        }
        if (businessCode == null || "".equals(businessCode)) {
            Toast.makeText(context, "业务标识为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        if (httpUrl == null || "".equals(httpUrl)) {
            Toast.makeText(context, "请求地址为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        if (context == null || "".equals(context)) {
            Toast.makeText(context, "context为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        if (subscribeCallBack == null || "".equals(subscribeCallBack)) {
            Toast.makeText(context, "退订结果为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        // From here on the shared static state is replaced: phone number, a new Intent, the mark
        // and this flow's callback.
        PlugService.phoneNumber = phoneNumber;
        intent = new Intent();
        Bundle bdl = new Bundle();
        // This exact string is matched in onActivityResult and onCreate to route the result to
        // subscribeCallBack.
        mark = "subscribe_intent";
        PlugService.subscribeCallBack = subscribeCallBack;
        // The mark also goes to the target as the "Mark" extra. The session key has to be
        // generated next, because the two encryption steps after it read mSessionKey.
        bdl.putString("Mark", mark);
        // 生成会话密钥
        generateSessionKey(context, bdl);
        // 加密注册手机盾（APP）的唯一标识
        encryptRegistration(context, phoneNumber, bdl);
        // 加密plugService参数
        encryptOtherParams(clientProtocolId, context, phoneNumber, businessCode, userCardType, userCardNum, expara1,
                expara2, expara3, bdl);
        // 获取Pid和APK路径
        int pid = ApkInfos.getApkPid();
        // The app name is looked up from the pid and used to find the APK path; the pid is then
        // sent as a decimal string, so a pid of 1234 becomes the extra "1234".
        String apkPath = ApkInfos.getApkPath(context, ApkInfos.getAppName(context, pid));
        intent.putExtra("ApkPath", apkPath);
        intent.putExtra("httpUrl", httpUrl);
        Log.v(TAG, "pid=" + pid);
        Log.v(TAG, "apkPath=" + apkPath);
        intent.putExtra("Pid", pid + "");
        // If the pid is 0 or there is no path, only a toast is shown: the Intent is already partly
        // filled, but nothing is launched and the callback is never called.
        if (pid == 0 || apkPath == null) {
            Toast.makeText(context, "获取Pid或版本号或APK路径失败！pid=" + pid + ",apkPath=" + apkPath, Toast.LENGTH_LONG)
                    .show();
        } else {
            // The encrypted bundle is merged into the Intent only here, once every field is in
            // place.
            intent.putExtras(bdl);
            // Subscription goes to BusinessOpeningActivity; the other three flows target
            // LoadingActivity in the same package.
            intent.setComponent(new ComponentName("com.renlelio.ukey", "com.renlelio.ukey.ui.BusinessOpeningActivity"));
            // Launches PlugService rather than the target, so there is an Activity whose
            // onActivityResult receives the answer; onCreate sends on the static intent built
            // above.
            context.startActivity(new Intent(context, PlugService.class));
        }
    }
    //退订插件接口（context：上下文；phoneNumber：手机唯一标识（手机号）；httpUrl：平台url；unSubCallBack：退订签约回调接口）
    public static void CancelUKey(String clientProtocolId, Context context, String phoneNumber, String expara1,
                                  String expara2, String expara3, String businessCode, String httpUrl, UnSubCallBack unSubCallBack) {
        // The cancel flow checks the protocol id, context, phone number and URL; it runs no check
        // on businessCode or on the callback.
        if (clientProtocolId == null || "".equals(clientProtocolId)) {
            Toast.makeText(context, "接口版本为空，请检查客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        if (context == null || "".equals(context)) {
            Toast.makeText(context, "context为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        if (phoneNumber == null || "".equals(phoneNumber)) {
            Toast.makeText(context, "用户标识为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        if (httpUrl == null || "".equals(httpUrl)) {
            Toast.makeText(context, "请求地址为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        PlugService.phoneNumber = phoneNumber;
        intent = new Intent();
        Bundle bdl = new Bundle();
        // onActivityResult calls this callback through onUnSubResult when mark is
        // "CancelUKey_intent".
        PlugService.unSubCallBack = unSubCallBack;
        // Same order as the other flows: mark, then session key, then phone number, then
        // flow-specific fields.
        mark = "CancelUKey_intent";
        bdl.putString("Mark", mark);
        // 生成会话密钥
        generateSessionKey(context, bdl);
        // 加密注册手机盾（APP）的唯一标识
        encryptRegistration(context, phoneNumber, bdl);
        // 加密plugService参数
        CancelUKeyExitParams(clientProtocolId, context, businessCode, expara1, expara2, expara3, bdl);
        // 获取Pid和APK路径
        int pid = ApkInfos.getApkPid();
        // The pid and APK path are obtained the same way as in subscribeService and sent under the
        // same extra names.
        String apkPath = ApkInfos.getApkPath(context, ApkInfos.getAppName(context, pid));
        intent.putExtra("ApkPath", apkPath);
        intent.putExtra("httpUrl", httpUrl);
        Log.v(TAG, "pid=" + pid);
        Log.v(TAG, "apkPath=" + apkPath);
        intent.putExtra("Pid", pid + "");
        if (pid == 0 || apkPath == null) {
            Toast.makeText(context, "获取Pid或版本号或APK路径失败！pid=" + pid + ",apkPath=" + apkPath, Toast.LENGTH_LONG)
                    .show();
        } else {
            intent.putExtras(bdl);
            // Cancel requests go to LoadingActivity, and the target is told apart from open and
            // signature requests by the Mark extra.
            intent.setComponent(new ComponentName("com.renlelio.ukey", "com.renlelio.ukey.ui.LoadingActivity"));
            context.startActivity(new Intent(context, PlugService.class));
        }
    }
    //开通U盾插件接口（context：上下文；phoneNumber：手机唯一标识（手机号）；httpUrl：平台url；openCallBack：开通回调接口）
    public static void OpenUKey(String clientProtocolId, Context context, String phoneNumber, String expara1, String expara2,
                                String expara3, String businessCode, String httpUrl,
                                OpenCallBack openCallBack) {
        // The open flow checks the same four inputs as the cancel flow, in the same order.
        if (clientProtocolId == null || "".equals(clientProtocolId)) {
            Toast.makeText(context, "接口版本为空，请检查客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        if (context == null || "".equals(context)) {
            Toast.makeText(context, "context为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        if (phoneNumber == null || "".equals(phoneNumber)) {
            Toast.makeText(context, "用户标识为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        if (httpUrl == null || "".equals(httpUrl)) {
            Toast.makeText(context, "请求地址为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        PlugService.phoneNumber = phoneNumber;
        intent = new Intent();
        Bundle bdl = new Bundle();
        // onActivityResult calls this callback when mark is "Open_UKey".
        PlugService.openCallBack = openCallBack;
        mark = "Open_UKey";
        bdl.putString("Mark", mark);
        // 生成会话密钥
        generateSessionKey(context, bdl);

        // 加密注册手机盾（APP）的唯一标识
        encryptRegistration(context, phoneNumber, bdl);
        // 加密plugService参数
        openUKeyServiceExitParams(clientProtocolId, context, businessCode, expara1, expara2, expara3, bdl);
        // 获取Pid和APK路径
        int pid = ApkInfos.getApkPid();
        // The pid and APK path are resolved the same way as in the other entry points.
        String apkPath = ApkInfos.getApkPath(context, ApkInfos.getAppName(context, pid));
        intent.putExtra("ApkPath", apkPath);
        intent.putExtra("httpUrl", httpUrl);
        Log.v(TAG, "pid=" + pid);
        Log.v(TAG, "apkPath=" + apkPath);
        intent.putExtra("Pid", pid + "");
        if (pid == 0 || apkPath == null) {
            Toast.makeText(context, "获取Pid或版本号或APK路径失败！pid=" + pid + ",apkPath=" + apkPath, Toast.LENGTH_LONG)
                    .show();
        } else {
            intent.putExtras(bdl);
            // Same target component as cancel and signature; the Mark extra tells them apart.
            intent.setComponent(new ComponentName("com.renlelio.ukey", "com.renlelio.ukey.ui.LoadingActivity"));
            context.startActivity(new Intent(context, PlugService.class));
        }
    }
    //签名服务插件接口（context：上下文；phoneNumber：手机唯一标识（手机号）；httpUrl：平台url；sigCallBack：签名回调接口）
    public static void signatureService(String clientProtocolId, Context context, String phoneNumber, String businessCode,
                                        String originalInfo, String visibleContent, String expara1, String expara2, String expara3, String httpUrl,
                                        SigCallBack sigCallBack) {
        // The signature flow adds checks for businessCode, the callback, the visible content and
        // the original text to the common checks.
        if (clientProtocolId == null || "".equals(clientProtocolId)) {
            Toast.makeText(context, "接口版本为空，请检查客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        if (context == null || "".equals(context)) {
            Toast.makeText(context, "context为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        if (phoneNumber == null || "".equals(phoneNumber)) {
            Toast.makeText(context, "用户标识为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        if (businessCode == null || "".equals(businessCode)) {
            Toast.makeText(context, "业务ID为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        if (sigCallBack == null || "".equals(sigCallBack)) {
            Toast.makeText(context, "退订结果为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        // The empty check comes before the pattern test, because calling matches on a null string
        // would throw.
        if (visibleContent == null || "".equals(visibleContent)) {
            Toast.makeText(context, "显示内容为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        // 显示内容只允许汉字、字母、数字、*和:
        if (!visibleContent.matches("^([\u4e00-\u9fa5a-zA-Z0-9\\*\\:]+)$")) {
            // The text has to consist only of characters in U+4E00 to U+9FA5, ASCII letters,
            // digits, '*' and ':'; for example "Pay:100" passes, while "Pay 100" fails because of
            // the space.
            Toast.makeText(context, "显示内容异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // The original text to be signed is only checked for presence, not for content, and is
        // encrypted as is.
        if (originalInfo == null || "".equals(originalInfo)) {
            Toast.makeText(context, "签名原文为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        if (httpUrl == null || "".equals(httpUrl)) {
            Toast.makeText(context, "请求地址为空，请输入！", Toast.LENGTH_LONG).show();
            return;
        }
        PlugService.phoneNumber = phoneNumber;
        intent = new Intent();
        Bundle bdl = new Bundle();
        mark = "signatureService_intent";
        // onActivityResult and the failure path expect a SigResult for this flow, not a
        // CallResult.
        PlugService.sigCallBack = sigCallBack;
        bdl.putString("Mark", mark);
        // 生成会话密钥
        generateSessionKey(context, bdl);

        // 加密注册手机盾（APP）的唯一标识
        encryptRegistration(context, phoneNumber, bdl);
        // 加密plugService参数
        signatureServiceExitParams(clientProtocolId, context, businessCode, originalInfo, visibleContent, expara1, expara2, expara3, bdl);
        // 获取Pid和APK路径
        int pid = ApkInfos.getApkPid();
        // The pid and APK path are resolved as in the other entry points.
        String apkPath = ApkInfos.getApkPath(context, ApkInfos.getAppName(context, pid));
        intent.putExtra("ApkPath", apkPath);
        intent.putExtra("httpUrl", httpUrl);
        Log.v(TAG, "pid=" + pid);
        Log.v(TAG, "apkPath=" + apkPath);
        intent.putExtra("Pid", pid + "");
        if (pid == 0 || apkPath == null) {
            Toast.makeText(context, "获取Pid或版本号或APK路径失败！pid=" + pid + ",apkPath=" + apkPath, Toast.LENGTH_LONG)
                    .show();
        } else {
            intent.putExtras(bdl);
            // Signature requests go to LoadingActivity with the "signatureService_intent" mark.
            intent.setComponent(new ComponentName("com.renlelio.ukey", "com.renlelio.ukey.ui.LoadingActivity"));
            context.startActivity(new Intent(context, PlugService.class));
        }
    }

    /**
     * Builds an install prompt: the positive button passes the context to DownloadClickListener,
     * and the negative button uses DismissClickListener.
     */
    private static void alert(final Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage("您还未安装手机盾插件，现在安装？")
                .setPositiveButton("好的", new DownloadClickListener(context))
                .setNegativeButton("不了", new DismissClickListener()).create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Callbacks run only when the target returns result code 100; any other code, including
        // RESULT_CANCELED (0) after Back, ends with finish and no callback. The request code is
        // not checked.
        if (100 == resultCode) {
            // The "UKey" extra is cast to CallResult for open, subscribe and cancel and to
            // SigResult for signature, so the target has to return the matching type or the cast
            // throws.
            if (mark.equals("Open_UKey")) {
                CallResult result = (CallResult) data.getSerializableExtra("UKey");
                openCallBack.onOpenResult(result);
            } else if (mark.equals("subscribe_intent")) {
                CallResult result = (CallResult) data.getSerializableExtra("UKey");
                subscribeCallBack.onOpenResult(result);
            } else if (mark.equals("signatureService_intent")) {
                SigResult result = (SigResult) data.getSerializableExtra("UKey");
                sigCallBack.onOpenResult(result);
            } else if (mark.equals("CancelUKey_intent")) {
                CallResult result = (CallResult) data.getSerializableExtra("UKey");
                unSubCallBack.onUnSubResult(result);
            }
        }
        // Runs for every result code, so this relay Activity closes once the target returns.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded so onDestroy can clear it only when it still points at this instance.
        thisContext = this;
        // Forwards the static intent with request code 1. Its ComponentName names another package,
        // so if that app is missing, startActivityForResult throws and the catch below reports the
        // failure.
        try {
            ((Activity) thisContext).startActivityForResult(intent, 1);
        } catch (Exception e) {
            try {
                // The failure result has code 2502, the description set below and the stored phone
                // number, and it goes only to the callback the current mark selects; with a null
                // mark no callback runs.
                if (mark != null) {
                    if (mark.equals("Open_UKey")) {
                        CallResult result = new CallResult();
                        result.setMobileNum(phoneNumber);
                        result.setResultCode(2502);
                        result.setResultDesc("U盾未安装");
                        openCallBack.onOpenResult(result);
                    } else if (mark.equals("subscribe_intent")) {
                        CallResult result = new CallResult();
                        result.setMobileNum(phoneNumber);
                        result.setResultCode(2502);
                        result.setResultDesc("U盾未安装");
                        subscribeCallBack.onOpenResult(result);
                    } else if (mark.equals("signatureService_intent")) {
                        SigResult result = new SigResult();
                        result.setMobileNum(phoneNumber);
                        result.setResultCode(2502);
                        result.setResultDesc("U盾未安装");
                        sigCallBack.onOpenResult(result);
                    } else if (mark.equals("CancelUKey_intent")) {
                        CallResult result = new CallResult();
                        result.setMobileNum(phoneNumber);
                        result.setResultCode(2502);
                        result.setResultDesc("U盾未安装");
                        unSubCallBack.onUnSubResult(result);
                    }
                }
                // finish sits inside the inner try, so if a callback throws, the exception is
                // printed and finish is skipped.
                finish();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compares with this instance so that, if a newer PlugService has already set thisContext,
        // an older one being destroyed does not clear it.
        if (thisContext == this) {
            thisContext = null;
        }
    }

    /**
     * 生成会话密钥
     *
     * @param context
     * @param bdl
     */
    private static void generateSessionKey(Context context, Bundle bdl) {
        // 随机生成会话数字
        String sessionKey = GenerateRandom.randomNum();
        Log.v(TAG, "PlugService,sessionKey generated");
        // On failure it returns before mSessionKey or the bundle are changed, and the caller
        // carries on encrypting with whatever key is left in mSessionKey.
        if (sessionKey == null || "".equals(sessionKey)) {
            Toast.makeText(context, "PlugService,会话密钥生成失败！", Toast.LENGTH_LONG).show();
            return;
        } else {
            mSessionKey = sessionKey;
        }
        // The plain key stays in mSessionKey for the AES helpers; only its RSA-encrypted bytes go
        // into the bundle.
        byte[] encryptedsessionkey = null;
        try {
            // 使用RSA公钥加密会话密钥
            encryptedsessionkey = RSAUtils.encryptByPublicKey(sessionKey.getBytes(), Constants.PUBLICKEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An RSA failure leaves "sessionKey" out of the bundle and shows a toast, but the caller
        // still goes on to encrypt and launch.
        if (encryptedsessionkey == null) {
            Toast.makeText(context, "PlugService,加密会话密钥失败！", Toast.LENGTH_LONG).show();
        } else {
            bdl.putByteArray("sessionKey", encryptedsessionkey);
        }
    }

    private static Intent mIntent = new Intent();
    private static Bundle mBundle = new Bundle();

    /**
     * Shared Handler passed to the version lookup task in getDownloadlUrl.
     */
    static Handler handler = new PlugServiceHandler();
    /**
     * Set by getDownloadlUrl before the lookup starts, and replaced by each later call.
     */
    static UrlCallBack urlCallBack;
    /**
     * 加密签名服务参数
     *
     * @param context
     * @param businessCode
     * @param originalInfo
     * @param cusShowInfo
     * @param bdl
     */
    private static void signatureServiceExitParams(String clientProtocolId, Context context, String businessCode, String originalInfo, String cusShowInfo
            , String expara1, String expara2, String expara3, Bundle bdl) {
        // Each field is AES-encrypted with mSessionKey and stored under a fixed key; if encryption
        // throws, the trace is printed and the key is stored with a null value.
        String encryptedversion = null;
        try {
            encryptedversion = AESCaculator.encrypt(mSessionKey, clientProtocolId);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        bdl.putString("version", encryptedversion);
        Log.d("Loading_plug", clientProtocolId);
        Log.d("Loading_plug", bdl.getString("version"));
        // The version field is written first whatever happens; the other fields are written only
        // when a context is given.
        if (context == null) {
            Toast.makeText(context, "context不能为空", Toast.LENGTH_LONG).show();
        } else {
            String encryptedbusinessCode = null;
            try {
                encryptedbusinessCode = AESCaculator.encrypt(mSessionKey, businessCode);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            bdl.putString("BusinessCode", encryptedbusinessCode);

            String encryptedoriginalInfo = null;
            try {
                encryptedoriginalInfo = AESCaculator.encrypt(mSessionKey, originalInfo);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            bdl.putString("originalInfo", encryptedoriginalInfo);

            String encryptedcusshowinfo = null;
            try {
                encryptedcusshowinfo = AESCaculator.encrypt(mSessionKey, cusShowInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stored under "cusshowinfo"; this is the visible content that signatureService has
            // already checked against its pattern.
            bdl.putString("cusshowinfo", encryptedcusshowinfo);
            Log.d("PlugService", "cusshowinfo" + encryptedcusshowinfo);
            // The extra fields go through putEncrypted, which writes the same null-on-failure way
            // as the blocks above.
            putEncrypted(bdl, "expara1", expara1);
            putEncrypted(bdl, "expara2", expara2);
            putEncrypted(bdl, "expara3", expara3);
        }
    }

    /**
     * 加密开通服务参数
     *
     * @param context
     * @param businessCode
     * @param bdl
     */
    private static void openUKeyServiceExitParams(String clientProtocolId, Context context, String businessCode,
                                                  String expara1, String expara2, String expara3, Bundle bdl) {
        // Writes version, BusinessCode and expara1 to expara3; like the signature helper, it
        // stores null for any field whose encryption threw and goes on.
        String encryptedversion = null;
        try {
            encryptedversion = AESCaculator.encrypt(mSessionKey, clientProtocolId);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        bdl.putString("version", encryptedversion);
        Log.d("Loading_plug", clientProtocolId);
        Log.d("Loading_plug", bdl.getString("version"));
        if (context == null) {
            Toast.makeText(context, "context不能为空", Toast.LENGTH_LONG).show();
        } else {

            String encryptedbusinessCode = null;
            try {
                encryptedbusinessCode = AESCaculator.encrypt(mSessionKey, businessCode);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            bdl.putString("BusinessCode", encryptedbusinessCode);
            putEncrypted(bdl, "expara1", expara1);
            putEncrypted(bdl, "expara2", expara2);
            putEncrypted(bdl, "expara3", expara3);
        }
    }

    /**
     * Encrypts value with the current session key and always writes the key, with a null value if
     * encryption threw.
     */
    private static void putEncrypted(Bundle bdl, String key, String value) {
        String encrypted = null;
        try {
            encrypted = AESCaculator.encrypt(mSessionKey, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bdl.putString(key, encrypted);
    }

    /**
     * 加密取消UKEY服务参数
     *
     * @param context
     * @param businessCode
     * @param bdl
     */
    private static void CancelUKeyExitParams(String clientProtocolId, Context context, String businessCode,
                                             String expara1, String expara2, String expara3, Bundle bdl) {

        // Unlike the open and signature helpers, if the version fails to encrypt this one writes
        // nothing more, so the bundle keeps only Mark, sessionKey and phoneNum from earlier steps.
        String encryptedversion = null;
        try {
            encryptedversion = AESCaculator.encrypt(mSessionKey, clientProtocolId);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        if (encryptedversion == null || "".equals(encryptedversion)) {
            Toast.makeText(context, "加密版本号失败！", Toast.LENGTH_LONG).show();
        } else {
            bdl.putString("version", encryptedversion);
            String encryptedbusinessCode = null;
            try {
                encryptedbusinessCode = AESCaculator.encrypt(mSessionKey, businessCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Logs the encrypted business code, not the plain one.
            Log.v(TAG, "PlugService,传入的businessCode为=" + encryptedbusinessCode);
            bdl.putString("BusinessCode", encryptedbusinessCode);

            String encryptedexpara1 = null;
            try {
                encryptedexpara1 = AESCaculator.encrypt(mSessionKey, expara1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bdl.putString("expara1", encryptedexpara1);

            String encryptedexpara2 = null;
            try {
                encryptedexpara2 = AESCaculator.encrypt(mSessionKey, expara2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bdl.putString("expara2", encryptedexpara2);

            String encryptedexpara3 = null;
            try {
                encryptedexpara3 = AESCaculator.encrypt(mSessionKey, expara3);

            } catch (Exception e) {
                e.printStackTrace();
            }
            bdl.putString("expara3", encryptedexpara3);
        }
    }

    /**
     * 加密变更UKEY状态参数
     *
     * @param context
     * @param businessCode
     * @param bdl
     */
    private static void ChangeUKeyStatusExitParams(String clientProtocolId, Context context, String http, String businessCode, int requestType,
                                                   String expara1, String expara2, String expara3, Bundle bdl) {
        // Same rule as CancelUKeyExitParams: only a non-empty encrypted version lets BusinessCode
        // and expara1 to expara3 be written.
        String encryptedversion = null;
        try {
            encryptedversion = AESCaculator.encrypt(mSessionKey, clientProtocolId);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        if (encryptedversion == null || "".equals(encryptedversion)) {
            Toast.makeText(context, "加密版本号失败！", Toast.LENGTH_LONG).show();
        } else {
            bdl.putString("version", encryptedversion);
            String encryptedbusinessCode = null;
            try {
                encryptedbusinessCode = AESCaculator.encrypt(mSessionKey, businessCode);

            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.v(TAG, "PlugService,传入的businessCode为=" + encryptedbusinessCode);
            bdl.putString("BusinessCode", encryptedbusinessCode);

            String encryptedexpara1 = null;
            try {
                encryptedexpara1 = AESCaculator.encrypt(mSessionKey, expara1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bdl.putString("expara1", encryptedexpara1);

            String encryptedexpara2 = null;
            try {
                encryptedexpara2 = AESCaculator.encrypt(mSessionKey, expara2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bdl.putString("expara2", encryptedexpara2);

            String encryptedexpara3 = null;
            try {
                encryptedexpara3 = AESCaculator.encrypt(mSessionKey, expara3);

            } catch (Exception e) {
                e.printStackTrace();
            }
            bdl.putString("expara3", encryptedexpara3);
        }
    }

    /**
     * 加密业务参数
     *
     * @param context
     * @param businessCode
     * @param businessProviderCode
     * @param expara1
     * @param expara2
     * @param expara3
     * @param bdl
     */
    private static void encryptExitParams(String clientProtocolId, Context context, String businessCode, String businessProviderCode,
                                          String expara1, String expara2, String expara3, Bundle bdl) {
        // Follows the same version-first rule and also adds BusinessProviderCode as the last
        // field.
        String encryptedversion = null;
        try {
            encryptedversion = AESCaculator.encrypt(mSessionKey, clientProtocolId);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        if (encryptedversion == null || "".equals(encryptedversion)) {
            Toast.makeText(context, "加密版本号失败！", Toast.LENGTH_LONG).show();
        } else {
            bdl.putString("version", encryptedversion);
            String encryptedbusinessCode = null;
            try {
                encryptedbusinessCode = AESCaculator.encrypt(mSessionKey, businessCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.v(TAG, "PlugService,传入的businessCode为=" + encryptedbusinessCode);
            bdl.putString("BusinessCode", encryptedbusinessCode);

            String encryptedExpara1 = null;
            try {
                encryptedExpara1 = AESCaculator.encrypt(mSessionKey, expara1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bdl.putString("expara1", encryptedExpara1);

            String encryptedExpara2 = null;
            try {
                encryptedExpara2 = AESCaculator.encrypt(mSessionKey, expara2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bdl.putString("expara2", encryptedExpara2);

            String encryptedExpara3 = null;
            try {
                encryptedExpara3 = AESCaculator.encrypt(mSessionKey, expara3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bdl.putString("expara3", encryptedExpara3);

            String encryptedBusinessProviderCode = null;
            try {
                encryptedBusinessProviderCode = AESCaculator.encrypt(mSessionKey, businessProviderCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bdl.putString("BusinessProviderCode", encryptedBusinessProviderCode);
        }
    }

    /**
     * 加密其他参数
     *
     * @param context
     * @param phoneNum
     * @param businessCode
     * @param userCardType
     * @param userCardNum
     * @param expara1
     * @param expara2
     * @param expara3
     * @param bdl
     */
    private static void encryptOtherParams(String clientProtocolId, Context context, String phoneNum, String businessCode,
                                           String userCardType, String userCardNum, String expara1, String expara2, String expara3, Bundle bdl) {
        // Used by subscribeService. Unlike the helpers with a version check, it writes
        // BusinessCode before version and never checks a result, so any failed field is stored as
        // null. The phone number reaches the bundle through encryptRegistration, not here.
        String encryptedBusinessCode = null;
        try {
            encryptedBusinessCode = AESCaculator.encrypt(mSessionKey, businessCode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        bdl.putString("BusinessCode", encryptedBusinessCode);

        String encryptedversion = null;
        try {
            encryptedversion = AESCaculator.encrypt(mSessionKey, clientProtocolId);
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        bdl.putString("version", encryptedversion);

        String encryptedUserType = null;
        try {
            encryptedUserType = AESCaculator.encrypt(mSessionKey, userCardType);

        } catch (Exception e) {
            e.printStackTrace();
        }

        bdl.putString("userCardType", encryptedUserType);

        String encryptedUserCardNum = null;
        try {
            encryptedUserCardNum = AESCaculator.encrypt(mSessionKey, userCardNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bdl.putString("userCardNum", encryptedUserCardNum);

        String encryptedExpara1 = null;
        try {
            encryptedExpara1 = AESCaculator.encrypt(mSessionKey, expara1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bdl.putString("expara1", encryptedExpara1);

        String encryptedExpara2 = null;
        try {
            encryptedExpara2 = AESCaculator.encrypt(mSessionKey, expara2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bdl.putString("expara2", encryptedExpara2);

        String encryptedExpara3 = null;
        try {
            encryptedExpara3 = AESCaculator.encrypt(mSessionKey, expara3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bdl.putString("expara3", encryptedExpara3);
    }

    /**
     * 注册手机盾（APP）的唯一标识
     *
     * @param context
     * @param mobileNum
     * @param bdl
     */
    private static void encryptRegistration(Context context, String mobileNum, Bundle bdl) {
        Log.v(TAG, "加密前的手机标识，mobileNum=" + mobileNum);
        String pMobileNum = null;
        try {
            pMobileNum = AESCaculator.encrypt(mSessionKey, mobileNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encryption fails, "phoneNum" is left out of the bundle rather than stored as null;
        // the request still goes ahead.
        if (pMobileNum == null || "".equals(pMobileNum)) {
            Toast.makeText(context, "PlugService,AES加密注册手机盾（APP）的唯一标识失败！", Toast.LENGTH_LONG).show();
        } else {
            Log.v(TAG, "加密后的手机标识，pMobileNum=" + pMobileNum);
            bdl.putString("phoneNum", pMobileNum);
        }
    }
}
