/*
 * Captures the generic type BaseResult<User> through a TypeToken subclass, so that Gson can parse
 * the user-info reply into that type.
 */
package com.seldetia.module.mvp.user;

import com.example.common.bean.BaseResult;
import com.example.common.bean.User;
import com.google.gson.reflect.TypeToken;

class UserInfoTypeToken extends TypeToken<BaseResult<User>> {
    final UserModelCallback callback;

    UserInfoTypeToken(UserModelCallback callback) {

        this.callback = callback;
    }
}
