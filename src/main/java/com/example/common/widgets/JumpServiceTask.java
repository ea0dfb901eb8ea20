/*
 * Posted by JsBridge.openServiceLink, it broadcasts an app-only "<package>.showHideBottom" intent
 * with type "jump_service" and the page's href as "link". The type extra sets it apart from
 * ChoosePhotoTask and ShowHideBottomTask, which use the same action.
 */
package com.example.common.widgets;

import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;

class JumpServiceTask implements Runnable {
    final JsBridge bridge;
    final String link;

    JumpServiceTask(JsBridge bridge, String link) {
        this.bridge = bridge;
        this.link = link;
    }

    @Override
    public void run() {
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".showHideBottom");
        intent.setPackage(AppUtils.getAppPackageName());
        intent.putExtra("type", "jump_service");
        intent.putExtra("link", link);
        bridge.activity.sendBroadcast(intent);

    }
}
