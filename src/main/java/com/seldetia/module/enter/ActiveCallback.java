/*
 * Parses the raw active-page response into a GetActive and passes it to the wrapped callback only
 * when its status is 1. Any other status, and any request failure, reach the wrapped callback as
 * onFailure with a null message.
 */
package com.seldetia.module.enter;

import com.blankj.utilcode.util.LogUtils;
import com.example.common.bean.GetActive;
import com.example.common.callback.ResultCallback;
import com.google.gson.Gson;

class ActiveCallback implements ResultCallback {

    final EnterModel model;
    final ResultCallback callback;

    ActiveCallback(EnterModel model, ResultCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        LogUtils.e(data);
        GetActive getActive = new Gson().fromJson((String) data, GetActive.class);
        if (getActive.get_STATUS() == 1) {
            callback.onSuccess(getActive);
        } else {
            callback.onFailure(null);
        }
    }

    @Override
    public void onFailure(String msg) {
        callback.onFailure(null);
    }
}
