/*
 * Parses a page response into BaseResult<ArrayList<ListData>> and turns it into one of two
 * outcomes for the presenter: onValue with the body, or onError with a message. A response
 * succeeds only when the body is non-null, its code is 10002 and its data is non-null. Every other
 * case, and any network error, reports an error.
 */
package com.seldetia.module.enter.homepage.home.page.news;

import com.example.common.bean.BaseResult;
import com.example.common.bean.ListData;
import com.example.common.callback.JsonCallback;
import com.example.common.callback.CodedValueCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

class NewsListCallback extends JsonCallback<BaseResult<ArrayList<ListData>>> {
    final FragmentNewsPageModel model;
    final CodedValueCallback callback;
    final int loadType;

    NewsListCallback(FragmentNewsPageModel model, Type type, CodedValueCallback callback,int loadType) {
        super(type);
        this.model = model;
        this.callback = callback;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(Response<BaseResult<ArrayList<ListData>>> response) {
        if (response.body() == null) {
            // A failed load-more steps the model's page back: if page was raised to 4 and fails,
            // it returns to 3, so the next load-more asks for 4 again. A refresh leaves page at 1.
            if (loadType != 0) model.page--;
            callback.onError("无更多数据");
            return;
        }
        if (response.body().getCode() != 10002) {
            if (loadType != 0) model.page--;
            callback.onError(response.body().getMsg());
            return;
        }
        if (response.body().getData() != null) {
            callback.onValue(loadType, response.body());
            return;
        }
        if (loadType != 0) model.page--;
        callback.onError("无更多数据");
    }

    @Override
    public void onCacheSuccess(Response<BaseResult<ArrayList<ListData>>> response) {
        super.onCacheSuccess(response);
        // A cached body is passed on as a value without the code and data checks that onSuccess
        // applies.
        callback.onValue(loadType, response.body());
    }

    @Override
    public void onError(Response<BaseResult<ArrayList<ListData>>> response) {
        super.onError(response);
        if (loadType != 0) model.page--;
        callback.onError("网络异常 errorCode = " + response.code());
    }
}
