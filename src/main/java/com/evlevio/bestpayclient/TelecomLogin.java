/*
 * Runs sign-in for a telecom account inside a Fragment. It reads saved preferences and shows
 * either a saved-token panel or an account-entry panel. A submitted number is routed to an account
 * task, a WAP task or an SMS code request with a one-second countdown. Incoming SMS are watched by
 * a content observer that reports to uiHandler. The static helpers and the listener and task
 * classes are all built around this fragment and use its package-private fields, so
 * onActivityCreated must have filled those fields before anything fires. onLoginSuccess then picks
 * the next screen from the gesture-password state.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.net.NetworkUtils;
import com.evlevio.bestpayclient.task.ExitNotifyRunnable;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.GestureLockHelper;
import com.evlevio.bestpayclient.util.LogUtil;
import com.evlevio.bestpayclient.util.SmsContentObserver;
import com.evlevio.bestpayclient.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.view.MessageToast;

import java.util.Calendar;
import java.util.Timer;

/**
 * 电信帐号登录操作，包括发送短信、校验短信和令牌登录
 */
public class TelecomLogin extends Fragment {
    /**
     * Taken from the host activity's Application in onActivityCreated, so that Application must be
     * an ApplicationVar or the cast fails.
     */
    protected ApplicationVar app;
    /**
     * Default shared preferences; they hold the saved number, the login token and the remember
     * flag.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Set true by startCountdown and false by exitLogin.
     */
    Boolean isCounting = false;
    private boolean isFromGesturePwdForget;
    /**
     * 判断是否来自App
     */
    boolean isFromApp;
    String tokenText = "";
    View rootView;
    /**
     * Holds only the most recently started task; each start overwrites it. onDestroy and exitLogin
     * cancel it only while it is RUNNING.
     */
    AsyncTask currentTask;
    //loading objects
    LoadingProgressDialog progressDialog;
    Activity activity;
    ProgressBar checkProgressBar;
    /**
     * 用于短信验证的Text
     */
    EditText smsVerifyEdit;
    ImageView clearAccountButton;
    /**
     * 电信帐号控件
     */
    LinearLayout accountLayout;
    /**
     * 令牌登录控件
     */
    LinearLayout tokenLayout;
    /**
     * 短信验证控件
     */
    LinearLayout smsLayout;
    /**
     * 登录帐号和下一步Button
     */
    Button loginButton;
    /**
     * 帐号登录中的电信帐号Edit
     */
    EditText accountEdit;
    CheckBox saveAccountCheck;
    Boolean saveAccountChecked;
    String tokenTime;
    /**
     * 输入的手机号码
     */
    String phoneNumber;
    /**
     * 保存的登录账号
     */
    String productNo;
    /**
     * Reset to 60 on every startCountdown call, whatever value it had before.
     */
    int countdownSeconds = 60;
    boolean isSmsSent = false;
    boolean canShowLogin = true;
    int smsCodeLength = 1;
    /**
     * Set in onAttach by casting the host activity, so the host must implement LoginCallback2; it
     * is null again after onDetach.
     */
    LoginCallback2 loginCallback;
    /**
     * A new Timer is created on every startCountdown call.
     */
    Timer countdownTimer;
    /**
     * 不能在异步线程中直接操作UI，需要通过这个Handler，发送消息过来处理
     */
    Handler uiHandler = new LoginHandler(this);
    /**
     * Registered in onActivityCreated and unregistered in onDestroy, so it listens only while the
     * fragment is alive.
     */
    SmsContentObserver smsObserver;
    /**
     * 手势密码相关的状态
     */
    GestureLockHelper loginState;

    /**
     * Needs rootView from onCreateView, which runs earlier in the Fragment lifecycle; every
     * findViewById below reads from that view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        app = (ApplicationVar) activity.getApplication();
        // if extra value exists,get and update
        if (getArguments() != null) {
            // With no arguments, both flags keep their default of false.
            isFromGesturePwdForget = getArguments().getBoolean(
                    "isFromGesturePwdForget", false);
            isFromApp = getArguments().getBoolean("isFromApp", false);
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefsEditor = prefs.edit();
        // Falls back to an empty string when no number was ever saved.
        productNo = prefs.getString("bestpay_productno_client", "");
        // 监听发送来的短信验证码
        smsObserver = new SmsContentObserver(uiHandler, activity, "11888");
        activity.getContentResolver().registerContentObserver(
                Uri.parse("content://sms/"), true, smsObserver);
        clearAccountButton = (ImageView) rootView
                .findViewById(R.id.imv_login_account_clear_holder);
        // 登录帐号中的的令牌登录
        tokenLayout = (LinearLayout) rootView.findViewById(R.id.login_token);
        tokenLayout.setVisibility(View.GONE);
        // 帐号登录中的电信帐号输入
        accountLayout = (LinearLayout) rootView.findViewById(R.id.layout_login_c);
        accountLayout.setVisibility(View.GONE);
        // 短信验证的输入
        smsLayout = (LinearLayout) rootView.findViewById(R.id.sms_verify);
        smsLayout.setVisibility(View.GONE);
        // 登录帐号和下一步的Button
        loginButton = (Button) rootView.findViewById(R.id.login_button);
        accountEdit = (EditText) rootView.findViewById(R.id.login_account_c);
        accountEdit.setFocusable(true);
        accountEdit.setOnFocusChangeListener(new AccountFocusListener(this));
        smsVerifyEdit = (EditText) rootView.findViewById(R.id.sms_verify_edit);
        smsVerifyEdit.setOnFocusChangeListener(new SmsFocusListener(this));
        smsVerifyEdit.addTextChangedListener(new SmsTextWatcher(this));
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
        String bestpay_productno_local = prefs.getString("bestpay_productno_token", "");
        String loginToken = prefs.getString("bestpay_logintoken", "");
        // 是否存在登录token
        boolean isTokenAvailable = (loginToken != null && !loginToken.equals(""));
        // The token panel is shown only when both the token and its saved account are non-empty;
        // otherwise the account-entry panel is shown.
        if (isTokenAvailable && (bestpay_productno_local != null && !bestpay_productno_local.equals(""))) {
            tokenLayout.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
            smsLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
            TextView tipsText = (TextView) rootView.findViewById(R.id.phoneNu);
            tipsText.setText(bestpay_productno_local);
            TextView tokenTime = (TextView) rootView
                    .findViewById(R.id.login_time);
            // Every hour 0–23 lands in exactly one branch because the checks run in order. Hour 7
            // matches the first test, so 3–7 is morning and 8–10 is am. 11–12 is noon, 13–16 is
            // pm, and 17–23 and 0–2 are night.
            int tt = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (tt > 2 && tt < 8) {
                tokenTime.setText(getString(R.string.token_login_text_morn));
            } else if (tt >= 7 && tt < 11) {
                tokenTime.setText(getString(R.string.token_login_text_am));
            } else if (tt >= 11 && tt < 13) {
                tokenTime.setText(getString(R.string.token_login_text5_noon));
            } else if (tt >= 13 && tt < 17) {
                tokenTime.setText(getString(R.string.token_login_text_pm));
            } else if ((tt >= 17 && tt < 24) || (tt >= 0 && tt < 3)) {
                tokenTime.setText(getString(R.string.token_login_text_night));
            }
        } else {
            tokenLayout.setVisibility(View.GONE);
            smsLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            // The tag records the button's current step; showSmsVerifyStep changes it to "next"
            // and backToLoginStep sets it back to "login".
            loginButton.setTag("login");
            loginButton.setText(getString(R.string.btn_login_sure));
            accountEdit.requestFocus();
        }
        // 记住电信帐号
        saveAccountCheck = (CheckBox) rootView.findViewById(R.id.login_c_save);
        // Defaults to true when the flag was never stored.
        saveAccountChecked = prefs.getBoolean("isC_Sava", true);
        saveAccountCheck.setChecked(saveAccountChecked);
        // The checkbox is hidden, but its checked state still controls the prefill below and the
        // saving in startLogin.
        saveAccountCheck.setVisibility(View.GONE);
        saveAccountCheck.setOnCheckedChangeListener(new SaveCheckedListener(this));
        // 手机号输入监听
        accountEdit.addTextChangedListener(new AccountTextWatcher(this));
        clearAccountButton.setOnClickListener(new ClearAccountClickListener(this));
        String c_save = prefs.getString("C_Save", "");
        // Prefill order: first the remembered number (when the box is checked). Otherwise, unless
        // the user came from a forgotten gesture password, the app's current number if it is a
        // telecom number.
        if (saveAccountCheck.isChecked() && c_save != null && !c_save.equals("")) {
            accountEdit.setText(c_save);
        } else if (!isFromGesturePwdForget) {
            if (app.getProductNo() != null && !app.getProductNo().equals("") &&
                    AppUtils.isTelecomNumber(app.getProductNo())) {
                accountEdit.setText(app.getProductNo());
            }
        }
        // Puts the cursor after the prefilled text so typing continues at the end.
        if (accountEdit.getText().length() > 0) {
            Editable editable = accountEdit.getText();
            Selection.setSelection(editable, editable.length());
        }
        TextView clearToken = (TextView) rootView.findViewById(R.id.clear_login_token);
        clearToken.setOnClickListener(new ClearTokenClickListener(this));
        Button tokenLogin = (Button) rootView.findViewById(R.id.token_login);
        tokenLogin.setOnClickListener(new TokenLoginClickListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        loginCallback = (LoginCallback2) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.login_telecom, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentTask != null
                && currentTask.getStatus() == AsyncTask.Status.RUNNING) {
            currentTask.cancel(true);
            currentTask = null;
        }
        if (smsObserver != null) {
            activity.getContentResolver().unregisterContentObserver(smsObserver);
        }
    }

    @Override
    public void onDetach() {
        loginCallback = null;
        super.onDetach();
    }

    /**
     * 校验输入的帐号并选择登录方式
     */
    static void startLogin(TelecomLogin login) {
        // Re-reads the field on each call, so the value used is whatever is typed at click time.
        login.phoneNumber = login.accountEdit.getText().toString();
        // Accepts only a non-empty, all-numeric, exactly 11-character string. For example,
        // "1381234567" has 10 characters and gets the failure toast.
        if (login.phoneNumber != null && !login.phoneNumber.equals("")
                && AppUtils.isNumeric(login.phoneNumber)
                && login.phoneNumber.length() == 11) {
            // Numbers that AppUtils does not treat as mobile go to AccountLoginTask. Mobile
            // numbers that are not telecom get a toast, and telecom mobile numbers go on to the
            // SIM checks.
            if (!AppUtils.isMobileNumber(login.phoneNumber)) {
                login.currentTask = new AccountLoginTask(login, (byte) 0).execute(new Void[0]);
            } else if (!AppUtils.isTelecomNumber(login.phoneNumber)) {
                new MessageToast(login.activity, login.getString(R.string.not_telecom_mobile)).show(1);
            } else {
                // "phone" is the telephony service name. getSubscriberId can return null, for
                // example with no SIM present, and a null value falls through to the SMS request.
                String subscriberId = ((TelephonyManager) login.activity.getSystemService("phone")).getSubscriberId();
                // Raises the log level before logging whether a subscriber ID is available.
                LogUtil.setLevel(5);
                LogUtil.log("info", "imsi available=" + (subscriberId != null));
                if (subscriberId != null) {
                    // 移动、联通的SIM卡走短信验证码登录
                    if (!subscriberId.startsWith("46000") && !subscriberId.startsWith("46001")
                            && !subscriberId.startsWith("46002") && !subscriberId.startsWith("46007")) {
                        // Reached only when the subscriber ID starts with none of the four listed
                        // prefixes.
                        TelephonyManager telephonyManager = (TelephonyManager) login.activity.getSystemService("phone");
                        // 2 is TelephonyManager.DATA_CONNECTED, so the WAP path needs both the
                        // ctwap APN and an active data connection; otherwise an SMS code is
                        // requested.
                        if (NetworkUtils.getApnName(login.activity).equalsIgnoreCase("ctwap")
                                && telephonyManager.getDataState() == 2) {
                            // Dialog id 1 belongs to the host activity and is shown before the WAP
                            // task starts.
                            login.activity.showDialog(1);
                            if (login.saveAccountCheck.isChecked()) {
                                // Saved only on this WAP path; the SMS paths do not store the
                                // number here.
                                login.prefsEditor.putString("C_Save", login.phoneNumber);
                                login.prefsEditor.commit();
                            }
                            login.currentTask = new WapLoginTask(login, (byte) 0).execute(new Void[0]);
                        } else {
                            login.requestSmsCode();
                        }
                    } else {
                        login.requestSmsCode();
                    }
                } else {
                    login.requestSmsCode();
                }
            }
        } else {
            new MessageToast(login.activity, login.getString(R.string.get_login_sms_failed)).show(1);
        }
    }

    /**
     * 登录成功后根据手势密码的状态进入下一个界面
     */
    static void onLoginSuccess(TelecomLogin login, String account) {
        // One Intent serves all three branches, and each branch sets its own target class.
        Intent intent = new Intent();
        // A new helper is created for every successful login, bound to the account just used.
        login.loginState = new GestureLockHelper(login.activity, account);
        login.app.setCurrentAccount(account);
        boolean isGestureDisabled = GestureLockHelper.isGestureDisabled(login.activity);
        boolean hasGesturePwd = GestureLockHelper.hasGesturePwd(login.activity);
        boolean openMain = login.app.isOpenMainAfterLogin();
        // The stored gesture password is checked before the disabled flag, so a user who has one
        // follows this branch even when gestures are disabled.
        if (hasGesturePwd) {
            if (GestureLockHelper.isGesturePwdForgotten(login.activity)) {
                GestureLockHelper.setGesturePwdForgotten(login.activity, false);
            }
            if (openMain) {
                intent.setClass(login.activity, MainActivity.class);
                login.startActivity(intent);
            } else {
                // When the shared login handler is missing, or the login came from the app,
                // nothing is started and the screen stays open.
                if (ApplicationVar.getLoginHandler() != null && !login.isFromApp) {
                    ApplicationVar.getLoginHandler().sendEmptyMessage(1407241502);
                }
            }
        } else if (isGestureDisabled) {
            if (openMain) {
                intent.setClass(login.activity, MainActivity.class);
                login.startActivity(intent);
            } else {
                if (ApplicationVar.getLoginHandler() != null && !login.isFromApp) {
                    ApplicationVar.getLoginHandler().sendEmptyMessage(1407241502);
                }
            }
        } else {
            // Reached when there is no gesture password and gestures are not disabled, so the user
            // is sent to set one.
            if (GestureLockHelper.isGesturePwdForgotten(login.activity)) {
                GestureLockHelper.setGesturePwdForgotten(login.activity, false);
            }
            // 尚未设置手势密码，进入设置界面
            intent.setClass(login.activity, Account_GestureSetPwd.class);
            intent.putExtra("pageType", 3);
            intent.putExtra("isFromLogin", true);
            intent.putExtra("isFromApp", login.isFromApp);
            // The otherLogin extra is added only when the main screen should open after login.
            if (openMain) {
                intent.putExtra("otherLogin", 1);
            }
            login.startActivity(intent);
            // Only this branch closes the host activity itself.
            login.activity.finish();
        }
    }

    /**
     * 校验短信验证码
     */
    static void verifySmsCode(TelecomLogin login, String smsCode, boolean smsSent) {
        // An empty or null code shows a toast and starts nothing.
        if (smsCode != null && !smsCode.equals("")) {
            // A new verification is ignored while the current task is still running, and the user
            // gets no message.
            if (login.currentTask == null || login.currentTask.getStatus() != AsyncTask.Status.RUNNING) {
                login.currentTask = new SmsVerificationTask(login, smsCode, smsSent, (byte) 0).execute(new Void[0]);
                // The flag and the callback are updated only when a task was actually started.
                login.isSmsSent = smsSent;
                login.loginCallback.onVerifyStateChanged(smsSent);
            }
        } else {
            new MessageToast(login.activity, login.getString(R.string.check_sms_failed)).show(1);
        }
    }

    /**
     * 向根据帐号发送短信验证码
     */
    final void requestSmsCode() {
        // Reads the number again from the field, not from any earlier check.
        phoneNumber = accountEdit.getText().toString();
        // The countdown starts before the request task, whatever the request's outcome turns out
        // to be.
        startCountdown();
        currentTask = new SmsRequestTask(this, phoneNumber).execute(new Void[0]);
    }

    /**
     * 开启短信验证码发送倒计时
     */
    final void startCountdown() {
        countdownSeconds = 60;
        isCounting = true;
        countdownTimer = new Timer();
        // Timer的定时调度方法
        countdownTimer.schedule(new CountdownTask(this), 0L, 1000L);
    }

    /**
     * 退出登录界面并取消正在执行的任务
     */
    static void exitLogin(TelecomLogin login) {
        login.isCounting = false;
        // The exit notice runs on its own thread so it does not hold up finishing the activity.
        if (AppUtils.canNotifyServer(login.activity)) {
            String productNo = ((ApplicationVar) login.activity.getApplication()).getProductNo();
            new Thread(new ExitNotifyRunnable(login.activity.getApplicationContext(), productNo)).start();
        }
        // Only a RUNNING task is cancelled; a task still waiting to run is left as it is.
        if (login.currentTask != null && login.currentTask.getStatus() == AsyncTask.Status.RUNNING) {
            login.currentTask.cancel(true);
            login.currentTask = null;
        }
        login.activity.finish();
    }

    /**
     * 检测登录状态
     */
    protected final void checkLoginStatus() {
        // Without a network, no check is started and nothing is shown.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            currentTask = new LoginCheckTask(this, (byte) 0).execute(new Void[0]);
        }
    }

    /**
     * 设置忘记密码按钮是否可用
     */
    public final void setForgetPwdButton(boolean isSelected, Button forgetButton) {
        // When not selected, the listener is removed as well as the drawable changed, so taps do
        // nothing.
        if (isSelected) {
            forgetButton
                    .setBackgroundResource(R.drawable.btn_forgetlogin_pw);
            forgetButton.setOnClickListener(new ForgetPwdClickListener(this));
        } else {
            forgetButton
                    .setBackgroundResource(R.drawable.forgetloginpw_nochecked);
            forgetButton.setOnClickListener(null);
        }
    }

    /**
     * Returns to the account-entry panel and drops the saved token, both in preferences and in the
     * app object.
     */
    final void showLoginMode() {
        accountLayout.setVisibility(View.VISIBLE);
        tokenLayout.setVisibility(View.GONE);
        loginButton.setVisibility(View.VISIBLE);
        loginButton.setText(getString(R.string.btn_login_sure));
        loginButton.setTag("login");
        // The update keys are cleared in the same commit as the token.
        prefsEditor.putString("bestpay_productno_update", "");
        prefsEditor.putString("bestpay_location_update", "");
        // 登录token清空
        prefsEditor.putString("bestpay_logintoken", "");
        // Records the clearing time instead of removing the key.
        prefsEditor.putLong("bestpay_logintoken_time", System.currentTimeMillis());
        prefsEditor.commit();
        // Mirrors the cleared preference so in-memory state matches what was stored.
        app.setLoginToken("");
        app.setLoginType(0);
    }

    /**
     * Switches to the SMS panel and turns the button into a disabled "next" by removing its click
     * listener.
     */
    final void showSmsVerifyStep() {
        accountLayout.setVisibility(View.GONE);
        smsLayout.setVisibility(View.VISIBLE);
        loginButton.setTag("next");
        // 下一步按钮状态改为不可用
        loginButton.setText(getString(R.string.login_next));
        loginButton.setBackgroundResource(R.drawable.forgetloginpw_nochecked);
        loginButton.setOnClickListener(null);
    }

    protected final void showNextStep() {
        accountLayout.setVisibility(View.GONE);
        smsLayout.setVisibility(View.VISIBLE);
        loginButton.setTag("next");
        // 下一步按钮状态改为不可用
        loginButton.setText(getString(R.string.login_next));
        loginButton.setBackgroundResource(R.drawable.forgetloginpw_nochecked);
        loginButton.setOnClickListener(null);
    }

    /**
     * 从短信校验步骤返回本机号码登录步骤
     */
    protected final boolean backToLoginStep() {
        if (smsLayout.getVisibility() == View.VISIBLE) {
            smsLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setTag("login");
            loginButton.setText(getString(R.string.btn_login_sure));
            loginButton.setBackgroundResource(R.drawable.btn_forgetlogin_pw);
            // Installs NextStepClickListener in place of the LoginButtonClickListener set in
            // onActivityCreated.
            loginButton.setOnClickListener(new NextStepClickListener(this));
            return true;
        }
        return false;
    }

    /**
     * Inflated with a null parent, so the layout params are set by hand to full width and wrapped
     * height.
     */
    final View createLoginCheckView() {
        LayoutInflater mInflater = LayoutInflater.from(activity);
        View infoView = mInflater.inflate(R.layout.login_check, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoView.setLayoutParams(layoutParams);
        checkProgressBar = (ProgressBar) infoView.findViewById(R.id.login_check_pbar);
        // Maximum of 60, the same value countdownSeconds starts from.
        checkProgressBar.setMax(60);
        return infoView;
    }
}
