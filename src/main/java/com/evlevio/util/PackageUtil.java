package com.evlevio.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtil {

    private PackageUtil() {
    }

    /** Package facts (name, versionName, ...) of an APK file; null when it can't be read. */
    public static PackageInfo getArchiveInfo(Context context, String apkPath) {
        try {
            return context.getPackageManager().getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            return null;
        }
    }
}
