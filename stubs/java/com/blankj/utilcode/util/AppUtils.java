// Stand-in for blankj utilcode's AppUtils (com.blankj.utilcode.util.AppUtils): values from the
// Application's PackageManager.
package com.blankj.utilcode.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {

    public static String getAppPackageName() {
        return Utils.app.getPackageName();
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? -1 : info.versionCode;
    }

    /** Leaves the app by finishing all its activities; the process is left running. */
    public static void exitApp() {
        ActivityUtils.finishAllActivities();
    }

    private static PackageInfo getPackageInfo() {
        try {
            return Utils.app.getPackageManager().getPackageInfo(getAppPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
