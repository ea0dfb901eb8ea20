/*
 * Relays the model's outcome to the presenter's view. Success data goes to showWork and failure
 * text goes to showMessage, unchanged.
 */
package com.seldetia.module.webwork;

import com.example.common.callback.ResultCallback;

class WorkPresenterCallback implements ResultCallback {
    final WorkPresenterImpl presenter;

    WorkPresenterCallback(WorkPresenterImpl workPresenterImpl) {
        this.presenter = workPresenterImpl;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.view.showWork(data);
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.showMessage(msg);
    }
}
