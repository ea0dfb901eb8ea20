/*
 * Builds a UMWeb card with a title, description and thumbnail, then opens Umeng's share board
 * limited to five platforms. A new ShareResultListener per share shows and hides the single static
 * progressDialog.
 */
package com.example.common.share;

import android.app.Activity;
import android.app.ProgressDialog;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMImage;

/**
 * Opens the Umeng share board for a web page; a progress dialog shows while a share is running.
 */
public class ShareHelper {

    /**
     * Shared by all shares; ShareResultListener sets it and dismissProgress clears it.
     */
    static ProgressDialog progressDialog;

    public static void openShareBoardWebMedia(Activity activity, String url, String title, String description, UMImage thumb) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(thumb);
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(new ShareResultListener(activity))
                .open();
    }

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when it is not showing, so no dialog or its activity stays referenced.
        progressDialog = null;
    }
}
