/*
 * Relays the send-code outcome to the verification view: onSendSuccess gets the fixed message from
 * SendCodeCallback, and onSendError gets the failure text.
 */
package com.seldetia.module.mvp.verification;

import com.example.common.callback.ResultCallback;

class SendResultForwarder implements ResultCallback {
    final VerificationPresenter presenter;

    SendResultForwarder(VerificationPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.view.onSendSuccess(data);
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onSendError(msg);
    }
}
