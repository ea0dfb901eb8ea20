/*
 * Turns coded upload events into UI. Progress codes update the host dialog's percentage text, and
 * code 1 reports success and resets the text. Any other code broadcasts a login request under the
 * app's package name so the app's screens can react.
 */
package com.example.common.dialog;

import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.common.callback.CodedValueCallback;
import com.lzy.okgo.model.Progress;

/**
 * Routes upload results into the photo dialog's progress text and result callback.
 */
class UploadCallbackAdapter implements CodedValueCallback {

    /**
     * The dialog whose progressText and resultCallback receive the results.
     */
    final PhotoPickDialog host;

    UploadCallbackAdapter(PhotoPickDialog host) {
        this.host = host;
    }

    @Override
    public void onValue(final int code, Object t) {
        // -2001 表示上传进度回调
        if (code==-2001) {
            Progress progress = (Progress) t;
            LogUtils.e("progress = " + progress.toString());
            // fraction runs from 0 to 1, so 0.456 shows as 45%.
            int percent = (int) (progress.fraction * 100);
            host.progressText.setText(percent + "%");
        } else if (code == 1) {
            ToastUtils.showShort("上传成功");
            host.resultCallback.onSuccess(t);
            // Reset so the next upload starts from 0%.
            host.progressText.setText("0%");
        } else {
            // Any code other than -2001 and 1 is treated as an expired login and broadcast with
            // type "login".
            ToastUtils.showShort("登录信息过期，请重新登陆");
            // The action is the package name plus a fixed suffix, so a receiver must register for
            // exactly this action to get it.
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".showHideBottom");
            intent.putExtra("type", "login");
            host.getContext().sendBroadcast(intent);
        }
    }

    /**
     * Error text reaches the same onSuccess as a result, so the receiver must tell them apart by
     * type.
     */
    @Override
    public void onError(String msg) {
        host.resultCallback.onSuccess(msg);
    }
}
