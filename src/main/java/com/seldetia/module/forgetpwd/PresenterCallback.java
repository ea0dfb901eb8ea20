/*
 * Last link of the reset chain: passes the outcome from the model to the presenter's view, the
 * success payload to onResetSuccess and the error text to onResetError.
 */
package com.seldetia.module.forgetpwd;

import com.example.common.callback.ResultCallback;

class PresenterCallback implements ResultCallback {
    final RetrievePresenter presenter;

    PresenterCallback(RetrievePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object object) {
        presenter.view.onResetSuccess(object);
    }

    @Override
    public void onFailure(String error) {
        presenter.view.onResetError(error);
    }
}
