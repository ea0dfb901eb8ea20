/*
 * Sends the login request. The name and password are posted as the UserName and Password form
 * fields to member/challenge, and the reply goes through LoginModelCallback before it reaches the
 * caller's callback.
 */
package com.seldetia.module.mvp.login;

import android.content.Context;

import com.example.common.HttpHelper;
import com.example.common.callback.ResultCallback;
import com.lzy.okgo.model.HttpParams;

public class LoginModel implements LoginContract.Model {
    private Context context;

    public LoginModel(Context context) {
        this.context = context;
    }

    @Override
    public void login(String name, String password, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("UserName", name);
        params.put("Password", password);
        HttpHelper.postWithParams(context, "member/challenge", params, new LoginModelCallback(this, callback));
    }
}
