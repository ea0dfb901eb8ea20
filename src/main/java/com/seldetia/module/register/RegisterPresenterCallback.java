/*
 * Relays the registration outcome to the register view: onRegistSuccess gets the success message,
 * and onRegistError gets the failure text.
 */
package com.seldetia.module.register;

import com.example.common.callback.ResultCallback;

class RegisterPresenterCallback implements ResultCallback {
    final RegisterPresenter presenter;

    RegisterPresenterCallback(RegisterPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.view.onRegistSuccess(data);
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onRegistError(msg);
    }
}
