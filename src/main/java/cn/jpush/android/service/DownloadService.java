/*
 * Runs downloads as an IntentService, one intent at a time on its worker thread. onHandleIntent
 * takes a DownloadTask2 from the intent and checks external storage. It adds the task to the
 * static pendingTasks queue, may post an ongoing progress notification, and hands the task to a
 * DownloadTaskRunner with a DownloadCallback. updateProgressNotification, showResultNotification
 * and handleDownloadFinished turn progress and outcomes into notifications, an optional install,
 * or silent handling. onCreate must run before these, because it sets notificationManager and the
 * optional custom-layout resource ids they use. restoreQueuedTasks re-dispatches queued resumable
 * tasks through ServiceInterface.
 */
package cn.jpush.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.AppInfo;
import cn.jpush.android.api.PushNotifier;
import cn.jpush.android.data.DownloadStatusHelper;
import cn.jpush.android.data.DownloadTask2;
import cn.jpush.android.data.PackageChecker;
import cn.jpush.android.data.PackageDownloadTask;
import cn.jpush.android.util.DownloadUtil;
import cn.jpush.android.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadService extends IntentService {
    /**
     * Created on the first progress update and reused afterwards, so later updates change the same
     * ongoing notification.
     */
    private Notification notification;
    NotificationManager notificationManager;
    private RemoteViews remoteViews;
    /**
     * Static, so one Bundle is shared by every instance and passed to each DownloadTaskRunner.
     */
    private static Bundle extras;
    private ProgressHandler progressHandler;
    Handler handler;
    DownloadTask2 currentTask;
    /**
     * These five ids start at 0, which tells onCreate to look them up; layoutId stays 0 or null
     * when no custom layout is found, and the plain notification is used then.
     */
    private Integer titleId;
    private Integer progressId;
    private Integer iconId;
    private Integer percentId;
    private Integer layoutId;
    static final String[] strings;
    /**
     * Shared across threads, hence the concurrent queue; onHandleIntent adds tasks and
     * restoreQueuedTasks drains and refills it.
     */
    public static ConcurrentLinkedQueue<DownloadTask2> pendingTasks;

    // Decodes the obfuscated string table
    static
    {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for(int n = 0; n < encoded.length; n++)
        {
            char[] chars = encoded[n].toCharArray();
            for(int pos = 0; pos < chars.length; pos++)
            {
                int key;
                switch(pos % 5)
                {
                case 0:
                    key = 45;
                    break;

                case 1:
                    key = 51;
                    break;

                case 2:
                    key = 109;
                    break;

                case 3:
                    key = 104;
                    break;

                default:
                    key = 76;
                    break;
                }
                chars[pos] = (char)(key ^ chars[pos]);
            }
            decoded[n] = (new String(chars)).intern();
        }
        strings = decoded;
        pendingTasks = new ConcurrentLinkedQueue<>();
    }

    public DownloadService()
    {
        // The string passed to IntentService names its worker thread.
        super(strings[21]);
        titleId = Integer.valueOf(0);
        progressId = Integer.valueOf(0);
        iconId = Integer.valueOf(0);
        percentId = Integer.valueOf(0);
        layoutId = Integer.valueOf(0);
        handler = new DownloadHandler(this);
    }

    public static void restoreQueuedTasks(Context context)
    {
        int i = pendingTasks.size();
        (new StringBuilder(strings[18])).append(i).toString();
        Logger.debug();
        ArrayList<DownloadTask2> arraylist = new ArrayList<>();
        // Drains the whole queue; non-resumable tasks are held aside instead of being offered back
        // at once, since offering them inside the loop would make poll return them again and never
        // end.
        do
        {
            DownloadTask2 downloadtask2 = pendingTasks.poll();
            if(downloadtask2 == null)
                break;
            if(downloadtask2.resumable)
            {
                (new StringBuilder(strings[19])).append(downloadtask2.messageId).toString();
                Logger.debug();
                ServiceInterface.startDownload(context, downloadtask2);
            } else
            {
                Logger.verbose();
                arraylist.add(downloadtask2);
            }
        } while(true);
        // Puts the non-resumable tasks back; resumable ones leave the queue and are restarted
        // through ServiceInterface.
        for(DownloadTask2 downloadtask2_1 : arraylist)
            pendingTasks.offer(downloadtask2_1);
    }

    final void updateProgressNotification(DownloadTask2 downloadtask2, int i, long l, long l1)
    {
        if(notification == null)
        {
            notification = new Notification();
            notification.icon = android.R.drawable.stat_sys_download;
            notification.when = System.currentTimeMillis();
            // Flag 2 is Notification.FLAG_ONGOING_EVENT and defaults 4 is DEFAULT_LIGHTS;
            // 0x8000000 is PendingIntent.FLAG_UPDATE_CURRENT, and the notification id doubles as
            // the request code.
            notification.flags = 2;
            notification.defaults = 4;
            Intent intent = new Intent();
            notification.contentIntent = PendingIntent.getActivity(getApplicationContext(), i, intent, 0x8000000);
        }
        String s1 = downloadtask2.title;
        String s2 = strings[20];
        // Computed before the l1 check: with l=512 and l1=2048 this gives 25, while the initial
        // call with 0 and 0 divides 0f by 0f, giving NaN, which the cast turns into 0.
        int j = (int)(((float)l / (float)l1) * 100F);
        if(l1 > 0L)
            s2 = (new StringBuilder()).append(s2).append(j).append("").toString();
        // The custom layout is used only when onCreate found its resource; title and icon are set
        // once when the RemoteViews is first built, and percent and bar are refreshed on every
        // call.
        if(layoutId != null && layoutId.intValue() > 0)
        {
            if(remoteViews == null)
            {
                remoteViews = new RemoteViews(getPackageName(), layoutId.intValue());
                remoteViews.setTextViewText(titleId.intValue(), s1);
                remoteViews.setImageViewResource(iconId.intValue(), AppInfo.iconResId);
            }
            remoteViews.setTextViewText(percentId.intValue(), (new StringBuilder()).append(j).append("").toString());
            remoteViews.setProgressBar(progressId.intValue(), 100, j, false);
            notification.contentView = remoteViews;
        } else
        {
            Intent intent1 = new Intent();
            // Without a layout, the standard notification shows the title and the status text,
            // with the percentage only once the total size is known.
            notification.setLatestEventInfo(this, s1, s2, PendingIntent.getActivity(getApplicationContext(), i, intent1, 0x8000000));
        }
        notificationManager.notify(i, notification);
    }

    final void notifyTaskStatus(DownloadTask2 downloadtask2, boolean flag)
    {
        boolean flag2 = downloadtask2.isPersistent();
        boolean flag1 = false;
        Intent intent;
        // A package task whose target is not already installed gets an intent to PushReceiver
        // carrying the task; already installed packages and file tasks get the open intent from
        // DownloadUtil instead.
        if(downloadtask2.isPackageTask() && !flag)
            flag1 = true;
        if(flag1)
        {
            intent = new Intent();
            intent.putExtra(strings[9], downloadtask2);
            intent.setClass(getApplicationContext(), PushReceiver.class);
            intent.setAction(strings[17]);
            if(downloadtask2.isPersistent())
                downloadtask2.notificationText = strings[15];
            else
                downloadtask2.notificationText = strings[16];
        } else
        {
            intent = DownloadUtil.buildOpenIntent(getApplicationContext(), downloadtask2, false);
        }
        // The second argument is 0 here, while onHandleIntent asks for the progress notification
        // id with 1.
        int i = PushNotifier.getNotificationId(downloadtask2, 0);
        Notification notification1 = PushNotifier.buildNotification(getApplicationContext(), i, intent, downloadtask2, flag2, flag1);
        // If PushNotifier returns no notification, the method only logs a warning and posts
        // nothing.
        if(notification1 != null)
            notificationManager.notify(i, notification1);
        else
            Logger.warn();
    }

    static void showResultNotification(DownloadService service, int i, DownloadTask2 downloadtask2, int status)
    {
        // Status 0, or a silent task, posts nothing; status values other than 1, 2 or 3 also
        // return without posting.
        if(status != 0 && !downloadtask2.isSilent())
        {
            int flags = 4;
            String s;
            if(2 == status)
            {
                s = strings[11];
            } else
            if(3 == status)
            {
                s = strings[10];
            } else
            {
                if(1 != status)
                    return;
                s = strings[12];
                // Only status 1 makes the result notification ongoing (flag 2); the other cases
                // use flag 4, Notification.FLAG_INSISTENT.
                flags = 2;
            }
            String s1 = downloadtask2.title;
            Intent intent = new Intent();
            // For retryable statuses, tapping the notification sends the task back to this service
            // with retryCount set to -1; otherwise the PendingIntent wraps an empty intent.
            if(DownloadTaskRunner.isRetryable(status))
            {
                intent.setClass(service.getApplicationContext(), DownloadService.class);
                downloadtask2.retryCount = -1;
                intent.putExtra(strings[9], downloadtask2);
            }
            Notification notification1 = new Notification();
            notification1.icon = android.R.drawable.stat_sys_download_done;
            notification1.when = System.currentTimeMillis();
            notification1.flags = flags;
            PendingIntent pendingintent = PendingIntent.getService(service, i, intent, 0x8000000);
            notification1.setLatestEventInfo(service.getApplicationContext(), s1, s, pendingintent);
            // Posting under the caller's id i replaces any notification already shown under that
            // id.
            service.notificationManager.notify(i, notification1);
        }
    }

    static void handleDownloadFinished(DownloadService service, DownloadTask2 downloadtask2)
    {
        if(downloadtask2.isSilent())
        {
            DownloadUtil.handleSilentTask(service.getApplicationContext(), downloadtask2);
        } else
        {
            String s = downloadtask2.getFilePath();
            if(downloadtask2.isPackageTask() && !TextUtils.isEmpty(s))
            {
                PackageDownloadTask task = (PackageDownloadTask)downloadtask2;
                // Falls back to a fixed table string when the task carries no app name.
                String s1 = task.hasAppName ? task.appName : strings[14];
                PackageInfo packageinfo = null;
                try
                {
                    // A failure to parse the downloaded archive is only logged, and packageinfo
                    // stays null.
                    packageinfo = service.getPackageManager().getPackageArchiveInfo(s, 16384);
                }
                catch(Exception exception)
                {
                    Logger.error();
                }
                String packageName;
                if(packageinfo != null)
                    packageName = packageinfo.packageName;
                else
                    packageName = "";
                // The recorded package name is the archive's own when readable; otherwise the
                // task's packageName if set, else "": an unreadable archive with task.packageName
                // "x" records "x".
                DownloadStatusHelper.recordDownloaded(service, downloadtask2,
                        TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(task.packageName) ? task.packageName : packageName, s1);
                // If the target is already installed, only the open-style notification is posted;
                // otherwise notifyWhenDone and autoInstall act independently, and both can run.
                if(PackageChecker.isInstalled(task.targetPackage, task.targetVersion, service.getApplicationContext()))
                {
                    service.notifyTaskStatus(downloadtask2, true);
                } else
                {
                    if(task.notifyWhenDone)
                        service.notifyTaskStatus(downloadtask2, false);
                    if(task.autoInstall)
                        DownloadUtil.installPackage(service.getApplicationContext(), s);
                    if(!task.notifyWhenDone && !task.autoInstall)
                        Logger.debug();
                }
            } else
            if(downloadtask2.isFileTask() && !TextUtils.isEmpty(s))
            {
                service.notifyTaskStatus(downloadtask2, false);
            } else
            {
                (new StringBuilder(strings[13])).append(s).toString();
                Logger.debug();
            }
        }
    }

    public static boolean hasPendingTasks()
    {
        return pendingTasks.size() > 0;
    }

    @Override
    public void onCreate()
    {
        Logger.debug();
        super.onCreate();
        progressHandler = new ProgressHandler(this, getApplicationContext());
        // The system service name comes from the string table, and notificationManager must be set
        // before any notify call in this class.
        notificationManager = (NotificationManager)getSystemService(strings[4]);
        if(extras == null)
            extras = new Bundle();
        try
        {
            // Looks up a layout id, then the title, progress, icon and percent view ids; a map
            // lacking a key leaves that id null, and any exception keeps the defaults and is
            // logged.
            if(layoutId.intValue() == 0)
            {
                HashMap<String, Integer> hashmap = PushNotifier.getResourceIds(strings[6], new String[] {
                    strings[0]
                });
                if(hashmap.size() > 0)
                    layoutId = hashmap.get(strings[0]);
                HashMap<String, Integer> hashmap1 = PushNotifier.getResourceIds(strings[5], new String[] {
                    strings[3], strings[7], strings[1], strings[2]
                });
                if(hashmap1.size() > 0)
                {
                    titleId = hashmap1.get(strings[3]);
                    progressId = hashmap1.get(strings[7]);
                    iconId = hashmap1.get(strings[1]);
                    percentId = hashmap1.get(strings[2]);
                }
            }
        }
        catch(Exception exception)
        {
            Logger.error();
        }
    }

    @Override
    public void onDestroy()
    {
        Logger.debug();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Logger.debug();
        // currentTask is replaced on each intent; IntentService handles intents one at a time, so
        // one task is active per worker.
        currentTask = (DownloadTask2)intent.getSerializableExtra(strings[9]);
        if(currentTask == null)
        {
            Logger.info();
        } else
        if(!Environment.getExternalStorageState().equals(strings[8]))
        {
            Logger.info();
            progressHandler.sendEmptyMessage(0);
        } else
        if(currentTask.skipDownload)
        {
            Logger.debug();
        } else
        {
            if(currentTask.reportDownload)
                ServiceInterface.reportAction(currentTask.messageId, 1012, this);
            // The contains check stops a re-sent task from being queued twice, relying on
            // DownloadTask2 equality.
            if(!pendingTasks.contains(currentTask))
                pendingTasks.offer(currentTask);
            int j = PushNotifier.getNotificationId(currentTask, 1);
            DownloadTask2 task = currentTask;
            boolean flag;
            // flag is true for silent tasks, for package tasks whose target is already installed,
            // and for file tasks; only a non-silent, not-installed package task shows the initial
            // progress notification here.
            if(task.isSilent())
            {
                flag = true;
            } else
            {
                int k;
                if(task.isPackageTask())
                {
                    PackageDownloadTask packageTask = (PackageDownloadTask)task;
                    if(!PackageChecker.isInstalled(packageTask.targetPackage, packageTask.targetVersion, this))
                    {
                        updateProgressNotification(task, j, 0L, 0L);
                        k = 0;
                    } else
                    {
                        k = 1;
                    }
                } else
                {
                    k = 0;
                }
                flag = k != 0 || task.isFileTask();
            }
            // Priority 1 is Thread.MIN_PRIORITY, applied to the IntentService worker thread before
            // the download starts.
            Thread.currentThread().setPriority(1);
            // Constructing the runner is the only call made; the callback carries flag and the
            // progress notification id j.
            new DownloadTaskRunner(this, currentTask, extras, new DownloadCallback(this, flag, j), 3000);
        }
    }


}
