/*
 * Logs a user in with phone number and password, adding an image captcha when one is required. The
 * login button validates input in onLoginClicked, shows the loading dialog and calls login. login
 * asks the account service for the pay-auth state through a callback that holds the account and
 * captcha. checkUserInfo then chooses, in order, the frozen-account, SMS-only and too-simple
 * dialogs, or saves the result through loginWithUserInfo and closes the host. The account text is
 * shared with the host LoginActivity: onStop writes it there, and onResume and setUserVisibleHint
 * read it back, while network work is cancelled in onStop and onDestroyView.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
import com.evlevio.bestpayclient.account.activity.ForgetLoginPwdActivtity;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.bank.BankCardInfo;
import com.evlevio.bestpayclient.account.base.AccountBaseFragment;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.util.HintUtil;
import com.evlevio.bestpayclient.account.util.SpaceUtil;
import com.evlevio.bestpayclient.network.BaseApi;
import com.evlevio.bestpayclient.network.BestPayApi;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.model.CountHolder;
import com.evlevio.util.BitmapUtil;
import com.evlevio.commonui.ClearEditText;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

/**
 * 密码登录界面
 */
public class LoginByPwdFragment extends AccountBaseFragment implements
        View.OnClickListener
{
    private static final String TAG = LoginByPwdFragment.class.getSimpleName();

    /**
     * Password field from the PassGuard library. It is configured in initView, and its length,
     * text and cipher key feed the login checks.
     */
    PassGuardEdit pwdEdit;

    ClearEditText accountEdit;
    private ClearEditText verifyCodeEdit;
    private Button loginButton;
    private Button registerButton;

    private TextView forgetPwdText;

    private TextView smsLoginText;

    private ImageView verifyCodeImage;

    /** 需要验证码的手机号 */
    String phoneNo;

    /** 账户相关业务接口层 */
    AccountService repository;

    /** 验证码区域 */
    LinearLayout verifyCodeLayout;

    /** 是否需要验证码 */
    boolean flag;

    /** context */
    LoginActivity activity;

    /** 图片 */
    ImageView phoneIcon;
    ImageView passIcon;

    private ImageView clearPwdIcon;

    /**
     * Both text watchers are created at field initialisation holding this fragment and are
     * attached in initView.
     */
    TextWatcher accountWatcher = new PhoneSpacingTextWatcher(
            this);

    /**
     * Taken in onCreate and used only in onStop, to cancel a pending login-password request.
     */
    private BaseApi networkClient;

    TextWatcher pwdWatcher = new PwdTextWatcher(this);

    /**
     * 检查用户信息,判断是不是初始密码或者是不是太简单,如果不是，可以进行登录操作
     * 
     * @param userInfo
     */
    void checkUserInfo(UserInfoResponse userInfo)
    {
        // The order of checks matters. A frozen account shows dialog 3 even when its password type
        // is "0", and the check on pwdEdit runs only after both earlier tests pass. The login is
        // saved only when that check also passes.
        if (userInfo.isFrozen())
        {
            showDialog(3);
        }
        else if ("0".equals(userInfo.getPwdCreateType()))
        {
            showDialog(2);
        }
        else
        {
            if (!pwdEdit.d())
            {
                showDialog(4);
            }
            else
            {
                loginWithUserInfo(userInfo);
            }
        }
    }

    /**
     * 登录操作
     */
    private void login(final String account, String verifyCode)
    {
        // The cipher key is cleared before the request goes out. The account and captcha are
        // handed to LoginKeyCallback, so the rest of the login continues when that callback runs.
        pwdEdit.setCipherKey(null);
        LoginKeyCallback callBack = new LoginKeyCallback(
                this, account, verifyCode);
        repository
                .queryPayAuthState(account, callBack);
    }

    final void register(String account, String loginPwd,
            String payPwd, String phoneNoParam, String verifyCode)
    {
        // The account, both passwords, the phone number and the captcha go out in one bind
        // request, and LoginResultCallback receives only the account.
        LoginResultCallback callBack = new LoginResultCallback(
                this, account);
        repository.bindRequestFull(account, loginPwd,
                payPwd, phoneNoParam, verifyCode, callBack);
    }

    /**
     * 显示验证码
     * 
     * @param data
     */
    void showVerifyImage(String data)
    {
        // The captcha arrives as a Base64 string and is decoded to a bitmap before display.
        verifyCodeImage.setImageBitmap(BitmapUtil.decodeBase64Bitmap(data));
    }

    /**
     * 保存登录结果并关闭登录页
     * 
     * @param userInfo
     */
    private void loginWithUserInfo(UserInfoResponse userInfo)
    {
        // The account is re-read from the field, trimmed and with spaces removed, so the saved
        // value matches what onLoginClicked validated. Next comes the gesture-lock check, then the
        // push alias is set to the phone number onLoginClicked stored in the host, and the host is
        // finished last.
        repository.saveLoginResult(2,
                SpaceUtil.removeSpaces(accountEdit
                        .getText().toString().trim()), userInfo);
        activity.checkGestureLock();
        JPushInterface.setAlias(getActivity(), activity.getPhoneNumber(),
                null);
        activity.finish();
    }

    /**
     * 输入密码监听
     */
    private void bindPwdListeners()
    {
        // Long-press and click on the password field both get listeners that hold this fragment.
        pwdEdit.setOnLongClickListener(new PasswordLongClickListener(
                this));
        pwdEdit.setOnClickListener(new LoginClickListener(
                this));
    }

    /**
     * 跳转注册页面
     */
    final void goToRegister()
    {
        startActivity(new Intent(activity,
                AccountRegisterActivity.class));
    }

    /**
     * 账号登陆处理
     */
    private void onLoginClicked()
    {
        // 取pwdEdit的长度
        int pwdEditLen = pwdEdit.getOutput3();
        // Trimming happens first, then spaces are removed, so "1 23" becomes "123" before any
        // check runs.
        String account = SpaceUtil
                .removeSpaces(accountEdit.getText()
                        .toString().trim());
        if (TextUtils.isEmpty(account))
        {// 检查用户名是否为空
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return;
        }
        // A valid account has at least 11 characters, only digits and a leading 1. The first
        // failed check shows a toast and returns.
        if (account.length() < 11
                || !TextUtils.isDigitsOnly(account)
                || !account.startsWith("1"))
        {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return;
        }
        // The host records the number before the password is checked, so it keeps the number even
        // when that check then fails.
        activity.setPhoneNumber(account);
        // Passwords under 6 characters are rejected, and initView caps the field at 20.
        if (pwdEditLen < 6)
        {// 检查密码长度
            Toast.makeText(activity, "请输入正确的密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (flag)
        {// 需要验证码
            String verifyCode = verifyCodeEdit.getText()
                    .toString().trim();
            if (TextUtils.isEmpty(verifyCode))
            {// 检查验证码是否为空
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                return;
            }
            // A three-character captcha is rejected here, while four or more characters go on to
            // the login.
            if (verifyCode.length() < 4)
            {// 检查验证码是否合法
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                return;
            }
            // The loading dialog, id 0, goes up before the request is sent.
            showDialog(0);
            login(account, verifyCode);
        }
        else
        {// 不需要验证码
            showDialog(0);
            login(account, "");
        }
    }

    /**
     * 从数据里获取账号并显示
     */
    private void fillSavedAccount()
    {
        // The stored account's getBankCode value fills the account field, and nothing changes when
        // no account is stored.
        BankCardInfo account = repository.getAccountInfo();
        if (account != null)
        {
            accountEdit.setText(account.getBankCode());
        }
    }

    /**
     * 重新获取验证码
     */
    final void refreshVerifyCode()
    {
        // Requests a new captcha for the phoneNo field, not for the typed account, with "4" as the
        // second argument.
        LoginCaptchaCallback callBack = new LoginCaptchaCallback(this);
        repository.queryByTwoParams(phoneNo, "4",
                callBack);
    }

    /**
     * 动态更新按钮的状态
     */
    final void updateLoginButton()
    {
        // The button is disabled only when both fields are empty, so text in either one enables
        // it.
        if ("".equals(accountEdit.getText().toString())
                && "".equals(pwdEdit.getText().toString()))
        {
            loginButton.setEnabled(false);
        }
        else
        {
            loginButton.setEnabled(true);
        }
    }

    /**
     * 动态更新清空密码图标
     */
    final void updateClearIcon()
    {
        // The clear icon appears only while the password field holds text.
        if ("".equals(pwdEdit.getText().toString()))
        {
            clearPwdIcon.setVisibility(View.GONE);
        }
        else
        {
            clearPwdIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 弹出对话框
     * 
     * @param id
     *            ：0，加载对话框；1，提示信息对话框；2，仅短信登录提示对话框；
     *            3，账号异常对话框；4，密码过于简单对话框；5，用户不存在对话框
     * @param args
     * @return
     */
    @Override
    protected Dialog createDialog(int id, Bundle args)
    {
        CustomDialogBuilder builder = new CustomDialogBuilder(
                activity);
        Dialog dialog;
        // Ids 0 to 5 are built here, and any other id is passed to the base class.
        switch (id)
        {
            case 0:
                LoadingDialog loadingDialog = LoadingDialog
                        .createLoadingDialog(activity);
                // The loading dialog can be cancelled, and cancelling it calls LoginCancelListener
                // with this fragment.
                loadingDialog.setCancelable(true);
                loadingDialog.setOnCancelListener(new LoginCancelListener(
                        this));
                dialog = loadingDialog;
                break;
            case 1:
                builder.setCancelable(Boolean.valueOf(false));
                // Dialog 1 reads its message from args under "msg", so it must be shown with a
                // non-null Bundle that carries that key.
                builder.setMessage(args.getString("msg"));
                builder.setCanceledOnTouchOutside(false);
                builder.setPositiveButton(
                        new PwdDialogOneClickListener(this));
                dialog = builder.createSingleButtonDialog();
                break;
            // Dialogs 2 to 5 cannot be cancelled and each has two buttons, every button wired to a
            // listener that holds this fragment.
            case 2:
                builder.setTitle(
                        getString(StringResourceIds.note))
                        .setMessage(
                                getString(StringResourceIds.login_onlySMS_alert))
                        .setCancelable(Boolean.valueOf(false))
                        .setNegativeButton(
                                getString(StringResourceIds.login_no),
                                new PwdDialogTwoRetryListener(this))
                        .setPositiveButton("去设置",
                                new PwdDialogTwoClickListener(this));
                dialog = builder.createDialogWithOptionalButtons();
                break;
            case 3:
                String message = getResources()
                        .getString(
                                StringResourceIds.login_exception_dialog_content);
                builder.setTitle(
                        getString(StringResourceIds.login_exception_dialog_title))
                        .setMessage(message)
                        .setCancelable(Boolean.valueOf(false))
                        .setNegativeButton(
                                getString(StringResourceIds.commonui_dialog_btn_cancel),
                                new PwdDialogThreeRetryListener(this))
                        .setPositiveButton(
                                getString(StringResourceIds.commonui_dialog_btn_ok),
                                new PwdDialogThreeClickListener(this));
                dialog = builder.createDialogWithOptionalButtons();
                break;
            case 4:
                builder.setTitle(
                        getString(StringResourceIds.note))
                        .setCancelable(Boolean.valueOf(false))
                        .setMessage(
                                getResources()
                                        .getString(
                                                StringResourceIds.login_tooSimple_alert))
                        .setNegativeButton(
                                getResources().getString(
                                        StringResourceIds.login_no),
                                new PwdRetryDialogClickListener(this))
                        .setPositiveButton("",
                                new PwdDialogFourClickListener(this));
                dialog = builder.createDialogWithOptionalButtons();
                break;
            case 5:
                builder.setTitle("提示")
                        .setCancelable(Boolean.valueOf(false))
                        .setMessage("亲，用户不存在")
                        .setPositiveButton("去注册",
                                new PwdClearDialogFiveClickListener(this))
                        .setNegativeButton("取消",
                                new PwdDialogFiveClickListener(this));
                dialog = builder.createDialogWithOptionalButtons();
                break;
            default:
                dialog = super.createDialog(id, args);
                break;
        }

        return dialog;
    }

    /**
     * 相关控件初始化，以及监听事件
     */
    @Override
    protected void initView(View view)
    {
        // 密码输入界面
        pwdEdit = (PassGuardEdit) view
                .findViewById(AccountViewIds.edit_login_pwd);
        // The license, public key and match pattern are set on the password field. Encryption and
        // button press are switched on, and input is capped at 20 characters.
        PassGuardEdit.setLicense("");
        pwdEdit.setPublicKey("");
        pwdEdit.setEncrypt(true);
        pwdEdit.setMatchRegex("");
        pwdEdit.setButtonPress(true);
        pwdEdit.setMaxLength(20);
        pwdEdit.c();
        // 手机号码输入界面
        accountEdit = (ClearEditText) view
                .findViewById(AccountViewIds.edit_account);
        phoneIcon = (ImageView) view
                .findViewById(AccountViewIds.view_phone);

        passIcon = (ImageView) view
                .findViewById(AccountViewIds.view_pass);

        verifyCodeEdit = (ClearEditText) view
                .findViewById(AccountViewIds.edit_img_verify_code);
        // 登陆按钮
        loginButton = (Button) view
                .findViewById(AccountViewIds.btn_ok);
        // 验证码图片
        verifyCodeImage = (ImageView) view
                .findViewById(AccountViewIds.img_verify_code);

        clearPwdIcon = (ImageView) view
                .findViewById(AccountViewIds.iv_delete_loginpass_pwd);

        // The account field gets the spacing watcher and a focus listener, then takes initial
        // focus, so the keyboard requested below targets it.
        accountEdit.addTextChangedListener(accountWatcher);
        accountEdit.setOnFocusChangeListener(new PasswordFocusListener(
                this));
        accountEdit.setFocusable(true);
        accountEdit.requestFocus();

        pwdEdit.setOnFocusChangeListener(new AccountFocusListener(
                this));
        pwdEdit.addTextChangedListener(pwdWatcher);
        // The login button, clear icon and captcha image all route to onClick. The register,
        // forgot-password and SMS-login links are added to onClick further down.
        loginButton.setOnClickListener(this);

        clearPwdIcon.setOnClickListener(this);

        verifyCodeImage.setOnClickListener(this);
        // 注册按钮
        registerButton = (Button) view
                .findViewById(AccountViewIds.btn_register);
        // 忘记密码按钮
        forgetPwdText = (TextView) view
                .findViewById(AccountViewIds.btn_foget_login_pwd);

        smsLoginText = (TextView) view
                .findViewById(AccountViewIds.btn_login_sms);

        verifyCodeLayout = (LinearLayout) view
                .findViewById(AccountViewIds.imagecode_layout);

        registerButton.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        smsLoginText.setOnClickListener(this);

        // 改变输入框提示字体大小
        HintUtil.setFormattedHint(accountEdit, 15,
                "请输入手机号码");
        HintUtil.setFormattedHint(pwdEdit, 15,
                "");

        // 输入框
        InputMethodManager imm = (InputMethodManager) accountEdit
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // Asks for the soft keyboard on the account field, where flag 0 requests no special
        // handling.
        imm.showSoftInput(accountEdit, 0);

        // The password click listeners are attached last, after the field has been fully
        // configured.
        bindPwdListeners();
    }

    /**
     * 清除剪切板
     */
    @SuppressLint("NewApi")
    public void clearClipboard()
    {
        // Replaces the primary clip with an empty plain-text clip, so text copied earlier can no
        // longer be pasted.
        ClipboardManager clipboard = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", "");
        clipboard.setPrimaryClip(clip);
        clipboard.setPrimaryClip(clip);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches on view id, and any id not listed here is ignored.
        int id = v.getId();
        if (id == AccountViewIds.btn_ok)
        {
            onLoginClicked();
        }
        else if (id == AccountViewIds.img_verify_code)
        {
            refreshVerifyCode();
        }
        else if (id == AccountViewIds.btn_foget_login_pwd)
        {
            startActivity(new Intent(activity,
                    ForgetLoginPwdActivtity.class));
        }
        else if (id == AccountViewIds.btn_register)
        {

            goToRegister();
        }
        else if (id == AccountViewIds.btn_login_sms)
        {
            // Moving to SMS login is signalled by posting a sticky CountHolder with count 1 on the
            // default EventBus. Because it is sticky, subscribers that register later also receive
            // it.
            CountHolder countHolder = new CountHolder();
            countHolder.count = 1;
            EventBus.getDefault().postSticky(countHolder);
        }
        else if (id == AccountViewIds.iv_delete_loginpass_pwd)
        {
            pwdEdit.f();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        networkClient = BestPayApi
                .getInstance(getActivity());
        // The host must be a LoginActivity. The cast is done once here and the result is used
        // throughout the fragment.
        activity = (LoginActivity) getActivity();
    }

    /**
     * 入口，初始化页面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater
                .inflate(
                        LayoutResourceIds.account_fragment_login_by_pwd,
                        null);

        // The service is obtained after onCreate has set activity, and onDestroyView later cancels
        // all its requests.
        repository = AccountService
                .getInstance(activity);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        repository.cancelAll();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The stored account is filled first and then replaced by the host's account, so the
        // host's value takes precedence. Each time, the cursor moves to the end of the text shown.
        fillSavedAccount();

        if (!"".equals(accountEdit.getText().toString()))
        {
            int len = accountEdit.getText().length();
            accountEdit.setSelection(len);
        }

        accountEdit.setText(activity.getAccount());

        if (!"".equals(accountEdit.getText().toString()))
        {
            int len = accountEdit.getText().length();
            accountEdit.setSelection(len);
        }

        // The id of the focused view decides the keyboard. If the account field has focus the
        // keyboard is shown, otherwise the window's soft input is set to always hidden.
        int flag = getActivity().getWindow().getDecorView()
                .findFocus().getId();
        InputMethodManager manager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (accountEdit.getId() == flag)
        {
            manager.showSoftInput(accountEdit, 0);
        }
        else
        {
            getActivity().getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            pwdEdit.a();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Stopping cancels any pending login-password request and stores the typed account in the
        // host, from where onResume and setUserVisibleHint restore it.
        networkClient.cancelLoginPassword();
        activity.setAccount(accountEdit.getText()
                .toString());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the account field is refilled from the host.
        if (isVisibleToUser)
        {
            accountEdit.setText(activity.getAccount());
        }
    }

}
