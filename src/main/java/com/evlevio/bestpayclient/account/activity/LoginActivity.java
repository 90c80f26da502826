package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.event.Event;
import com.evlevio.bestpayclient.account.event.LoginSuccessEvent;
import com.evlevio.bestpayclient.account.fragment.LoginByPwdFragment;
import com.evlevio.bestpayclient.account.fragment.LoginBySmsFragment;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.commonui.passinput.PatternStore;
import com.evlevio.model.CountHolder;

import de.greenrobot.event.EventBus;

/**
 * Login screen. Shows LoginByPwdFragment (page 0) or LoginBySmsFragment (page 1) in
 * fragment_content; the fragments switch pages by posting a CountHolder with the page number.
 * The account typed on one page is kept here so the other page shows it too. Started for result
 * with request code 1021: once logged in, finish() returns 1023 when the intent's login_type is 1
 * (session expired) and 1022 otherwise.
 */
public class LoginActivity extends FragmentActivity {

    public static final int RESULT_LOGIN_NORMAL = 1022;
    public static final int RESULT_LOGIN_SESSIONKEY = 1023;

    private static final int PAGE_PWD = 0;
    private static final int PAGE_SMS = 1;

    /** 登录类型: 1 means the session key expired */
    private int loginType;
    /** 已显示的页面 */
    private int page = -1;
    /** 两个页面共用的账号输入 */
    private String account = "";
    /** 正在登录的手机号 */
    private String phoneNumber = "";
    /** 最近一次登录返回的用户信息 */
    private UserInfoResponse userInfo;
    private boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.account_activity_login);
        loginType = getIntent().getIntExtra("login_type", 0);
        findViewById(AccountViewIds.img_titlelayout_back).setOnClickListener(new LoginCloseClickListener(this));
        EventBus.getDefault().register(this);
        showPage(PAGE_PWD);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Page switch asked for by a fragment: 0 password login, 1 SMS login.
     */
    public void onEventMainThread(CountHolder holder) {
        EventBus.getDefault().removeStickyEvent(holder);
        showPage(holder.count);
    }

    private void showPage(int which) {
        if (which == page || (which != PAGE_PWD && which != PAGE_SMS)) {
            return;
        }
        page = which;
        Fragment fragment = which == PAGE_SMS ? new LoginBySmsFragment() : new LoginByPwdFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(AccountViewIds.fragment_content, fragment)
                .commit();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setUserInfo(UserInfoResponse userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * SMS login: the number the code was sent to.
     */
    public void saveToken(String phone) {
        this.phoneNumber = phone;
    }

    public void saveUserInfo(UserInfoResponse userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Runs once the fragment has saved the login. Tells the other screens, and opens the gesture
     * lock set-up when this account has no gesture lock and has not turned the offer down.
     */
    public void checkGestureLock() {
        loggedIn = true;
        EventBus.getDefault().post(new LoginSuccessEvent());
        PatternStore store = new PatternStore(this, phoneNumber == null ? "" : phoneNumber);
        if (!store.isSetupSuccess(this) && !store.isDisplay(this)) {
            Event.LoginGestureEvent event = new Event.LoginGestureEvent();
            event.context = this;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Password login, dialog 2 (the password was set by the system): set an own password first.
     */
    public void onDialogTwoConfirm() {
        gotoModifyLoginPwd();
    }

    /**
     * Password login, dialog 4 (the password is too simple): change it first.
     */
    public void onDialogFourConfirm() {
        gotoModifyLoginPwd();
    }

    /**
     * SMS login, dialog 3 (the password was set by the system): set an own password first.
     */
    public void getAccountInfo() {
        gotoModifyLoginPwd();
    }

    /**
     * Opens the login password change with the session of the login that is not yet saved.
     */
    private void gotoModifyLoginPwd() {
        Intent intent = new Intent(this, AccountModifyLoginPwdActivity.class);
        intent.putExtra(AccountModifyLoginPwdActivity.EXTRA_IS_FORM_LOGIN, true);
        intent.putExtra("confirm_phoe", phoneNumber);
        intent.putExtra(AccountModifyLoginPwdActivity.EXTRA_SESSION_KEY,
                userInfo == null ? "" : userInfo.getSessionKey());
        intent.putExtra(AccountModifyLoginPwdActivity.EXTRA_KEY_MOD, "000");
        intent.putExtra(AccountModifyLoginPwdActivity.EXTRA_PUBLIC_KEY, "000");
        startActivity(intent);
    }

    @Override
    public void finish() {
        if (loggedIn) {
            setResult(loginType == 1 ? RESULT_LOGIN_SESSIONKEY : RESULT_LOGIN_NORMAL);
        }
        super.finish();
    }
}
