/*
 * Passes model results straight to the presenter's view. A success object goes to onResetSuccess
 * and a failure message to onResetError, both read through the package-visible view field.
 */
package com.seldetia.module.changepwd;

import com.example.common.callback.ResultCallback;

class PresenterCallback implements ResultCallback {
    final ChangePwdPresenter presenter;

    PresenterCallback(ChangePwdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object obj) {
        presenter.view.onResetSuccess(obj);
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onResetError(msg);
    }
}
