/*
 * Static helpers that read package and process details through PackageManager and ActivityManager.
 * Failed lookups return null for the install path and version name, or an empty string for the
 * process name, instead of throwing.
 */
package com.renlelio.mobileshieldinterface.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class ApkInfos extends Activity {

    private static String TAG = "ApkInfos";

    /**
     * 获取应用的安装路径
     *
     * @param context
     * @param packageName
     * @return String（应用的安装路径）
     */
    public static String getApkPath(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        String apkPath = null;
        try {
            // sourceDir is the installed APK's path; an unknown package is logged and null is
            // returned.
            apkPath = packageManager.getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return apkPath;
    }

    /**
     * 获取应用的进程ID
     *
     * @return int
     */
    public static int getApkPid() {
        // Gives the calling process's own pid, which can be passed to getAppName.
        return android.os.Process.myPid();
    }

    /**
     * 获取应用的进程的名字
     *
     * @param context
     * @param pid
     * @return String
     */
    public static String getAppName(Context context, int pid) {
        String processName = "";
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = context.getPackageManager();
        // Every running process is scanned, and the last match wins.
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pid) {
                    CharSequence c = pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    // It is set only if the application lookup above succeeded, so a process name
                    // with a suffix such as ":remote", which is not a package name, leaves "".
                    processName = info.processName;
                }
            } catch (Exception e) {
                Log.i(TAG, "获取包名错误");
            }
        }

        return processName;
    }

    /**
     * 获取应用的版本号(版本名)
     *
     * @param context
     * @param mPackName
     * @return String
     */
    public static String getVersionName(Context context, String mPackName) {
        String versionName = null;
        try {
            // Any exception, such as an unknown package, is swallowed and null is returned.
            versionName = context.getPackageManager().getPackageInfo(mPackName, 0).versionName;
            Log.d(TAG, "versionName:" + versionName);
        } catch (Exception e) {
        }
        return versionName;
    }


}
