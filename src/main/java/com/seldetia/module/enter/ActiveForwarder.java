/*
 * Relays both outcomes of the active-page request to the presenter's view. Success passes an
 * Object and failure a String, so Java's overload resolution sends each to the matching
 * onActiveResult variant.
 */
package com.seldetia.module.enter;

import com.example.common.callback.ResultCallback;

class ActiveForwarder implements ResultCallback {
    final EnterPresenter presenter;

    ActiveForwarder(EnterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.view.onActiveResult(data);
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onActiveResult(msg);
    }
}
