/*
 * Adapts the password-change HTTP result. The server's success object is dropped in favour of a
 * fixed message string, which onResetSuccess casts to String and shows as a toast. Failure
 * messages pass through unchanged.
 */
package com.seldetia.module.changepwd;

import com.example.common.callback.ResultCallback;

class ResetCallback implements ResultCallback {
    final ChangePwdModel model;
    final ResultCallback callback;

    ResetCallback(ChangePwdModel model, ResultCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object obj) {
        callback.onSuccess("修改成功");
    }

    @Override
    public void onFailure(String msg) {
        callback.onFailure(msg);
    }
}
