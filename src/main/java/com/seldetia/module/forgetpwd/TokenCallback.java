/*
 * Turns a successful code-check response into the bare token string.
 */
package com.seldetia.module.forgetpwd;

import com.example.common.callback.ResultCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class TokenCallback implements ResultCallback {

    final RetrieveModel model;
    final ResultCallback callback;

    TokenCallback(RetrieveModel model, ResultCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) {
        // The response must be a JSON object string; for {"token":"abc"} the callback receives
        // "abc".
        JsonObject result = new JsonParser().parse((String) object).getAsJsonObject();
        String token = result.get("token").getAsString();
        callback.onSuccess(token);
    }

    @Override
    public void onFailure(String error) {
        // Errors pass through unchanged.
        callback.onFailure(error);
    }
}
