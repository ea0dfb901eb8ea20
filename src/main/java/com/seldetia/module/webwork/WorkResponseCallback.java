/*
 * Turns the HTTP response for a work detail request into a ResultCallback outcome. The body is
 * parsed through JsonCallback with the given type.
 */
package com.seldetia.module.webwork;

import com.example.common.bean.BaseResult;
import com.example.common.bean.ListData;
import com.example.common.callback.JsonCallback;
import com.example.common.callback.ResultCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;

class WorkResponseCallback extends JsonCallback<BaseResult<ListData>> {
    final WebWorkModel model;
    final ResultCallback callback;

    WorkResponseCallback(WebWorkModel webWorkModel, Type type, ResultCallback callback) {
        super(type);
        this.model = webWorkModel;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<BaseResult<ListData>> response) {
        // Success needs HTTP 200 and a body code of 10002. For example, 200 with another body code
        // passes the body's msg to onFailure, while HTTP 404 gives "网络异常 errorCode = 404".
        if (response.code() == 200) {
            // 网络请求成功
            if (response.body().getCode() == 10002) {
                ListData data = response.body().getData();
                callback.onSuccess(data);
            } else {
                // 给出 提示信息
                String msg = response.body().getMsg();
                callback.onFailure(msg);
            }
        } else {
            // 网络请求失败 给出 提示信息
            callback.onFailure("网络异常 errorCode = " + response.code());
        }

    }

    @Override
    public void onError(Response<BaseResult<ListData>> response) {
        // The superclass handles the error first, and then the caller gets the same network
        // message with the response code.
        super.onError(response);
        callback.onFailure("网络异常 errorCode = " + response.code());
    }
}
