/*
 * Adapts the registration reply. The raw body is written to the log at error level and then
 * replaced by a fixed success message; a failure message passes straight through.
 */
package com.seldetia.module.register;

import com.blankj.utilcode.util.LogUtils;
import com.example.common.callback.ResultCallback;

class RegistModelCallback implements ResultCallback {
    final RegistModel model;

    final ResultCallback callback;

    RegistModelCallback(RegistModel model, ResultCallback callback) {

        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        LogUtils.e(data);
        callback.onSuccess("注册成功");
    }

    @Override
    public void onFailure(String msg) {
        callback.onFailure(msg);
    }


}
