/*
 * Bridges the two requests of a reset: a successful code check yields a token, which this callback
 * uses to send the reset with the account and password it captured.
 */
package com.seldetia.module.forgetpwd;

import com.example.common.callback.ResultCallback;

class ResetRequestCallback implements ResultCallback {
    final RetrievePresenter presenter;
    final String account;
    final String password;

    ResetRequestCallback(RetrievePresenter presenter, String account, String password) {
        this.presenter = presenter;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSuccess(Object object) {
        String token = (String) object;
        // presenter.viewCallback is read here, so the presenter must set it before starting the
        // check.
        presenter.model.resetPassword(account, password, token, presenter.viewCallback);
    }


    @Override
    public void onFailure(String error) {
        // A failed check reports straight to the view, and no reset request is made.
        presenter.view.onResetError(error);
    }
}
