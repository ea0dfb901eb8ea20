/*
 * Posts a signed Member.getMemberInfo request and hands the raw reply to UserModelCallback for
 * parsing.
 */
package com.seldetia.module.mvp.user;

import android.content.Context;

import com.example.common.HttpHelper;
import com.example.common.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class UserModel implements UserContract.Model {
    private Context context;

    public UserModel(Context context) {
        this.context = context;
    }

    @Override
    public void fetchUserInfo(String id, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // A null id, as LoginSuccessCallback passes, leaves the map empty, so no uid field is sent
        // at all.
        if (id != null) {
            params.put("uid", id);
        }

        HttpHelper.postSigned(context, "Member.getMemberInfo", params, new UserModelCallback(this, callback));
    }
}
