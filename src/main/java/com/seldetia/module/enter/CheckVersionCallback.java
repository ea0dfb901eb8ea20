/*
 * Parses the raw version-check response into a CheckVersion. A status of 0 becomes onFailure with
 * a null message on the wrapped callback, while any other status is passed on as success with the
 * parsed object. Request failures also forward a null message.
 */
package com.seldetia.module.enter;

import com.blankj.utilcode.util.LogUtils;
import com.example.common.bean.CheckVersion;
import com.example.common.callback.ResultCallback;
import com.google.gson.Gson;

class CheckVersionCallback implements ResultCallback {

    final ResultCallback callback;
    final EnterModel model;

    CheckVersionCallback(EnterModel model, ResultCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        LogUtils.e(data);
        CheckVersion checkVersion = new Gson().fromJson((String) data, CheckVersion.class);
        if (checkVersion.get_STATUS() == 0) {
            callback.onFailure(null);
        } else {
            callback.onSuccess(checkVersion);
        }
    }

    @Override
    public void onFailure(String msg) {
        callback.onFailure(null);
    }

}
