/*
 * Adapts the login reply for the caller. On success the response body is dropped and a fixed
 * success message is passed on instead; a failure message passes through unchanged.
 */
package com.seldetia.module.mvp.login;

import com.example.common.callback.ResultCallback;

class LoginModelCallback implements ResultCallback {
    final LoginModel model;

    final ResultCallback callback;

    LoginModelCallback(LoginModel model, ResultCallback callback) {

        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        callback.onSuccess("登陆成功");
    }

    @Override
    public void onFailure(String msg) {
        callback.onFailure(msg);
    }


}
