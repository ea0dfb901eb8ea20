// Stand-in for com.tencent.android.tpush.XGPushConfig (Tencent XG push): records the debug switch.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static boolean debug;

    public static void enableDebug(Context context, boolean debug) {
        // Only the field changes; the SDK's own log output is not switched.
        XGPushConfig.debug = debug;
    }
}
