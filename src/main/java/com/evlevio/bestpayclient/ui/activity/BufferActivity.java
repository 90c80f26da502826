/*
 * Startup screen shown before the rest of the app. onCreate starts auto login, applies any saved
 * skin to the welcome image, starts location on older Android versions and calls
 * SettingManager.checkUpdate. onResume posts a delayed message that BufferHandler turns into a
 * pageEnd call, and onPause withdraws it, so routing happens only after the screen has stayed in
 * front for ANIMTIME. pageEnd then opens the guide on a first launch of this version, the gesture
 * password screen for logged-in users who need it, or HomeActivity. The agreement dialog's
 * listener classes share dialog id 0 and mSettingManager with this class.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.bll.mananger.SettingManager;
import com.evlevio.bestpayclient.network.ApiProvider;
import com.evlevio.bestpayclient.network.BaseApi;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.commonui.passinput.PatternStore;
import com.evlevio.thread.ThreadUtil;
import com.tencent.mm.sdk.openapi.n;

import im.yixin.sdk.api.h;

//用于缓冲，每次启动都先进入应用到该activity进行一些初始化
public class BufferActivity extends BaseActivity {
    /**
     * Dialog id of the agreement dialog; AgreeClickListener, CancelClickListener and
     * DialogCancelListener remove it by the literal 0.
     */
    private static final int DIALOG_NOTE = 0;
    /**
     * What code of the delayed routing message, matched by BufferHandler as case 0.
     */
    private static final int MESSAGE_FINISH = 0;
    private Drawable animBg;
    private Animation animation;
    private ImageView defaultImage;
    private BaseApi iHttpClient;
    private View lineView;
    private ImageView mIvWelcomeBg;
    LocationClient mLocationClient;
    SettingManager mSettingManager;
    AccountPrefs sharedpreferencesUtil;
    /**
     * Delay in milliseconds from onResume to pageEnd, so the welcome image shows for about two
     * seconds.
     */
    private long ANIMTIME = 2000;
    /**
     * Read by LocationRunnable when it builds the location options.
     */
    LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    /**
     * Created during activity construction on the main thread, so it uses the main looper and
     * pageEnd runs on the UI thread.
     */
    private Handler mHandler = new BufferHandler(this);

    private void InitLocation() {
        LocationRunnable runnable = new LocationRunnable(this);
        // From API level 23 on nothing starts, so mLocationClient stays null and onStop checks for
        // that.
        if (Build.VERSION.SDK_INT < 23) {
            ThreadUtil.executeIfOnMainThread(runnable);
        }
    }

    private void autoLogin() {
        ApplicationVar application = (ApplicationVar) getApplication();
        // The callback acts only on success, so a failed auto login leaves startup routing
        // unchanged.
        new AutoLogin(this, application).login(new AutoLoginCallback(this));
    }

    /**
     * Both flags default to true when absent, and the per-version key is is_first_launch followed
     * by the installed version name, so the guide shows once per new version name until
     * startGuideAcivity clears it. Every call also stores fresh Yixin and WeChat API objects on
     * the application, but registration with those platforms happens only while the global flag is
     * still true.
     */
    private boolean isShowGuide() {
        String versionName = Util.getInstallAppVersion(this, getPackageName());
        boolean isFirstOpenApp = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_first_launch", true);
        boolean isShow = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_first_launch" + versionName, true);
        ((ApplicationVar) getApplication()).setYxApi(h.a(getApplicationContext(), "YIXIN_APP_ID_PLACEHOLDER"));
        ((ApplicationVar) getApplication()).setWxApi(n.a(this, "WECHAT_APP_ID_PLACEHOLDER", true));
        if (isFirstOpenApp) {
            regesterAppId2platform();
        }
        return isShow;
    }

    private void playAnim() {
        defaultImage = (ImageView) findViewById(R.id.img_bg_content);
        mIvWelcomeBg = (ImageView) findViewById(R.id.img_bg_default);
        animation = AnimationUtils.loadAnimation(this, R.anim.welcome_alpha_bg_in);
        lineView = findViewById(R.id.view_line);
        // A saved skin replaces the welcome background and hides the default content image;
        // without one both images are shown.
        if (animBg != null) {
            mIvWelcomeBg.setBackgroundDrawable(animBg);
            mIvWelcomeBg.setImageDrawable(null);
            defaultImage.setVisibility(View.GONE);
            return;
        }
        defaultImage.setVisibility(View.VISIBLE);
        mIvWelcomeBg.setVisibility(View.VISIBLE);
    }

    // 向易信和微信注册
    private void regesterAppId2platform() {
        // 向易信平台注册appKey
        ApplicationVar application = (ApplicationVar) getApplication();
        application.getYxApi().a();

        // 向微信平台注册appId
        application.getWxApi().a("WECHAT_APP_ID_PLACEHOLDER");
    }

    /**
     * Returns true only after it has opened the gesture screen and finished this activity. A
     * logged-in user with a pattern set up gets pageType 1, and a logged-in user without one for
     * whom isDisplay is false gets pageType 3. Every other case returns false.
     */
    private boolean startGesturePwdActivity() {
        PatternStore ps;
        String account = OldAccountManager.getInstance(this).getSaveAccount();
        // With no saved account, the pattern store is opened under the empty-string key.
        if (TextUtils.isEmpty(account)) {
            ps = new PatternStore(this, "");
        } else {
            ps = new PatternStore(this, account);
        }
        boolean isSetPWdSuccess = ps.isSetupSuccess(this);
        boolean isClick = ps.isDisplay(this);
        Intent gestruePwd = new Intent(this, Account_GestureSetPwd.class);
        gestruePwd.putExtra("frombuffer", true);
        boolean isStart = false;
        if (checkIsLogin()) {
            if (isSetPWdSuccess) {
                gestruePwd.putExtra("pageType", 1);
                gestruePwd.putExtra("otherLogin", 1);
                startActivity(gestruePwd);
                finish();
                isStart = true;
            } else if (!isClick) {
                gestruePwd.putExtra("pageType", 3);
                gestruePwd.putExtra("otherLogin", 1);
                startActivity(gestruePwd);
                finish();
                isStart = true;
            }
        }
        return isStart;
    }

    /**
     * Clears both the global and the per-version flag so isShowGuide returns false on later
     * launches of this version; commit writes synchronously before the activity finishes.
     */
    private void startGuideAcivity() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_first_launch", false);
        editor.putBoolean("is_first_launch" + Util.getInstallAppVersion(this, getPackageName()), false);
        editor.commit();
        Intent intent = new Intent(this, GifActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Called from both onResume and onPause; it initialises JPush and resumes pushing if it was
     * stopped.
     */
    private void startJPushService() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(getApplicationContext());
        Log.v("BufferActivity", "Start the jpush service if stop");
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            Log.v("BufferActivity", "Start the jpush service if stop");
            JPushInterface.resumePush(getApplicationContext());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iHttpClient = ApiProvider.getInstance(this);
        setContentView(R.layout.buffer_activity);
        // Must be set before autoLogin, because AutoLoginCallback reads it when the login
        // succeeds.
        sharedpreferencesUtil = AccountPrefs.getInstance(this);
        if (getIntent().getBooleanExtra("is_restart_app", false)) {
            new CustomToast(this, getString(R.string.app_exception)).show();
        }
        autoLogin();
        // Must exist before any pageEnd call; the first one can only come from the message that
        // onResume posts after onCreate.
        mSettingManager = SettingManager.getInstance(this);
        animBg = mSettingManager.loadSkin();
        playAnim();
        InitLocation();
        SettingManager.getInstance(this).clearSavedCheckApplicationResponse();
        SettingManager.getInstance(this).checkUpdate();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_NOTE:
                View guide = LayoutInflater.from(this).inflate(R.layout.dialog, null);
                CheckBox checkBox = (CheckBox) guide.findViewById(R.id.GUIDNOTE);
                // The agreement box starts ticked, so a single tap on the agree button continues
                // startup.
                checkBox.setChecked(true);
                TextView agreement = (TextView) guide.findViewById(R.id.GUIDYES);
                agreement.setText(Html.fromHtml("[<u>阅读</u>]"));
                agreement.setOnClickListener(new ReadAgreementClickListener(this));
                Button btn_ok = (Button) guide.findViewById(R.id.positiveButton);
                btn_ok.setOnClickListener(new AgreeClickListener(this, checkBox));
                Button btn_cancel = (Button) guide.findViewById(R.id.negativeButton);
                btn_cancel.setOnClickListener(new CancelClickListener(this));
                guide.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                // Cancelling the dialog runs DialogCancelListener, which behaves like the cancel
                // button and finishes this activity.
                builder.setTitle("").setContentView(guide).setCancel(true).setCancelListener(new DialogCancelListener(this));
                return builder.create();
            default:
                return super.onCreateDialog(id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending MESSAGE_FINISH so pageEnd never runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving before ANIMTIME elapses cancels routing, and onResume posts a fresh message, so
        // the full delay restarts on return.
        mHandler.removeMessages(MESSAGE_FINISH);
        startJPushService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startJPushService();
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        // Forces a font scale of 1.0 on this activity's resources, so text keeps its default size
        // whatever the system font setting is.
        config.fontScale = 1.0f;
        res.updateConfiguration(config, res.getDisplayMetrics());
        mHandler.sendEmptyMessageDelayed(MESSAGE_FINISH, ANIMTIME);
    }

    @Override
    public void onStop() {
        // Only LocationRunnable sets mLocationClient, and it never runs from API level 23 on.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onStop();
    }

    /**
     * Checks run in order: first-start flag, then guide, then gesture screen, then home. On a
     * first start it saves the flag and calls itself again to run the same checks.
     */
    public void pageEnd() {
        if (mSettingManager.isFirstStarted()) {
            mSettingManager.saveHasStarted();
            pageEnd();
        } else if (isShowGuide()) {
            startGuideAcivity();
        } else if (!startGesturePwdActivity()) {
            startMainActivity();
        }
    }

    public void startMainActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
