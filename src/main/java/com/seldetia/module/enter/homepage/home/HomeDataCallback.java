/*
 * Relays the model's result to the presenter's view, passing success data to showData and error
 * text to showError unchanged.
 */
package com.seldetia.module.enter.homepage.home;

import com.example.common.callback.ResultCallback;

class HomeDataCallback implements ResultCallback {
    final HomePresenterImpl presenter;
    HomeDataCallback(HomePresenterImpl presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(Object data) {
        presenter.view.showData(data);
    }

    @Override
    public void onFailure(String error) {
        presenter.view.showError(error);
    }
}
