/*
 * Umeng share callbacks for one share. The start event shows a progress dialog over the activity,
 * and each end event dismisses it and shows a toast naming the outcome.
 */
package com.example.common.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final Activity activity;

    ShareResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // Closes any dialog left from an earlier share, so only one shows at a time.
        ShareHelper.dismissProgress();
        ShareHelper.progressDialog = ProgressDialog.show(activity, null, "分享中…");
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ShareHelper.dismissProgress();
        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ShareHelper.dismissProgress();
        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ShareHelper.dismissProgress();
        Toast.makeText(activity, "分享已取消", Toast.LENGTH_SHORT).show();
    }
}
