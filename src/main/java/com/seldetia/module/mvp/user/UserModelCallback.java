/*
 * Turns the user-info reply into a User. The body is cast to a JSON string, parsed as
 * BaseResult<User>, and only its data part is passed to the caller. A failure message is forwarded
 * unchanged.
 */
package com.seldetia.module.mvp.user;

import com.example.common.bean.BaseResult;
import com.example.common.bean.User;
import com.example.common.callback.ResultCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class UserModelCallback implements ResultCallback {
    final UserModel model;

    final ResultCallback callback;

    UserModelCallback(UserModel model, ResultCallback callback) {

        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        Type jsonType = new UserInfoTypeToken(this).getType();
        BaseResult<User> result = new Gson().fromJson((String) data, jsonType);
        callback.onSuccess(result.getData());
    }

    @Override
    public void onFailure(String msg) {
        callback.onFailure(msg);
    }


}
