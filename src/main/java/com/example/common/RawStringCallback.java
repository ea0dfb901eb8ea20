package com.example.common;

import com.example.common.callback.JsonCallback;
import com.example.common.callback.ResultCallback;
import com.lzy.okgo.model.Response;

final class RawStringCallback extends JsonCallback<String> {

    final ResultCallback listener;

    RawStringCallback(Class clazz, ResultCallback listener) {
        super(clazz);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<String> response) {
        // No _STATUS check: any 200 body passes through unparsed to onSuccess; other codes become
        // onFailure text with the code appended.
        if(response.code() == 200) {
            listener.onSuccess(response.body());
        }
        else {
            listener.onFailure("网络异常ErrorCode = " + response.code());
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        listener.onFailure("网络异常ErrorCode = " + response.code());
    }
}
