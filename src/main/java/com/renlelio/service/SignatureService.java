/*
 * Binds to an external AIDL security service, found by its intent action, and forwards signature
 * requests to it. The constructor starts the bind, but the binder arrives later through conn's
 * callback. Until onServiceConnected runs, iSecurityService stays null and requestSig returns code
 * -1. requestSig generates a session key and uses helper classes to encrypt that key, the phone
 * number and the business parameters, then calls the remote requestSignature. Each failing step
 * returns a SignatureResult with its own negative code and a ",jar" suffix, while unBind releases
 * the connection.
 */
package com.renlelio.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.renlelio.aidl.ISecurityService;
import com.renlelio.bean.SignatureResult;
import com.renlelio.mobileshieldinterface.utils.EncryptOtherParams;
import com.renlelio.mobileshieldinterface.utils.EncryptRegisteId;
import com.renlelio.mobileshieldinterface.utils.EncryptSessionKey;
import com.renlelio.mobileshieldinterface.utils.GenerateRandom;
import com.renlelio.mobileshieldinterface.utils.StringUtil;

import java.util.HashMap;

public class SignatureService {

    private Context mContext;
    private boolean bindFlag;
    private final String TAG = "SignatureService";

    public SignatureService(Context mContext) {
        this.mContext = mContext;
        // bindService already reads conn here; field initializers run before the constructor body,
        // so conn is set even though it is declared further down.
        bindFlag = bindService();
        Log.v(TAG, "bindFlag=" + bindFlag);
    }

    /**
     * Null until the connection callback delivers the binder, and reset to null on disconnect or
     * unBind; requestSig checks it before anything else.
     */
    ISecurityService iSecurityService = null;

    public boolean bindService() {
        boolean flag = false;
        // When a binder is already held, nothing is bound and false is returned even though the
        // service is connected.
        if (iSecurityService == null) {
            Intent intent = new Intent("com.renlelio.aidl.ISecurityService");
            // Resolving the action to a concrete package and class makes the intent explicit; if
            // no installed service matches, nothing is bound and false is returned.
            ResolveInfo info = mContext.getPackageManager().resolveService(intent, 0);
            if (info != null && info.serviceInfo != null) {
                intent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
                flag = mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
                bindFlag = flag;
            }
        }
        return flag;
    }

    private ServiceConnection conn = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the binder makes later requestSig calls report -1 until the service
            // connects again.
            iSecurityService = null;
            Log.i("ISecurityServiceImpl", "onServiceDisconnected() called");
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("ISecurityServiceImpl", "onServiceConnected() called");
            iSecurityService = ISecurityService.Stub.asInterface(service);
        }
    };

    public SignatureResult requestSig(String businessProviderCode, String businessCode, String mobilePhone,
                                      String originalInfo, String showInfo) {

        Log.v(TAG, "businessProviderCode=" + businessProviderCode + ",businessCode=" + businessCode + ",mobilePhone="
                + mobilePhone + ",originalInfo=" + originalInfo + ",showInfo=" + showInfo);

        SignatureResult signatureResult = new SignatureResult();

        // A call made right after construction, before onServiceConnected has run, lands here.
        if (iSecurityService == null) {
            signatureResult.setmResultCode("-1,jar");
            signatureResult.setmResultDesc("AIDL服务连接失败，请重试！,jar");
        } else {
            String[] params = {businessProviderCode, businessCode, mobilePhone, originalInfo, showInfo};
            // A false result from StringUtil.checkNull over the five inputs yields code -2.
            if (!StringUtil.checkNull(params)) {
                Log.v(TAG, "params flag:" + StringUtil.checkNull(params));
                signatureResult.setmResultCode("-2,jar");
                signatureResult.setmResultDesc("参数为空,jar");
            } else {
                try {
                    Log.i("ISecurityServiceImpl", "iSecurityService.requestSignature12");

                    // 1.生成一个 会话密钥
                    String sessionKey = GenerateRandom.randomNum();
                    Log.v(TAG, "PlugService,sessionKey generated");
                    // The raw session key is needed twice: EncryptSessionKey wraps it for the
                    // remote side, and the registration id and business parameters are encrypted
                    // with it directly.
                    if (sessionKey == null || "".equals(sessionKey)) {
                        signatureResult.setmResultCode("-5,jar");
                        signatureResult.setmResultDesc("会话密钥产生失败,jar");
                        return signatureResult;
                    }
                    // 将会话密钥进行加密
                    byte[] enSessionKey = EncryptSessionKey.sessionKey(mContext, sessionKey);
                    if (enSessionKey == null) {
                        signatureResult.setmResultCode("-6,jar");
                        signatureResult.setmResultDesc("加密会话密钥失败,jar");
                        return signatureResult;
                    }
                    // 2.使用会话密钥加密认证服务参数
                    // 对手机盾号码进行标识加密
                    String enMobilePhoneNum = EncryptRegisteId.registeId(mContext, mobilePhone, sessionKey);
                    if (enMobilePhoneNum == null || "".equals(enMobilePhoneNum)) {
                        Toast.makeText(mContext, "加密手机盾号码标识失败！", Toast.LENGTH_LONG).show();
                        signatureResult.setmResultCode("-7,jar");
                        signatureResult.setmResultDesc("加密手机盾号码标识失败,jar");
                        return signatureResult;
                    }

                    // 对业务方的参数进行加密 利用会话密钥进行加密
                    HashMap<String, String> map = EncryptOtherParams.encryptOtherParams(mContext, sessionKey,
                            businessProviderCode, businessCode, originalInfo, showInfo);
                    if (map == null) {
                        Toast.makeText(mContext, "加密业务方参数失败！", Toast.LENGTH_LONG).show();
                        signatureResult.setmResultCode("-8,jar");
                        signatureResult.setmResultDesc("加密合作方参数失败,jar");
                        return signatureResult;
                    }
                    // A key absent from the returned map gives null here and fails the emptiness
                    // check below, without its own error code.
                    String pBusiprovideCode = map.get("pBusiprovideCode");
                    String pBusinessCode = map.get("pBusinessCode");
                    String pOriginalInfo = map.get("pOriginalInfo");
                    String pShowInfo = map.get("pShowInfo");

                    // 3.处理返回步骤2的加密结果，调用认证服务
                    if (pBusiprovideCode != null && !"".equals(pBusiprovideCode) && pBusinessCode != null
                            && !"".equals(pBusinessCode) && pOriginalInfo != null && !"".equals(pOriginalInfo)
                            && pShowInfo != null && !"".equals(pShowInfo)) {
                        // The remote call is made only when all four encrypted values are
                        // non-empty. An empty value, or a null reply from the service, falls
                        // through to the null result below.
                        signatureResult = iSecurityService.requestSignature(pBusiprovideCode, pBusinessCode,
                                enMobilePhoneNum, pOriginalInfo, pShowInfo, enSessionKey);
                        if (signatureResult != null) {
                            return signatureResult;
                        }
                    }
                    Log.i("ISecurityServiceImpl", "iSecurityService.requestSignature");
                } catch (Exception e) {
                    // Any exception from the steps above is printed and shown as a toast, then
                    // also ends in a null result rather than a coded one.
                    e.printStackTrace();
                    Toast.makeText(mContext, "请先下载安装手机盾！", Toast.LENGTH_LONG).show();
                }
                // Past the early returns, the caller gets null instead of a SignatureResult,
                // unlike the -1 and -2 cases.
                signatureResult = null;
            }
        }
        return signatureResult;
    }

    public void unBind() {
        // The flag ensures unbindService is called only for a connection that bind reported as
        // successful, since Android throws IllegalArgumentException for an unknown connection.
        // Clearing the flag makes repeated unBind calls harmless.
        if (bindFlag) {
            mContext.unbindService(conn);
            bindFlag = false;
            iSecurityService = null;
        }
        Log.i("ISecurityServiceImpl", "unBind");
    }
}
