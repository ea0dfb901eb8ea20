/*
 * Handles the login reply for the presenter. On success it stores the name and password in
 * UserCache, binds the name to the push account and asks the presenter's UserPresenter for the
 * current user's info. On failure it clears the stored password and reports the error to the login
 * view.
 */
package com.seldetia.module.mvp.login;

import com.example.common.UserCache;
import com.example.common.callback.ResultCallback;
import com.tencent.android.tpush.XGPushManager;

class LoginSuccessCallback implements ResultCallback {
    final LoginPresenter presenter;

    final String name;
    final String password;

    LoginSuccessCallback(LoginPresenter presenter, String name, String password) {
        this.presenter = presenter;
        this.name = name;
        this.password = password;
    }

    @Override
    public void onSuccess(Object data) {
        UserCache.setUserName(name);
        UserCache.setPassword(password);  //登陆成功就把密码存到本地
        XGPushManager.bindAccount(presenter.context, name);  //信鸽绑定账户
        presenter.userPresenter.loadUserInfo(null); //登陆成功后获取用户信息
    }

    @Override
    public void onFailure(String msg) {
        UserCache.clearPassword();  //登陆失败清空本地的密码
        presenter.view.onLoginError(msg);
    }
}
