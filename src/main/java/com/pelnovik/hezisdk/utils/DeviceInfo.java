/*
 * Static helpers that read from the package manager, the activity manager and the system display
 * metrics; none of them keeps state.
 */
package com.pelnovik.hezisdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Process;

/**
 * Facts about the running app and the device.
 */
public class DeviceInfo {

    /**
     * Finds this process by matching its pid in the running-process list; returns null when the
     * service or list is unavailable or no entry matches.
     */
    public static String getProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * The app's launcher activity, which the H5 page opens when it closes, for pages opened
     * before the app was running.
     */
    public static String getPushIndex(Context context) {
        // Null when the package has no launcher intent or the intent names no component.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launchIntent == null || launchIntent.getComponent() == null ? null : launchIntent.getComponent().getClassName();
    }

    /**
     * The appkey declared as manifest meta-data "HZSDK_APPKEY", or "".
     */
    public static String getAppkey(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing meta-data bundle, a missing key and an unknown package all end in "".
            return metaData == null ? "" : metaData.getString("HZSDK_APPKEY", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dip2px(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.33, 12dp gives
        // 15.96 + 0.5, so 16 rather than 15; the density is the system display's, not a
        // per-context one.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
