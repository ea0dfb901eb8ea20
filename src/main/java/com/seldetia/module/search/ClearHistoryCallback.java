/*
 * Routes a ResultCallback answer to the presenter's view, passing success data to onActionDone
 * unchanged; the view is read from the presenter on each answer, so it must be set before one
 * arrives.
 */
package com.seldetia.module.search;

import com.example.common.callback.ResultCallback;

/**
 * Reports a finished action to the view, or shows the failure message as given.
 */
class ClearHistoryCallback implements ResultCallback {
    final SearchPresenter presenter;

    ClearHistoryCallback(SearchPresenter searchPresenter) {
        this.presenter = searchPresenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.view.onActionDone(data);
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showMessage(message);
    }
}
