/*
 * Shows the current account's real-name authentication. On creation it checks the network and
 * starts RealNameAuthTask; without a network it shows a toast and closes. Managed dialogs keyed by
 * the dialog* ids show the returned name and ID number for confirmation, a wait spinner while
 * ConfirmAuthTask runs, and an error whose OK closes the screen. Both tasks are kept in fields so
 * onDestroy can cancel any that are still running.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.util.NetworkUtils;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;
import com.evlevio.bestpayclient.view.TipToast;

public class TelecomRealNameAuthentication extends BaseActivity {
    /**
     * Dialog ids used with showDialog/removeDialog (dialog*), and the outcome codes that the
     * request tasks send to uiHandler (code*).
     */
    private final int dialogConfirm = 1;
    private final int codeNoNetwork = 8;
    private final int codeAuthSuccess = 11;
    private final int codeAuthFailed = 12;
    private final int codeRetry = 13;
    private final int codeCancel = 14;
    private final int codeServerError = 15;

    /**
     * Progress dialog shown by confirmAuth while the confirm task runs.
     */
    private final int dialogWait = 10;
    /**
     * Error dialog whose only button closes the screen.
     */
    private final int dialogError = 16;

    /**
     * Read from the "mBundle" extra; false when that bundle is absent.
     */
    boolean isFromPersonalInfo = false;

    // 电信实名制认证接口返回的一些属性
    String realName;
    private String idNumber;
    /**
     * Shown together with realName in the confirmation dialog when that dialog is built.
     */
    String idCardNo;
    String province;
    String city;
    String address;
    String gender;
    String nationality;
    String birthday;
    String issueAuthority;
    String validPeriod;


    private ImageView accountIconView;

    /**
     * The icon's background animation; started when the window gains focus and stopped in
     * onDestroy.
     */
    private AnimationDrawable loadingAnimation;
    //存有用户账号的信息栏目
    LinearLayout accountInfoLayout;
    private Button submitButton;
    private TextView wrongInfoView;
    TextView accountNameView;
    TextView accountIdView;
    LinearLayout waitLayout;

    AccountPrefs userInfo;
    /**
     * Started by submitRealNameAuth and cancelled in onDestroy if it is still running.
     */
    private AsyncTask authTask;
    /**
     * Started by confirmAuth and cancelled in onDestroy if it is still running.
     */
    AsyncTask retryTask;

    Handler uiHandler = new RealNameHandler(this);

    /**
     * Views and listeners are set up before submitRealNameAuth starts the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.telecom_real_name_authentication);

        if (getIntent().getBundleExtra("mBundle") != null) {
            isFromPersonalInfo = getIntent().getBundleExtra("mBundle").getBoolean("is_form_personal_infoe_activity");
        } else {
            isFromPersonalInfo = false;
        }

        waitLayout = (LinearLayout) findViewById(R.id.please_wait);
        accountInfoLayout = (LinearLayout) findViewById(R.id.account_information_show);
        accountNameView = (TextView) findViewById(R.id.account_name);
        accountIdView = (TextView) findViewById(R.id.account_id_no);
        submitButton = (Button) findViewById(R.id.sure_submit);
        wrongInfoView = (TextView) findViewById(R.id.worng_information);
        accountIconView = (ImageView) findViewById(R.id.account_getrealname_info_gif);

        // The icon's background must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) accountIconView.getBackground();

        submitButton.setOnClickListener(new SubmitClickListener(this));
        wrongInfoView.setOnClickListener(new WrongInfoClickListener(this));

        // The request starts right away, with no user action.
        submitRealNameAuth();
    }

    final void submitRealNameAuth() {
        // Offline, the screen shows a toast and closes, because it has nothing to show without the
        // request.
        if (NetworkUtils.isNetworkAvailable(this)) {
            authTask = new RealNameAuthTask(this);
            // idNumber is the only parameter passed to the task.
            authTask.execute(new String[]{idNumber});
        } else {
            new TipToast(this, "网络不给力哦，检查一下再试哈").show();
            finish();
        }
    }

    /**
     * 确认信息后提交认证
     */
    static void confirmAuth(TelecomRealNameAuthentication authentication) {
        if (NetworkUtils.isNetworkAvailable(authentication)) {
            // The wait dialog appears before the task starts, so it is showing for the whole
            // request.
            authentication.showDialog(authentication.dialogWait);
            authentication.retryTask = new ConfirmAuthTask(authentication);
            authentication.retryTask.execute(new String[0]);
        } else {
            new TipToast(authentication, "网络不给力哦，检查一下再试哈").show();
            // Removing rather than dismissing the dialog makes the next showDialog build it again.
            authentication.removeDialog(authentication.dialogConfirm);
        }
    }

    /**
     * Each id is built only once until removeDialog is called for it. The confirmation dialog
     * therefore keeps the realName and idCardNo it was built with until it is removed.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialogBuilder builder = null;

        switch (id) {
            case dialogConfirm:
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dalog_sure,
                        null);
                TextView nameText = (TextView) dialogView
                        .findViewById(R.id.your_name);
                TextView idCardNoText = (TextView) dialogView
                        .findViewById(R.id.your_id_card_no);
                nameText.setText(realName);
                idCardNoText.setText(idCardNo);
                Button sureRegistBtn = (Button) dialogView
                        .findViewById(R.id.sure_regist_btn);
                Button notSureRegistBtn = (Button) dialogView
                        .findViewById(R.id.not_sure_regist_btn);
                sureRegistBtn.setOnClickListener(new SureRegistClickListener(this));
                notSureRegistBtn.setOnClickListener(new NotSureRegistClickListener(this));
                builder = new AlertDialogBuilder(this);
                // The title is empty and the dialog can be cancelled; Back goes to
                // DialogCancelListener.
                builder.setTitle("").setView(dialogView)
                        .setCancelable(true)
                        .setOnCancelListener(new DialogCancelListener(this));
                dialog = builder.buildDialog();
                break;
            case dialogWait:
                ProgressDialogBuilder waitDialog = new ProgressDialogBuilder(
                        this);
                waitDialog.setMessage("请稍候······");
                dialog = waitDialog.create();
                break;
            case dialogError:
                builder = new AlertDialogBuilder(this);
                // Only an OK button is set here, and it leads to DialogOkListener.
                builder.setPositiveButton(R.string.sure, new DialogOkListener(this));
                dialog = builder.buildDialogWithButton();
                break;
            default:
                // Any other id is handled by the base class.
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only RUNNING tasks are cancelled; a task still pending is left as it is.
        if (authTask != null
                && authTask.getStatus() == AsyncTask.Status.RUNNING) {
            authTask.cancel(true);
            authTask = null;
        }
        if (retryTask != null
                && retryTask.getStatus() == AsyncTask.Status.RUNNING) {
            retryTask.cancel(true);
            retryTask = null;
        }
        // Stops the animation and drops the view references after the activity is gone.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
        if (accountIconView != null) {
            accountIconView.clearAnimation();
            accountIconView = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
    }

    // Nested: other root-package screens of the older version name their own Dialog{Ok,Cancel}Listener.

    /** OK of the error dialog: the screen closes. */
    static class DialogOkListener implements DialogInterface.OnClickListener {
        /**
         * The screen whose error dialog this listener closes.
         */
        final TelecomRealNameAuthentication activity;

        DialogOkListener(TelecomRealNameAuthentication activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Removes the dialog so it is not kept, then closes the screen.
            activity.removeDialog(activity.dialogError);
            activity.finish();
        }
    }

    /** Back on the confirmation dialog: it goes, and is built again with the data next time. */
    static class DialogCancelListener implements DialogInterface.OnCancelListener {
        final TelecomRealNameAuthentication activity;

        DialogCancelListener(TelecomRealNameAuthentication activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Removes the dialog so that next time it is rebuilt with the current realName and
            // idCardNo.
            activity.removeDialog(activity.dialogConfirm);
        }
    }
}
