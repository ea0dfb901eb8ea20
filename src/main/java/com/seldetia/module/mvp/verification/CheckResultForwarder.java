/*
 * Relays the code-check outcome to the verification view: the token extracted by
 * CheckTokenCallback on success, otherwise the error message.
 */
package com.seldetia.module.mvp.verification;

import com.example.common.callback.ResultCallback;

class CheckResultForwarder implements ResultCallback {
    final VerificationPresenter presenter;

    CheckResultForwarder(VerificationPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.view.onCheckSuccess(data);
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onCheckError(msg);
    }
}
