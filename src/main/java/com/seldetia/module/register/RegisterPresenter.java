/*
 * Starts a registration for the view. Each regist call builds a new RegisterPresenterCallback,
 * kept in registCallback, and hands it to RegistModel; the result reaches the view's
 * onRegistSuccess or onRegistError.
 */
package com.seldetia.module.register;

import android.content.Context;

import com.example.common.callback.ResultCallback;

public class RegisterPresenter implements RegisterContract.Presenter {
    RegisterContract.View view;
    private RegisterContract.Model model;
    private ResultCallback registCallback;

    public RegisterPresenter(Context context, RegisterContract.View view) {
        this.view = view;
        model = new RegistModel(context);
    }

    @Override
    public void regist(String uid, String password, String code) {
        registCallback = new RegisterPresenterCallback(this);
        model.regist(uid, password, code, registCallback);
    }


}
