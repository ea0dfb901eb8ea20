// Stand-in for blankj utilcode's LogUtils (com.blankj.utilcode.util.LogUtils).
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtils {

    /** Logs the contents joined by spaces at error level. */
    public static void e(Object... contents) {
        // This always logs under the fixed tag LogUtils as one plain line, unlike utilcode's
        // LogUtils, which by default adds a border, thread and call-site lines.
        Log.e("LogUtils", TextUtils.join(" ", contents));
    }
}
