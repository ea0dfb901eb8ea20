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
        // A _STATUS of 1 passes the full body to onSuccess; otherwise the server message goes to
        // onFailure, and an empty body fails as a network error.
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
        // Network failures reach onFailure as fixed text.
        listener.onFailure("网络异常");
    }
}
