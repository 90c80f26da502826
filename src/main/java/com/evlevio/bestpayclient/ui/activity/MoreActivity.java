/*
 * A settings screen that sends each menu row to another screen, saves two toggles in the default
 * SharedPreferences, and runs an offline-payment switch through a query, a confirmation and then a
 * request. onCreate loads the layout and preferences, initview binds the views and restores the
 * toggles, and setUpListener attaches their handlers. For offline payment, a tap with no key runs
 * queryOfflinePayinfo, which fills status, key and callTime. Later taps show a confirm dialog
 * chosen by status, and its positive button calls openOrCloseOfflinePay. Dialogs are built on
 * demand by onCreateDialog. Removing a dialog before showing it forces a rebuild with the current
 * text.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.AccountModifyPayLimitActivity;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.event.LogOffSuccessEvent;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.dal.bean.ActivityListRecord;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.ui.view.NotificationView;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.bestpayclient.util.timer.Alarmreceiver;
import com.evlevio.util.TalkingDataBridge;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MoreActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = MoreActivity.class.getSimpleName();
    private CheckBox menu_activity_checkBox,menu_update_checkBox;
    CheckBox menu_offline_payment_checkBox;
    private LoadingProgressDialog progressdialog;
    private NotificationView mNotificationView;
    private Button exitBtn;
    /**
     * Id of the loading dialog that is shown before queryOfflinePayinfo; both task result handlers
     * remove it.
     */
    private final int DIALOG_WAINTING = 1;
    private final int DIALOG_MSG_NOTE = 2;
	/**
	 * Error code parsed from the most recent task result; both offline-payment handlers write it.
	 */
	private String errorcode;
    private String responseValues;
    /**
     * Message read by the loading dialog and the note dialog, but only when onCreateDialog builds
     * them.
     */
    String noteMsg;
    private final int DIALOG_MSG_NOTE_NET_ERROR = 1409011629;
    private final int DIALOG_GET_PERSON_UN_ACCOUNT=114;
    /**
     * Offline-payment state the switch should show. It is set to the requested state before an
     * open or close request, flipped back on failure, and reset when a confirm dialog is declined.
     */
    boolean isOpen = false;
    /**
     * Key from the last successful query, sent with open or close requests. While it is empty,
     * tapping the switch runs a query instead of showing a confirm dialog.
     */
    String key; 

    /**
     * callTime holds the query's curtime tag and is sent with open or close requests. prompt holds
     * the text of the result dialog and is set before that dialog is rebuilt.
     */
    String callTime,prompt="";
    /**
     * Cancelled in onDestroy if it is still running.
     */
    AsyncTask<String, Integer, String> Stask;  
    /**
     * Default preferences that hold the two toggle keys read in initview and written by their
     * listeners.
     */
    SharedPreferences pref;
    private final int DIALOG_SET_NETWORK = 102;
    private static final int DIALOG_OFFLINE_PAY_OPEN = 3;
    private static final int DIALOG_OFFLINE_PAY_CLOSE = 4;
    private static final int DIALOG_OFFLINE_PAY_OPEN_CLOSE_WAITTING = 5;
    private static final int DIALOG_ACCOUNT_NOT_OPEN = 6;
    private double mCurrentN = 0;
    /**
     * Request code for the login launched from the pay-limit row; onActivityResult acts only when
     * it comes back with result code 1022.
     */
    private static final int REQUEST_CODE = 1000;
	private final int DIALOG_LOGIN_OUT = 7;	

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreactivity);
        // Assigned before initview because initview reads the saved toggle states from it.
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        initview();
    }
    /**
     * Holds whichever offline-payment task was started last; each query or open/close request
     * replaces it, and onDestroy cancels it if it is still running.
     */
    private AsyncTask<String, Void, String> Ttask;
    private void initview(){
        ((TextView) findViewById(R.id.reward_title_txt)).setText(getResources().getString(R.string.more_title));
        findViewById(R.id.reward_go_back).setOnClickListener(this);
        menu_offline_payment_checkBox = (CheckBox) findViewById(R.id.menu_offline_payment_checkBox);
        menu_update_checkBox = (CheckBox) findViewById(R.id.menu_update_checkBox);
        menu_activity_checkBox = (CheckBox) findViewById(R.id.menu_activity_checkBox);
        exitBtn=(Button) findViewById(R.id.exit_btn);
        exitBtn.setOnClickListener(this);
        findViewById(R.id.layout_xianer).setOnClickListener(this);
        findViewById(R.id.layout_appmanage).setOnClickListener(this);
        findViewById(R.id.layout_more_my_advise).setOnClickListener(this);
        findViewById(R.id.layout_more_notice).setOnClickListener(this);
        findViewById(R.id.layout_more_function).setOnClickListener(this);
        findViewById(R.id.layout_more_contact_we).setOnClickListener(this);
        findViewById(R.id.layout_guide).setOnClickListener(this);
        findViewById(R.id.layout_about).setOnClickListener(this);
		findViewById(R.id.layout_more_to_friend).setOnClickListener(this);
        // Both keys default to false, so the toggles start unchecked until the user sets them.
        boolean ischecked = pref.getBoolean("issettednoticheck", false);
        boolean ischecked1 = pref.getBoolean("issettedupdatecheck", false);
        menu_activity_checkBox.setChecked(ischecked);
        menu_update_checkBox.setChecked(ischecked1);
        // Listeners are attached after setChecked above, so restoring the saved states does not
        // fire them and does not rewrite preferences or touch alarms.
        setUpListener();
    }
    /**
     * 
     * 操作失败时，恢复离线支付开关状态
     */
    final void openOrCloseOfflineError() {
        // On entry isOpen still holds the requested state, so it is flipped back. A failed open
        // (true) becomes false and unchecked. A failed close becomes true, but the box follows the
        // last queried status: with status "3" it stays unchecked.
        if (isOpen) {
            isOpen = false;
            menu_offline_payment_checkBox.setChecked(false);
        } else {
            isOpen = true;
            if (status.equals("3")) {
                menu_offline_payment_checkBox.setChecked(false);
            } else {
                menu_offline_payment_checkBox.setChecked(true);
            }
        }
    }
    /**
     * Sends an open or close request for offline payment. isOpen is set to the requested state
     * before the task starts, and the result handler shows it on the switch. Task parameters, in order:
     * product number, location info, type ("1" opens, "2" closes), key and call time. The last two
     * come from a successful queryOfflinePayinfo.
     */
    final void openOrCloseOfflinePay(boolean bool) {
        // The task is built first; its parameters are read from fields and prefs only at the
        // execute call below, after isOpen has been set.
        Ttask = new AsyncTask<String, Void, String>() {

            @Override
            protected String doInBackground(String... params) {
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The switch first shows the requested state; the error branches below may then
                // revert it through openOrCloseOfflineError.
                menu_offline_payment_checkBox.setChecked(isOpen);
                removeDialog(DIALOG_WAINTING);
                if (!Util.emptyString(result)) {
                    try {
                        errorcode = Util.getXMLCtx(result, "errorcode");
                        // Success means the parsed code is zero or the code is null or blank. The
                        // new state is then saved in AccountPrefs, so other screens read the same
                        // offline-payment flag.
                        if (Util.parseInt(errorcode) == 0 || errorcode == null || errorcode == "") {
							AccountPrefs prefs = AccountPrefs.getInstance(MoreActivity.this);
                            prefs.setOfflinepayment(isOpen);
                            prompt = getString(R.string.menu_setting_offline_payment_operation_sucess);
                            // The dialog for this id is cached after it is first built, so it is
                            // removed and shown again to pick up the new prompt text.
                            removeDialog(DIALOG_OFFLINE_PAY_OPEN_CLOSE_WAITTING);
                            showDialog(DIALOG_OFFLINE_PAY_OPEN_CLOSE_WAITTING);
                        } else {
                            // The switch is reverted first, then Util.getErrorCode turns the code
                            // into the message shown in the result dialog.
                            openOrCloseOfflineError();
                            prompt = Util.getErrorCode(MoreActivity.this, errorcode);
                            removeDialog(DIALOG_OFFLINE_PAY_OPEN_CLOSE_WAITTING);
                            showDialog(DIALOG_OFFLINE_PAY_OPEN_CLOSE_WAITTING);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // An empty result is handled as a network failure: the switch is reverted and
                    // the dialog offering the system settings is shown.
                    openOrCloseOfflineError();
                    removeDialog(DIALOG_OFFLINE_PAY_OPEN_CLOSE_WAITTING);
                    removeDialog(DIALOG_SET_NETWORK);
                    showDialog(DIALOG_SET_NETWORK);
                }

            }

        };

        // Set before execute so that onPostExecute and openOrCloseOfflineError read the requested
        // state.
        isOpen = bool;
        final AccountPrefs prefs = AccountPrefs.getInstance(MoreActivity.this);
        String productno = prefs.getProductNo();
        String localinfo = prefs.getLocationUpdate();
        // Type "1" asks to open and "2" asks to close, matching the order of parameters described
        // above.
        String type = isOpen ? "1" : "2";
        Ttask.execute(productno, localinfo, type, key, this.callTime);
    }
    /**
     * Last status string from the query. "3" shows the switch off and stores false in
     * AccountPrefs; any other value shows it on and stores true.
     */
    String status;

    /**
     * Treats a failed query as "off". Key is left unchanged, so while it is still empty the next
     * tap queries again instead of opening a confirm dialog.
     */
    final void queryOfflineError() {
        status = "3";
        menu_offline_payment_checkBox.setChecked(false);
    }
    /**
     * Queries the offline-payment state, sending product number and location info. On success it
     * stores status, key and curtime in fields, sets the switch and saves the flag; any other
     * outcome goes to queryOfflineError.
     */
    final void queryOfflinePayinfo() {
        Ttask = new AsyncTask<String, Void, String>() {

            @Override
            protected String doInBackground(String... params) {
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                removeDialog(DIALOG_WAINTING);
                if (!Util.emptyString(result)) {
                    try {
                        errorcode = Util.getXMLCtx(result, "errorcode");
                        // Here only a parsed code of exactly zero counts as success, unlike the
                        // open/close handler, which also accepts a null or empty code.
                        if (Util.parseInt(errorcode) == 0) {
                            status = Util.getXMLCtx(result, "status");
                            key = Util.getXMLCtx(result, "key");
                            callTime = Util.getXMLCtx(result, "curtime");

                            // Example: status "1" checks the box and stores true; status "3"
                            // unchecks it and stores false.
                            if (!status.equals("3")) {
                                menu_offline_payment_checkBox.setChecked(true);
                            } else {
                                menu_offline_payment_checkBox.setChecked(false);
                            }
							AccountPrefs prefs = AccountPrefs.getInstance(MoreActivity.this);
                            prefs.setOfflinepayment(!status.equals("3"));

                        } else {
                            queryOfflineError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parsing exception is treated the same as an error code, so the switch
                        // ends up off.
                        queryOfflineError();
                    }
                } else {
                    queryOfflineError();
                }
            }

        };
		AccountPrefs prefs = AccountPrefs.getInstance(MoreActivity.this);
        String productno = prefs.getProductNo();
        String localinfo = prefs.getLocationUpdate();
        // Only two parameters are sent here; type, key and call time belong to the open/close
        // request.
        Ttask.execute(productno, localinfo);
    }
    
    private void setUpListener() {
        // Activity-notice toggle: saves the choice under issettednoticheck and walks the
        // application's activity list, reading each record's time window when the toggle is on and
        // clearing each record's notification when it is off.
        menu_activity_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = pref.edit();
                ArrayList<ActivityListRecord> arrayList = ((ApplicationVar) getApplication()).getActivityList();
                // Runs on every change, before the branch, so it runs for both checking and
                // unchecking.
                Util.initAlarmManager(MoreActivity.this);
                Log.i("info", "actList=" + arrayList);
                if (isChecked) {
                    editor.putBoolean("issettednoticheck", true);
                    if (arrayList != null && arrayList.size() > 0) {
                        // Times use 14 digits: four for the year, then two each for month, day,
                        // hour, minute and second.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        for (ActivityListRecord activityListRecord : arrayList) {
                            String activityEndTime = activityListRecord.getEndTime();
                            try {
                                Long startTime = simpleDateFormat.parse(activityListRecord.getStartTime()).getTime();
                                Long endTime = simpleDateFormat.parse(activityEndTime).getTime();
                                // The current time is formatted and parsed back, which drops
                                // milliseconds, and then shifted by the application's stored time
                                // gap.
                                String curTimeString = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                                Long curTime = Long.valueOf(curTimeString).longValue();
                                ApplicationVar applicationVar = (ApplicationVar) (MoreActivity.this.getApplication());
                                long gap = applicationVar.getTimeGap();
                                curTime = simpleDateFormat.parse(curTimeString).getTime();
                                curTime = curTime + gap;
                                // Milliseconds left before the activity ends; a negative value
                                // means it has already ended and the day window below is skipped.
                                Long leftTime = Long.valueOf((endTime - curTime));
                                if (leftTime >= 0) {
                                    // The first eight characters are the date, so appending 080000
                                    // and 220000 gives 08:00 and 22:00 on the activity's start
                                    // day.
                                    Long startTimeOfDay = simpleDateFormat.parse(activityListRecord.getStartTime()
                                            .substring(0, 8) + "080000").getTime();
                                    Long endTimeOfDay = simpleDateFormat.parse(activityListRecord.getStartTime()
                                            .substring(0, 8) + "220000").getTime();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } else {
                    editor.putBoolean("issettednoticheck", false);
                    if (arrayList != null && arrayList.size() > 0) {
                        for (ActivityListRecord activityListRecord : arrayList) {
                            Intent intent1 = new Intent(MoreActivity.this, Alarmreceiver.class);
                            intent1.putExtra("actid", activityListRecord.getActivityID().toString());
                            // The activity ID is used as the request code, so it must parse as an
                            // integer. PendingIntents differ by request code, not by extras, so
                            // each activity gets its own intent here.
                            final PendingIntent pendingIntent1 = PendingIntent.getBroadcast(MoreActivity.this, Integer
                                    .valueOf(activityListRecord.getActivityID()), intent1, 0);
                            Util.closeNotification(pendingIntent1);
                        }
                    }
                }
                // Nothing put into the editor is saved until commit, which writes synchronously.
                editor.commit();
            }
        });
        //APP更新
        menu_update_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // App-update toggle: saves the checked state under issettedupdatecheck.
                SharedPreferences.Editor editor = pref.edit();
                if (isChecked) {
                    editor.putBoolean("issettedupdatecheck", true);
                } else {
                    editor.putBoolean("issettedupdatecheck", false);
                }
                editor.commit();
            }
        });
        //离线支付
        menu_offline_payment_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountPrefs prefs = AccountPrefs.getInstance(MoreActivity.this);
				// Offline payment needs a logged-in account, so a logged-out user is sent to login
				// and nothing else runs.
				if (!prefs.isLogin()) {
					startLoginActivity(0);
					return;
				}
                // Once a query has supplied a key, the status picks the dialog: "3" asks to open
                // and any other value asks to close.
                if (!Util.emptyString(key)) {
                    if (status.equals("3")) {
                        removeDialog(DIALOG_OFFLINE_PAY_OPEN);
                        showDialog(DIALOG_OFFLINE_PAY_OPEN);
                    } else {
                        removeDialog(DIALOG_OFFLINE_PAY_CLOSE);
                        showDialog(DIALOG_OFFLINE_PAY_CLOSE);
                    }
                } else {
                    // With no key yet, the state is queried first if the network is up. Otherwise
                    // the switch goes back to isOpen and the network dialog is shown.
                    if (checkNetWork()) {
                        showDialog(DIALOG_WAINTING);
                        queryOfflinePayinfo();
                    } else {
                        menu_offline_payment_checkBox.setChecked(isOpen);
                        removeDialog(DIALOG_SET_NETWORK);
                        showDialog(DIALOG_SET_NETWORK);
                    }
                }
            }
        });
    }

	/**
	 * Share screen; the share row opens it only for a logged-in user, and both login-success hooks
	 * below also open it.
	 */
	private void startShareActivity() {
		startActivity(new Intent(this, MoreShareActivity.class));
	}

	@Override
	protected void loginSucessNormal() {
		super.loginSucessNormal();
		startShareActivity();
	}

	@Override
	protected void loginSucessSession() {
		super.loginSucessSession();
		startShareActivity();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQUEST_CODE&&resultCode==1022) {
            boolean isOpenAccount = ((ApplicationVar) getApplication()).isAccountOpen();
            if (!checkIsLogin()) {
                return;
            }
            if (isOpenAccount) {
                Intent intent = new Intent( this , AccountModifyPayLimitActivity.class);
                startActivity(intent);
            } else {
                showDialog(DIALOG_ACCOUNT_NOT_OPEN);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every row listener registered in initview lands here and is dispatched by view id;
        // unknown ids do nothing.
        switch (v.getId()) {
            case R.id.reward_go_back:
                finish();
                break;
            case R.id.layout_more_my_advise:
				startActivity(new Intent(MoreActivity.this, More_MainActivity.class));
                break;
            case R.id.layout_more_notice:
				startActivity(new Intent(MoreActivity.this, More_MessageCenter1.class));
                break;
            // Same guide screen as layout_guide, but this screen is finished first. finish only
            // marks the activity to close, so startActivity below still runs.
            case R.id.layout_more_function:// 功能引导
            {
                Intent intent = new Intent(MoreActivity.this, GifActivity.class);
                Bundle args = new Bundle();
                args.putBoolean("IS_FROM_MORE", true);
                intent.putExtras(args);
                finish();
                startActivity(intent);
            }
            break;
            case R.id.layout_more_contact_we:
                startActivity(new Intent(MoreActivity.this, More_Contact_We.class));
                break;
            case R.id.layout_xianer:
                // A logged-out user is sent to login for a result, with FLAG_ACTIVITY_CLEAR_TOP;
                // onActivityResult resumes the flow afterwards.
                if (!checkIsLogin()) {
                    Intent loginIntent = new Intent(MoreActivity.this, LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(loginIntent, REQUEST_CODE);
                    break;
                }
                // The pay-limit screen opens only if the application reports an opened account;
                // otherwise a dialog offers to open one.
                boolean isOpenAccount = ((ApplicationVar) getApplication()).isAccountOpen();
                if (isOpenAccount) {
                    Intent intent = new Intent(MoreActivity.this,AccountModifyPayLimitActivity.class);
                    startActivity(intent);
                }else {
                    showDialog(DIALOG_ACCOUNT_NOT_OPEN);
                }
                break;
            case R.id.layout_appmanage:
                startActivity(new Intent(MoreActivity.this, AppActivity.class));
                break;
            case R.id.layout_guide:// 功能引导
            {
                Intent intent = new Intent(MoreActivity.this, GifActivity.class);
                Bundle args = new Bundle();
                args.putBoolean("IS_FROM_MORE", true);
                intent.putExtras(args);
                startActivity(intent);
            }
            break;
            case R.id.layout_about:
                startActivity(new Intent(MoreActivity.this, More_HelpWebView.class));
                break;
			case R.id.layout_more_to_friend:
                // Sharing needs login; after login the base-class success hooks above open the
                // share screen.
                if (checkIsLogin()) {
                    startShareActivity();
				}else{
					startLoginActivity(0);
				}
                break;
            case R.id.exit_btn:
				// Records an analytics event, then asks for confirmation before logging out.
				TalkingDataBridge.onEventWithLabel("安全退出","点击安全退出");
				showDialog(DIALOG_LOGIN_OUT);
                break;
            default:
                break;
        }
    }

    /**
	 * 创建窗口
	 */
	@Override
    protected Dialog onCreateDialog(int id) {
        // Called once per id until removeDialog clears it, which is why dialogs with changing text
        // or state are removed before showDialog.
        switch (id) {
            case DIALOG_WAINTING:
                LoadingProgressDialog.Builder customBuilder = new LoadingProgressDialog.Builder(this);
                // noteMsg is read only when the dialog is built, so later changes show only after
                // the dialog is removed.
                customBuilder.setTitle(getString(R.string.note)).setMessage(noteMsg).setCancel(true);
                return customBuilder.createGif();
            case DIALOG_MSG_NOTE:
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle(getString(R.string.note)).setMessage(noteMsg).setPositiveButton(R.string.sure,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                return builder.create();
            case DIALOG_MSG_NOTE_NET_ERROR:
                CustomDialog.Builder netErrorNoteBuilder = new CustomDialog.Builder(this);
                netErrorNoteBuilder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                return netErrorNoteBuilder.createNetErrorDialog();
            // Open confirmation: back or cancel sets isOpen to false and unchecks the switch,
            // undoing the tap; the positive button sends an open request.
            case DIALOG_OFFLINE_PAY_OPEN:
                // 开通离线支付
                CustomDialog.Builder offlinePayopenBuilder = new CustomDialog.Builder(this);
                offlinePayopenBuilder.setTitle(R.string.note).setMessage(R.string.menu_setting_offline_payment_open_info)
                        .setNegativeButton(R.string.telecom_back, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                isOpen = false;
                                menu_offline_payment_checkBox.setChecked(false);
                            }
                        }).setPositiveButton(R.string.menu_setting_offline_payment_open_btn,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        openOrCloseOfflinePay(true);
                                    }
                                }).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        dialog.dismiss();
                                        isOpen = false;
                                        menu_offline_payment_checkBox.setChecked(false);
                                    }
                                });

                return offlinePayopenBuilder.create();
            // Close confirmation mirrors the open one: back or cancel puts the switch back on, and
            // the positive button sends a close request.
            case DIALOG_OFFLINE_PAY_CLOSE:
                // 关闭离线支付
                CustomDialog.Builder offlinePayClosedBuilder = new CustomDialog.Builder(this);
                offlinePayClosedBuilder.setTitle(R.string.note).setMessage(R.string.menu_setting_offline_payment_close_info)
                        .setNegativeButton(R.string.telecom_back, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                isOpen = true;
                                menu_offline_payment_checkBox.setChecked(true);
                            }
                        }).setPositiveButton(R.string.menu_setting_offline_payment_close_btn,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        openOrCloseOfflinePay(false);
                                    }
                                }).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        dialog.dismiss();
                                        isOpen = true;
                                        menu_offline_payment_checkBox.setChecked(true);
                                    }
                                });
                return offlinePayClosedBuilder.create();
            // Result dialog for open or close; it shows the success text or the mapped error text,
            // whichever was put in prompt.
            case DIALOG_OFFLINE_PAY_OPEN_CLOSE_WAITTING:
                // 离线支付开通/关闭等待框
                LoadingProgressDialog.Builder offlinePayOpenCloseWaittingBuilder = new LoadingProgressDialog.Builder(
                        this);
                offlinePayOpenCloseWaittingBuilder.setTitle(R.string.note).setMessage(prompt).setCancel(true);
                return offlinePayOpenCloseWaittingBuilder.createGif();
            // Account not open: the positive button goes to the online account-opening screen
            // without extras.
            case DIALOG_ACCOUNT_NOT_OPEN:
                CustomDialog.Builder accountNotOpenBuilder = new CustomDialog.Builder(this);
                accountNotOpenBuilder.setTitle(R.string.note).setMessage(R.string.account_open_account_note_open)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.account_open_account_open_online , new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(MoreActivity.this,Account_TelecomOpen.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                return accountNotOpenBuilder.create();
            // Network failure: the positive button opens the system settings screen through
            // Settings.ACTION_SETTINGS.
            case DIALOG_SET_NETWORK:
                CustomDialog.Builder netEwrro = new CustomDialog.Builder(this);
                netEwrro.setTitle(R.string.network_error).setMessage(R.string.network_error_message).setNegativeButton(
                        R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(Settings.ACTION_SETTINGS));
                            }
                        });
                return netEwrro.create();
            // Like the account-not-open dialog, but it passes the product number as productno, and
            // both buttons remove the dialog so it is rebuilt on the next show.
            case DIALOG_GET_PERSON_UN_ACCOUNT:
                CustomDialog.Builder dialogbuilder = new CustomDialog.Builder(this);
                dialogbuilder
                .setTitle(R.string.note)
                .setMessage(R.string.account_open_account_note_open)
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                            	dialog.dismiss();
                                removeDialog(DIALOG_GET_PERSON_UN_ACCOUNT);

                            }
                        })
                .setPositiveButton(
                        R.string.account_open_account_open_online,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                Intent intent = new Intent(
                                        MoreActivity.this,
                                        Account_TelecomOpen.class);
                                intent.putExtra("productno",AccountPrefs.getInstance(MoreActivity.this).getProductNo());
                                startActivity(intent);
                                removeDialog(DIALOG_GET_PERSON_UN_ACCOUNT);
                            }
                        });
                return dialogbuilder.create();
				// Logout confirmation. On confirm it logs out through OldAccountManager, posts
				// LogOffSuccessEvent to EventBus subscribers, shows a toast, updates the push
				// alias, then closes this screen and opens login.
				case DIALOG_LOGIN_OUT:
					CustomDialog.Builder logo = new CustomDialog.Builder(this);
					logo.setTitle(R.string.note).setMessage(R.string.is_login_out)
					.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int which) {
	                    	removeDialog(DIALOG_LOGIN_OUT);
	                    }
	                }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int which) {
	                    	removeDialog(DIALOG_LOGIN_OUT);
							OldAccountManager.getInstance(MoreActivity.this).logout();
							EventBus.getDefault().post(new LogOffSuccessEvent());
							new CustomToast(MoreActivity.this, getString(R.string.login_out_suc)).show();
							JPushInterface.setAlias(MoreActivity.this,"",null);
							finish();
							startLoginActivity(0);
	                    }
	                });
			        return logo.create();
            default:
                return super.onCreateDialog(id);
        }
    }
    

    @Override
    protected void onDestroy() {
        // Running tasks are cancelled so that onPostExecute, which updates the switch and dialogs,
        // does not run after the activity is gone; a cancelled AsyncTask calls onCancelled
        // instead.
        super.onDestroy();
        if (Stask != null && Stask.getStatus() == AsyncTask.Status.RUNNING) {
            Stask.cancel(true);
        }

        if (Ttask != null && Ttask.getStatus() == AsyncTask.Status.RUNNING) {
            Ttask.cancel(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen here, and the event is still passed to the superclass, whose
        // return value is returned.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
