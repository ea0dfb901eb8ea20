package com.example.common;

import com.example.common.bean.NoneResultAHJ;
import com.example.common.callback.JsonCallback;
import com.example.common.callback.ResultCallback;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

final class ApiResultCallback extends JsonCallback<String> {

    final ResultCallback listener;

    ApiResultCallback(Class clazz, ResultCallback listener) {
        super(clazz);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<String> response) {
        NoneResultAHJ baseBean = new Gson().fromJson(response.body(), NoneResultAHJ.class);
        // A _STATUS of 1 passes the full body; otherwise only the server message, so the listener
        // always gets a String.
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
        // Network failures reach the listener as fixed text through the same onResult.
        listener.onResult("网络异常");
    }
}
