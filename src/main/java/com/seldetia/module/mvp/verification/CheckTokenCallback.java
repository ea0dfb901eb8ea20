/*
 * Unwraps a successful code-check reply. The body is parsed as a JSON object and only its token
 * string is passed on; a failure is forwarded unchanged.
 */
package com.seldetia.module.mvp.verification;

import com.example.common.callback.ResultCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class CheckTokenCallback implements ResultCallback {
    final VerificationModel model;

    final ResultCallback callback;

    CheckTokenCallback(VerificationModel model, ResultCallback callback) {

        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        //验证通过后从返回数据中取出token

        JsonObject res = new JsonParser().parse((String) data).getAsJsonObject();
        // The reply is expected to carry a string token field; that value is what the view later
        // receives in onCheckSuccess.
        String token = res.get("token").getAsString();
        callback.onSuccess(token);
    }

    @Override
    public void onFailure(String msg) {
        callback.onFailure(msg);
    }


}
