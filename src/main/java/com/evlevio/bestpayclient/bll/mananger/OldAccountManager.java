package com.evlevio.bestpayclient.bll.mananger;

import com.evlevio.bestpayclient.network.bean.response.BalanceResponse;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.AccountInfo;
import com.evlevio.bestpayclient.dal.bean.CardDataBean;
import com.evlevio.bestpayclient.dal.bean.FrozenBalanceBean;
import com.evlevio.bestpayclient.dal.bean.GetAccountInfoResult;
import com.evlevio.bestpayclient.dal.bean.GetBindCardResult;
import com.evlevio.bestpayclient.dal.bean.GetPrivateKeyResult;
import com.evlevio.bestpayclient.dal.bean.GetUserQuestionResult;
import com.evlevio.bestpayclient.dal.bean.GetVerifiCodeResult;
import com.evlevio.bestpayclient.dal.bean.HttpResult;
import com.evlevio.bestpayclient.dal.bean.LoginCResult;
import com.evlevio.bestpayclient.dal.bean.ProtectionList;
import com.evlevio.bestpayclient.dal.bean.ProtectionQuestion;
import com.evlevio.bestpayclient.dal.bean.QueryNeedSmsResult;
import com.evlevio.bestpayclient.dal.bean.QueryRealNameStatueWithoutLoginResult;
import com.evlevio.bestpayclient.dal.bean.RegisterResualt;
import com.evlevio.bestpayclient.dal.bean.SendBankSmsResult;
import com.evlevio.bestpayclient.dal.bean.VerifyPhoneCodeResult;
import com.evlevio.bestpayclient.dal.bean.requestbean.GetPrivateKeyRequest;
import com.evlevio.bestpayclient.dal.bean.requestbean.GetUserProtectQuestionRequest;
import com.evlevio.bestpayclient.dal.bean.requestbean.QueryAccountFrozenBalanceRequest;
import com.evlevio.bestpayclient.dal.bean.requestbean.ResetPayPwdByBandCardRequest;
import com.evlevio.bestpayclient.dal.bean.requestbean.SendBankSmsRequest;
import com.evlevio.bestpayclient.dal.bean.requestbean.SendSmsRequest;
import com.evlevio.bestpayclient.dal.bean.requestbean.VerifyAuthCodeForLoginPWDRequest;
import com.evlevio.bestpayclient.dal.task.GetAccountInfoTask;
import com.evlevio.bestpayclient.dal.task.GetBandCardListTask;
import com.evlevio.bestpayclient.dal.task.HttpTask;
import com.evlevio.bestpayclient.dal.task.QueryFrozenBalanceTask;
import com.evlevio.bestpayclient.dal.task.QueryRealNameStatueWithoutLoginTask;
import com.evlevio.bestpayclient.event.Event;
import com.evlevio.bestpayclient.event.GetAccountFrozenBalanceEvent;
import com.evlevio.bestpayclient.event.GetBandCardEvent;
import com.evlevio.bestpayclient.event.GetBankCardEvent;
import com.evlevio.bestpayclient.event.GetBankSmsEvent;
import com.evlevio.bestpayclient.event.GetPrivateKeyEvent;
import com.evlevio.bestpayclient.event.GetProtectionQuestionEvent;
import com.evlevio.bestpayclient.event.GetSmsEvent;
import com.evlevio.bestpayclient.event.GetUserQuestionEvent;
import com.evlevio.bestpayclient.event.GetUserRealNameStateEvent;
import com.evlevio.bestpayclient.event.GetVerifiCodeEvent;
import com.evlevio.bestpayclient.event.LoginEvent;
import com.evlevio.bestpayclient.event.QueryNeedSmsEvent;
import com.evlevio.bestpayclient.event.RegisterEvent;
import com.evlevio.bestpayclient.event.ResetLoginPwdEvent;
import com.evlevio.bestpayclient.event.VerifyAuthEvent;
import com.evlevio.bestpayclient.event.VerifyCodeEvent;
import com.evlevio.bestpayclient.event.VerifyPhoneCodeEvent;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.pay.codec.TripleDesUtil;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Account requests of the older form-post protocol: the saved account, auto login, account info
 * and balance, bound cards, the payment private key and the password-recovery checks. Each result
 * goes to the caller's Handler (message {@link #MSG_RESULT}, the event as obj) when one is given,
 * else it is posted on EventBus.
 */
public class OldAccountManager implements IManager {
    static final String TAG = "OldAccountManager";
    public static final int MSG_RESULT = 19738938;

    private static OldAccountManager mInstance;

    Context mContext;
    AccountPrefs sharedpreferencesUtil;
    AccountService manager;
    private AccountInfo accountInfo;
    private boolean queryAccountInfoOk = false;
    private String bindBankNum = "";

    private OldAccountManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sharedpreferencesUtil = AccountPrefs.getInstance(mContext);
        manager = AccountService.getInstance(mContext);
    }

    public static synchronized OldAccountManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new OldAccountManager(context);
        }
        return mInstance;
    }

    @Override
    public void destory() {
        mInstance = null;
    }

    private String url() {
        return Util.getUrl(mContext instanceof ApplicationVar ? (ApplicationVar) mContext : null);
    }

    private void deliver(Event event, Handler handler) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MSG_RESULT, event));
        } else {
            EventBus.getDefault().post(event);
        }
    }

    /** The phone number of the saved (last logged-in) account, "" when there is none. */
    public String getSaveAccount() {
        return sharedpreferencesUtil.getProductNo();
    }

    public void logout() {
        accountInfo = null;
        queryAccountInfoOk = false;
        bindBankNum = "";
        sharedpreferencesUtil.clear();
    }

    /** Renews the session with the saved login token; fails at once when nobody is logged in. */
    public void autoLogin(AutoLogin.LoginResult callBack) {
        if (sharedpreferencesUtil.getLoginType() <= 0 || TextUtils.isEmpty(sharedpreferencesUtil.getLoginToken())) {
            callBack.LoginFailed("");
            return;
        }
        manager.queryUserInfo(new AutoLoginCallback(this, callBack));
    }

    public boolean isQueryAccountInfoOk() {
        return queryAccountInfoOk;
    }

    /** The account info last queried, or the one saved for the logged-in account; null when logged out. */
    public AccountInfo getAccountInfo() {
        if (accountInfo == null && sharedpreferencesUtil.getLoginType() > 0) {
            AccountInfo info = new AccountInfo();
            info.setProductNo(sharedpreferencesUtil.getProductNo());
            info.setLoginType(sharedpreferencesUtil.getLoginType());
            info.setOpen(sharedpreferencesUtil.isAccountOpen());
            info.setRealNameStatue(sharedpreferencesUtil.getRealnameStatus());
            info.setBalance(sharedpreferencesUtil.getBalance());
            info.setAvailableCash(sharedpreferencesUtil.getAvailableCash());
            info.setUserName(sharedpreferencesUtil.getUsername());
            info.setTypeID(sharedpreferencesUtil.getIdType());
            info.setNumberID(sharedpreferencesUtil.getIdNo());
            info.setGender(sharedpreferencesUtil.getGender());
            info.setTelephone(sharedpreferencesUtil.getTelephone());
            info.setEmail(sharedpreferencesUtil.getEmail());
            info.setProvince(sharedpreferencesUtil.getProvince());
            info.setCity(sharedpreferencesUtil.getCity());
            info.setDistrict(sharedpreferencesUtil.getDistrict());
            info.setAddress(sharedpreferencesUtil.getAddress());
            info.setBindCardNum(bindBankNum);
            accountInfo = info;
        }
        return accountInfo;
    }

    /** Reads a queryInfoAndBalance answer (its fields at the top or under "result"); null unless it succeeded. */
    public AccountInfo parserResultToAccountInfo(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("result") && json.get("result") instanceof JSONObject) {
                json = json.getJSONObject("result");
            }
            JSONObject upper = new JSONObject();
            for (Iterator<?> it = json.keys(); it.hasNext();) {
                String key = (String) it.next();
                upper.put(key.toUpperCase(), json.get(key));
            }
            String code = upper.optString("ERRORCODE", "000000");
            if (!"000000".equals(code)) {
                return null;
            }
            AccountInfo info = new AccountInfo();
            info.setBalance(upper.optString("BALANCE"));
            info.setAvailableCash(upper.optString("AVAILABLECASH", upper.optString("WITHDRAWBALANCE")));
            // a balance answer carries no name or ID: those saved at login stay
            info.setUserName(upper.optString("USERNAME", sharedpreferencesUtil.getUsername()));
            info.setTypeID(upper.optString("IDTYPE", sharedpreferencesUtil.getIdType()));
            info.setNumberID(upper.optString("IDNO", sharedpreferencesUtil.getIdNo()));
            info.setGender(upper.optString("GENDER"));
            info.setTelephone(upper.optString("TELEPHONE"));
            info.setEmail(upper.optString("EMAIL"));
            info.setProvince(upper.optString("PROVINCE"));
            info.setCity(upper.optString("CITY"));
            info.setDistrict(upper.optString("DISTRICT"));
            info.setAddress(upper.optString("ADDRESS"));
            info.setRealNameStatue(upper.optString("REALNAMESTATUS", sharedpreferencesUtil.getRealnameStatus()));
            info.setLoginType(sharedpreferencesUtil.getLoginType());
            info.setOpen(sharedpreferencesUtil.isAccountOpen());
            return info;
        } catch (Exception e) {
            Log.w(TAG, "account info parse fail", e);
            return null;
        }
    }

    /** Keeps the queried info as the account's current info and saves it for productNo. */
    public void insertAccountInfo(AccountInfo info, String productNo) {
        info.setProductNo(productNo);
        sharedpreferencesUtil.setBalance(info.getBalance());
        sharedpreferencesUtil.setAvailableCash(info.getAvailableCash());
        sharedpreferencesUtil.setUsername(info.getUserName());
        sharedpreferencesUtil.setIdType(info.getTypeID());
        sharedpreferencesUtil.setIdNo(info.getNumberID());
        sharedpreferencesUtil.setGender(info.getGender());
        sharedpreferencesUtil.setTelephone(info.getTelephone());
        sharedpreferencesUtil.setEmail(info.getEmail());
        sharedpreferencesUtil.setProvince(info.getProvince());
        sharedpreferencesUtil.setCity(info.getCity());
        sharedpreferencesUtil.setDistrict(info.getDistrict());
        sharedpreferencesUtil.setAddress(info.getAddress());
        accountInfo = info;
        queryAccountInfoOk = true;
    }

    /** Keeps the balances of a balance query in the current info and the saved prefs. */
    public void saveCustomerBalanceInfo(BalanceResponse response) {
        sharedpreferencesUtil.setBalance(response.getBalance());
        sharedpreferencesUtil.setAvailableCash(response.getWithdrawBalance());
        AccountInfo info = getAccountInfo();
        if (info != null) {
            info.setBalance(response.getBalance());
            info.setAvailableCash(response.getWithdrawBalance());
        }
    }

    public void saveBindBankNum(String num) {
        bindBankNum = num;
        if (accountInfo != null) {
            accountInfo.setBindCardNum(num);
        }
    }

    public String getBindBankNum() {
        return bindBankNum;
    }

    /** queryInfoAndBalance; the answer is saved and reported to handler (12090501 ok, 1209050x not). */
    public void getAccountInfoFromServer(Handler handler) {
        queryAccountInfoOk = false;
        accountInfo = null;
        new GetAccountInfoTask(mContext, url(), new GetAccountInfoCallback(this, handler)).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, sharedpreferencesUtil.getProductNo(), "",
                sharedpreferencesUtil.getLocationUpdate(), sharedpreferencesUtil.getSessionKey());
    }

    public void queryAccountFrozenBalance(String productNo) {
        QueryAccountFrozenBalanceRequest request = new QueryAccountFrozenBalanceRequest(mContext, "queryFreezInfos", "",
                sharedpreferencesUtil.getSessionKey());
        request.setProductNo(productNo);
        request.setLocation(sharedpreferencesUtil.getLocationUpdate());
        new QueryFrozenBalanceTask(mContext, url(), request, new FrozenBalanceCallback(this)).execute();
    }

    public void queryRealNameStatueWithoutLogin(String productNo, Handler handler) {
        new QueryRealNameStatueWithoutLoginTask(mContext, url(), new RealNameStatusCallback(this, productNo, handler))
                .execute(productNo);
    }

    /** The bound cards of the logged-in account: type is the query type, cardStatus their state. */
    public void queryBandCard(String type, String cardStatus) {
        new GetBandCardListTask(mContext, url(), new BandCardListCallback(this, type)).execute("",
                sharedpreferencesUtil.getSessionKey(), sharedpreferencesUtil.getProductNo(), type, cardStatus);
    }

    public void getUserProtectQuestion(String productNo) {
        GetUserProtectQuestionRequest request = new GetUserProtectQuestionRequest(mContext, "getUserSecrurityAnwser", "",
                sharedpreferencesUtil.getSessionKey());
        request.setProductNo(productNo);
        request.setLocation(sharedpreferencesUtil.getLocationUpdate());
        new HttpTask<GetUserQuestionResult>(mContext, url(), request, GetUserQuestionResult.class,
                new UserQuestionCallback(this)).execute();
    }

    /** The key the password field encrypts with, decrypted with the session key before it is handed on. */
    public void getPrivateKey(String productNo, Handler handler) {
        String session = sharedpreferencesUtil.getSessionKey();
        GetPrivateKeyRequest request = new GetPrivateKeyRequest(mContext, "getPrivateKey", "", session);
        request.setProductNo(productNo);
        new HttpTask<GetPrivateKeyResult>(mContext, url(), request, GetPrivateKeyResult.class,
                new DecryptPrivateKeyCallback(this, session, new PrivateKeyCallback(this, productNo, handler))).execute();
    }

    /** Sends the SMS code for resetting the payment password. */
    public void getRestPaySms(String productNo, Handler handler) {
        SendSmsRequest request = new SendSmsRequest(mContext, "sendSms", "", sharedpreferencesUtil.getSessionKey());
        request.setProductNo(productNo);
        request.setLocation(sharedpreferencesUtil.getLocationUpdate());
        request.setType("3");
        new HttpTask<HttpResult>(mContext, url(), request, HttpResult.class, new GetSmsCallback(this, handler)).execute();
    }

    /** Checks the SMS code sent by getRestPaySms. */
    public void phoneAuthSms(String productNo, String smsCode, Handler handler) {
        VerifyAuthCodeForLoginPWDRequest request = new VerifyAuthCodeForLoginPWDRequest(mContext, "vailPhoneAuth", "",
                sharedpreferencesUtil.getSessionKey());
        request.setProductNo(productNo);
        request.setLocation(sharedpreferencesUtil.getLocationUpdate());
        request.setSmsCode(smsCode);
        new HttpTask<HttpResult>(mContext, url(), request, HttpResult.class,
                new VerifyIdForPayPwdCallback(this, handler)).execute();
    }

    public void sendBankSms(String productNo, String phone, String idNo, String bankCardNo, String userName, Handler handler) {
        SendBankSmsRequest request = new SendBankSmsRequest(mContext, "bankMessageIss", "",
                sharedpreferencesUtil.getSessionKey());
        request.setProductNo(productNo);
        request.setIdNo(idNo);
        request.setBankCardNo(bankCardNo);
        request.setUserName(userName);
        request.setLocation(phone);
        new HttpTask<SendBankSmsResult>(mContext, url(), request, SendBankSmsResult.class,
                new SendBankSmsCallback(this, handler)).execute();
    }

    /** Verifies the bank card, its SMS code and the account SMS code before the payment password is reset. */
    public void verifyBandCard(String productNo, String phone, String idNo, String bankCardNo, String userName,
            String accountSms, String bankSms, String imgTimeStamp, String imgCode, String iqNo, Handler handler) {
        ResetPayPwdByBandCardRequest request = new ResetPayPwdByBandCardRequest(mContext, "quickResetBankVerify", "",
                sharedpreferencesUtil.getSessionKey());
        request.setProductNo(productNo);
        request.setLocation(phone);
        request.setIdNo(idNo);
        request.setBankCardNo(bankCardNo);
        request.setUserName(userName);
        request.setAccountSms(accountSms);
        request.setBankSms(bankSms);
        request.setImgTimeStamp(imgTimeStamp);
        request.setImgCode(imgCode);
        request.setIqNo(iqNo);
        new HttpTask<HttpResult>(mContext, url(), request, HttpResult.class,
                new VerifyBandCardCallback(this, handler)).execute();
    }

    /** Builds the login info a successful registration gives, for saveLoginInfo. */
    LoginCResult getLoginInfo(RegisterResualt resualt, String phone, String location, String kid, String keymod,
            String publickey) {
        LoginCResult info = new LoginCResult();
        info.setProductNo(phone);
        info.setLocation(location);
        info.setKid(kid);
        info.setKeyMod(keymod);
        info.setPublicKey(publickey);
        info.setSessionKey(resualt.getSessionKey());
        info.setLoginToken(resualt.getTokenKey());
        info.setRealNameStatus(resualt.getRealNameStatus());
        return info;
    }

    /** Saves a login: loginType 1 by SMS code, 2 by password. */
    void saveLoginInfo(int loginType, String phone, LoginCResult info) {
        accountInfo = null;
        queryAccountInfoOk = false;
        sharedpreferencesUtil.clear();
        sharedpreferencesUtil.setLoginType(loginType);
        sharedpreferencesUtil.setProductNo(phone);
        sharedpreferencesUtil.setProductNoUpdate(phone);
        sharedpreferencesUtil.setSessionKey(info.getSessionKey());
        sharedpreferencesUtil.setLoginToken(info.getLoginToken());
        sharedpreferencesUtil.setLocation(info.getLocation());
        sharedpreferencesUtil.setLocationUpdate(info.getLocation());
        sharedpreferencesUtil.setKid(info.getKid());
        sharedpreferencesUtil.setKeyMod(info.getKeyMod());
        sharedpreferencesUtil.setPublicKey(info.getPublicKey());
        sharedpreferencesUtil.setRealnameStatus(info.getRealNameStatus());
        sharedpreferencesUtil.setLoggedIn(true);
    }

    final void loginResult(boolean success, String code, String msg, String phone, int loginType, LoginCResult result,
            Handler handler) {
        if (success && result != null) {
            saveLoginInfo(loginType, phone, result);
        }
        LoginEvent event = new LoginEvent(success, code, msg);
        event.setLoginType(loginType);
        event.setProductNo(phone);
        event.setResult(result);
        deliver(event, handler);
    }

    final void getSmsResult(boolean success, String code, String msg, Handler handler) {
        deliver(new GetSmsEvent(success, code, msg), handler);
    }

    final void onVerifyForPWDResult(boolean success, String code, String msg, Handler handler) {
        deliver(new VerifyAuthEvent(success, code, msg), handler);
    }

    final void queryNeedSmsResult(boolean success, String code, String msg, String flag) {
        QueryNeedSmsEvent event = new QueryNeedSmsEvent(success, code, msg);
        event.setFlag(flag);
        EventBus.getDefault().post(event);
    }

    final void getVerifiCodeResult(boolean success, String code, String msg, String timeStamp, Bitmap image,
            Handler handler) {
        deliver(new GetVerifiCodeEvent(success, code, msg, timeStamp, image), handler);
    }

    final void VerifyPhoneSmsReuslt(boolean success, String code, String msg, String phoneType, Handler handler) {
        deliver(new VerifyPhoneCodeEvent(success, code, msg, phoneType), handler);
    }

    final void verifyCodeResult(boolean success, String code, String msg, Handler handler) {
        deliver(new VerifyCodeEvent(success, code, msg), handler);
    }

    final void getProtectionQuestionReuslt(boolean success, String code, String msg, List<ProtectionQuestion> list) {
        EventBus.getDefault().post(new GetProtectionQuestionEvent(success, code, msg, list));
    }

    final void registerResult(boolean success, String code, String msg) {
        EventBus.getDefault().post(new RegisterEvent(success, code, msg));
    }

    final void queryRealNameStatueWithoutLoginResult(boolean success, String code, String msg, String status,
            Handler handler) {
        deliver(new GetUserRealNameStateEvent(success, code, msg, status), handler);
    }

    final void getUserProtectQuestion(boolean success, String code, String msg, ProtectionQuestion question) {
        EventBus.getDefault().post(new GetUserQuestionEvent(success, code, msg, question));
    }

    final void onQueryAccountFrozenBalanceResult(boolean success, String code, String msg, FrozenBalanceBean bean) {
        EventBus.getDefault().post(new GetAccountFrozenBalanceEvent(success, code, msg, bean));
    }

    final void onSendBankSmsResult(boolean success, String code, String msg, String iqNo, Handler handler) {
        deliver(new GetBankSmsEvent(success, code, msg, iqNo), handler);
    }

    final void getBandCardListResult(boolean success, String code, String msg, String type,
            ArrayList<CardDataBean> list) {
        EventBus.getDefault().post(new GetBandCardEvent(success, code, msg, type, list));
    }

    final void oncheckCardNoResult(boolean success, String code, String msg) {
        EventBus.getDefault().post(new GetBankCardEvent(success, code, msg));
    }

    final void onFindLoginPwdVerifyResult(boolean success, String code, String msg) {
        EventBus.getDefault().post(new VerifyAuthEvent(success, code, msg));
    }

    final void onRestLoginPwdResult(boolean success, String code, String msg) {
        EventBus.getDefault().post(new ResetLoginPwdEvent(success, code, msg));
    }

    final void onGetPrivateKeyResult(String productNo, boolean success, String code, String msg, String keyIndex,
            String key, Handler handler) {
        deliver(new GetPrivateKeyEvent(success && "000000".equals(code), code, msg, keyIndex, key), handler);
    }

    /** 登录请求 */
    static final class LoginCCallback implements HttpResultCallback<LoginCResult> {
        /**
         * Transport errors and failures report the synthetic code "-111111"; the fifth argument to
         * loginResult is always 1 in this callback, while LoginGCallback passes 2.
         */
        final OldAccountManager accountManager;
        final String phoneNumber;
        final Handler handler;

        LoginCCallback(OldAccountManager accountManager, final String phoneNumber, final Handler handler) {
            this.accountManager = accountManager;
            this.phoneNumber = phoneNumber;
            this.handler = handler;
        }

        @Override
        public void error(String error) {
            Log.e(OldAccountManager.TAG, "loginC error-->" + error);
            // error() replaces the raw error text with the login_failed2 string and passes no result
            // object.
            this.accountManager.loginResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), this.phoneNumber, 1, null, this.handler);
        }

        @Override
        public void fail(String msg) {
            Log.w(OldAccountManager.TAG, "loginC error-->" + msg);
            // Unlike error(), fail() passes the server's message through unchanged.
            this.accountManager.loginResult(false, "-111111", msg, this.phoneNumber, 1, null, this.handler);
        }

        @Override
        public void success(LoginCResult resultC) {
            if (resultC != null) {
                // Only "000000" counts as success. Any other code, including a null one, takes the
                // failure branch with the result still attached.
                if ("000000".equals(resultC.getResponseCode())) {
                    this.accountManager.loginResult(true, resultC.getResponseCode(), resultC.getMessage(), this.phoneNumber, 1, resultC, this.handler);

                } else {
                    this.accountManager.loginResult(false, resultC.getResponseCode(), resultC.getMessage(), this.phoneNumber, 1, resultC, this.handler);
                }
            } else {
                // A null body is treated as a failure, with the same synthetic code and message as a
                // transport error.
                this.accountManager.loginResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), this.phoneNumber, 1, resultC, this.handler);
            }
        }
    }

    /** 登录请求 */
    static final class LoginGCallback implements HttpResultCallback<LoginCResult> {
        final OldAccountManager accountManager;
        final String phoneNumber;
        final Handler handler;
        final String password;

        LoginGCallback(OldAccountManager accountManager, final String phoneNumber, final Handler handler, final String password) {
            this.accountManager = accountManager;
            this.phoneNumber = phoneNumber;
            this.handler = handler;
            this.password = password;
        }

        @Override
        public void error(String error) {
            Log.e(OldAccountManager.TAG, "loginG error-->" + error);
            // Same handling as the loginC callback, but every call passes 2 as the fifth argument
            // instead of 1.
            this.accountManager.loginResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), this.phoneNumber, 2, null, this.handler);
        }

        @Override
        public void fail(String msg) {
            Log.w(OldAccountManager.TAG, "loginG error-->" + msg);
            // fail keeps the server's message, while error replaces it with login_failed2.
            this.accountManager.loginResult(false, "-111111", msg, this.phoneNumber, 2, null, this.handler);
        }

        @Override
        public void success(LoginCResult resultG) {
            if (resultG != null) {
                if ("000000".equals(resultG.getResponseCode())) {
                    // The result object is passed on for both success and a server-side failure, so
                    // callers can read its fields in either case.
                    this.accountManager.loginResult(true, resultG.getResponseCode(), resultG.getMessage(), this.phoneNumber, 2, resultG, this.handler);
                    Log.d(OldAccountManager.TAG, "login success phone->" + this.phoneNumber);
                } else {
                    Log.d(OldAccountManager.TAG, "login faile phone->" + this.phoneNumber);
                    this.accountManager.loginResult(false, resultG.getResponseCode(), resultG.getMessage(), this.phoneNumber, 2, resultG, this.handler);
                }
            } else {
                // A null body is reported with the synthetic code "-111111" and the generic message.
                this.accountManager.loginResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), this.phoneNumber, 2, resultG, this.handler);
            }
        }
    }

    static final class GetSmsCallback
            implements HttpResultCallback<HttpResult>
    {

        GetSmsCallback(OldAccountManager accountManager, Handler handler)
        {
            this.accountManager = accountManager;
            this.handler = handler;
        }
        @Override
        public void error(String result) {

            Log.e(OldAccountManager.TAG, (new StringBuilder("get sms error-->")).append(result).toString());
            String getSmsResult = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.getSmsResult( false, "-111111", getSmsResult, handler);
        }
        @Override
        public void fail(String result) {

            Log.w(OldAccountManager.TAG, (new StringBuilder("get sms fail-->")).append(result).toString());
            String getSmsResult = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.getSmsResult( false, "-111111", getSmsResult, handler);
        }

        @Override
        public void success(HttpResult result) {

            if (result != null)
            {
                if ("000000".equals(result.getResponseCode()))
                {
                    boolean flag = true;
                    String getSmsResult = result.getResponseCode();
                    String getSmsResult2 = result.getMessage();
                    accountManager.getSmsResult( flag,getSmsResult, getSmsResult2, handler);
                }
                else
                {
                    boolean flag = false;
                    String getSmsResult = result.getResponseCode();
                    String getSmsResult2 = result.getMessage();
                    accountManager.getSmsResult( flag, getSmsResult, getSmsResult2, handler);
                }
            }
            else
            {
                boolean flag = false;
                String getSmsResult = accountManager.mContext.getString(R.string.login_failed2);
                accountManager.getSmsResult( flag, "-111111", getSmsResult, handler);
            }
    
		
    	}

        final OldAccountManager accountManager;
        final Handler handler;
    }

    static final class VerifyIdForLoginPwdCallback
            implements HttpResultCallback<HttpResult>
    {

        VerifyIdForLoginPwdCallback(OldAccountManager accountManager, Handler handler)
        {
            this.accountManager = accountManager;
            this.handler = handler;
        }

        public void error(String result)
        {
            boolean flag = false;
            Log.d(OldAccountManager.TAG, (new StringBuilder("\u91CD\u7F6E\u767B\u5F55\u5BC6\u7801  \u9A8C\u8BC1\u8EAB\u4EFD\u8BC1  \u8BF7\u6C42\u9519\u8BEF")).append(result).toString());
            String message = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.onVerifyForPWDResult(flag, "-111111", message, handler);
        }

        public void fail(String result)
        {
            boolean flag = false;
            Log.d(OldAccountManager.TAG, (new StringBuilder("\u91CD\u7F6E\u767B\u5F55\u5BC6\u7801  \u9A8C\u8BC1\u8EAB\u4EFD\u8BC1  \u8BF7\u6C42\u5931\u8D25")).append(result).toString());
            String message = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.onVerifyForPWDResult(flag, "-111111", message, handler);
        }

        public void success(HttpResult result)
        {
            if (result != null)
            {
                if ("000000".equals(result.getResponseCode()))
                {
                    boolean flag = true;
                    String code = result.getResponseCode();
                    String msg = result.getMessage();
                    accountManager.onVerifyForPWDResult(flag, code, msg, handler);

                }
                else
                {
                    boolean flag = false;
                    String code = result.getResponseCode();
                    String msg = result.getMessage();
                    accountManager.onVerifyForPWDResult(flag, code, msg, handler);

                }
            }
            else
            {
                boolean flag = false;
                String msg = accountManager.mContext.getString(R.string.login_failed2);
                accountManager.onVerifyForPWDResult(flag, "-111111", msg, handler);
            }
        }

        final OldAccountManager accountManager;
        final Handler handler;
    }

    static final class VerifyIdForPayPwdCallback
            implements HttpResultCallback<HttpResult>
    {

        VerifyIdForPayPwdCallback(OldAccountManager accountManager, Handler handler)
        {
            this.accountManager = accountManager;
            this.handler = handler;
        }

        public void error(String result)
        {
            boolean flag = false;
            Log.e(OldAccountManager.TAG, (new StringBuilder("\u975E\u5B9E\u540D\u627E\u56DE\u652F\u4ED8\u5BC6\u7801 \u901A\u8FC7\u8EAB\u4EFD\u8BC1 \u5931\u8D25-->)")).append(result).toString());
            String message = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.onVerifyForPWDResult(flag, "-111111", message, handler);
        }

        public void fail(String result)
        {
            boolean flag = false;
            Log.w(OldAccountManager.TAG, (new StringBuilder("\u975E\u5B9E\u540D\u627E\u56DE\u652F\u4ED8\u5BC6\u7801 \u901A\u8FC7\u8EAB\u4EFD\u8BC1 \u5931\u8D25-->)")).append(result).toString());
            String message = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.onVerifyForPWDResult(flag, "-111111", message, handler);
        }

        public void success(HttpResult result)
        {
            if (result != null)
            {
                if ("000000".equals(result.getResponseCode()))
                {
                    boolean flag = true;
                    String code = result.getResponseCode();
                    String msg = result.getMessage();
                    accountManager.onVerifyForPWDResult(flag, code, msg, handler);

                }
                else
                {
                    boolean flag = false;
                    String code = result.getResponseCode();
                    String msg = result.getMessage();
                    accountManager.onVerifyForPWDResult(flag, code, msg, handler);

                }
            }
            else
            {
                boolean flag = false;
                String msg = accountManager.mContext.getString(R.string.login_failed2);
                accountManager.onVerifyForPWDResult(flag, "-111111", msg, handler);
            }
        }

        final OldAccountManager accountManager;
        final Handler handler;
    }

    static final class VerifyQuestionCallback
            implements HttpResultCallback<HttpResult>
    {

        VerifyQuestionCallback(OldAccountManager accountManager, Handler handler)
        {
            this.accountManager = accountManager;
            this.handler = handler;
        }

        public void error(String result)
        {
            boolean flag = false;
            Log.w(OldAccountManager.TAG, (new StringBuilder("\u5BC6\u4FDD\u9A8C\u8BC1\u8BF7\u6C42\u51FA\u9519->")).append(result).toString());
            String message = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.onVerifyForPWDResult(flag, "-111111", message, handler);
        }

        public void fail(String result)
        {
            boolean flag = false;
            Log.w(OldAccountManager.TAG, (new StringBuilder("\u5BC6\u4FDD\u9A8C\u8BC1\u8BF7\u6C42\u5931\u8D25->")).append(result).toString());
            String message = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.onVerifyForPWDResult(flag, "-111111", message, handler);
        }

        public void success(HttpResult result)
        {
            if (result != null)
                if ("000000".equals(result.getResponseCode()))
                {
                    boolean flag = true;
                    String code = result.getResponseCode();
                    String msg = result.getMessage();
                    accountManager.onVerifyForPWDResult(flag, code, msg, handler);
                }
                else
                {
                    boolean flag = false;
                    String code = result.getResponseCode();
                    String msg = result.getMessage();
                    accountManager.onVerifyForPWDResult(flag, code, msg, handler);
                }
            else
            {
                boolean flag = false;
                String msg = accountManager.mContext.getString(R.string.login_failed2);
                accountManager.onVerifyForPWDResult(flag, "-111111", msg, handler);
            }
        }

        final OldAccountManager accountManager;
        final Handler handler;
    }

    static final class VerifyQuestionWithIdCallback
            implements HttpResultCallback<HttpResult>
    {

        VerifyQuestionWithIdCallback(OldAccountManager accountManager, Handler handler)
        {
            this.accountManager = accountManager;
            this.handler = handler;
        }

        public void error(String result)
        {
            boolean flag = false;
            Log.w(OldAccountManager.TAG, (new StringBuilder("\u5BC6\u4FDD\u9A8C\u8BC1\u8BF7\u6C42\u51FA\u9519->")).append(result).toString());
            String message = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.onVerifyForPWDResult(flag, "-111111", message, handler);
        }

        public void fail(String result)
        {
            boolean flag = false;
            Log.w(OldAccountManager.TAG, (new StringBuilder("\u5BC6\u4FDD\u9A8C\u8BC1\u8BF7\u6C42\u5931\u8D25->")).append(result).toString());
            String message = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.onVerifyForPWDResult(flag, "-111111", message, handler);
        }

        public void success(HttpResult result)
        {
            if (result != null)
                if ("000000".equals(result.getResponseCode()))
                {
                    boolean flag = true;
                    String code = result.getResponseCode();
                    String msg = result.getMessage();
                    accountManager.onVerifyForPWDResult(flag, code, msg, handler);
                }
                else
                {
                    boolean flag = false;
                    String code = result.getResponseCode();
                    String msg = result.getMessage();
                    accountManager.onVerifyForPWDResult(flag, code, msg, handler);
                }
            else
            {
                boolean flag = false;
                String msg = accountManager.mContext.getString(R.string.login_failed2);
                accountManager.onVerifyForPWDResult(flag, "-111111", msg, handler);
            }
        }

        final OldAccountManager accountManager;
        final Handler handler;
    }

    static final class AutoLoginCallback extends ResultCallback<UserInfoResponse>
    {

        AutoLoginCallback(OldAccountManager accountManager, AutoLogin.LoginResult callBack)
        {
            super();
            this.accountManager = accountManager;
            this.callBack = callBack;
        }

        public void failed(String errcode, String errmsg)
        {
            // these codes end the current session
            if ("100006".equals(errcode) || "100003".equals(errcode))
                accountManager.logout();
            callBack.LoginFailed(errcode);
        }

        public void success(UserInfoResponse userInfoResult)
        {
            AccountService accountService = accountManager.manager;
            String accountName = accountManager.sharedpreferencesUtil.getProductNo();
            int loginType = accountManager.sharedpreferencesUtil.getLoginType();
            accountService.saveLoginResult(loginType, accountName, userInfoResult);
            callBack.LoginSuccess();
        }

        final OldAccountManager accountManager;
        final AutoLogin.LoginResult callBack;
    }

    static final class QueryNeedSmsCallback
            implements HttpResultCallback<QueryNeedSmsResult>
    {

        QueryNeedSmsCallback(OldAccountManager accountManager)
        {
            this.accountManager = accountManager;
        }

        public void error(String result)
        {
            boolean flag = false;
            String message = accountManager.mContext.getString(R.string.login_failed2);
            String smsFlag = "1";
            accountManager.queryNeedSmsResult(flag, "-111111", message, smsFlag);
        }

        public void fail(String result)
        {
            boolean flag = false;
            String message = accountManager.mContext.getString(R.string.login_failed2);
            String smsFlag = "1";
            accountManager.queryNeedSmsResult(flag, "-111111", message, smsFlag);
        }

        public void success(QueryNeedSmsResult result)
        {
            if ("000000".equals(result.getResponseCode()))
            {
                boolean flag = true;
                String code = result.getResponseCode();
                String message = result.getMessage();
                String smsFlag = result.getFlag();
                accountManager.queryNeedSmsResult(flag, code, message, smsFlag);
            }
            else
            {
                boolean flag = false;
                String code = result.getResponseCode();
                String smsFlag = "1";
                String message = result.getMessage();
                accountManager.queryNeedSmsResult( flag, code, message, smsFlag);
            }
        }

        final OldAccountManager accountManager;
    }

    /**
     * 图片验证码请求
     */
    static final class GetVerifiCodeCallback implements HttpResultCallback<GetVerifiCodeResult> {
        final OldAccountManager accountManager;
        final Handler handler;

        GetVerifiCodeCallback(OldAccountManager accountManager, final Handler handler) {
            this.accountManager = accountManager;
            this.handler = handler;
        }

        @Override
        public void error(String error) {
            Log.w(OldAccountManager.TAG, " 获取图片验证码请求出错-->" + error);
            // Both error and fail show the generic login_failed2 text rather than the incoming
            // message, and pass an empty timestamp and a null image.
            this.accountManager.getVerifiCodeResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), "", null, this.handler);
        }

        @Override
        public void fail(String msg) {
            Log.w(OldAccountManager.TAG, " 获取图片验证码请求失败-->" + msg);
            this.accountManager.getVerifiCodeResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), "", null, this.handler);
        }

        @Override
        public void success(GetVerifiCodeResult result) {
            if (result != null) {
                if ("000000".equals(result.getResponseCode())) {
                    // On success the Base64 verification code is converted to an image, and the
                    // response timestamp is passed along with it.
                    this.accountManager.getVerifiCodeResult(true, result.getResponseCode(), result.getMessage(), result.getTimestamp(), Util
                            .changeBase64ToImage(result.getVerificationcode()), this.handler);
                } else {
                    // A server-side rejection keeps the server's code and message but drops the
                    // timestamp and the image.
                    this.accountManager.getVerifiCodeResult(false, result.getResponseCode(), result.getMessage(), "", null, this.handler);
                }
            } else {
                this.accountManager.getVerifiCodeResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), "", null, this.handler);
            }
        }
    }

    /**
     * 获取账户信息请求
     */
    static final class GetAccountInfoCallback implements HttpResultCallback<GetAccountInfoResult> {
        /**
         * Results are reported only as handler message codes. Apart from the server text on an
         * unrecognised code, no data goes back to the handler.
         */
        final OldAccountManager accountManager;
        final Handler handler;

        GetAccountInfoCallback(OldAccountManager accountManager, final Handler handler) {
            this.accountManager = accountManager;
            this.handler = handler;
        }

        @Override
        public void error(String error) {
            Log.w(OldAccountManager.TAG, "查询账户信息请求出错-->" + error);
            // error and fail send the same message code, so the handler cannot tell a transport error
            // from a reported failure.
            this.handler.sendEmptyMessage(12090504);
        }

        @Override
        public void fail(String msg) {
            Log.w(OldAccountManager.TAG, "查询账户信息请求失败-->" + msg);
            this.handler.sendEmptyMessage(12090504);
        }

        @Override
        public void success(GetAccountInfoResult result) {
            if (result != null) {
                if ("000000".equals(result.getResponseCode())) {

                    /* 保存账户相关数据 */
                    this.accountManager.sharedpreferencesUtil.setBalance(result.getBalance());
                    this.accountManager.sharedpreferencesUtil.setUsername(result.getUsername());
                    this.accountManager.sharedpreferencesUtil.setIdType(result.getIdtype());
                    this.accountManager.sharedpreferencesUtil.setIdNo(result.getIdno());
                    this.accountManager.sharedpreferencesUtil.setGender(result.getGender());
                    this.accountManager.sharedpreferencesUtil.setTelephone(result.getTelephone());
                    this.accountManager.sharedpreferencesUtil.setEmail(result.getEmail());
                    this.accountManager.sharedpreferencesUtil.setProvince(result.getProvince());
                    this.accountManager.sharedpreferencesUtil.setCity(result.getCity());
                    this.accountManager.sharedpreferencesUtil.setDistrict(result.getDistrict());
                    this.accountManager.sharedpreferencesUtil.setAddress(result.getAddress());
                    this.accountManager.sharedpreferencesUtil.setAvailableCash(result.getAvailablecash());
                    this.accountManager.queryAccountInfoOk = true;
                    // The success message is sent only after every account field has been written to
                    // preferences.
                    this.handler.sendEmptyMessage(12090501);
                } else if ("010040".equals(result.getResponseCode())) {
                    // Response code "010040" gets its own message code instead of the generic failure
                    // path.
                    this.handler.sendEmptyMessage(12090507);
                } else {
                    Message msg = this.handler.obtainMessage(12090502);
                    // Other codes put the value from Util.getErrorCode in arg1 and the server text in
                    // obj.
                    msg.arg1 = Util.getErrorCode(result.getResponseCode());
                    msg.obj = result.getMessage();
                    this.handler.sendMessage(msg);
                }
            } else {
                // A null body uses its own message code, different from the one for transport
                // failures.
                this.handler.sendEmptyMessage(12090505);
            }
        }
    }

    /**
     * 验证手机短信
     */
    static final class VerifyPhoneSmsCallback implements HttpResultCallback<VerifyPhoneCodeResult> {
        final OldAccountManager accountManager;
        final Handler handler;

        VerifyPhoneSmsCallback(OldAccountManager accountManager, final Handler handler) {
            this.accountManager = accountManager;
            this.handler = handler;
        }

        @Override
        public void error(String error) {
            Log.w(OldAccountManager.TAG, "验证手机短信 错误-->" + error);
            // Both error and fail ignore the incoming text and report the login_failed2 string with
            // the synthetic code "-111111".
            this.accountManager.VerifyPhoneSmsReuslt(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), "",
                    this.handler);
        }

        @Override
        public void fail(String msg) {
            Log.w(OldAccountManager.TAG, "验证手机短信 失败-->" + msg);
            this.accountManager.VerifyPhoneSmsReuslt(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), "",
                    this.handler);
        }

        @Override
        public void success(VerifyPhoneCodeResult resualt) {
            if (resualt != null) {
                if ("000000".equals(resualt.getResponseCode())) {
                    // Only a successful verification forwards the phone type. Every failure path
                    // passes an empty string instead.
                    this.accountManager.VerifyPhoneSmsReuslt(true, resualt.getResponseCode(), resualt.getMessage(), resualt.getPhonetype(),
                            this.handler);
                } else {
                    this.accountManager.VerifyPhoneSmsReuslt(false, resualt.getResponseCode(), resualt.getMessage(), "", this.handler);
                }
            } else {
                // A null body is reported exactly like a transport failure.
                this.accountManager.VerifyPhoneSmsReuslt(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), "",
                        this.handler);
            }
        }
    }

    /**
     * 验证图片验证码
     */
    static final class VerifyCodeCallback implements HttpResultCallback<HttpResult> {
        final OldAccountManager accountManager;
        final Handler handler;

        VerifyCodeCallback(OldAccountManager accountManager, final Handler handler) {
            this.accountManager = accountManager;
            this.handler = handler;
        }

        @Override
        public void error(String error) {
            Log.w(OldAccountManager.TAG, "图片验证码验证请求错误-->" + error);
            // Transport errors and failures both discard the incoming text and report login_failed2
            // with code "-111111".
            this.accountManager.verifyCodeResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), this.handler);
        }

        @Override
        public void fail(String msg) {
            Log.w(OldAccountManager.TAG, "图片验证码验证请求失败-->" + msg);
            this.accountManager.verifyCodeResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), this.handler);
        }

        @Override
        public void success(HttpResult result) {
            if (result != null) {
                // Only "000000" is success. Other codes forward the server's code and message
                // unchanged.
                if ("000000".equals(result.getResponseCode())) {
                    this.accountManager.verifyCodeResult(true, result.getResponseCode(), result.getMessage(), this.handler);
                } else {
                    this.accountManager.verifyCodeResult(false, result.getResponseCode(), result.getMessage(), this.handler);
                }
            } else {
                // A null body is treated the same as a transport failure.
                this.accountManager.verifyCodeResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), this.handler);
            }
        }
    }

    /**
     * 获取密保问题列表
     */
    static final class ProtectionQuestionCallback implements HttpResultCallback<ProtectionList> {
        /**
         * No handler is captured, so results are delivered only through getProtectionQuestionReuslt.
         */
        final OldAccountManager accountManager;

        ProtectionQuestionCallback(OldAccountManager accountManager) {
            this.accountManager = accountManager;
        }

        @Override
        public void error(String error) {
            // Here the raw error text is passed on rather than replaced with login_failed2.
            this.accountManager.getProtectionQuestionReuslt(false, "-111111", error, null);
        }

        @Override
        public void fail(String msg) {
            this.accountManager.getProtectionQuestionReuslt(false, "-111111", msg, null);
        }

        @Override
        public void success(ProtectionList result) {

            if (result != null) {
                if ("000000".equals(result.getResponseCode())) {
                    this.accountManager.getProtectionQuestionReuslt(true, result.getResponseCode(), result.getMessage(), result.getQuestionList());
                } else {
                    this.accountManager.getProtectionQuestionReuslt(false, result.getResponseCode(), result.getMessage(), null);
                }
            } else {
                // Only the null-body case uses the generic login_failed2 text.
                this.accountManager.getProtectionQuestionReuslt(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), null);
            }
        }
    }

    /**
     * 注册请求
     */
    static final class RegisterCallback implements HttpResultCallback<RegisterResualt> {
        final OldAccountManager accountManager;
        /**
         * The phone, location and key values are captured only to build the login info saved on
         * success.
         */
        final String phone;
        final String location;
        final String kid;
        final String keymod;
        final String publickey;

        RegisterCallback(OldAccountManager accountManager, final String phone, final String location, final String kid, final String keymod,
                final String publickey) {
            this.accountManager = accountManager;
            this.phone = phone;
            this.location = location;
            this.kid = kid;
            this.keymod = keymod;
            this.publickey = publickey;
        }

        @Override
        public void error(String error) {
            // Transport errors and failures pass their raw text through with code "-111111".
            this.accountManager.registerResult(false, "-111111", error);
        }

        @Override
        public void fail(String msg) {
            this.accountManager.registerResult(false, "-111111", msg);
        }

        @Override
        public void success(RegisterResualt resualt) {
            if (resualt != null) {
                if ("000000".equals(resualt.getResponseCode())) {

                    // Login info is saved before registerResult reports success. A failed or empty
                    // response saves nothing.
                    this.accountManager.saveLoginInfo(2, phone, this.accountManager.getLoginInfo(resualt, phone, location, kid, keymod, publickey));

                    /* 注册成功 */
                    this.accountManager.registerResult(true, resualt.getResponseCode(), resualt.getMessage());
                } else {
                    /* 注册失败 */
                    this.accountManager.registerResult(false, resualt.getResponseCode(), resualt.getMessage());
                }
            } else {
                this.accountManager.registerResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2));
            }
        }
    }

    /**
     * 查询实名认证状态
     */
    static final class RealNameStatusCallback implements HttpResultCallback<QueryRealNameStatueWithoutLoginResult> {
        final OldAccountManager accountManager;
        final Handler handler;
        final String phone;

        RealNameStatusCallback(OldAccountManager accountManager, final String phone, final Handler handler) {
            this.accountManager = accountManager;
            this.phone = phone;
            this.handler = handler;
        }

        @Override
        public void error(String error) {
            // error and fail forward the raw text with code "-111111" and a null status.
            this.accountManager.queryRealNameStatueWithoutLoginResult(false, "-111111", error, null, this.handler);
        }

        @Override
        public void fail(String msg) {
            this.accountManager.queryRealNameStatueWithoutLoginResult(false, "-111111", msg, null, this.handler);
        }

        @Override
        public void success(QueryRealNameStatueWithoutLoginResult resualt) {
            if (resualt != null) {
                if ("000000".equals(resualt.getResponseCode())) {
                    String realNameStatus = resualt.getRealNameStatus();
                    // The status is cached only when the queried phone matches the stored login phone,
                    // so queries for other numbers leave preferences untouched. The null check keeps
                    // equals from being called on null.
                    if (this.accountManager.sharedpreferencesUtil.getProductNo() != null && this.accountManager.sharedpreferencesUtil.getProductNo().equals(this.phone)) {// 当前用户

                        this.accountManager.sharedpreferencesUtil.setRealnameStatus(realNameStatus);

                    }
                    // The status is returned to the caller whether or not it was cached.
                    this.accountManager.queryRealNameStatueWithoutLoginResult(true, resualt.getResponseCode(), resualt.getMessage(), realNameStatus, this.handler);
                } else {
                    this.accountManager.queryRealNameStatueWithoutLoginResult(false, resualt.getResponseCode(), resualt.getMessage(), null, this.handler);
                }
            } else {
                this.accountManager.queryRealNameStatueWithoutLoginResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), null, this.handler);
            }
        }
    }

    /**
     * 查询用户密保问题
     */
    static final class UserQuestionCallback implements HttpResultCallback<GetUserQuestionResult> {

        final OldAccountManager accountManager;

        UserQuestionCallback(OldAccountManager accountManager) {
            this.accountManager = accountManager;
        }

        @Override
        public void error(String error) {
            // Both transport paths ignore the incoming text and report login_failed2 with code
            // "-111111".
            this.accountManager.getUserProtectQuestion(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), null);
        }

        @Override
        public void fail(String msg) {
            this.accountManager.getUserProtectQuestion(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), null);
        }

        @Override
        public void success(GetUserQuestionResult result) {
            ProtectionQuestion protectionQuestion;
            if (result != null) {
                if ("000000".equals(result.getResponseCode())) {
                    // The server's question number and name are copied into a new ProtectionQuestion,
                    // so getUserProtectQuestion receives that type rather than the raw result.
                    protectionQuestion = new ProtectionQuestion();
                    protectionQuestion.setQuestionId(result.getQuestionNo());
                    protectionQuestion.setQuestionContent(result.getQuestionName());
                    this.accountManager.getUserProtectQuestion(true, result.getResponseCode(), result.getMessage(), protectionQuestion);
                } else {
                    // Every failure path passes a null question.
                    this.accountManager.getUserProtectQuestion(false, result.getResponseCode(), result.getMessage(), null);
                }

            } else {
                this.accountManager.getUserProtectQuestion(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), null);
            }
        }

    }

    /**
     * 查询帐户冻结余额信息请求
     */
    static final class FrozenBalanceCallback implements HttpResultCallback<com.evlevio.bestpayclient.dal.bean.QueryFrozenBalanceResult> {
        /**
         * No handler is captured, so results go only through onQueryAccountFrozenBalanceResult.
         */
        final OldAccountManager accountManager;

        FrozenBalanceCallback(OldAccountManager accountManager) {
            this.accountManager = accountManager;
        }

        @Override
        public void success(com.evlevio.bestpayclient.dal.bean.QueryFrozenBalanceResult QueryFrozenBalanceResult) {
            if (QueryFrozenBalanceResult != null) {
                if ("000000".equals(QueryFrozenBalanceResult.getResponseCode())) {
                    // Only a "000000" response passes the frozen balance info on. Every other path,
                    // including a null body, passes null.
                    FrozenBalanceBean fbleinfo = QueryFrozenBalanceResult.getFrozenBalanceInfo();
                    Log.d("QueryFrozenBalanceResultsuccess", "AccountNo:" + fbleinfo.getAccountNo());
                    this.accountManager.onQueryAccountFrozenBalanceResult(true, QueryFrozenBalanceResult.getResponseCode(), QueryFrozenBalanceResult.getMessage(),
                            fbleinfo);
                } else {
                    this.accountManager.onQueryAccountFrozenBalanceResult(false, QueryFrozenBalanceResult.getResponseCode(), QueryFrozenBalanceResult.getMessage(),
                            null);
                }

            } else {
                this.accountManager.onQueryAccountFrozenBalanceResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), null);
            }
        }

        @Override
        public void error(String error) {
            // Here error and fail forward the raw text, while a null body gets the login_failed2
            // string instead.
            this.accountManager.onQueryAccountFrozenBalanceResult(false, "-111111", error, null);
        }

        @Override
        public void fail(String msg) {
            this.accountManager.onQueryAccountFrozenBalanceResult(false, "-111111", msg, null);
        }
    }

    /**
     * Forwards the outcome to onVerifyForPWDResult together with the captured handler.
     */
    static final class VerifyBandCardCallback implements HttpResultCallback<HttpResult> {
        final OldAccountManager accountManager;
        final Handler handler;

        VerifyBandCardCallback(OldAccountManager accountManager,final Handler handler){
            this.accountManager = accountManager;
            this.handler = handler;
        }

        @Override
        public void error(String error) {
            // error and fail both drop the incoming text and report login_failed2 with code "-111111".
            this.accountManager.onVerifyForPWDResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), this.handler);
        }

        @Override
        public void fail(String msg) {
            this.accountManager.onVerifyForPWDResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), this.handler);

        }

        @Override
        public void success(HttpResult result) {
            if (result == null) {
                this.accountManager.onVerifyForPWDResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), this.handler);
                return;
            }
            // Any code other than "000000" is passed through with the server's own message.
            if ("000000".equals(result.getResponseCode())) {
                this.accountManager.onVerifyForPWDResult(true, result.getResponseCode(), result.getMessage(), this.handler);
            } else {
                this.accountManager.onVerifyForPWDResult(false, result.getResponseCode(), result.getMessage(), this.handler);
            }
        }

    }

    /**
     * Forwards the bank SMS result, including its IqNo, to onSendBankSmsResult with the captured
     * handler.
     */
    static final class SendBankSmsCallback implements HttpResultCallback<SendBankSmsResult> {
        final OldAccountManager accountManager;
        final Handler handler;

        SendBankSmsCallback(OldAccountManager accountManager,final Handler handler){
            this.accountManager = accountManager;
            this.handler = handler;
        }

        @Override
        public void error(String error) {
            // Transport failures pass an empty IqNo and the generic login_failed2 text.
            this.accountManager.onSendBankSmsResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), "", this.handler);
        }

        @Override
        public void fail(String msg) {
            this.accountManager.onSendBankSmsResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), "", this.handler);
        }

        @Override
        public void success(SendBankSmsResult bankSmsResult) {
            if (bankSmsResult == null) {
                this.accountManager.onSendBankSmsResult(false, "-111111", this.accountManager.mContext.getString(R.string.login_failed2), "", this.handler);
                return;
            }
            if ("000000".equals(bankSmsResult.getResponseCode())) {
                this.accountManager.onSendBankSmsResult(true, bankSmsResult.getResponseCode(), bankSmsResult.getMessage(), bankSmsResult.getIqNo(), this.handler);
            } else {
                // The IqNo from the response is passed on even when the code is not "000000".
                this.accountManager.onSendBankSmsResult(false, bankSmsResult.getResponseCode(), bankSmsResult.getMessage(), bankSmsResult.getIqNo(), this.handler);

            }
        }

    }

    static final class BandCardListCallback
            implements HttpResultCallback<GetBindCardResult>
    {

        BandCardListCallback(OldAccountManager accountManager1, String cardType)
        {
            accountManager = accountManager1;
            type = cardType;
        }

        public void error(String result)
        {
            accountManager.getBandCardListResult(false, "-111111", result, type, null);
        }

        public void fail(String result)
        {
            accountManager.getBandCardListResult(false, "-111111", result, type, null);
        }

        @SuppressLint("NewApi")
    	public void success(GetBindCardResult result)
        {
            if (result != null)
            {
                if ("000000".equals(result.getResponseCode()))
                {
                    ArrayList<CardDataBean> list = new ArrayList<CardDataBean>();
                    List<CardDataBean> tempList = result.getBindCard();
                    for (int i = 0; i < tempList.size(); i++)
                    {
                        CardDataBean templeBean = tempList.get(i);
                        String cardNumber = templeBean.getCardNumber();
                        // card numbers arrive Base64 encoded
                        if (cardNumber != null)
                        {
                            byte[] decodeByte = Base64.decode(cardNumber, 0);
                            try
                            {
                                String decoded = new String(decodeByte, "UTF-8");
                                templeBean.setCardNumber(decoded);

                            }
                            catch (UnsupportedEncodingException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        list.add(templeBean);
                    }
                    accountManager.getBandCardListResult(true, result.getResponseCode(), result.getMessage(), type, list);
                }
                else
                {
                    accountManager.getBandCardListResult(false, result.getResponseCode(), result.getMessage(), type, null);
                }
            }
            else
            {
                String responseMsg = accountManager.mContext.getString(R.string.login_failed2);
                accountManager.getBandCardListResult(false, "-111111", responseMsg, type, null);
            }
        }

        final OldAccountManager accountManager;
        final String type;
    }

    static final class CheckCardNoCallback
            implements HttpResultCallback<HttpResult>
    {

        CheckCardNoCallback(OldAccountManager accountManager)
        {
            this.accountManager = accountManager;
        }

        public void error(String result)
        {
            boolean flag = false;
            String message = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.oncheckCardNoResult(flag, "-111111", message);
        }

        public void fail(String result)
        {
            boolean flag = false;
            String message = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.oncheckCardNoResult(flag, "-111111", message);
        }

        public void success(HttpResult result)
        {
            if (result != null)
            {
                if ("000000".equals(result.getResponseCode()))
                {
                    boolean flag = true;
                    String code = result.getResponseCode();
                    String message = result.getMessage();
                    accountManager.oncheckCardNoResult(flag, code, message);

                }
                else
                {
                    boolean flag = false;
                    String code = result.getResponseCode();
                    String message = result.getMessage();

                    accountManager.oncheckCardNoResult(flag, code, message);
                }
            }
            else
            {
                boolean flag = false;
                String message = accountManager.mContext.getString(R.string.login_failed2);
                accountManager.oncheckCardNoResult(flag, "-111111", message);
            }
        }

        final OldAccountManager accountManager;
    }

    static final class FindLoginPwdVerifyCallback
            implements HttpResultCallback<HttpResult>
    {

        FindLoginPwdVerifyCallback(OldAccountManager accountManager)
        {
            this.accountManager = accountManager;
        }

        public void error(String result)
        {
            boolean flag = false;
            String message = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.onFindLoginPwdVerifyResult(flag, "-111111", message);
        }

        public void fail(String result)
        {
            boolean flag = false;
            String message = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.onFindLoginPwdVerifyResult(flag, "-111111", message);
        }

        public void success(HttpResult result)
        {
            if (result != null)
            {
                if ("000000".equals(result.getResponseCode()))
                {
                    boolean flag = true;
                    String code = result.getResponseCode();
                    String message = result.getMessage();
                    accountManager.onFindLoginPwdVerifyResult(flag, code, message);

                }
                else
                {
                    boolean flag = false;
                    String code = result.getResponseCode();
                    String message = result.getMessage();
                    accountManager.onFindLoginPwdVerifyResult(flag, code, message);

                }
            }
            else
            {
                boolean flag = false;
                String message = accountManager.mContext.getString(R.string.login_failed2);
                accountManager.onFindLoginPwdVerifyResult(flag, "-111111", message);
            }
        }

        final OldAccountManager accountManager;
    }

    static final class ResetLoginPwdCallback
            implements HttpResultCallback<HttpResult>
    {

        ResetLoginPwdCallback(OldAccountManager accountManager)
        {
            this.accountManager = accountManager;
        }

        public void error(String result)
        {
            boolean flag = false;
            String message = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.onRestLoginPwdResult(flag, "-111111", message);
        }

        public void fail(String result)
        {
            boolean flag = false;
            String message = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.onRestLoginPwdResult(flag, "-111111", message);
        }

        public void success(HttpResult result)
        {
            if ("000000".equals(result.getResponseCode()))
            {
                boolean flag = true;
                String code = result.getResponseCode();
                String message = result.getMessage();
                accountManager.onRestLoginPwdResult(flag, code, message);

            }
            else
            {
                boolean flag = false;
                String code = result.getResponseCode();
                String message = result.getMessage();
                accountManager.onRestLoginPwdResult(flag, code, message);

            }
        }

        final OldAccountManager accountManager;
    }

    static final class PrivateKeyCallback
            implements HttpResultCallback<GetPrivateKeyResult>
    {

        PrivateKeyCallback(OldAccountManager accountManager, String productNumber, Handler handler)
        {
            this.accountManager = accountManager;
            productNo = productNumber;
            this.handler = handler;
        }

        public void error(String result)
        {
            boolean flag = false;
            String message = accountManager.mContext.getString(R.string.login_failed2);
            String keyIndex = "";
            String key = "";
            accountManager.onGetPrivateKeyResult(productNo, flag, "-111111", message, keyIndex, key, handler);
        }

        public void fail(String result)
        {
            boolean flag = false;
            String message = accountManager.mContext.getString(R.string.login_failed2);
            String keyIndex = "";
            String key = "";
            accountManager.onGetPrivateKeyResult(productNo, flag, "-111111", message, keyIndex, key, handler);
        }

        public void success(GetPrivateKeyResult result)
        {
            boolean flag = true;
            String code = result.getResponseCode();
            String message = result.getMessage();
            String keyIndex = result.getKeyIndex();
            String key = result.getKey();
            accountManager.onGetPrivateKeyResult(productNo, flag, code, message, keyIndex, key, handler);
        }

        final OldAccountManager accountManager;
        final Handler handler;
        final String productNo;
    }

    static final class DecryptPrivateKeyCallback
            implements HttpResultCallback<GetPrivateKeyResult>
    {

        DecryptPrivateKeyCallback(OldAccountManager accountManager, String session, HttpResultCallback callBack)
        {
            this.accountManager = accountManager;
            requestSession = session;
            this.callBack = callBack;
        }

        public void error(String result)
        {
            callBack.error(result);
        }

        public void fail(String result)
        {
            callBack.fail(result);
        }

        public void success(GetPrivateKeyResult result)
        {
            if ("000000".equals(result.getResponseCode()))
                try
                {
                    // the first 32 characters of the session decrypt the key and its index
                    String sessionKey = requestSession.substring(0, 32);
                    Log.d(OldAccountManager.TAG, "decryptKey");
                    String key = TripleDesUtil.decrypt(result.getKey(), sessionKey);
                    String keyIndex = TripleDesUtil.decrypt(result.getKeyIndex(), sessionKey);
                    result.setKey(key);
                    result.setKeyIndex(keyIndex);
                    callBack.success(result);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                    String message = exception.getMessage();
                    callBack.fail(message);
                }
            else
                callBack.fail(result.getMessage());
        }

        final OldAccountManager accountManager;
        final HttpResultCallback callBack;
        final String requestSession;
    }
}
