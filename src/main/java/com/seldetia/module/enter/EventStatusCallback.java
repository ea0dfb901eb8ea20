/*
 * Handles the event-status request started by EnterActivity. The body is parsed as a JSON object,
 * and a true show field makes the title's activity icon visible while false leaves it unchanged.
 * On a network error the base handling runs first and then a toast is shown.
 */
package com.seldetia.module.enter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.model.Response;
import com.example.common.callback.JsonCallback;

class EventStatusCallback extends JsonCallback<String> {
    final EnterActivity activity;

    EventStatusCallback(EnterActivity activity, Class<String> tClass) {
        super(tClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        JsonParser parser = new JsonParser();
        JsonObject element = parser.parse(response.body()).getAsJsonObject();
        if (element.get("show").getAsBoolean()) {
            activity.homeTitle.setActivityIconVisible(true);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        activity.showToast("网络异常");
    }
}
