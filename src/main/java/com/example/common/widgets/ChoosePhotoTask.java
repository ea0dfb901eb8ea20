/*
 * Runs on the handler's thread after JsBridge.choosePhoto and sends a broadcast with action
 * "<package>.showHideBottom", limited to this app's package, whose type extra is "choicePhoto".
 */
package com.example.common.widgets;

import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;

class ChoosePhotoTask implements Runnable {
    final JsBridge bridge;

    ChoosePhotoTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".showHideBottom");
        intent.setPackage(AppUtils.getAppPackageName());
        intent.putExtra("type", "choicePhoto");
        bridge.activity.sendBroadcast(intent);
    }
}
