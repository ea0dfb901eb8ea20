/*
 * Checks the title-list response and reports it to the given ResultCallback. A network reply is
 * passed on as success only when it has HTTP 200, body code 10002 and non-null data; otherwise
 * onFailure gets the body's message or a fixed text. A cached reply reports success under the same
 * checks and stays silent otherwise. An error reports a fixed text that ends with the HTTP code.
 */
package com.seldetia.module.enter.homepage.home;

import com.example.common.bean.BaseResult;
import com.example.common.bean.TitleData;
import com.example.common.callback.JsonCallback;
import com.example.common.callback.ResultCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

class TitleListCallback extends JsonCallback<BaseResult<ArrayList<TitleData>>> {

    final FragmentHomeModel model;
    final ResultCallback callback;
    TitleListCallback(FragmentHomeModel model, Type objType, ResultCallback callback) {
        // objType is the full generic type from TitleListType, handed to JsonCallback.
        super(objType);
        this.model = model;
        this.callback = callback;
    }
    @Override
    public void onSuccess(Response<BaseResult<ArrayList<TitleData>>> response) {
        if (response.code() == 200) {
            // Only body code 10002 counts as success; that code with null data still fails, with a
            // fixed message.
            if (response.body().getCode() == 10002) {
                if (response.body().getData()!= null) {
                    // The whole body is passed on rather than just the list, which is what
                    // FragmentHome.showData casts.
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure("无更多数据");
                }
            } else {
                // Any other body code reports the server's own message.
                callback.onFailure(response.body().getMsg());
            }
        }
    }

    @Override
    public void onCacheSuccess(Response<BaseResult<ArrayList<TitleData>>> response) {
        // A cached body passes the same code and null-data checks; a failed one is skipped, and
        // the network answer that follows reports.
        super.onCacheSuccess(response);
        if (response.body().getCode() == 10002 && response.body().getData() != null) {
            callback.onSuccess(response.body());
        }
    }

    @Override
    public void onError(Response<BaseResult<ArrayList<TitleData>>> response) {
        super.onError(response);
        // For example, a 500 response yields a message ending in "errorCode = 500".
        callback.onFailure("网络异常 errorCode = " + response.code());
    }
}
