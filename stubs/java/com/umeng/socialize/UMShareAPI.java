// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share): no platform SDK is present, so results
// of platform activities are only logged.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Hands a platform's activity result to the share SDK. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing reaches a share listener here; the SDK uses this result to report how the share
        // ended.
        Log.i("UMShareAPI", "onActivityResult " + requestCode + " " + resultCode);
    }

    /** Drops what the SDK holds for the closing screen. */
    public void release() {
        Log.i("UMShareAPI", "release");
    }
}
