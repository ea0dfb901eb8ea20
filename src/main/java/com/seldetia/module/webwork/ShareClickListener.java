/*
 * Opens the share board for the work shown in WebWorkActivity. It shares the work's link and title
 * with a fixed description and a thumbnail.
 */
package com.seldetia.module.webwork;

import android.view.View;

import com.seldetia.module.TApplication;
import com.example.common.share.ShareHelper;
import com.umeng.socialize.media.UMImage;

class ShareClickListener implements View.OnClickListener {
    final WebWorkActivity activity;

    ShareClickListener(WebWorkActivity webWorkActivity) {
        this.activity = webWorkActivity;
    }

    @Override
    public void onClick(View v) {
        // 详情尚未加载成功时无可分享内容
        if (activity.work == null) return;
        UMImage thumb = null;
        // The first image, cast to String, becomes the thumbnail. A null or empty image list uses
        // the app's default share image instead.
        if (activity.work.getImage() != null && activity.work.getImage().size() != 0) {
            thumb = new UMImage(activity, (String) activity.work.getImage().get(0));
        } else {
            thumb = new UMImage(activity, TApplication.instance.getDefaultShareImage());
        }
        ShareHelper.openShareBoardWebMedia(activity, activity.work.getLinkurl(),
                activity.work.getTitle(), "全国首家安环行业互联网+项目！", thumb);
    }
}
