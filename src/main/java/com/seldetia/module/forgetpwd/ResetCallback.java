/*
 * Wraps the caller's callback for the password reset request.
 */
package com.seldetia.module.forgetpwd;

import com.example.common.callback.ResultCallback;

class ResetCallback implements ResultCallback {

    final RetrieveModel model;
    final ResultCallback callback;

    ResetCallback(RetrieveModel model, ResultCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) {
        // The server payload is dropped and replaced with a fixed success message, which the
        // activity shows as a toast.
        callback.onSuccess("密码重置成功");
    }

    @Override
    public void onFailure(String error) {
        // Failure text passes through unchanged.
        callback.onFailure(error);
    }
}
