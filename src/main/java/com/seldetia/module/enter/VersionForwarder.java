/*
 * Relays both outcomes of the version request to the presenter's view. The Object data and the
 * String message select different onVersionResult overloads.
 */
package com.seldetia.module.enter;

import com.example.common.callback.ResultCallback;

class VersionForwarder implements ResultCallback {
    final EnterPresenter presenter;

    VersionForwarder(EnterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.view.onVersionResult(data);
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onVersionResult(msg);
    }
}
