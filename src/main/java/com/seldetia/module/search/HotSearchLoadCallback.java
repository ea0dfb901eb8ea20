/*
 * Passes success data unchanged to the view's showHotSearch. The view is read from the presenter
 * on each answer, so it must be set before an answer arrives.
 */
package com.seldetia.module.search;

import com.example.common.callback.ResultCallback;

/**
 * Feeds hot-search data to showHotSearch. Failures go through showMessageIfPresent rather than
 * showMessage.
 */
class HotSearchLoadCallback implements ResultCallback {
    final SearchPresenter presenter;

    HotSearchLoadCallback(SearchPresenter searchPresenter) {
        this.presenter = searchPresenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.view.showHotSearch(data);
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showMessageIfPresent(message);
    }
}
