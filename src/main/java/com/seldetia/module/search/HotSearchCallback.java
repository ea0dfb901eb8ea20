/*
 * Parses the hot search response and reports it to a ResultCallback. A network response reaches
 * onSuccess only when the body is present, its code is 10002 and its data is non-null. A missing
 * body or missing data gives onFailure(null), and any other code gives onFailure with the server
 * message.
 */
package com.seldetia.module.search;

import com.example.common.bean.BaseResult;
import com.example.common.bean.HotSearch;
import com.example.common.callback.JsonCallback;
import com.example.common.callback.ResultCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

class HotSearchCallback extends JsonCallback<BaseResult<ArrayList<HotSearch>>> {
    final SearchModel model;
    final ResultCallback callback;

    HotSearchCallback(SearchModel model, Type type, ResultCallback callback) {
        super(type);
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<BaseResult<ArrayList<HotSearch>>> response) {
        if (response.body() == null) {
            callback.onFailure(null);
        } else {

            if(response.body().getCode()==10002){
                if(response.body().getData()!=null){
                    callback.onSuccess(response.body());
                }else {
                    callback.onFailure(null);
                }
            }else {
                callback.onFailure(response.body().getMsg());
            }
        }
    }

    @Override
    public void onCacheSuccess(Response<BaseResult<ArrayList<HotSearch>>> response) {
        // Cached bodies are passed on without these checks; with the first-cache-then-request mode
        // set in SearchModel, the callback can receive the cached list and then the fresh one.
        super.onCacheSuccess(response);
        callback.onSuccess(response.body());
    }
}
