package com.example.common;

import com.example.common.bean.NoneResultAHJ;
import com.example.common.callback.JsonCallback;
import com.example.common.callback.ResultCallback;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

final class MessageResultCallback extends JsonCallback<String> {

    final ResultCallback listener;

    MessageResultCallback(Class clazz, ResultCallback listener) {
        super(clazz);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<String> response) {
        NoneResultAHJ baseBean = new Gson().fromJson(response.body(), NoneResultAHJ.class);
        // Status 1 forwards the whole body to onSuccess; any other status forwards just _MESSAGE
        // to onFailure, and an empty body fails as a network error.
        if(baseBean != null && baseBean.get_STATUS() == 1) {
            listener.onSuccess(response.body());
        }
        else {
            listener.onFailure(baseBean == null ? "网络异常" : baseBean.get_MESSAGE());
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Failures go to onFailure, carrying a fixed network-error text.
        listener.onFailure("网络异常");
    }
}
