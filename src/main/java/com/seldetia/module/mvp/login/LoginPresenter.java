/*
 * Runs login in two stages. The model first posts the credentials, then LoginSuccessCallback
 * starts a user-info load through the embedded UserPresenter. This class acts as that presenter's
 * view, so it caches the returned User before telling the login view that login succeeded.
 */
package com.seldetia.module.mvp.login;

import android.content.Context;

import com.seldetia.module.mvp.user.UserContract;
import com.seldetia.module.mvp.user.UserPresenter;
import com.example.common.UserCache;
import com.example.common.bean.User;
import com.example.common.callback.ResultCallback;

public class LoginPresenter implements LoginContract.Presenter, UserContract.View {
    UserContract.Presenter userPresenter;
    LoginContract.View view;
    Context context;
    private LoginContract.Model model;
    private ResultCallback loginCallback;

    public LoginPresenter(Context context, LoginContract.View view) {
        this.view = view;
        this.context = context;
        model = new LoginModel(context);
        // Passing this as the view is what makes onUserInfo and onUserError below receive the
        // results of the second stage.
        userPresenter = new UserPresenter(context, this);
    }


    @Override
    public void login(String name, String password) {
        loginCallback = new LoginSuccessCallback(this, name, password);
        model.login(name, password, loginCallback);
    }

    @Override
    public void onUserInfo(Object data) {
        User user = (User) data;
        UserCache.saveUser(user);
        view.onLoginSuccess("登陆成功");
    }

    @Override
    public void onUserError(String msg) {
        view.onLoginError(msg);
    }
}
