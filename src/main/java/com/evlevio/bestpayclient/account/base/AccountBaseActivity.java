/*
 * Base screen for the account flows. onCreate fetches the account service, network API and
 * preference objects through their getInstance methods, and subclasses then use the loading, alert
 * and note dialogs, a one-second countdown and a login redirect. One lazily built loading dialog
 * is reused by every show call, so its message and cancel behavior are fixed by whichever show
 * method runs first. onDestroy stops all work of the account service, and onResume resets the font
 * scale to 1 each time the screen comes back.
 */
package com.evlevio.bestpayclient.account.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.AccountApi;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.tendcloud.tenddata.TCAgent;

public abstract class AccountBaseActivity extends FragmentActivity {
    /**
     * Request code that gotoLogin passes when starting the login screen for a result.
     */
    public final int loginRequestCode = 1021;
    protected final int statusOk = 1;

    protected AccountService accountService;
    protected AccountApi accountNetwork;
    protected AccountPrefs appHelper;
    public Context activityContext;

    /**
     * Countdown length in ticks; each tick posts the next message 1000 ms later, so a full run
     * spans about 60 seconds.
     */
    private final int countdownTotal = 60;
    /**
     * Remaining ticks: startCountdown lowers it by one per tick and sets it back to 60 once it has
     * reached zero.
     */
    protected int countdown = countdownTotal;

    /**
     * Built with this activity; startCountdown posts message 1 to it with a one-second delay.
     */
    public Handler countdownHandler = new ActivityHandler(this);

    /**
     * Every status value leads to the same login redirect; the status is not read.
     */
    public void onSessionExpired(int status) {
        gotoLogin();
    }

    /**
     * Set by subclasses through setRefreshCallback and read by ConfirmCallbackListener when the
     * alert dialog's OK is pressed; null means no refresh is run.
     */
    ActivityRefreshCallback refreshCallback;

    protected abstract void initLayout();

    protected void setRefreshCallback(ActivityRefreshCallback callback) {
        this.refreshCallback = callback;
    }

    private LoadingDialog loadingDialog;
    private boolean cancelable = false;


    /**
     * The dialog is built only on the first call, so the message and listener of later calls are
     * ignored. It can be canceled with back but not by touching outside it.
     */
    protected void showLoading(String message, DialogInterface.OnCancelListener listener) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createLoadingDialog(this, message);
            loadingDialog.setOnCancelListener(listener);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    //显示loading dialog，取消关闭activity
    protected void showLoadingFinishOnCancel() {
        // Canceling the dialog finishes the activity, but only if this call is the one that builds
        // the dialog.
        showLoading("", new ActivityFinishOnCancelListener(this));
    }

    /**
     * Does nothing when no dialog has been built yet or it is already hidden.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * cancelable stays false in this class, so the dialog cannot be canceled and its listener does
     * nothing.
     */
    protected void showLoadingCancelable(String message) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createLoadingDialog(this, message);
            loadingDialog.setOnCancelListener(new ActivityCancelNoopListener(this));
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

    public void showDefaultLoading() {
        showLoadingCancelable("");
    }

    /**
     * OK dismisses the dialog, runs the refresh callback if one is set, then finishes the activity
     * when finishOnConfirm is true.
     */
    public void showAlertDialog(String title, String message, boolean finishOnConfirm) {
        new CustomDialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.commonui_dialog_btn_ok), new ConfirmCallbackListener(this, finishOnConfirm)).createSingleButtonDialog()
                .show();
    }

    /**
     * The title parameter is shown as the message; the dialog's title is always the note string.
     */
    public void showNoteDialog(String title, boolean finishOnConfirm) {
        new CustomDialogBuilder(this)
                .setTitle(getString(R.string.note))
                .setMessage(title)
                .setPositiveButton(getString(R.string.commonui_dialog_btn_ok), new NoteConfirmListener(this, finishOnConfirm))
                .createSingleButtonDialog()
                .show();
    }

    /**
     * show alert dialog
     *
     * @param isFinish 是否finish
     */
    public void showNetErrorDialog(final boolean isFinish) {
        // The positive button is given only a listener here, and createDialog is used instead of
        // createSingleButtonDialog.
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.setTitle(getString(R.string.note))
                .setMessage(getString(R.string.notice_net_error))
                .setPositiveButton(new NetErrorConfirmListener(this, isFinish));
        builder.createDialog().show();
    }

    /**
     * Same as hideLoading.
     */
    public void dismissProgress() {
        hideLoading();
    }

    /**
     * Shows the message in the note dialog; finishOnConfirm closes the screen on OK.
     */
    public void showError(String message, boolean finishOnConfirm) {
        showNoteDialog(message, finishOnConfirm);
    }

    /**
     * Network failure that the user may retry: the screen stays open.
     */
    public void showRetryDialog() {
        showNetErrorDialog(false);
    }

    /**
     * Hook for subclasses: called with false before each tick and with true once the countdown has
     * ended; empty here.
     */
    protected void onCountdownUpdate(boolean isFinish) {

    }

    /**
     * Each call is one tick. With countdown at 60 it reports false, drops to 59 and posts message
     * 1 for one second later; a call at 0 sets it back to 60, reports true and posts nothing.
     */
    public void startCountdown() {
        if (countdown > 0) {
            onCountdownUpdate(false);
            countdown--;
            Message msg = countdownHandler.obtainMessage(1);
            countdownHandler.sendMessageDelayed(msg, 1000);
        } else {
            countdown = countdownTotal;
            onCountdownUpdate(true);
        }
    }

    //隐藏软键盘
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus returns null when no view has focus, so each step is checked before its
        // token is used.
        if (imm != null && getCurrentFocus() != null && getCurrentFocus().getApplicationWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void gotoLogin() {
        Intent login = new Intent(this, LoginActivity.class);
        // With CLEAR_TOP, a login screen already in the task is brought forward and the activities
        // above it are removed.
        login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(login, loginRequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityContext = this;
        this.accountService = AccountService.getInstance(this);
        this.accountNetwork = AccountApiImpl.getInstance(this);
        this.appHelper = AccountPrefs.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every subclass's destroy, stopping all work of the service returned by
        // getInstance.
        this.accountService.stopAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking, paired with the call in onResume.
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1;// 设置正常字体大小的倍数
        // Applying this on each resume ignores the system font size setting for this Resources
        // object.
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
