/*
 * Drives a CustomNetworkLocalDialog's views from messages sent by network and SMS code, using
 * msg.what as the code. Most codes first cancel the dialog's running mNetworkTask and clear the
 * field so later messages skip it. They then show a result, either in local_message with the retry
 * button or in pointMessage on the verification-code form. Code 40 starts a Timer whose task posts
 * code 1010 back here, so the countdown on the getSms button runs on the handler's thread rather
 * than the timer's thread. The dialog's fields are state that both the senders and this handler
 * read and write.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.util.Log;

import java.util.Timer;
import java.util.TimerTask;

class CustomNetworkLocalDialogHandler extends Handler {
    /**
     * super() binds this Handler to the Looper of the thread that constructs it, so it must be
     * built on the thread that owns the dialog's views.
     */
    CustomNetworkLocalDialogHandler(CustomNetworkLocalDialog customDialog) {
        super();
        this.dialog = customDialog;
    }

    @Override
	public void handleMessage(Message msg) {
        switch (msg.what) {

            // Login success: cancels the task and broadcasts ACTION_LOGIN_SUCCESS without touching
            // any view.
            case 10:

                if (dialog.mNetworkTask != null
                        && dialog.mNetworkTask.getStatus() == AsyncTask.Status.RUNNING) {
                    dialog.mNetworkTask.cancel(true);
                    dialog.mNetworkTask = null;
                }
                final Intent intent1 = new Intent("ACTION_LOGIN_SUCCESS");
                dialog.mcontext.sendBroadcast(intent1);

                break;

            // Codes 20, 60, 70, 80, 90, 110 and 120 call msg.obj.toString(), so their senders must
            // attach a non-null obj.
            case 20:
                if (dialog.mNetworkTask != null
                        && dialog.mNetworkTask.getStatus() == AsyncTask.Status.RUNNING) {
                    dialog.mNetworkTask.cancel(true);
                    dialog.mNetworkTask = null;
                }
                dialog.progressBar.setVisibility(View.GONE);
                dialog.local_message.setText(msg.obj.toString());
                dialog.btn_rest.setVisibility(View.VISIBLE);
                // The retry button calls disposeAnim on the dialog; the listener is set again each
                // time this code arrives.
                dialog.btn_rest
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View paramView) {
                                dialog.disposeAnim();
                            }
                        });
                break;

            // Same as code 20 but with a fixed network-error text, and local_message is made
            // visible first.
            case 30:
                if (dialog.mNetworkTask != null
                        && dialog.mNetworkTask.getStatus() == AsyncTask.Status.RUNNING) {
                    dialog.mNetworkTask.cancel(true);
                    dialog.mNetworkTask = null;
                }
                dialog.progressBar.setVisibility(View.GONE);
                dialog.local_message.setVisibility(View.VISIBLE);
                dialog.local_message.setText("网络异常，请检查是否正确连接");
                dialog.btn_rest.setVisibility(View.VISIBLE);
                dialog.btn_rest
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View paramView) {
                                dialog.disposeAnim();
                            }
                        });
                break;

            case 40:
                if (dialog.mNetworkTask != null
                        && dialog.mNetworkTask.getStatus() == AsyncTask.Status.RUNNING) {
                    dialog.mNetworkTask.cancel(true);
                    dialog.mNetworkTask = null;
                }
                // Replaces dialog.timer with a new Timer; the first tick comes after 100 ms, then
                // one every 1000 ms.
                dialog.timer = new Timer();
                dialog.timer.schedule(new TimerTask(){
                    @Override
                    public void run() {
                        CustomNetworkLocalDialogHandler.this.sendEmptyMessage(1010);
                    }
                }, 100, 1000);
                break;

            // Re-enables getSms, restores its hint and zeroes sms_wait_count, so a running
            // countdown stops at its next tick; it then broadcasts login success like code 10.
            case 50:
                if (dialog.mNetworkTask != null
                        && dialog.mNetworkTask.getStatus() == AsyncTask.Status.RUNNING) {
                    dialog.mNetworkTask.cancel(true);
                    dialog.mNetworkTask = null;
                }
                dialog.getSms.setEnabled(true);
                dialog.getSms.setText(dialog.mcontext
                        .getString(R.string.m_hint_obtain));
                dialog.sms_wait_count = 0;
                final Intent intent = new Intent("ACTION_LOGIN_SUCCESS");
                dialog.mcontext.sendBroadcast(intent);
                break;

            case 60:
                dialog.pointMessage.setVisibility(View.VISIBLE);
                dialog.pointMessage.setText(msg.obj.toString());
                if (dialog.mNetworkTask != null
                        && dialog.mNetworkTask.getStatus() == AsyncTask.Status.RUNNING) {
                    dialog.mNetworkTask.cancel(true);
                    dialog.mNetworkTask = null;
                }
                break;

            case 70:
                if (dialog.mNetworkTask != null
                        && dialog.mNetworkTask.getStatus() == AsyncTask.Status.RUNNING) {
                    dialog.mNetworkTask.cancel(true);
                    dialog.mNetworkTask = null;
                }
                dialog.pointMessage.setVisibility(View.VISIBLE);
                dialog.pointMessage.setText(msg.obj.toString());
                break;

            case 80:
                if (dialog.mNetworkTask != null
                        && dialog.mNetworkTask.getStatus() == AsyncTask.Status.RUNNING) {
                    dialog.mNetworkTask.cancel(true);
                    dialog.mNetworkTask = null;
                }
                dialog.pointMessage.setVisibility(View.VISIBLE);
                dialog.pointMessage.setText(msg.obj.toString());
                // Also clears the entered code so the user must type it again.
                dialog.authCode.setText("");
                break;

            case 90:
                if (dialog.mNetworkTask != null
                        && dialog.mNetworkTask.getStatus() == AsyncTask.Status.RUNNING) {
                    dialog.mNetworkTask.cancel(true);
                    dialog.mNetworkTask = null;
                }
                dialog.progressBar.setVisibility(View.GONE);
                dialog.pointMessage.setVisibility(View.VISIBLE);
                dialog.pointMessage.setText(msg.obj.toString());
                // Freezes the form: the code field is disabled and both getSms and the positive
                // button lose their listeners.
                dialog.authCode.setEnabled(false);
                dialog.getSms.setOnClickListener(null);
                dialog.positiveButton.setOnClickListener(null);
                break;

            case 100: // network exception
                if (dialog.mNetworkTask != null
                        && dialog.mNetworkTask.getStatus() == AsyncTask.Status.RUNNING) {
                    dialog.mNetworkTask.cancel(true);
                    dialog.mNetworkTask = null;
                }
                dialog.progressBar.setVisibility(View.GONE);
                dialog.pointMessage.setVisibility(View.VISIBLE);
                dialog.pointMessage.setText("网络异常，请检查是否正确连接");
                break;

            case 110:
                if (dialog.mNetworkTask != null
                        && dialog.mNetworkTask.getStatus() == AsyncTask.Status.RUNNING) {
                    dialog.mNetworkTask.cancel(true);
                    dialog.mNetworkTask = null;
                }
                // Unlike the other pointMessage codes, this one does not change its visibility.
                dialog.progressBar.setVisibility(View.GONE);
                dialog.pointMessage.setText(msg.obj.toString());
                break;
            case 120:
                dialog.pointMessage.setVisibility(View.VISIBLE);
                dialog.pointMessage.setText(msg.obj.toString());
                if (dialog.mNetworkTask != null
                        && dialog.mNetworkTask.getStatus() == AsyncTask.Status.RUNNING) {
                    dialog.mNetworkTask.cancel(true);
                    dialog.mNetworkTask = null;
                }
                break;
            // obj must be a String or null; a non-empty code fills authCode and ends the
            // countdown, and destoryBroad runs in every case, even for an empty code.
            case 1000:
                String sms = (String) msg.obj;
                Log.d("sys", "截取到短信验证码： ******");
                Log.i("info", "sms=******");
                if (sms != null && !sms.equals("")) {
                    dialog.authCode.setText(sms);
                    dialog.getSms.setEnabled(true);
                    dialog.getSms.setText(dialog.mcontext
                            .getString(R.string.m_hint_obtain));
                    dialog.sms_wait_count = 0;
                }
                dialog.destoryBroad();
                break;
            case 1010: // timer
                // Countdown step: a count of 0 or less stops and drops the timer, re-enables the
                // button and resets the count to 60 for the next run; otherwise the button shows
                // the count, which is then decremented. With a count of 2, the ticks show "2" and
                // then "1", and the third tick stops the timer.
                if (!(dialog.sms_wait_count > 0)) {
                    if (dialog.timer != null) {
                        dialog.timer.cancel();
                    }
                    dialog.timer = null;
                    dialog.getSms.setEnabled(true);
                    dialog.getSms.setText(dialog.mcontext
                            .getString(R.string.m_hint_obtain));
                    dialog.sms_wait_count = 60;
                }
                else {
                    dialog.getSms.setEnabled(false);
                    dialog.getSms.setText("" + dialog.sms_wait_count);
                    dialog.sms_wait_count--;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog whose fields every case reads and changes; it is fixed at construction.
     */
    private final CustomNetworkLocalDialog dialog;
}
