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
        // Status 1 forwards the whole body; any other status forwards just _MESSAGE, both as
        // String.
        if(baseBean.get_STATUS() == 1) {
            listener.onResult(response.body());
        }
        else {
            listener.onResult(baseBean.get_MESSAGE());
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Failures use the same onResult channel, carrying a fixed network-error text.
        listener.onResult("网络异常");
    }
}
