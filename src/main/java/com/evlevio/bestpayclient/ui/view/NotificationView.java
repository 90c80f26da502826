/*
 * Shows a download progress notification with a moving icon. init creates the notification, its
 * custom layout and a timer that every 500 ms moves to the next of six icon frames and posts the
 * notification again. The timer's step, downLoadOver, setDownError and setProgressBar synchronize
 * on this object because the timer thread and callers share the notification. init must run first,
 * since the other methods use the manager and notification it creates.
 */
package com.evlevio.bestpayclient.ui.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evlevio.bestpayclient.R;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationView {

    private static final int ID_NOTIFIATION = 19172439;

    private final static String NUMFORMAT = "##0.#";

    Notification mNotification;

    private DecimalFormat nf;

    private Context mContext;

    private NotificationManager mManager;

    int[] downImageSrc = new int[]{R.drawable.download_anim0, R.drawable.download_anim1, R.drawable.download_anim2,
            R.drawable.download_anim3, R.drawable.download_anim4, R.drawable.download_anim5};

    int mCount = 0;

    Boolean isFinish = false;

    private Timer timer;

    boolean isDownError = false;

    public NotificationView(Context context) {

        mContext = context;
        nf = new DecimalFormat(NUMFORMAT);
    }

    private void setTimer() {
        timer = new Timer();

        // First frame after 500 ms, then every 500 ms on the timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                synchronized (NotificationView.this) {
                    // After downLoadOver or while an error is set the step does nothing; only
                    // downLoadOver stops the timer itself.
                    if (!isFinish && !isDownError) {
                        // mCount % 6 cycles through the six frames, 0 to 5 and back to 0.
                        mNotification.contentView.setImageViewResource(R.id.notification_image, downImageSrc[mCount % 6]);
                        mNotification.icon = downImageSrc[mCount % 6];
                        mCount++;
                        showNotification();
                    }
                }
            }
        }, 500, 500);

    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        // Removes every notification this app has posted, not only the download one.
        mManager.cancelAll();
    }

    public synchronized void downLoadOver() {
        isFinish = true;
        cancel();
    }

    public void init() {
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotification = new Notification(R.drawable.download_anim0, "", 100);
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotification.contentView = new RemoteViews(mContext.getPackageName(), R.layout.notification);
        mNotification.contentView.setProgressBar(R.id.notification_pbar, 100, 0, false);
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        mNotification.contentIntent = pendingIntent;
        setTimer();
    }

    public synchronized void setDownError(boolean isError) {
        isDownError = isError;
    }

    public synchronized void setProgressBar(double mTotalSize, double mGroupTotalSize) {
        // The first argument is the total and the second the amount done; updates happen only
        // while the done amount is below the total, so e.g. 500 of 3000 shows "16.7%" with at most
        // one decimal.
        if (mGroupTotalSize < mTotalSize) {
            mNotification.contentView.setProgressBar(R.id.notification_pbar, (int) mTotalSize, (int) mGroupTotalSize,
                    false);
            mNotification.contentView.setTextViewText(R.id.notification_progress_text, nf.format((mGroupTotalSize / mTotalSize) * 100) + "%");
            showNotification();
        }
    }

    public void showNotification() {
        mManager.notify(ID_NOTIFIATION, mNotification);
    }
}
