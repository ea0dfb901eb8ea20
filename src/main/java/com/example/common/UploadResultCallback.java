/*
 * Forwards the upload request's OkGo events to a CodedValueCallback, and each path uses its own
 * call. A body is parsed as a BaseBean only to read _STATUS, and status 1 passes the raw body on
 * under code 1. Upload progress goes out under code -2001, and network failures go to onError. The
 * Type given to the constructor is handed to JsonCallback, which uses it to decide how the body is
 * converted.
 */
package com.example.common;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.example.common.bean.BaseBean;
import com.example.common.callback.JsonCallback;
import com.example.common.callback.CodedValueCallback;
import com.google.gson.Gson;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

final class UploadResultCallback extends JsonCallback<String> {

    /**
     * Receives every outcome; it is used without a null check, so a listener must always be passed
     * in.
     */
    final CodedValueCallback listener;

    UploadResultCallback(Class clazz, CodedValueCallback listener) {
        super(clazz);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<String> response) {
        // An empty body and a non-1 _STATUS are both reported as -1 with the same expired-login
        // text.
        if(TextUtils.isEmpty(response.body())) {
            listener.onValue(-1, "登录信息过期");
        }
        else {
            LogUtils.e(response.body());
            // Only _STATUS is taken from the parsed bean; the listener gets the raw body text, not
            // the BaseBean.
            BaseBean baseBean =new Gson().fromJson(response.body(), BaseBean.class);
            if(baseBean.get_STATUS() == 1) {
                listener.onValue(1, response.body());
            }
            else {
                listener.onValue(-1, "登录信息过期");
            }
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Errors go to onError, not onValue.
        listener.onError("网路异常");
    }

    @Override
    public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);
        // Progress arrives on onValue with code -2001, so listeners must check the code before
        // casting the value.
        listener.onValue(-2001, progress);
    }
}
