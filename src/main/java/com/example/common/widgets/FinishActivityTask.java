/*
 * Posted by JsBridge.finishActivity; on the handler's thread it finishes the bridge's activity
 * unless it is null or already finishing, and logs any exception.
 */
package com.example.common.widgets;

class FinishActivityTask implements Runnable {
    final JsBridge bridge;

    FinishActivityTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        try {
            if (bridge.activity != null && !bridge.activity.isFinishing()) {
                bridge.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
