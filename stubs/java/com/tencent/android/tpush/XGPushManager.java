// Stand-in for com.tencent.android.tpush.XGPushManager (Tencent XG push): no push service is present,
// so calls are recorded and registration answers on the main thread as a successful one, with a
// device token made once per process.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {
    public static final String token = UUID.randomUUID().toString().replace("-", "");
    public static boolean registered;
    public static String tag;
    public static String account;
    public static XGCustomPushNotificationBuilder notificationBuilder;

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        registered = true;
        Log.i("XGPushManager", "registerPush " + token);
        // Always answers onSuccess, even with no network; the SDK can call onFail.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token, 0));
    }

    public static void setTag(Context context, String tag) {
        // Keeps only the last tag, while the SDK lets a device hold several.
        XGPushManager.tag = tag;
    }

    public static void bindAccount(Context context, String account) {
        XGPushManager.account = account;
        Log.i("XGPushManager", "bindAccount " + account);
    }

    public static void setDefaultNotificationBuilder(Context context, XGCustomPushNotificationBuilder builder) {
        notificationBuilder = builder;
    }
}
