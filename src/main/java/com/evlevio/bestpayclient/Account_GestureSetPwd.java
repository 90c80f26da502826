/*
 * Shows the gesture-pattern screen for the account whose product number the application holds. It
 * is used either to draw and confirm a new pattern or to unlock with an existing one. Intent
 * extras pick the variant: pageType sets the visible links and prompt, homeState makes Back send
 * the task to the background, otherLogin sets the application's cache-pending flag, and
 * isFromLogin with isFromApp decide whether onDestroy notifies the main handler. Pattern input
 * goes to GestureLockListener and taps go to GestureSetClickListener; both are built with this
 * activity. A receiver for the finish action is registered in every onResume and removed in
 * onDestroy.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evlevio.bestpayclient.request.LogoutRequestTask;
import com.evlevio.bestpayclient.util.ApiRequestBuilder;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.GestureLockHelper;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LockPatternView;

import java.io.File;
import java.util.ArrayList;

/**
 * 手势密码设置界面
 */
public class Account_GestureSetPwd extends BaseActivity {


    GestureLockHelper gesturePwdManager = null;
    LockPatternView lockPatternView = null;
    TextView phoneText;
    TextView pwdText;
    TextView goBackText;
    TextView titleText;
    TextView forgetText;
    TextView otherLoginText;
    TextView restText;
    /**
     * This flag is static, so it is shared by all instances. It is set when Back moves the task to
     * the background or when key code 3 arrives, and cleared in onDestroy.
     */
    public static boolean isSetPwdInBackground = false;
    private final int modeSetGesture = 1;
    private final int modeConfirmGesture = 2;
    boolean isGestureSet = true;
    int unlockFailCount = 0;
    private final int dialogIdExit = 101;
    /**
     * Screen variant taken from the intent, 0 by default. 1 shows the forget and other-login
     * links, 0 and 3 show the back and title links, and 2 hides all four.
     */
    int pageType = 0;
    /**
     * 标记该手势密码设置界面是否是从登录界面里弹出来的.
     */
    private boolean isFromLogin = false;

    /**
     * 标记是否从应用内进入手势设置界面.
     */
    private boolean isFromApp = false;

    ApplicationVar appVar;
    /**
     * Same value as the request code that logoutAndRelogin passes to LoginActivity as a literal.
     */
    public final int requestLogin = 1021;// 登录请求

    /**
     * 关闭手势密码设置界面的广播.
     */
    private final String finishGestureAction = "ACTION_FINISH_GESTURESET";

    /** 为1时按返回键将应用移到后台.*/
    int homeState = 0;

    /**
     * Set to 1 by the intent to turn on the application's cache-pending flag in onCreate.
     */
    int otherLogin = 0;

    ArrayList patternList = null;

    boolean isGestureReset = false;

    boolean isHandled = false;

    private final int maxCount = 10;

    boolean isCompleted = false;

    /**
     * Copy of the application's product number, read once in onCreate; it keys the helper and the
     * masked phone text.
     */
    String accountId;

    private String productNo;


    /**
     * 页面初始化执行方法.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        System.out.println("onCreate()");
        setContentView(R.layout.account_gesturesetpwd);
        appVar = (ApplicationVar) this.getApplication();
        // 设置缓存账号
        productNo = appVar.getProductNo();
        this.accountId = productNo;
        // The current product number is also stored as the application's first product number, and
        // the helper is created for this account.
        appVar.setFirstProductNo(accountId);

        gesturePwdManager = new GestureLockHelper(this, accountId);

        this.pageType = getIntent().getIntExtra("pageType", 0);
        this.homeState = getIntent().getIntExtra("homeState", 0);

        this.otherLogin = getIntent().getIntExtra("otherLogin", 0);

        isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        isFromApp = getIntent().getBooleanExtra("isFromApp", false);
        // Any otherLogin value other than 1, including the default 0, clears the flag.
        if (otherLogin == 1) {
            appVar.setCachePending(true);
        } else {
            appVar.setCachePending(false);
        }

        phoneText = (TextView) findViewById(R.id.account_phone);
        pwdText = (TextView) findViewById(R.id.account_pwd);
        lockPatternView = (LockPatternView) findViewById(R.id.lpv_lock);
        goBackText = (TextView) findViewById(R.id.account_goback);
        titleText = (TextView) findViewById(R.id.account_title);
        forgetText = (TextView) findViewById(R.id.account_forget);
        otherLoginText = (TextView) findViewById(R.id.account_other);
        restText = (TextView) findViewById(R.id.account_rest);
        
        // Masking replaces the characters at indices 3 to 6, so 13812345678 becomes 138****5678. A
        // value of three to six characters has everything from index 3 replaced by ****, and one
        // shorter than three makes replace throw.
        if (accountId == null || accountId.equals("")) {
            phoneText.setText("");
        } else {// 显示手机号时，中间显示****，中间四位的*
            String mAccount = this.accountId;
            StringBuffer AccountBuffer = new StringBuffer(mAccount);
            mAccount = AccountBuffer.replace(3, 7, "****").toString();
            phoneText.setText(mAccount);
        }
        
        // This prompt is overwritten by refreshHintText at the end of onCreate, which also checks
        // whether a gesture is already stored.
        if (pageType == 1) {
            pwdText.setText("请输入手势密码");
            pwdText.setTextColor(getResources().getColor(R.color.color_mw_gesturepwd));
        } else if (pageType == 2 || pageType == 0
                || pageType == 3) {
            pwdText.setText("绘制手势密码，账户更方便更安全哦");
            pwdText.setTextColor(getResources().getColor(R.color.color_mw_gesturepwd));
        }
        
        goBackText.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);
        forgetText.setOnClickListener(clickListener);
        otherLoginText.setOnClickListener(clickListener);
        restText.setOnClickListener(clickListener);

        if (pageType == 0 || pageType == 3) {
            goBackText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            forgetText.setVisibility(View.GONE);
            otherLoginText.setVisibility(View.GONE);
            goBackText.setText(Html.fromHtml(""));
            titleText.setText(Html.fromHtml(""));
        } else if (pageType == 1) {
            goBackText.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            forgetText.setVisibility(View.VISIBLE);
            otherLoginText.setVisibility(View.VISIBLE);
            forgetText.setText(Html.fromHtml(""));
            otherLoginText.setText(Html.fromHtml(""));
        } else if (pageType == 2) {
            goBackText.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            forgetText.setVisibility(View.GONE);
            otherLoginText.setVisibility(View.GONE);
        }
        // Runs after pageType is read, because the prompt it picks depends on it.
        refreshHintText();
        lockPatternView.setOnPatternListener(new GestureLockListener(this));
    }

    void markHandled() {
        isHandled = true;
    }

    /**
     * 退出登录并跳转到登录界面.
     */
    void logoutAndRelogin() {
        sendBroadcast(new Intent("com.galtaria.trunkbow.msg_logout"));
        // The stored session file on external storage is deleted if present. The logout request is
        // then sent on its own thread while local state is cleared below.
        File sessionFile = new File(Environment.getExternalStorageDirectory().getPath() + "/bestpay/sessioninfo.xml");
        if (sessionFile.exists()) {
            sessionFile.delete();
        }
        ApplicationVar application = (ApplicationVar) getApplication();
        new ApiRequestBuilder();
        Thread thread = new Thread(new LogoutRequestTask(ApiRequestBuilder.buildLogoutParams(application.getProductNo(), application.getSessionKey()), this));
        thread.start();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // When AppUtils.checkValue accepts the account value, the login token and its product
        // number and location are blanked, along with C_Save and the save flag. The token time is
        // set to now. Otherwise only one boolean preference is written as false. commit writes
        // synchronously before LoginActivity opens.
        if (AppUtils.checkValue(AppUtils.getAccountValue(accountId))) {
            application.setLoginToken("");
            editor.putString("bestpay_productno_token", "");
            editor.putString("bestpay_location_token", "");
            editor.putString("bestpay_logintoken", "");
            editor.putLong("bestpay_logintoken_time", System.currentTimeMillis());
            editor.putString("C_Save", "");
            editor.commit();
            application.setSaveFlag("");
        } else {
            editor.putBoolean("", false);
            editor.commit();
        }
        // Login state is set to 0 before LoginActivity opens with isFromGesturePwdForget true and
        // request code 1021.
        application.setLoginState(0);
        Boolean fromForget = true;
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("login_type", 0);
        intent.putExtra("isFromGesturePwdForget", fromForget);
        startActivityForResult(intent, 1021);
    }

    /**
     * 设置显示的文字信息.
     */
    void refreshHintText() {
        // The helper reports whether a gesture is stored. With none, the draw prompt is shown;
        // with one and pageType 1, the enter prompt; on any other page, the draw-again prompt used
        // to confirm a pattern.
        isGestureSet = GestureLockHelper.isGestureSet(this);
        if (!isGestureSet) {
            pwdText.setText("绘制手势密码，账户更方便更安全哦");
            pwdText.setTextColor(getResources().getColor(R.color.color_mw_gesturepwd));
        } else if (pageType == 1) {
            pwdText.setText("请输入手势密码");
            pwdText.setTextColor(getResources().getColor(R.color.color_mw_gesturepwd));
        } else {
            pwdText.setText("再来一遍，小翼就记住啦~");
            pwdText.setTextColor(getResources().getColor(R.color.color_mw_gesturepwd));
        }
    }

    void clearOtherLogin() {
        // Only the field is reset; the application's cache-pending flag set in onCreate is left
        // unchanged.
        otherLogin = 0;
    }

    /**
     * 清除手势密码的各项设置.
     */
    void resetGestureSettings() {
        // Removes the stored gesture, then sets each of the five helper flags to false.
        GestureLockHelper.clearGesture();
        GestureLockHelper.setGestureEnabled(this, false);
        GestureLockHelper.setGestureChecked(this, false);
        GestureLockHelper.setGestureLocked(this, false);
        GestureLockHelper.setGestureModified(this, false);
        GestureLockHelper.setGesturePrompted(this, false);
    }

    void markGestureReset() {
        isGestureReset = true;
    }

    /**
     * click事件.
     */
    private View.OnClickListener clickListener = new GestureSetClickListener(this);

    /**
     * 创建对话框.
     */
    protected Dialog onCreateDialog(int id) {
        // Dialog 1 asks the user to log in again and confirms through ReloginConfirmListener.
        // Dialog 2 has sure and cancel buttons handled by the logout listeners. dialogIdExit (101)
        // asks whether to exit and can be cancelled.
        Dialog dialog;
        AlertDialogBuilder builder;
        switch (id) {
        case 1:// 锁定提示框
            builder = new AlertDialogBuilder(this);
            builder.setMessage("连续4次解锁失败，为了您的账户安全，需重新登录！");
            builder.setPositiveButton(R.string.m_hint_confirm, new ReloginConfirmListener(this));
            dialog = builder.create();
            break;
        case 2:
            builder = new AlertDialogBuilder(this);
            builder.setMessage("");
            builder.setPositiveButton(R.string.sure, new LogoutSureListener(this));
            builder.setNegativeButton(R.string.cancel, new LogoutCancelListener2(this));
            dialog = builder.create();
            break;
        case dialogIdExit:// 退出提示
            Log.d("bstpay", "dialog_exit");
            builder = new AlertDialogBuilder(this);
            builder.setTitle(R.string.exit_note).setMessage(R.string.exit_content).setCancelable(true).setNegativeButton(R.string.cancel, new ExitCancelListener(this))
                    .setPositiveButton(R.string.sure, new ExitSureListener(this));
            dialog = builder.create();
            break;

        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 从登录界面进入时通知Handler
        if (isFromLogin) {
            if (appVar.getMainHandler() != null && !isFromApp) {
                appVar.getMainHandler().sendEmptyMessage(1407241502);
            }
        }

        // Undoes the registration made in onResume.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }

        // Clears the shared static flag once this screen is gone.
        isSetPwdInBackground = false;
        System.out.println("onDestroy()");
    }

    /**
     * Assigned when the activity is constructed, so the null check in onDestroy never skips it.
     */
    private BroadcastReceiver logoutReceiver = new GestureLogoutReceiver(this);

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With homeState 1, Back only moves the task to the background and is consumed,
            // leaving the gesture state untouched.
            if (homeState == 1) {
                isSetPwdInBackground = true;
                // 点击返回键时，将应用移到后台.
                moveTaskToBack(true);
                return true;
            } else {
                // 点击返回键时，需先判断是否需要保留以前设置的手势密码
                if (!GestureLockHelper.isGestureEnabled(Account_GestureSetPwd.this)) {
                    GestureLockHelper.setGestureEnabled(Account_GestureSetPwd.this, false);
                    GestureLockHelper.clearGesture();
                    GestureLockHelper.cancelGesture();
                }

                if (GestureLockHelper.isGestureEnabled(Account_GestureSetPwd.this)) {
                    GestureLockHelper.setGestureEnabled(Account_GestureSetPwd.this, true);
                }

                // Any pending gesture password is cancelled and gesture setting is ended before
                // the default Back handling runs.
                if (GestureLockHelper.getGesturePassword() != null) {
                    GestureLockHelper.cancelGesture();
                }
                GestureLockHelper.finishGestureSetting(Account_GestureSetPwd.this);
            }
        } else if (keyCode == 3) {
            isSetPwdInBackground = true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(this.finishGestureAction);
        // From API 33, a receiver registered at runtime must say whether it is exported.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, filter);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
