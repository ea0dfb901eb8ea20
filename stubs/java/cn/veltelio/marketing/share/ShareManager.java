// Stand-in for cn.veltelio.marketing.share.ShareManager (VelteLio share SDK): no share platform is
// present, so a share is recorded (lastShared) and answered as successful.
package cn.veltelio.marketing.share;

import android.app.ActivityManager;
import android.app.Activity;
import android.content.Context;

import cn.veltelio.VelteLioSDK;
import cn.veltelio.marketing.share.domain.ShareData;

public class ShareManager {
    public interface ShareListener {
        void onShareResult(ShareData data, boolean success);
    }

    static ShareListener shareListener = (data, success) -> VelteLioSDK.log("shared " + success);
    public static ShareData lastShared;

    public static void share(Activity activity, ShareListener listener, ShareData data) {
        lastShared = data;
        if (listener != null) {
            listener.onShareResult(data, true);
        }
    }

    /** The device's available memory, for the log. */
    static String freeMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.availMem / (1024 * 1024) + "MB";
    }
}
