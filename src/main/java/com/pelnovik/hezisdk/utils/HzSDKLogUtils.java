/*
 * Gates every SDK log line on the static debug flag and writes it at info level.
 */
package com.pelnovik.hezisdk.utils;

import android.util.Log;

/**
 * SDK log, silent unless HzSDK.openDebug(true).
 */
public class HzSDKLogUtils {
    public static boolean debug = false;

    public static void log(String tag, String msg) {
        if (debug) {
            // Concatenating with "" turns a null message into the text "null" instead of handing
            // null to Log.
            Log.i(tag, "" + msg);
        }
    }
}
