/*
 * Adapts the send-code reply. The response body is discarded and a fixed "sent" message is passed
 * on for display, while a failure message passes through unchanged.
 */
package com.seldetia.module.mvp.verification;

import com.example.common.callback.ResultCallback;

class SendCodeCallback implements ResultCallback {
    final VerificationModel model;

    final ResultCallback callback;

    SendCodeCallback(VerificationModel model, ResultCallback callback) {

        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {

        callback.onSuccess("验证码已发送");
    }

    @Override
    public void onFailure(String msg) {
        callback.onFailure(msg);
    }


}
