/*
 * Forwards a finished user-info request to the presenter's view: the parsed User on success, or
 * the error message on failure.
 */
package com.seldetia.module.mvp.user;

import com.example.common.callback.ResultCallback;

class UserPresenterCallback implements ResultCallback {
    final UserPresenter presenter;

    UserPresenterCallback(UserPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.view.onUserInfo(data);
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onUserError(msg);
    }
}
