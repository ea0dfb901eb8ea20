/*
 * Runs a reset as a chain: checkCode, then the reset driven by the returned token, then the view.
 */
package com.seldetia.module.forgetpwd;

import android.content.Context;

import com.example.common.callback.ResultCallback;

public class RetrievePresenter implements RetrieveContract.Presenter {

    RetrieveContract.View view;
    ResultCallback viewCallback;
    private ResultCallback resetCallback;
    RetrieveContract.Model model;

    public RetrievePresenter(Context context, RetrieveContract.View view) {
        this.view = view;
        this.model = new RetrieveModel(context);
    }

    @Override
    public void resetPassword(String account, String password, String verificationCode) {
        // Must be assigned before checkCode, since ResetRequestCallback reads it once the check
        // succeeds; each call builds fresh callbacks that hold that call's account and password.
        viewCallback = new PresenterCallback(this);
        resetCallback = new ResetRequestCallback(this, account, password);
        model.checkCode(account, verificationCode, resetCallback);
    }
}
