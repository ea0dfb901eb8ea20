/*
 * Receives the push registration result for LaunchActivity. Success logs the device token and sets
 * a push tag for the activity's context; failure logs the error code and message.
 */
package com.seldetia.module.launch;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

class PushRegisterCallback implements XGIOperateCallback {
    
    final LaunchActivity activity;
    
    
    PushRegisterCallback(LaunchActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onSuccess(Object data, int flag) {
        LogUtils.e("注册成功，设备token为：" + data);
        XGPushManager.setTag(activity, "");
    }
    
    
    @Override
    public void onFail(Object data, int errCode, String msg) {
        LogUtils.e("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
    }
}
