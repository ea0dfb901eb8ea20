// Stand-in for com.umeng.socialize.ShareAction (Umeng share): open() stands for the share board. No
// platform SDK is present, so it records the share (lastOpened) and answers as a successful share to
// the first platform of the display list.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** The last share opened, for checks. */
    public static ShareAction lastOpened;

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN};
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        lastOpened = this;
        final SHARE_MEDIA platform = platforms[0];
        Log.i("ShareAction", "share " + (web == null ? null : web.toUrl()) + " to " + platform);
        if (listener != null) {
            // onError and onCancel are never called here; the SDK calls them when a share fails or
            // the user backs out.
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onStart(platform);
                listener.onResult(platform);
            });
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public UMWeb getWeb() {
        return web;
    }
}
