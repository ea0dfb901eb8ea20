package com.example.common.widgets;

import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;

class ShowHideBottomTask implements Runnable {
    final JsBridge bridge;
    final boolean visible;

    ShowHideBottomTask(JsBridge bridge, boolean visible) {
        this.bridge = bridge;
        this.visible = visible;
    }

    @Override
    public void run() {
        // The broadcast is limited to this app's package. Receivers of the shared
        // ".showHideBottom" action tell requests apart by the "type" extra.
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".showHideBottom");
        intent.setPackage(AppUtils.getAppPackageName());
        intent.putExtra("type", "showHide");
        intent.putExtra("show", visible);
        bridge.activity.sendBroadcast(intent);

    }
}
