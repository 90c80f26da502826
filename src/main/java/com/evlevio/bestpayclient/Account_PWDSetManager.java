/*
 * Runs the account-security screen for gesture and login passwords. The screen shows a
 * gesture-password on/off toggle, enables the modify-gesture button only while the gesture is on,
 * and shows the modify-login-password button only for login type 2. Other buttons open the
 * forgot-password and protection-question screens. onResume, and the login-success broadcast
 * handled by actionReceiver, both read the product number and login type from ApplicationVar,
 * rebuild the GestureLockHelper for that number and redraw the buttons. Dialogs are created by id
 * in onCreateDialog. Background submit and verify tasks sit in static fields that onDestroy
 * clears.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.evlevio.bestpayclient.network.NetworkUtil;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.GestureLockHelper;
import com.evlevio.bestpayclient.view.AccountConfirmDialogBuilder;
import com.evlevio.bestpayclient.view.AccountNoticeDialogBuilder;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;
import com.evlevio.bestpayclient.view.SwitchAccountDialogBuilder;

/**
 * 帐号与安全下面的手势密码管理
 */
public class Account_PWDSetManager extends BaseActivity {
    static int stateFlag = 0;

    /**
     * Static, so these references are shared by every instance of this screen. onDestroy sets them
     * back to null.
     */
    static AsyncTask submitTask, verifyTask; // 验证
    /**
     * Message text read by dialog 5 when that dialog is created; startSubmit sets it just before
     * showDialog(5).
     */
    String errorMessage;
    /**
     * Rebuilt for currentProductNo in onResume and after a login broadcast, so the on/off state
     * always belongs to the current account.
     */
    GestureLockHelper gestureLock;
    Button gestureOnButton, gestureOffButton, modifyGestureButton;
    private Button modifyLoginPwdButton;
    private Button modifyForgetPswButton ;
    private Button forgetPswButton;
    private Button protectionQuestionButton;
    /**
     * Product number that the gesture helper and account dialogs 1 to 3 are keyed on; copied from
     * productNo at each refresh.
     */
    String currentProductNo;
    private ApplicationVar appVar;
    private String productNo;
    /**
     * A result code of 1 returned for this request closes this screen.
     */
    public final int requestCodeMain = 10110;
    private final int loginRequestCode = 1;
    private final int pwdRequestCode = 2;
    private final int gestureModeType = 1;
    private final int loginPwdModeType = 2;
    private final int thirdModeType = 3;
    private final int fifthModeType = 5;
    /**
     * Filled from appVar.getLoginType(); a value of 2 is what shows the modify-login-password
     * button.
     */
    private int pwdType = 0;// 0未选择 1手势密码 2登录密码
    /**
     * Static mode read outside this class: onResume and the login broadcast set it to 1 for login
     * type 1 and to 3 otherwise, and setLoginPwdMode sets it to 2.
     */
    static int pwdMode;
    /**
     * Both actions are registered on actionReceiver in onResume; only the login-success action
     * changes anything here.
     */
    private final String loginSuccessAction = "ACTION_LOGIN_SUCCESS";
    private final String closeDialogAction = "ACTION_CLOSE_DIALOG";// 关闭确认对话框
    /**
     * Result code that, when it comes back with request code 1, switches the gesture toggle to on.
     */
    private final int resultGestureSet = 10;// 手势密码设置了

    // 网络可用时提交，否则提示网络连接异常
    void startSubmit(String param, Context context) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            submitTask = new PwdSubmitTask(this, context);
            submitTask.execute(new String[]{param});
        } else {
            removeDialog(1);
            errorMessage = "网络连接异常";
            showDialog(5);
        }
    }

    // 网络可用时显示等待框并验证，否则提示检查网络
    void startVerify(String param, Context context) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            showDialog(7);
            verifyTask = new PwdVerifyTask(this, context);
            verifyTask.execute(new String[]{param});
        } else {
            new MessageToast(this, "请检查网络连接").show();
        }
    }

    // 清除所有手势密码设置
    void clearGestureSettings() {
        GestureLockHelper.clear();
        GestureLockHelper.setGestureCreated(this, false);
        GestureLockHelper.setGestureVerified(this, false);
        GestureLockHelper.setGestureEnabled(this, false);
        GestureLockHelper.setGestureVisible(this, false);
        GestureLockHelper.setGestureLocked(this, false);
    }

    /**
     * Static so it can be called without an instance; it sets the shared mode to 2.
     */
    static void setLoginPwdMode() {
        pwdMode = 2;
    }

    /**
     * 弹出登录
     */
    @Override
    public final void startLogin(int type) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("login_type", type);
        startActivityForResult(intent, 1021);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (requestCode == requestCodeMain && resultCode == 1) {
            finish();
        } else if (requestCode == 1 && resultCode == resultGestureSet) {
            gestureOnButton.setVisibility(View.VISIBLE);
            gestureOffButton.setVisibility(View.GONE);
            modifyGestureButton.setTextColor(Color.BLACK);
            modifyGestureButton.setOnClickListener(clickListener);
            gestureLock.setGestureEnabled(this, true);
        } else if (pwdRequestCode == requestCode) {// 修改登录密码回来的
            if (Activity.RESULT_OK == resultCode) {
                finish();
            }
        }
    }

    /**
     * One listener serves every button on the screen and dispatches by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                // Turning the gesture off stores the flag first. It then greys the modify-gesture
                // button and removes its listener, so that button cannot be pressed while the
                // gesture is off.
                case R.id.account_gesture_on:
                    gestureLock.setGestureEnabled(Account_PWDSetManager.this, false);
                    gestureOnButton.setVisibility(View.GONE);
                    gestureOffButton.setVisibility(View.VISIBLE);
                    modifyGestureButton.setTextColor(
                            getResources().getColor(R.color.transparent_eight));
                    modifyGestureButton.setOnClickListener(null);
                    break;

                case R.id.account_gesture_off:
                // Turning the gesture on depends on the login type. Type 1 opens
                // Account_PWDActivity. Type 3 rebuilds and shows switch-account dialog 1 for the
                // current product number. Any other type does nothing.
                switch (appVar.getLoginType()) {
                    case 1:
                        intent.setClass(Account_PWDSetManager.this, Account_PWDActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        removeDialog(1);
                        showDialog(1);
                        break;
                }
                    break;

                case R.id.account_modify_gesture_pwd:
                    intent.setClass(Account_PWDSetManager.this, Account_PWDModifyActivity.class);
                    startActivity(intent);
                    break;

                case R.id.account_modify_login_pwd:
                    Intent intentModify = new Intent(Account_PWDSetManager.this, Account_ModifyPass.class);
                    // Request code 2 matches pwdRequestCode, so a RESULT_OK from the password
                    // change closes this screen in onActivityResult.
                    startActivityForResult(intentModify, 2);
                    break;

                case R.id.password_Protection_Question_btn:
                    Intent intent3 = new Intent(Account_PWDSetManager.this, Account_PWDProtectActivity.class);
                    intent3.putExtra("isPasswordProtect", "isPasswordProtect");
                    startActivity(intent3);
                    break;

                // Both forgot-password buttons open the same screen.
                case R.id.forgetPsw:
                case R.id.account_modify_forgetPsw:
                    Intent i = new Intent();
                    i.setClass(Account_PWDSetManager.this, Account_ForgetPassActivity.class);
                    startActivity(i);
                default:
            }
        }
    };
    /**
     * Id of the switch-account dialog; it equals the literal 1 passed to showDialog and
     * removeDialog elsewhere in this class.
     */
    private final int dialogId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("lock", "onCreate ========================================");
        super.onCreate(savedInstanceState);
        appVar = (ApplicationVar) getApplication();
        setContentView(R.layout.account_pwdmanager);
        gestureOnButton = (Button) findViewById(R.id.account_gesture_on);
        gestureOffButton = (Button) findViewById(R.id.account_gesture_off);
        modifyGestureButton = (Button) findViewById(R.id.account_modify_gesture_pwd);
        modifyLoginPwdButton = (Button) findViewById(R.id.account_modify_login_pwd);
        modifyForgetPswButton = (Button) findViewById(R.id.account_modify_forgetPsw);
        forgetPswButton = (Button) findViewById(R.id.forgetPsw);
        forgetPswButton.setOnClickListener(clickListener);
        modifyForgetPswButton.setOnClickListener(clickListener);
        protectionQuestionButton = (Button) findViewById(R.id.password_Protection_Question_btn);
        protectionQuestionButton.setOnClickListener(clickListener);
        gestureOffButton.setOnClickListener(clickListener);
        gestureOnButton.setOnClickListener(clickListener);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            // Every account dialog takes currentProductNo when it is first created. Managed
            // dialogs are reused, so dialog 1 is removed before each show to take the current one.
            case dialogId:
                SwitchAccountDialogBuilder builder_switch = new SwitchAccountDialogBuilder(
                        this);
                builder_switch.init();
                        builder_switch.setProductNo(currentProductNo);
                dialog = builder_switch.create();
                break;

            case 2: {
                AccountConfirmDialogBuilder builder = new AccountConfirmDialogBuilder(
                        this);
                builder.setProductNo(currentProductNo);
                dialog = builder.create();
            }
            break;
            case 3: {
                AccountNoticeDialogBuilder builder = new AccountNoticeDialogBuilder(
                        this);
                builder.setProductNo(currentProductNo);
                dialog = builder.create();
            }
            break;
            case 4: {
                LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
                builder.setTitle(R.string.note).setMessage(R.string.login_check_message);
                dialog = builder.create();
                break;
            }
            case 5: {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(getString(R.string.note)).setMessage(errorMessage)
                        .setPositiveButton(getString(R.string.sure),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                dialog = builder.create();
                break;
            }
            case 7: {
                LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
                builder.setTitle(R.string.note).setMessage("请稍候···");
                dialog = builder.createProgress();
                break;
            }
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        Log.i("lock", "onDestroy ========================================");
        super.onDestroy();
        submitTask = null;
        verifyTask = null;
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
    }

    @Override
    protected void onPause() {
        Log.i("lock", "onPause ========================================");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(loginSuccessAction);
        intentFilter.addAction(closeDialogAction);
        registerReceiver(actionReceiver, intentFilter);
        productNo = appVar.getProductNo();
        currentProductNo = productNo;
        gestureLock = new GestureLockHelper(this, currentProductNo);
        pwdType = appVar.getLoginType();
        // For example, login type 1 gives pwdMode 1, and type 2 or 3 gives 3.
        if (pwdType == 1) {
            SharedPreferences spfz = PreferenceManager
                    .getDefaultSharedPreferences(this);
            if (!spfz.getString("bestpay_productno_client", "").equals(currentProductNo)) {
                pwdMode = 1;
            } else {
                pwdMode = 1;
            }
        } else {
            pwdMode = 3;
        }
        // The toggle and the modify-gesture button follow the stored enabled flag: the button is
        // black and clickable when the gesture is on, and greyed with no listener when it is off.
        if (gestureLock.isGestureEnabled(this)) {// 为true 代表手势开启
            gestureOnButton.setVisibility(View.VISIBLE);
            gestureOffButton.setVisibility(View.GONE);
            modifyGestureButton.setTextColor(Color.BLACK);
            modifyGestureButton
                    .setOnClickListener(clickListener);

        } else {
            gestureOnButton.setVisibility(View.GONE);
            gestureOffButton.setVisibility(View.VISIBLE);
            modifyGestureButton.setTextColor(getResources().getColor(R.color.transparent_eight));
            modifyGestureButton.setOnClickListener(null);

        }

        // The modify-login-password button appears and gets a listener only for login type 2; for
        // any other type it is hidden and its listener removed.
        if (pwdType == 2) {
            modifyLoginPwdButton.setVisibility(View.VISIBLE);
            modifyLoginPwdButton.setOnClickListener(clickListener);
        } else {
            modifyLoginPwdButton.setVisibility(View.GONE);
            modifyLoginPwdButton.setOnClickListener(null);
        }


    }

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (loginSuccessAction.equals(action)) {// 登录成功广播
                productNo = appVar.getProductNo();
                currentProductNo = productNo;
                gestureLock = new GestureLockHelper(
                        Account_PWDSetManager.this, currentProductNo);
                pwdType = appVar.getLoginType();
                if (pwdType == 1) {
                    SharedPreferences spfz = PreferenceManager
                            .getDefaultSharedPreferences(Account_PWDSetManager.this);
                    if (!spfz.getString("bestpay_productno_client", "").equals(currentProductNo)) {
                        pwdMode = 1;
                    } else {
                        pwdMode = 1;
                    }
                } else {
                    pwdMode = 3;
                }
                if (gestureLock.isGestureEnabled(Account_PWDSetManager.this)) {// 为true 代表手势开启
                    gestureOnButton.setVisibility(View.VISIBLE);
                    gestureOffButton.setVisibility(View.GONE);
                    modifyGestureButton.setTextColor(Color.BLACK);
                    modifyGestureButton
                            .setOnClickListener(clickListener);

                } else {
                    gestureOnButton.setVisibility(View.GONE);
                    gestureOffButton.setVisibility(View.VISIBLE);
                    modifyGestureButton.setTextColor(getResources().getColor(R.color.transparent_eight));
                    modifyGestureButton.setOnClickListener(null);

                }

                if (pwdType == 2) {
                    modifyLoginPwdButton.setVisibility(View.VISIBLE);
                    modifyLoginPwdButton.setOnClickListener(clickListener);
                } else {
                    modifyLoginPwdButton.setVisibility(View.GONE);
                    modifyLoginPwdButton.setOnClickListener(null);
                }
            }
        }
    };

    /**
     * Hands every message to the default Handler processing and adds nothing of its own.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

}
