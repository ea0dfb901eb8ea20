/*
 * Starts user-info loads and relays their outcome. Each loadUserInfo call builds a fresh
 * UserPresenterCallback, which forwards success or failure to the view given at construction.
 */
package com.seldetia.module.mvp.user;

import android.content.Context;

import com.example.common.callback.ResultCallback;

public class UserPresenter implements UserContract.Presenter {
    UserContract.View view;
    private UserContract.Model model;
    private ResultCallback callback;

    public UserPresenter(Context context, UserContract.View view) {
        this.view = view;
        model = new UserModel(context);
    }

    @Override
    public void loadUserInfo(String id) {
        callback = new UserPresenterCallback(this);
        model.fetchUserInfo(id, callback);
    }


}
