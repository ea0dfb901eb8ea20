/*
 * Turns the search response into a CodedValueCallback answer tagged with the search action. It
 * also undoes SearchModel's page step when a load-more request fails. Only an HTTP 200 response is
 * examined. A body with code 10002 and non-null data goes to onValue. A missing body, missing data
 * or any other code goes to onError.
 */
package com.seldetia.module.search;

import com.example.common.bean.BaseResult;
import com.example.common.bean.ListData;
import com.example.common.callback.JsonCallback;
import com.example.common.callback.CodedValueCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * action is the search action (0 or 1), echoed back so the view knows whether to replace or append.
 */
class SearchResultCallback extends JsonCallback<BaseResult<ArrayList<ListData>>> {
    final SearchModel model;
    final CodedValueCallback callback;
    final int action;

    SearchResultCallback(SearchModel model, Type type, CodedValueCallback callback, int action) {
        super(type);
        this.model = model;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void onSuccess(Response<BaseResult<ArrayList<ListData>>> response) {
        if(response.code()==200){
            if(response.body()==null){
                // Rolling back keeps a retry on the same page: after page 2 arrived, a failed
                // load-more for page 3 sets page back to 2, so the next pull asks for 3 again.
                // Refresh failures need no rollback, since the next action 0 resets page to 1.
                if (action != 0) model.page--;
                callback.onError("无更多数据");
            }else {
                if(response.body().getCode()==10002){
                    if(response.body().getData()!=null){
                        callback.onValue(action,response.body());
                    }else {
                        if (action != 0) model.page--;
                        callback.onError("无更多数据");
                    }
                }else {
                    if (action != 0) model.page--;
                    callback.onError(response.body().getMsg());
                }
            }
        }
    }

    @Override
    public void onCacheSuccess(Response<BaseResult<ArrayList<ListData>>> response) {
        super.onCacheSuccess(response);
        callback.onValue(action,response.body());
    }

    @Override
    public void onError(Response<BaseResult<ArrayList<ListData>>> response) {
        super.onError(response);
        if (action != 0) model.page--;
        callback.onError("网络异常 errorCode = " + response.code());
    }
}
